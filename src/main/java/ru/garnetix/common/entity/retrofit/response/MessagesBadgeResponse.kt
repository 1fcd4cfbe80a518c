/*
 * Holds message badge data, a count and a map from Int to Int read from "list", wrapped with an
 * ApiError. The data extends the shared Data base, and its parceling stores only a marker.
 */
package ru.garnetix.common.entity.retrofit.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse
import ru.garnetix.common.entity.Data

class MessagesBadgeResponse(
	error: ApiError,
	messagesBadgeData: MessagesBadgeData
) : BaseObjectResponse<MessagesBadgeResponse.MessagesBadgeData>(error, messagesBadgeData) {

	class MessagesBadgeData : Data() {

		@SerializedName("count")
		var count: Int = 0

		@SerializedName("list")
		var dialogBadges: Map<Int, Int> = hashMapOf()

		/**
		 * Writes only the Int 1, so neither count nor dialogBadges is written to the parcel.
		 */
		override fun writeToParcel(out: Parcel, flags: Int) {
			out.writeInt(1)
		}

		companion object CREATOR : Parcelable.Creator<MessagesBadgeData> {
			/**
			 * Reads back the one Int written by writeToParcel, which keeps the parcel position in
			 * step. It then returns a new instance with count 0 and an empty map.
			 */
			override fun createFromParcel(parcel: Parcel): MessagesBadgeData {
				parcel.readInt()
				return MessagesBadgeData()
			}

			override fun newArray(size: Int): Array<MessagesBadgeData?> {
				return arrayOfNulls(size)
			}
		}
	}
}
