/*
 * Sets the User-Agent and Authorization headers on each request and forwards it. header() replaces
 * any value already present under the same name. Any Throwable from the chain, not only
 * IOException, is turned into a synthetic 499 response that carries the exception's class name.
 */
package ru.garnetix.common.data.network.interceptor

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import ru.garnetix.common.Garnetix

class UserAgentInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var userAgentString = ""

        // Only the prefix depends on Garnetix.isBrand(). The result has the form
        // prefix/appVersion: http.agent, and a missing http.agent property appears as "null".
        userAgentString = if (Garnetix.isBrand())
            "garnetix.flamingo/" + Garnetix.appVersion + ": " + System.getProperty("http.agent")
        else
            "GARNETIXOnline/" + Garnetix.appVersion + ": " + System.getProperty("http.agent")


        val inRequest = request.newBuilder().header("User-Agent", userAgentString)
            .header("Authorization", "YOUR_AUTHORIZATION_TOKEN")
            .build()

        try {
            return chain.proceed(inRequest)
        } catch (e: Throwable) {
            return Response.Builder()
                .request(inRequest)
                .protocol(Protocol.HTTP_1_1)
                .message(e.message.toString())
                .code(499)
                .body(e.javaClass.name.toResponseBody(null))
                .build()
        }
    }
}
