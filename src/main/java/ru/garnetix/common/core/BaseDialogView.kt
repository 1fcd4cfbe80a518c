/*
 * Extends BaseView with dialog closing and sending named result signals.
 */
package ru.garnetix.common.core

import android.os.Bundle

interface BaseDialogView: BaseView {
    fun closeDialog(code: Int)
    fun closeDialog()
    fun sendSignal(signal: String, args: Bundle)
}
