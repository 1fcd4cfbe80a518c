/*
 * Types the payload as Service objects keyed first by one Int, then by another. The outer map
 * keeps keys in insertion order; the inner HashMap order is unspecified.
 */
package ru.garnetix.common.entity.retrofit.response

import java.util.HashMap
import java.util.LinkedHashMap

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse
import ru.garnetix.common.entity.Service

class ServiceInfoResponse(error: ApiError, data: LinkedHashMap<Int, HashMap<Int, Service>>) :
    BaseObjectResponse<LinkedHashMap<Int, HashMap<Int, Service>>>(error, data)
