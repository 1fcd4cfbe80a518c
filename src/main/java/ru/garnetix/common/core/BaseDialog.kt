/*
 * Sends the dialog's progress dialog and progress bar requests to the host activity and shows the
 * dialog under a tag taken from its class name. The error view calls do nothing unless a subclass
 * overrides them.
 */
package ru.garnetix.common.core

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Dialog base whose progress calls go to the hosting BaseActivity; the error view stays the
 * activity's own.
 */
abstract class BaseDialog : AppCompatDialogFragment() {

    /**
     * Throws when the dialog is detached or hosted by an activity of another type.
     */
    override fun getContext(): BaseActivity = activity as BaseActivity

    open fun showErrorView() {}
    open fun hideErrorView() {}

    open fun showProgressDialog() {
        // Progress calls are dropped while the dialog is detached or hosted elsewhere; otherwise
        // the activity is cast to Root to make the call.
        if (activity != null && activity is BaseActivity) {
            (activity as Root).showProgressDialog()
        }
    }

    open fun hideProgressDialog() {
        if (activity != null && activity is BaseActivity) {
            (activity as Root).hideProgressDialog()
        }
    }

    open fun showProgressBar() {
        if (activity != null && activity is BaseActivity) {
            (activity as Root).showProgressBar()
        }
    }

    open fun hideProgressBar() {
        if (activity != null && activity is BaseActivity) {
            (activity as Root).hideProgressBar()
        }
    }

    open fun show(fragmentManager: FragmentManager) {
        // The tag is the runtime subclass's simple name.
        super.show(fragmentManager, this::class.java.simpleName)
    }
}
