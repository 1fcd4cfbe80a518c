/*
 * Contract for reacting to a tap on a discount, identified by its list position.
 */
package ru.garnetix.migration.module.navigation.more.discounts

interface DiscountsVMInterface {
    fun onDiscountClicked(position: Int)
}
