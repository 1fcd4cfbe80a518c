/*
 * Wraps the Retrofit-generated RemoteService and forwards both requests to it unchanged, behind a
 * process-wide instance.
 */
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
            // Returns the cached instance, or builds one on the first call from
            // RemoteConfigManager's service and keeps it.
            return instance ?: RemoteConfigImpl(RemoteConfigManager.remoteService).also { instance = it }
        }
    }
}
