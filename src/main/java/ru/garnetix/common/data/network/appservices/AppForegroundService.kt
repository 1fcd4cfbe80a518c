/*
 * When an authenticated user returns to the app, reports the foreground event and checks the
 * server session, with both requests sharing one disposable container. The foreground report is
 * sent only if a token is stored, and its outcome is ignored. The session check runs regardless of
 * the token. If the session check fails with an HTTP error whose JSON body carries the
 * not-authorized code, the stored auth and cookies are wiped.
 */
package ru.garnetix.common.data.network.appservices

import android.text.TextUtils
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmStatic
import retrofit2.HttpException
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.data.network.CookieStorage
import ru.garnetix.common.entity.retrofit.response.ErrorResponse

object AppForegroundService {

    @JvmStatic
    fun start() {
        if (RepositoryImpl.getInstance().isUserAuthenticated) {
            val userToken = RepositoryImpl.getInstance().token
            val disposable = CompositeDisposable()

            if (!TextUtils.isEmpty(userToken)) {
                disposable.add(
                    RepositoryImpl.getInstance().doAppInForegroundApiCall()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ }, {})
                )
            }

            // Disposing the shared container in either callback also disposes the foreground
            // report's subscription, so ending the session check ends both.
            disposable.add(RepositoryImpl.getInstance().apiGetSession()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ disposable.dispose() },
                    { error ->
                        if (error is HttpException) {
                            val responseBody = error.response()?.errorBody()?.string()
                            // A null body, one that is not valid JSON, or one without an error
                            // object throws inside this block and is ignored, which leaves the
                            // login in place.
                            try {
                                val errorResponse =
                                    Gson().fromJson(responseBody, ErrorResponse::class.java)
                                // The server no longer accepts this session, so drop the stored login
                                if (errorResponse.error.code.equals("USER_NOT_AUTHORIZED")) {
                                    RepositoryImpl.getInstance().deleteAuth()
                                    CookieStorage.getInstance().clear()
                                }
                            } catch (e: Exception) {
                            }
                        }
                        disposable.dispose()
                    })
            )
        }
    }
}
