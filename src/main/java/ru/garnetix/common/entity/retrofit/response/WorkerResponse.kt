/*
 * Object response whose data is a single Worker, unlike WorkersResponse, which carries a list.
 */
package ru.garnetix.common.entity.retrofit.response

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse
import ru.garnetix.common.entity.Worker

class WorkerResponse(error: ApiError, data: Worker) : BaseObjectResponse<Worker>(error, data)
