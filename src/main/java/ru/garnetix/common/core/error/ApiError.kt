/*
 * Holds one API error as a Parcelable value: an HTTP status, a global flag, and the code and
 * message that Gson fills from the JSON "code" and "message" keys. The parcel writes the fields in
 * a fixed order, and the companion CREATOR reads them back in that same order, with the boolean
 * stored as an int.
 */
package ru.garnetix.common.core.error

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.net.HttpURLConnection

class ApiError(override var httpCode: Int = UNEXPECTED,
               override var isGlobal: Boolean = false,
               @SerializedName("code") override var code: String? = null,
               @SerializedName("message") override var message: String? = null) : RestError {

    /**
     * True only when a message is set, so an error that carries just a code does not count as one.
     */
    fun isError() = message != null

    val isAuthError
        get() = httpCode == HttpURLConnection.HTTP_UNAUTHORIZED ||
                code == "666" ||
                code.equals("USER_NOT_AUTHORIZED", false)

    override fun describeContents() = 0

    /**
     * The write order must match createFromParcel exactly, because reordering shifts every field
     * on read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(httpCode)
        writeInt(if (isGlobal) 1 else 0)
        writeString(code)
        writeString(message)
    }

    companion object {

        const val UNEXPECTED = 0
        const val NO_CONNECTION = -1
        const val NO_ACCESS = "NO_ACCESS"
        const val BAD_DNS = "BAD_DNS"

        @JvmField
        val CREATOR: Parcelable.Creator<ApiError> = object : Parcelable.Creator<ApiError> {
            override fun createFromParcel(source: Parcel) = ApiError(
                    httpCode = source.readInt(),
                    isGlobal = source.readInt() != 0,
                    code = source.readString(),
                    message = source.readString())

            override fun newArray(size: Int) = arrayOfNulls<ApiError>(size)
        }
    }
}
