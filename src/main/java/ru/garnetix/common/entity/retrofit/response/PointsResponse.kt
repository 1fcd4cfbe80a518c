/*
 * Carries a count and a list of map points, wrapped with an ApiError. Each Point implements
 * ClusterItem, so the maps clustering utility can use it. That utility gets the position from lat
 * and lng and a null title and snippet.
 */
package ru.garnetix.common.entity.retrofit.response

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import com.google.maps.android.clustering.ClusterItem
import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse

class PointsResponse(error: ApiError, data: Data) : BaseObjectResponse<PointsResponse.Data>(error, data) {

	/**
	 * count is a separate field and need not match points.size.
	 */
	class Data(
		@SerializedName("count")
		val count: Int = 0,
		@SerializedName("items")
		val points: ArrayList<Point>
	)

	data class Point(
		@SerializedName("id")
		val id: Int = 0,
		@SerializedName("lat")
		val lat: Float = 0f,
		@SerializedName("lng")
		val lng: Float = 0f,
		@SerializedName("vip")
		val vip: Boolean = false,
		@SerializedName("type")
		val type: String? = null
	) : ClusterItem {
		/**
		 * equals is called on a nullable String, so a null type returns false rather than
		 * throwing. isCity behaves the same way.
		 */
		fun isCompany(): Boolean {
			return type.equals("company")
		}

		val isCity: Boolean get() {
			return type.equals("city")
		}


		/**
		 * Widens the stored Float coordinates to Double. Precision stays that of the Float, not of
		 * the JSON number.
		 */
		override fun getPosition(): LatLng {
			return LatLng(lat.toDouble(), lng.toDouble())
		}

		override fun getTitle(): String? {
			return null
		}

		override fun getSnippet(): String? {
			return null
		}
	}
}
