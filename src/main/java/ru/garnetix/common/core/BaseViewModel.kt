/*
 * Gives subclasses coroutine helpers, RxJava query execution and one shared error path that
 * reports to a view and a root object. Coroutines run in one scope built on a SupervisorJob with
 * the Main dispatcher: doWork moves a block to IO, and doRepeatWork loops until a shared flag is
 * cleared. Rx subscriptions made by executeQuery collect in compositeDisposable, which is cleared
 * in onStop and onCleared. The error entry points call processGlobalError or processSimpleError,
 * which feed handleApiError; that either logs out through root or shows the error on view.
 */
package ru.garnetix.common.core

import android.os.Bundle

import androidx.lifecycle.ViewModel

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.core.error.RestError
import ru.garnetix.common.core.error.RestErrorFactory
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.utils.rx.AppSchedulerProvider

abstract class BaseViewModel<V : BaseView> : ViewModel() {

    /**
     * Both are lateinit, so onStart, onStop, the progress methods and every error path throw if
     * they run before these are assigned.
     */
    lateinit var root: Root
    lateinit var view: V

    val compositeDisposable = CompositeDisposable()
    val factory = RestErrorFactory()
    val repository = RepositoryImpl.getInstance()

    private val schedulerProvider = AppSchedulerProvider()
    // Keeps the doRepeatWork loop running until stopRepeatWork() is called
    private var isActive = true

    private val parentJob = SupervisorJob()
    /**
     * Although lazy, this is read while scope is built during construction, so it is evaluated at
     * once; cancelling it cancels parentJob and every coroutine launched in scope.
     */
    internal val coroutineContext by lazy {
        parentJob + Dispatchers.Main
    }

    private val scope = CoroutineScope(coroutineContext)

    abstract fun init()

    override fun onCleared() {
        super.onCleared()
        cancelAllRequests()
        // clear disposes current subscriptions but leaves the composite usable for later adds.
        compositeDisposable.clear()
    }

    open fun onStart() {
        root.hideErrorView()
    }

    open fun onSaveState(savedInstance: Bundle?) {

    }

    open fun restore(savedInstance: Bundle?) {

    }

    open fun onStop() {
        // Disposing here means queries still in flight when the screen stops never deliver their
        // callbacks.
        compositeDisposable.clear()
        root.hideProgressBar()
    }

    /**
     * The coroutine starts on Main and switches to IO for the block; the block's return value is
     * discarded.
     */
    fun <P> doWork(doOnAsyncBlock: suspend CoroutineScope.() -> P) {
        scope.launch {
            withContext(Dispatchers.IO) {
                doOnAsyncBlock()
            }
        }
    }

    fun <P> doWorkInMainThread(doOnAsyncBlock: suspend CoroutineScope.() -> P) {
        scope.launch {
            withContext(Dispatchers.Main) {
                doOnAsyncBlock()
            }
        }
    }

    /**
     * isActive is one flag shared by all loops, so starting a loop re-enables every loop and one
     * stopRepeatWork ends them all at their next check. With delayInMills 1000, the block runs,
     * then waits one second, then runs again; stopping during the block skips the delay and exits.
     */
    fun <P> doRepeatWork(delayInMills: Long, doOnAsyncBlock: suspend CoroutineScope.() -> P) {
        isActive = true
        scope.launch {
            while (isActive) {
                withContext(Dispatchers.IO) {
                    doOnAsyncBlock()
                }

                if (isActive) {
                    delay(delayInMills)
                }
            }
        }
    }

    fun stopRepeatWork() {
        isActive = false
    }

    fun cancelAllRequests() {
        stopRepeatWork()
        // After this the scope's job is cancelled, so later doWork or safeApiCall launches are
        // cancelled at once.
        coroutineContext.cancel()
    }

    fun showProgressBar() {
        view.showProgressBar()
    }

    fun showProgressDialog() {
        view.showProgressDialog()
    }

    /**
     * The error view is hidden along with the dialog, so callers that show an error must do so
     * afterwards.
     */
    fun hideProgressDialog() {
        view.hideProgressDialog()
        view.hideErrorView()
    }

    fun hideProgressBar() {
        view.hideProgressBar()
        view.hideErrorView()
    }

