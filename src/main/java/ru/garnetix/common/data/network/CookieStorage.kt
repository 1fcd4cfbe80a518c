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
        // Replaces the whole list on each response, so only the cookies from the most recent
        // response are sent; earlier ones are dropped.
        this.cookies = cookies.toMutableList()
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        return cookies
    }

    fun clear() {
        cookies.clear()
    }

    fun getInstance(): CookieStorage {
        // instance is never assigned, so this always returns the object itself.
        return instance ?: this
    }
}
