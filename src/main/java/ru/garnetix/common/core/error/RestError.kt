package ru.garnetix.common.core.error

import android.os.Parcelable

/**
 * Интерфейс для описания ошибок API.
 */
interface RestError : Parcelable {

    /**
     * HTTP status of the failed call, or a non-HTTP marker such as ApiError.UNEXPECTED.
     */
    val httpCode: Int

    /** Код ошибки. */
    val code: String?

    /** Описание ошибки. */
    val message: String?

    /** Признак глобальной ошибки. */
    val isGlobal: Boolean
}
