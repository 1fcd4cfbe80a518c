package ru.garnetix.common.data.network

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

object CookieStorage : CookieJar {
    @Volatile
    private var instance: CookieStorage? = null

    @Volatile
    private var cookies: MutableList<Cookie> = mutableListOf()


    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // Merges the cookies from each response, replacing stored ones with the same
        // name, domain and path; other earlier cookies are kept.
        val updated = this.cookies.filterNot { old ->
            cookies.any { it.name == old.name && it.domain == old.domain && it.path == old.path }
        }.toMutableList()
        updated.addAll(cookies)
        this.cookies = updated
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        return cookies.filter { it.expiresAt > now && it.matches(url) }
    }

    fun clear() {
        cookies.clear()
    }

    fun getInstance(): CookieStorage {
        // instance is never assigned, so this always returns the object itself.
        return instance ?: this
    }
}
