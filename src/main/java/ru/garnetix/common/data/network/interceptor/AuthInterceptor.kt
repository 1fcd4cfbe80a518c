/*
 * Rewrites each outgoing request's URL with lang, apibase and theme query parameters, plus token
 * when RepositoryImpl holds one, and forwards it down the chain. An IOException from later in the
 * chain becomes a synthetic 499 response, so callers see a status code rather than an exception.
 */
package ru.garnetix.common.data.network.interceptor

import java.io.IOException
import java.util.HashMap

import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import ru.garnetix.common.data.Api
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.utils.LanguagesService

class AuthInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val token: String? =
            RepositoryImpl.instance.token
        RepositoryImpl.instance.appLocale.language
        val lang = LanguagesService.getCurrentLang()

        val urlBuilder = request.url.newBuilder()
        // addQueryParameter appends without replacing, so a URL that already has lang gets a
        // second copy; ?x=1 becomes ?x=1&lang=<lang>&apibase=<Api.default>&theme=light when
        // isDarkTheme is false.
        urlBuilder.addQueryParameter("lang", lang)
        urlBuilder.addQueryParameter("apibase", Api.default)
        urlBuilder.addQueryParameter("theme", if (RepositoryImpl.instance.isDarkTheme) "dark" else "light")

        // A null token leaves the parameter out, but an empty token is still sent.
        if (token != null)
            urlBuilder.addQueryParameter("token", token)

        try {
            request = request.newBuilder().url(urlBuilder.build()).build()
            val response = chain.proceed(request)

            if (request.url.toString().contains("access_token") &&
                response.headers("Set-Cookie").isNotEmpty()
            ) {
                val cookieMap: HashMap<String, Any> = HashMap()
                cookieMap.put("Set-Cookie", response.headers("Set-Cookie"))
            }
            return response
        } catch (e: IOException) {
            // A null exception message becomes the text "null", and the body is the exception's
            // class name.
            return Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .message(e.message.toString())
                .code(499)
                .body(e.javaClass.name.toResponseBody(null))
                .build()
        }
    }
}
