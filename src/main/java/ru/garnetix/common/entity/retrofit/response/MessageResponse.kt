/*
 * Pairs an ApiError with a single Message payload, using the Message entity itself as the data.
 */
package ru.garnetix.common.entity.retrofit.response

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse
import ru.garnetix.common.entity.Message

class MessageResponse(error: ApiError, data: Message) :
	BaseObjectResponse<Message>(error, data)
