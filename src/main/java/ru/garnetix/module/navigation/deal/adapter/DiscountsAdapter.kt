/*
 * Shared contract for adapters whose deal list callers either replace or extend.
 */
package ru.garnetix.module.navigation.deal.adapter

import ru.garnetix.common.entity.Deal

interface DiscountsAdapter {

    fun setDiscounts(discountArrayList: ArrayList<Deal>)

    fun addDiscounts(discountArrayList: ArrayList<Deal>)

}
