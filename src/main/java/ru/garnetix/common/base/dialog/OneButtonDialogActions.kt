/*
 * Holds the optional callback that OneButtonDialog's button invokes.
 */
package ru.garnetix.common.base.dialog

data class OneButtonDialogActions(
    val buttonAction: (() -> Unit)? = null
)
