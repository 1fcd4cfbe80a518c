/*
 * Base dialog that links its view model to the hosting Root and to itself once the view exists,
 * then carries out the view model's requests. Child navigation happens in the dialog's own
 * container, messages become toasts, snackbars go through a BaseActivity host, and signals become
 * fragment results. Transition navigation and global errors do nothing here.
 */
package ru.garnetix.common.core

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import ru.garnetix.common.Garnetix
import ru.garnetix.common.R
import ru.garnetix.common.core.error.RestError

abstract class BaseAlertDialog : BaseDialog(), BaseDialogView {

    abstract val viewModel: BaseViewModel<*>

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        (viewModel as BaseViewModel<BaseView>).also {
            it.root = context as Root
            it.view = this
            it.init()
        }
    }

    override fun closeDialog() {
        dismiss()
    }

    override fun replaceFragment(fragment: Fragment) {
        replaceFragment(fragment, true)
    }

    override fun sendSignal(signal: String, args: Bundle) {
        // The result goes to the activity's fragment manager keyed by signal, so listeners
        // registered there receive args, and then the dialog closes itself.
        requireActivity().supportFragmentManager.setFragmentResult(signal, args)
        dismiss()
    }

    override fun replaceFragment(fragment: Fragment, animate: Boolean) {
        val transaction = childFragmentManager.beginTransaction()
        // The custom animations apply only once the back stack has an entry, so the first fragment
        // shown appears without animation.
        if (childFragmentManager.backStackEntryCount >= 1 && animate) {
            transaction.setCustomAnimations(R.anim.tr_child_up, R.anim.tr_exit_left, R.anim.tr_parent_back, R.anim.tr_child_back)
        }
        transaction.replace(R.id.fragment_container, fragment, fragment.javaClass.name)
        transaction.addToBackStack(fragment.javaClass.name)
        transaction.commitAllowingStateLoss()
    }

    override fun showMessage(message: String) {
        Garnetix.showToast(message)
    }

    override fun showMessage(message: Int) {
        showMessage(Garnetix.getStr(message))
    }


    override fun replaceFragmentWithTransition(fragment: Fragment, transitionView: View) {
    }

    override fun replaceFragmentWithTransition(fragment: Fragment, transitionListView: List<View>) {
    }

    override fun showGlobalError(restError: RestError) {
    }

    override fun showSnack(message: String) {
        activity?.also {
            if (it is BaseActivity) it.showSnack(message)
        }
    }

    override fun showSnack(message: String?, button: String, callback: View.OnClickListener) {
        activity?.also {
            if (it is BaseActivity) it.showSnack(message, button, callback)
        }
    }

    override fun showSnack(message: Int) {
        activity?.also {
            if (it is BaseActivity) it.showSnack(message)
        }
    }

    override fun showError(error: RestError) {
        Garnetix.showToast(error.message)
    }
}
