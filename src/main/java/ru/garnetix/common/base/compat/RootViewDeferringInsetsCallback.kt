package ru.garnetix.common.base.compat

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Set on the root view as both insets listener and insets animation callback: the root is padded
 * by persistentInsetTypes at all times and by deferredInsetTypes only while no animation of those
 * types runs, so children can translate during the animation and the padding lands at its end.
 */
class RootViewDeferringInsetsCallback(
    private val persistentInsetTypes: Int,
    private val deferredInsetTypes: Int
) : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_CONTINUE_ON_SUBTREE), OnApplyWindowInsetsListener {

    init {
        // A type in both masks would be padded and deferred at once.
        require(persistentInsetTypes and deferredInsetTypes == 0) {
            "persistentInsetTypes and deferredInsetTypes can not contain any of the same WindowInsetsCompat.Type values"
        }
    }

    private var view: View? = null
    private var lastWindowInsets: WindowInsetsCompat? = null
    private var deferredInsets = false

    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        view = v
        // Both are kept so that onEnd can apply the latest insets again once deferral ends.
        lastWindowInsets = windowInsets
        // While deferred, only the persistent types pad the root; the deferred part is left to
        // children that translate.
        val types = if (deferredInsets) persistentInsetTypes else persistentInsetTypes or deferredInsetTypes
        val insets = windowInsets.getInsets(types)
        v.setPadding(insets.left, insets.top, insets.right, insets.bottom)
        // CONSUMED keeps children from applying the same insets a second time.
        return WindowInsetsCompat.CONSUMED
    }

    override fun onPrepare(animation: WindowInsetsAnimationCompat) {
        // This is set before the animation's first frame, so the next insets pass already leaves
        // the deferred types out.
        if (animation.typeMask and deferredInsetTypes != 0) deferredInsets = true
    }

    /**
     * Insets pass on unchanged; CONTINUE_ON_SUBTREE lets callbacks on children see the animation
     * too.
     */
    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: List<WindowInsetsAnimationCompat>
    ): WindowInsetsCompat = insets

    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        if (deferredInsets && animation.typeMask and deferredInsetTypes != 0) {
            deferredInsets = false
            val v = view ?: return
            // Dispatching the kept insets again runs onApplyWindowInsets with deferral off, so the
            // full padding lands at once.
            lastWindowInsets?.let { ViewCompat.dispatchApplyWindowInsets(v, it) }
        }
    }
}
