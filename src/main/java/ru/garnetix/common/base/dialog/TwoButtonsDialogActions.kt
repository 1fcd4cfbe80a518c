/*
 * Holds the optional click callbacks for TwoButtonsDialog's two buttons.
 */
package ru.garnetix.common.base.dialog

data class TwoButtonsDialogActions(
    val positiveAction: (() -> Unit)? = null,
    val negativeAction: (() -> Unit)? = null
)
