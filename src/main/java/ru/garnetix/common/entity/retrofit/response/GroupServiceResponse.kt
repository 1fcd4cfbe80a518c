/*
 * Wraps one GroupService payload with its ApiError, using BaseObjectResponse for one-object
 * replies.
 */
package ru.garnetix.common.entity.retrofit.response

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse
import ru.garnetix.common.entity.groupservice.GroupService

class GroupServiceResponse(
	error: ApiError,
	data: GroupService
) : BaseObjectResponse<GroupService>(error, data)
