/*
 * Wraps a ServerImage payload with its ApiError as a one-object BaseObjectResponse reply.
 */
package ru.garnetix.common.entity.retrofit.response

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse
import ru.garnetix.common.entity.ServerImage

class FileResponse(
    error: ApiError,
    data: ServerImage
) : BaseObjectResponse<ServerImage>(error, data)
