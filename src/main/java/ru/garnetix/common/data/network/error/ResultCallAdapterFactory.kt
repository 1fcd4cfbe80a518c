/*
 * Turns a service call's outcome into a Result so a coroutine caller receives a value instead of
 * an exception. The factory claims only return types of the form Call<Result<T>>, and ResultCall
 * wraps the real call, reporting HTTP errors, empty bodies and network failures as failed Results.
 * Every other Call method delegates to the wrapped call.
 */
package ru.garnetix.common.data.network.error

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Adapts `suspend fun …: Result<T>` service methods: a successful response gives Result.success
 * with its body, an HTTP error (or an empty body) Result.failure with HttpException, and a network
 * failure Result.failure with its IOException, so RestErrorFactory can turn each into an ApiError.
 */
class ResultCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Retrofit presents a suspend method's return type as Call of that type, so anything other
        // than Call<Result<…>> is left to other factories by returning null.
        if (getRawType(returnType) != Call::class.java) return null
        val resultType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(resultType) != Result::class.java) return null
        // For a method returning Result<User>, bodyType is User.
        val bodyType = getParameterUpperBound(0, resultType as ParameterizedType)
        return ResultCallAdapter<Any>(bodyType)
    }

    private class ResultCallAdapter<T : Any>(private val bodyType: Type) : CallAdapter<T, Call<Result<T>>> {

        /**
         * Retrofit uses this type to choose the converter, so the body is parsed as T, not as
         * Result.
         */
        override fun responseType(): Type = bodyType

        override fun adapt(call: Call<T>): Call<Result<T>> = ResultCall(call)
    }

    private class ResultCall<T : Any>(private val delegate: Call<T>) : Call<Result<T>> {

        override fun enqueue(callback: Callback<Result<T>>) {
            delegate.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    // Both outcomes reach onResponse wrapped in a successful Response, so the
                    // awaiting caller resumes with a Result and never with an exception.
                    callback.onResponse(this@ResultCall, Response.success(toResult(response)))
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    callback.onResponse(this@ResultCall, Response.success(Result.failure(t)))
                }
            })
        }

        override fun execute(): Response<Result<T>> =
            try {
                Response.success(toResult(delegate.execute()))
            } catch (e: IOException) {
                Response.success(Result.failure(e))
            }

        private fun toResult(response: Response<T>): Result<T> {
            val body = response.body()
            // A successful status with a null body, such as a 204, still becomes a failure
            // carrying that response's HttpException.
            return if (response.isSuccessful && body != null) {
                Result.success(body)
            } else {
                Result.failure(HttpException(response))
            }
        }

        /**
         * Clones stay wrapped, so a retried call also yields a Result.
         */
        override fun clone(): Call<Result<T>> = ResultCall(delegate.clone())

        override fun isExecuted(): Boolean = delegate.isExecuted

        override fun cancel() = delegate.cancel()

        override fun isCanceled(): Boolean = delegate.isCanceled

        override fun request(): Request = delegate.request()

        override fun timeout(): Timeout = delegate.timeout()
    }
}
