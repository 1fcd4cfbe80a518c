/*
 * Delivers a list of MobileCode entries read from "list", wrapped with an ApiError. The data class
 * extends the shared Data base and parcels only a marker Int.
 */
package ru.garnetix.common.entity.retrofit.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse
import ru.garnetix.common.entity.Data
import ru.garnetix.common.entity.MobileCode

class MobileCodeResponse(
	error: ApiError,
	data: MobileCodeData
) : BaseObjectResponse<MobileCodeResponse.MobileCodeData>(error, data) {

	class MobileCodeData : Data() {

		@SerializedName("list")
		val mobileCodes: List<MobileCode> = emptyList()

		/**
		 * Only the Int 1 is written, so mobileCodes is not stored in the parcel.
		 */
		override fun writeToParcel(out: Parcel, flags: Int) {
			out.writeInt(1)
		}

		companion object CREATOR : Parcelable.Creator<MobileCodeData> {
			/**
			 * Consumes that one Int and returns a new instance whose mobileCodes is the empty
			 * default.
			 */
			override fun createFromParcel(parcel: Parcel): MobileCodeData {
				parcel.readInt()
				return MobileCodeData()
			}

			override fun newArray(size: Int): Array<MobileCodeData?> {
				return arrayOfNulls(size)
			}
		}
	}
}
