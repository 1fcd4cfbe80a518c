/*
 * Sends a one-off background-event request for a signed-in user who has a stored token. The
 * request runs on the IO scheduler and is observed on the main thread, and its result is ignored.
 */
package ru.garnetix.common.data.network.appservices

import android.text.TextUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmStatic
import ru.garnetix.common.data.RepositoryImpl

object AppBackgroundService {

    @JvmStatic
    fun start() {
        if (RepositoryImpl.getInstance().isUserAuthenticated) {
            if (!TextUtils.isEmpty(RepositoryImpl.getInstance().token)) {
                // Each call gets a fresh container, and both terminal callbacks dispose it, so the
                // subscription is released whether the request succeeds or fails.
                val disposable = CompositeDisposable()
                disposable.add(RepositoryImpl.getInstance().doAppInBackgroundApiCall()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ disposable.dispose() }, { disposable.dispose() })
                )
            }
        }

    }
}
