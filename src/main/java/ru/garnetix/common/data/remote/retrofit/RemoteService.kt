/*
 * Declares two GET requests whose address is given for each call through @Url: a relative value is
 * resolved against the Retrofit base URL, and an absolute one replaces it.
 */
package ru.garnetix.common.data.remote.retrofit

import retrofit2.http.GET
import retrofit2.http.Url

import ru.garnetix.common.data.remote.entity.DNSConfig
import ru.garnetix.common.entity.retrofit.response.MobileCodeResponse

interface RemoteService {

    @GET()
    suspend fun getConfig(@Url url: String): Result<DNSConfig>

    @GET()
    suspend fun testDns(@Url url: String): Result<MobileCodeResponse>
}
