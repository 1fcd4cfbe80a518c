package ru.garnetix.common.data.remote.retrofit

import kotlin.jvm.JvmStatic

import ru.garnetix.common.data.remote.entity.DNSConfig
import ru.garnetix.common.entity.retrofit.response.MobileCodeResponse

class RemoteConfigImpl private constructor(private val remoteService: RemoteService) : RemoteService {

    override suspend fun testDns(url: String): Result<MobileCodeResponse> = remoteService.testDns(url)

    override suspend fun getConfig(url: String): Result<DNSConfig> = remoteService.getConfig(url)

    companion object {
        @Volatile
        private var instance: RemoteConfigImpl? = null

        @JvmStatic
        fun getInstance(): RemoteConfigImpl {
            // The result is never stored in instance, so each call builds a new wrapper around the
            // shared RemoteConfigManager service.
            return instance ?: RemoteConfigImpl(RemoteConfigManager.remoteService)
        }
    }
}
