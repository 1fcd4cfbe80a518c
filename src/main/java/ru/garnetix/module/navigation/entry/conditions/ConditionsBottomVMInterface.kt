/*
 * Declares how the conditions view model receives the dialog's argument bundle.
 */
package ru.garnetix.module.navigation.entry.conditions

import android.os.Bundle

interface ConditionsBottomVMInterface {
    /**
     * чтение аргументов
     * */
    fun readArgs(args: Bundle)
}
