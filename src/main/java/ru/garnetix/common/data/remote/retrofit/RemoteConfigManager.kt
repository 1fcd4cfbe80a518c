/*
 * Builds the networking stack for config requests as a singleton object: a Gson instance, an
 * OkHttp client and a Retrofit instance that combines them. Its remoteService field is the
 * generated RemoteService implementation. Property initializers run in declaration order, so gson
 * and okHttpClient must stay above retrofit, and retrofit above remoteService.
 */
package ru.garnetix.common.data.remote.retrofit

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.security.GeneralSecurityException
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import ru.garnetix.common.data.Api
import ru.garnetix.common.data.network.CookieStorage
import ru.garnetix.common.data.network.error.ResultCallAdapterFactory
import ru.garnetix.common.data.network.interceptor.UserAgentInterceptor
import ru.garnetix.common.data.network.ssl.TrustedManagerFactory

/**
 * Класс для работы с сервисами серверов Garnetix
 */
object RemoteConfigManager {
    /**
     * Used in seconds for both the connect and read timeouts, so a stalled server fails a request
     * after about 4 seconds per phase.
     */
    private const val TIME_OUT = 4

    val gson: Gson = provideGson()
    private val okHttpClient: OkHttpClient = provideOkHttpClient()

    /**
     * Retrofit asks the call adapter factories in the order added and uses the first that accepts
     * a return type. Types the RxJava factory does not accept, such as the Result values of
     * RemoteService, fall through to ResultCallAdapterFactory.
     */
    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(Api.garnetix)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addCallAdapterFactory(ResultCallAdapterFactory())
        .build()

    val remoteService = retrofit.create(RemoteService::class.java)

    private fun provideOkHttpClient(): OkHttpClient {
        val httpClientBuilder = OkHttpClient.Builder()

        httpClientBuilder.connectTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
        httpClientBuilder.readTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
        // Every request passes through UserAgentInterceptor, and cookies are stored in and
        // replayed from the shared CookieStorage.
        httpClientBuilder.addInterceptor(UserAgentInterceptor())

        httpClientBuilder.cookieJar(CookieStorage)

        return httpClientBuilder.build()
    }

    private fun provideGson(): Gson {
        return GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()
    }

    private fun setupSSL(httpClientBuilder: OkHttpClient.Builder) {
        try {
            val trustManagers = TrustedManagerFactory.trustManagerFactoryForCertificates().trustManagers
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, trustManagers, null)
            httpClientBuilder.sslSocketFactory(sslContext.socketFactory, trustManagers[0] as X509TrustManager)
        } catch (e: GeneralSecurityException) {
            e.printStackTrace()
        }
    }
}
