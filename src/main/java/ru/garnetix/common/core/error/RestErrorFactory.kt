/*
 * Turns any Throwable from a network call into a RestError for display. createError first checks
 * Garnetix.isConnectionAvailable, and when offline it returns a NO_CONNECTION error whatever the
 * throwable is. Otherwise the throwable's type picks the builder. Transport, TLS, URL and
 * malformed-JSON failures all map to the BAD_DNS error, and a retrofit HttpException is parsed
 * from its response. Anything else becomes a generic loading error. The global flag is carried
 * onto every result.
 */
package ru.garnetix.common.core.error

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.MalformedJsonException

import java.io.IOException
import java.net.MalformedURLException
import java.net.ProtocolException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.URISyntaxException
import java.net.UnknownHostException

import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLProtocolException
import javax.security.cert.CertificateException

import retrofit2.HttpException

import ru.garnetix.common.Garnetix
import ru.garnetix.common.R
import ru.garnetix.common.entity.BaseArrayResponse
import ru.garnetix.common.entity.BaseObjectResponse
import ru.garnetix.common.entity.retrofit.response.ErrorResponse

class RestErrorFactory {

    fun createError(throwable: Throwable, global: Boolean): RestError {
        return when (Garnetix.isConnectionAvailable()) {
            true -> when (throwable) {
                /* IO Exceptions */
                is ProtocolException -> createDnsError(global)
                is UnknownHostException -> createDnsError(global)
                is SocketException -> createDnsError(global)
                is SocketTimeoutException -> createDnsError(global)
                is MalformedJsonException -> createDnsError(global)
                is SSLHandshakeException -> createDnsError(global)
                is SSLProtocolException -> createDnsError(global)
                is CertificateException -> createDnsError(global)
                is URISyntaxException -> createDnsError(global)
                is MalformedURLException -> createDnsError(global)
                /* Http Exceptions */
                is HttpException -> createJSONRestError(throwable, global)
                else -> createSimpleError(global)
            }
            false -> createConnectionError(global)
        }
    }

    private fun createConnectionError(global: Boolean): RestError = ApiError().apply {
        httpCode = ApiError.NO_CONNECTION
        message = Garnetix.getStr(R.string.error_0)
        isGlobal = global
    }

    fun createDnsError(global: Boolean): RestError = ApiError().apply {
        code = ApiError.BAD_DNS
        message = Garnetix.getStr(R.string.error_dns)
        isGlobal = global
    }

    /**
     * Reading the error body can throw IOException, and that case falls back to the generic error.
     * isGlobal is set after parsing because parsed errors start with the default false.
     */
    private fun createJSONRestError(httpException: HttpException, global: Boolean): RestError = try {
        createFromResponse(httpException).apply { isGlobal = global }
    } catch (e: IOException) {
        createSimpleError(global)
    }

    private fun createSimpleError(global: Boolean): RestError {
        val message = Garnetix.getStr(R.string.error_loading)
        return ApiError(ApiError.UNEXPECTED, global, message = message);
    }

    /**
     * The raw error body comes first. It is parsed as ErrorResponse, and its error, or a blank
     * ApiError if there is none, is stamped with the HTTP status. Bad JSON yields the generic
     * loading message with the status. With no error body, the error field of a typed
     * BaseArrayResponse or BaseObjectResponse body is used instead.
     */
    private fun createFromResponse(error: HttpException): ApiError {
        var retroError: ApiError? = null
        // OkHttp's errorBody().string() consumes the stream, so the body can be read only once.
        val responseBody = error.response()?.errorBody()?.string()
        if (responseBody != null) {
            try {
                val response = Gson().fromJson(responseBody, ErrorResponse::class.java)
                retroError = response?.error ?: ApiError()
                retroError.httpCode = error.code()
            } catch (e: IllegalStateException) {
                retroError = ApiError().apply { httpCode = error.code(); message = Garnetix.getStr(R.string.error_loading) }
            } catch (e: JsonSyntaxException) {
                retroError = ApiError().apply { httpCode = error.code(); message = Garnetix.getStr(R.string.error_loading) }
            }
        } else {
            when (val body = error.response()?.body()) {
                is BaseArrayResponse<*> -> retroError = body.error
                is BaseObjectResponse<*> -> retroError = body.error
            }
        }
        // A blank ApiError here has a null message, so isError() on it returns false.
        return retroError ?: ApiError()
    }
}
