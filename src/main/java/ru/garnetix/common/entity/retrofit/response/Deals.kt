/*
 * A ShortList of Deal items read from JSON, where the key list fills shortList and the key count
 * fills total.
 */
package ru.garnetix.common.entity.retrofit.response

import com.google.gson.annotations.SerializedName

import ru.garnetix.common.entity.Deal
import ru.garnetix.common.entity.ShortList

class Deals (
		@SerializedName("list") override val shortList: ArrayList<Deal>,
		@SerializedName("count") override val total: Int
) : ShortList<Deal>
