/*
 * Wraps an array reply of days, where each entry names a day string and flags four parts of that
 * day, through BaseArrayResponse.
 */
package ru.garnetix.common.entity.retrofit.response

import com.google.gson.annotations.SerializedName

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseArrayResponse

class DatesResponse(
    error: ApiError,
    data: ArrayList<Date>
) : BaseArrayResponse<DatesResponse.Date>(error, data) {

	/**
	 * The JSON key writable fills dayTime, so the four flags nest under writable.
	 */
	class Date(
			@SerializedName("day") val day: String,
			@SerializedName("writable") val dayTime: DayTime
	)

	/**
	 * The JSON key day fills afternoon here, which differs from Date.day, where the same key holds
	 * the day string.
	 */
	class DayTime(
			@SerializedName("morning") val morning: Boolean,
			@SerializedName("day") val afternoon: Boolean,
			@SerializedName("evening") val evening: Boolean,
			@SerializedName("night") val night: Boolean
	)
}