    open fun <Response> executeQuery(
        single: Single<Response>,
        onSuccess: Consumer<Response>,
        onError: Consumer<in Throwable>
    ) {
        // Work is subscribed on the IO scheduler and callbacks are delivered on the UI scheduler.
        val disposable = single.subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(onSuccess, onError)
        compositeDisposable.add(disposable)
    }

    open fun <Response> executeQuery(
        observable: Observable<Response>,
        onSuccess: Consumer<Response>,
        onError: Consumer<in Throwable>
    ) {
        val disposable = observable.subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(onSuccess, onError)

        compositeDisposable.add(disposable)
    }

    /**
     * call is invoked without a dispatcher switch, so it starts on Main; when onError is null a
     * failure is silently dropped.
     */
    fun <T : Any> safeApiCall(
        call: suspend () -> Result<T>,
        onSuccess: (T) -> Unit,
        onError: ((Throwable) -> Unit)?
    ) {
        scope.launch {
            val result = call.invoke()
            if (result.isSuccess) {
                val data = result.getOrThrow()
                onSuccess(data)
            }
            result.exceptionOrNull()?.let {
                if (onError != null) {
                    onError(it)
                }
            }
        }
    }

    /**
     * A failure on the first page replaces the screen with the error view; failures on later pages
     * only show an inline error.
     */
    open fun onPagingError(throwable: Throwable, firstPack: Boolean) {
        if (firstPack) {
            onGlobalError(throwable)
        } else {
            onError(throwable)
        }
    }

    open fun onPagingError(throwable: ApiError, firstPack: Boolean) {
        if (firstPack) {
            onGlobalError(throwable)
        } else {
            onError(throwable)
        }
    }

    /**
     * The error view is shown even when processGlobalError triggers a logout.
     */
    open fun onGlobalError(throwable: Throwable) {
        processGlobalError(throwable)
        hideProgressBar()
        hideProgressDialog()
        view.showErrorView()
    }

    open fun onGlobalError(apiError: ApiError) {
        processGlobalError(apiError)
        hideProgressBar()
        hideProgressDialog()
        view.showErrorView()
    }

    open fun onError(throwable: Throwable) {
        view.hideProgressDialog()
        view.hideProgressBar()
        processSimpleError(throwable)
    }

    /**
     * The returned value lets callers know whether an error was actually shown.
     */
    open fun onError(apiError: ApiError): Boolean {
        view.hideProgressDialog()
        view.hideProgressBar()
        if (apiError.isError()) {
            processSimpleError(apiError)
        }
        return apiError.isError()
    }

    protected fun processSimpleError(throwable: Throwable) {
        handleApiError(factory.createError(throwable, false))
    }

    protected fun processSimpleError(apiError: ApiError) {
        handleApiError(apiError)
    }

    fun getApiError(throwable: Throwable): ApiError {
        // The cast assumes the factory returns an ApiError for this input; any other RestError
        // throws ClassCastException.
        return factory.createError(throwable, false) as ApiError
    }

    protected fun processGlobalError(throwable: Throwable) {
        handleApiError(factory.createError(throwable, true))
    }

    protected fun processGlobalError(apiError: ApiError) {
        // The passed object is modified, so the caller's instance stays marked global.
        apiError.isGlobal = true
        handleApiError(apiError)
    }

    protected fun handleApiError(apiError: RestError) {
        // Authorization failures log the user out instead of showing an error
        if (apiError.httpCode == 401 || apiError.code == "666" || apiError.code.equals("USER_NOT_AUTHORIZED")) {
            root.logout()
        } else {
            // Only non-authorization errors reach this branch; isGlobal picks a global display
            // over an inline one.
            if (apiError.isGlobal) {
                view.showGlobalError(apiError)
            } else {
                view.showError(apiError)
            }
        }
    }

    /**
     * Generalizes doWork by letting the caller choose both the scope and the context the block
     * runs in.
     */
    private fun <P> doCoroutineWork(
        doOnAsyncBlock: suspend CoroutineScope.() -> P,
        coroutineScope: CoroutineScope,
        context: CoroutineContext
    ) {
        coroutineScope.launch {
            withContext(context) {
                doOnAsyncBlock()
            }
        }
    }
}
