/*
 * Full-screen dialog base that hosts child fragments and binds a BaseViewModel. onViewCreated sets
 * up the snack helper and a toolbar whose navigation button dismisses, hands the model the host
 * activity as root and this dialog as view, then calls init; onStart and onStop are forwarded to
 * the model. Child screens are swapped in through replaceFragment and unwound by class name with
 * popBackStackInclusive.
 */
package ru.garnetix.common.core

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import ru.garnetix.common.Garnetix
import ru.garnetix.common.R
import ru.garnetix.common.base.ErrorView
import ru.garnetix.common.core.error.RestError
import ru.garnetix.common.core.snack.SnackBehavior
import ru.garnetix.common.core.snack.SnackBehaviorInterface

abstract class BaseScreenDialog : BaseDialog(), BaseDialogView {

    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var toolbar: Toolbar
    private lateinit var snack: SnackBehaviorInterface

    /**
     * Read once in onViewCreated, so later changes don't reach the toolbar.
     */
    abstract val title: String

    abstract val viewModel: BaseViewModel<*>

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // initialize views
        snack = SnackBehavior(requireView())
        toolbar = requireView().findViewById(R.id.toolbar_actionbar)
        toolbar.setNavigationOnClickListener { closeDialog() }
        toolbar.title = title

        // The host activity must be a BaseActivity or this cast throws; the unchecked cast below
        // lets this dialog be the view whatever the model's type argument.
        viewModel.root = activity as BaseActivity
        (viewModel as BaseViewModel<BaseView>).view = this
        viewModel.init()
    }

    /**
     * Builds a borderless dialog filling the window over a transparent background; taps outside it
     * don't dismiss it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val container = RelativeLayout(activity)
        container.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val dialog = Dialog(context, R.style.Theme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(container)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onStop() {
        super.onStop()
        viewModel.onStop()
    }

    override fun closeDialog() {
        dismiss()
    }

    override fun closeDialog(code: Int) {
        dismiss()
    }

    override fun replaceFragment(fragment: Fragment) {
        replaceFragment(fragment, true)
    }

    override fun replaceFragment(fragment: Fragment, animate: Boolean) {
        val transaction = childFragmentManager.beginTransaction()
        // Animations apply only when a child is already on the back stack and animate is true, so
        // the first screen appears without one.
        if (childFragmentManager.backStackEntryCount >= 1 && animate)
            transaction.setCustomAnimations(R.anim.tr_child_up, R.anim.tr_exit_left, R.anim.tr_parent_back, R.anim.tr_child_back)

        // Tag and back-stack name are both the fully qualified class name, which is what
        // popBackStackInclusive(Class) looks up.
        transaction.replace(R.id.fragment_container, fragment, fragment.javaClass.name)
        transaction.addToBackStack(fragment.javaClass.name)
        // Commits even after state is saved, at the cost that this change can be lost if that
        // state is restored.
        transaction.commitAllowingStateLoss()
    }

    override fun showMessage(message: String) {
        Garnetix.showToast(message)
    }

    override fun showMessage(message: Int) {
        showMessage(Garnetix.getStr(message))
    }

    override fun showSnack(message: String) {
        if (activity != null && activity is BaseActivity) {
            snack.showSnack(message)
        }
    }

    override fun showSnack(message: Int) {
        showSnack(Garnetix.getStr(message))
    }

    override fun showSnack(message: String?, button: String, callback: View.OnClickListener) {
        if (activity != null && activity is BaseActivity) {
            snack.showSnack(message, button, callback)
        }
    }

    override fun showError(error: RestError) {
        Garnetix.showToast(error.message)
    }

    override fun showGlobalError(restError: RestError) {
        if (activity is BaseActivity) {
            // Looks in the host activity's layout, not the dialog's; nothing happens if no
            // view_error is found there.
            val errorView: ErrorView? = activity?.findViewById(R.id.view_error)
            errorView?.setError(restError)
        }
    }

    /**
     * Pops the named entry and every entry above it; FragmentManager runs this asynchronously and
     * does nothing if no entry has that name.
     */
    fun popBackStackInclusive(name: String) {
        childFragmentManager.popBackStack(name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }


    fun popBackStackInclusive(className: Class<*>) {
        // This passes the fully qualified name, matching how replaceFragment stores entries.
        val name = className.name
        popBackStackInclusive(name)
    }

}
