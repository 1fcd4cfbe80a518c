/*
 * Declares the balance view model's two actions: loading and handling a row tap.
 */
package ru.garnetix.migration.module.navigation.more.balance

interface BalanceVMInterface {

    fun init()

    fun onBalanceClicked(position: Int)
}
