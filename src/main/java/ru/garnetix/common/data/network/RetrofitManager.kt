/*
 * Builds the shared networking stack once, when the object is first touched. Property initializers
 * and the init block run in source order: gson is built first, then initClients creates one OkHttp
 * client and, through createRetrofit, four Retrofit instances for different base URLs. Those
 * instances produce the four service proxies that callers read from the public properties. All
 * four share the same client, interceptors, cookie jar, Gson rules and call adapters.
 */
package ru.garnetix.common.data.network

import android.annotation.SuppressLint

import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import ru.garnetix.common.Garnetix
import ru.garnetix.common.data.Api
import ru.garnetix.common.data.network.deserializer.BooleanDeserializer
import ru.garnetix.common.data.network.deserializer.CompanyDeserializer
import ru.garnetix.common.data.network.deserializer.FilterDeserializer
import ru.garnetix.common.data.network.deserializer.ServerImageDeserializer
import ru.garnetix.common.data.network.deserializer.ServicesDeserializer
import ru.garnetix.common.data.network.deserializer.ServicesInfoDeserializer
import ru.garnetix.common.data.network.deserializer.UserDeserializer
import ru.garnetix.common.data.network.error.ResultCallAdapterFactory
import ru.garnetix.common.data.network.interceptor.AuthInterceptor
import ru.garnetix.common.data.network.interceptor.UserAgentInterceptor
import ru.garnetix.common.entity.Company
import ru.garnetix.common.entity.Filter
import ru.garnetix.common.entity.ServerImage
import ru.garnetix.common.entity.User
import ru.garnetix.common.entity.Worker
import ru.garnetix.common.entity.retrofit.response.ServicesResponse

/**
 * The object lives for the whole process and its client holds a Chucker interceptor built from
 * Garnetix.appContext; the annotation silences lint's warning about static context references.
 */
@SuppressLint("StaticFieldLeak")
object RetrofitManager {

    /**
     * The value is in seconds and applies to both the connect and read timeouts.
     */
    private const val TIME_OUT = 30

    @Volatile
    private var instance: RetrofitManager? = null

    /**
     * These lateinit fields are assigned by initClients during object initialization, so outside
     * code sees them already set; a later call to initClients replaces all of them with new
     * instances.
     */
    lateinit var retrofit: Retrofit
    lateinit var garnetixService: GarnetixService
    lateinit var legacyService: LegacyService
    lateinit var authService: AuthService
    lateinit var chatService: ChatService
    lateinit var okHttpClient: OkHttpClient
    /**
     * One Gson instance is shared by every Retrofit that createRetrofit builds, so all services
     * parse JSON with the same rules.
     */
    val gson = provideGson()

    // Runs after gson is set, since createRetrofit needs it
    init {
        initClients()
    }

    const val LIVE = "LIVE"
    const val DEV = "DEV"
    const val USER_NUMBER_NOT_FOUND = 22
    const val COROUTINE_EXCEPTION = 499

    private fun provideOkHttpClient(): OkHttpClient {
        val httpClientBuilder = OkHttpClient.Builder()
        httpClientBuilder.connectTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
        httpClientBuilder.readTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
        // Application interceptors run in the order added, so Chucker records each request after
        // the auth and user-agent interceptors have changed it.
        httpClientBuilder.addInterceptor(AuthInterceptor())
        httpClientBuilder.addInterceptor(UserAgentInterceptor())
        httpClientBuilder.addInterceptor(ChuckerInterceptor(Garnetix.appContext))
        // Every service uses this one client, so cookies from all base URLs are kept in the single
        // CookieStorage jar.
        httpClientBuilder.cookieJar(CookieStorage)
        return httpClientBuilder.build()
    }

    fun initClients() {
        // This must come first because createRetrofit reads okHttpClient when it builds each
        // Retrofit.
        okHttpClient = provideOkHttpClient()
        // Only the garnetix Retrofit is kept in a property; the other three are local and survive
        // only inside the services they create.
        retrofit = createRetrofit(Api.garnetix)
        val authRetrofit = createRetrofit(Api.auth)
        val legacyRetrofit = createRetrofit(Api.legacy)
        val chatRetrofit = createRetrofit(Api.chat)

        garnetixService = retrofit.create(GarnetixService::class.java)
        authService = authRetrofit.create(AuthService::class.java)
        legacyService = legacyRetrofit.create(LegacyService::class.java)
        chatService = chatRetrofit.create(ChatService::class.java)
    }

    /**
     * The RxJava2 adapter is added before ResultCallAdapterFactory; Retrofit asks adapter
     * factories in order and uses the first one that accepts a method's return type.
     */
    fun createRetrofit(url: String): Retrofit {
        return Retrofit.Builder()
            .baseUrl(url)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .build()
    }

    private fun provideGson(): Gson
            = GsonBuilder()
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .registerTypeAdapter(User::class.java, UserDeserializer())
        .registerTypeAdapter(Company::class.java, CompanyDeserializer())
        .registerTypeAdapter(Filter::class.java, FilterDeserializer())
        .registerTypeAdapter(Boolean::class.java, BooleanDeserializer())
        .registerTypeAdapter(ServicesResponse.Data::class.java, ServicesDeserializer())
        .registerTypeAdapter(Worker.ServicesInfo::class.java, ServicesInfoDeserializer())
        .registerTypeAdapter(ServerImage::class.java, ServerImageDeserializer())
        .create()

    @JvmStatic
    fun getInstance(): RetrofitManager = instance ?: this
}
