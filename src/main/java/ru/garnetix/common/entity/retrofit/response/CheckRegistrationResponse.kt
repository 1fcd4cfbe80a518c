/*
 * Wraps a registration check with an ApiError, where Data carries flags that decide the
 * confirmation method. Data implements Parcelable so it can go into Android bundles, but
 * writeToParcel and CREATOR pass only one marker int. As a result, a restored Data always has its
 * default values.
 */
package ru.garnetix.common.entity.retrofit.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse

class CheckRegistrationResponse(error: ApiError, data: Data
) : BaseObjectResponse<CheckRegistrationResponse.Data>(error, data) {

    /**
     * The empty primary constructor lets Gson and CREATOR build an instance, and Gson then sets
     * the annotated var fields.
     */
    class Data() : Parcelable {

        @SerializedName("change_password")
        var changePassword: Boolean = false

        @SerializedName("mobile_id")
        var mobileId: Boolean = false

        @SerializedName("push")
        var push: Boolean = false

        /**
         * Kept as an Int rather than a Boolean; it defaults to 0.
         */
        @SerializedName("registration")
        var registration: Int = 0

        /**
         * No file descriptors are parceled, so this returns 0.
         */
        override fun describeContents() = 0

        val currentMethod: String
            get() {
                // Push wins over mobileId, and SMS is the fallback. With push true and mobileId
                // true the result is "push"; with push false and mobileId true it is "mobile_id";
                // with both false it is "sms".
                return if (push) PUSH else if (mobileId) MOBILE_ID else SMS
            }

        // Only a marker is written; the fields are not kept across parceling
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeInt(1)
        }


        companion object {
            /**
             * JvmField exposes CREATOR as a static Java field, which is where Android's Parcelable
             * lookup expects to find it.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Data> = object : Parcelable.Creator<Data> {

                override fun createFromParcel(parcel: Parcel) = with(parcel) {
                    // Reads back the single int written by writeToParcel so the parcel position
                    // stays matched.
                    readInt()
                    // Returns a fresh Data with defaults, so currentMethod gives SMS after a round
                    // trip.
                    Data()
                }

                // Returns an array of the requested size, filled with nulls.
                override fun newArray(size: Int): Array<Data?> {
                    return arrayOfNulls(size)
                }
            }

        }
    }

    /**
     * These are the method names that currentMethod returns.
     */
    companion object{
        const val MOBILE_ID = "mobile_id"
        const val PUSH = "push"
        const val SMS = "sms"
    }
}
