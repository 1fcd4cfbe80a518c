package ru.garnetix.common.base.compat

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Moves view by the deferred insets (less the persistent ones) while an insets animation runs,
 * for example with the keyboard, and puts it back when the animation ends.
 */
class TranslateDeferringInsetsAnimationCallback(
    private val view: View,
    private val persistentInsetTypes: Int,
    private val deferredInsetTypes: Int,
    dispatchMode: Int = DISPATCH_MODE_STOP
) : WindowInsetsAnimationCompat.Callback(dispatchMode) {

    init {
        require(persistentInsetTypes and deferredInsetTypes == 0) {
            "persistentInsetTypes and deferredInsetTypes can not contain any of the same WindowInsetsCompat.Type values"
        }
    }

    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: List<WindowInsetsAnimationCompat>
    ): WindowInsetsCompat {
        // Only the part of the deferred insets beyond the persistent ones moves the view, and
        // never below zero. For example, a keyboard bottom of 800 and a navigation bar of 48 give
        // a bottom diff of 752.
        val diff = Insets.max(
            Insets.subtract(insets.getInsets(deferredInsetTypes), insets.getInsets(persistentInsetTypes)),
            Insets.NONE
        )
        view.translationX = (diff.left - diff.right).toFloat()
        // A bottom inset moves the view up: a diff bottom of 752 gives translationY -752.
        view.translationY = (diff.top - diff.bottom).toFloat()
        return insets
    }

    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        // Reset at the end, when padding on the root takes over the space.
        view.translationX = 0f
        view.translationY = 0f
    }
}
