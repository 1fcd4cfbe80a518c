/*
 * Registers the device's push token with the auth server when one is stored. It posts the token
 * together with the user token, a UUID and fixed client identifiers. The result is ignored, and
 * the container is disposed once the request finishes either way.
 */
package ru.garnetix.common.data.network.appservices

import android.text.TextUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import kotlin.jvm.JvmStatic
import ru.garnetix.common.data.Api
import ru.garnetix.common.data.RepositoryImpl

object SendDeviceTokenService {

    @JvmStatic
    fun start() {
        if (!TextUtils.isEmpty(RepositoryImpl.getInstance().deviceToken)) {
            val disposable = CompositeDisposable()
            disposable.add(RepositoryImpl.getInstance()
                .doSendDeviceTokenApiCall(Api.auth + "user/device/",
                    getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ disposable.dispose() }, { disposable.dispose() })
            )
        }

    }

    /**
     * A missing user token or UUID is sent as an empty string rather than left out, so the request
     * always carries all six keys.
     */
    private fun getParams(): Map<String, String> {
        val userToken: String? = RepositoryImpl.getInstance().token
        val deviceToken = RepositoryImpl.getInstance().deviceToken
        val uuid: String = RepositoryImpl.getInstance().getUUID() ?: ""
        val params = HashMap<String, String>()
        params["user_token"] = userToken ?: ""
        params["source"] = "android"
        params["app"] = "garnetix.flamingo"
        params["version"] = "160"
        params["device_token"] = deviceToken
        params["uuid"] = uuid
        return params
    }
}
