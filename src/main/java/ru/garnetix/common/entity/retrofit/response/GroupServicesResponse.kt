/*
 * Wraps a group services reply that holds date strings, the GroupServices and a list of Month, all
 * of them optional.
 */
package ru.garnetix.common.entity.retrofit.response

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse
import ru.garnetix.common.entity.groupservice.GroupServices
import ru.garnetix.common.entity.groupservice.Month

class GroupServicesResponse(error: ApiError, data: Data): BaseObjectResponse<GroupServicesResponse.Data>(error, data) {

	/**
	 * Each field starts as null and stays null unless the parser fills it.
	 */
	class Data {

		val dates: List<String>? = null
		val services: GroupServices? = null
		val months: List<Month>? = null
	}
}
