/*
 * Object response whose data is a User itself, with no wrapping Data class.
 */
package ru.garnetix.common.entity.retrofit.response

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse
import ru.garnetix.common.entity.User

class UserResponse(error: ApiError, user: User) : BaseObjectResponse<User>(error, user)
