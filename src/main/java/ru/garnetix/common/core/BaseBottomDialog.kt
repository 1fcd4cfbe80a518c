/*
 * Base bottom-sheet dialog fragment that binds a view model to itself as its view and passes UI
 * calls (toasts, snacks, progress) to the hosting activity. The sheet opens in currentState.
 * onPause refreshes that value from the sheet behavior, so a re-shown dialog keeps its last state.
 * onViewCreated sets up the scroll root, snack and toolbar, then binds and inits the view model;
 * onStart and onStop are forwarded to it. Child screens are swapped into fragment_container with
 * back-stack entries, and onBackPressed offers the press to visible children before popping.
 */
package ru.garnetix.common.core

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.transition.MaterialContainerTransform
import ru.garnetix.common.Garnetix
import ru.garnetix.common.R
import ru.garnetix.common.core.error.RestError
import ru.garnetix.common.core.snack.SnackBehavior
import ru.garnetix.common.core.snack.SnackBehaviorInterface
import ru.garnetix.common.utils.KeyboardUtil

abstract class BaseBottomDialog() : BottomSheetDialogFragment(), BaseDialogView {

    /**
     * Set in onViewCreated unless disableScrollView is true, and cleared in onDestroy.
     */
    private var rootView: NestedScrollView? = null
    var toolbar: Toolbar? = null
    var isTransparent = false
    private var snack: SnackBehaviorInterface? = null
    var keyboardEnabled = true
    /**
     * Sheet state applied each time the dialog is shown; it starts expanded and is overwritten in
     * onPause.
     */
    var currentState = BottomSheetBehavior.STATE_EXPANDED

    /**
     * Must be set before onViewCreated when the layout root is not a NestedScrollView, because
     * otherwise the cast there throws.
     */
    var disableScrollView: Boolean = false
    /**
     * Read once in onCreateDialog, so changing it after the dialog is created has no effect.
     */
    var isCanceledOnTouchOutside : Boolean = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // getContext() casts the activity to BaseActivity, so the host must be one.
        val bottomSheetDialog = BottomSheetDialog(getContext(), R.style.AppBottomSheetDialogTheme)
        // The design_bottom_sheet view exists only once the dialog is shown, so the state is
        // applied in the show listener.
        bottomSheetDialog.setOnShowListener {
            val behavior = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            val bottomBehavior = BottomSheetBehavior.from(behavior as FrameLayout)
            bottomBehavior.state = currentState
            currentState = bottomBehavior.state
        }
        bottomSheetDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
        return bottomSheetDialog
    }

    override fun showErrorView() {}
    override fun hideErrorView() {}
    override fun showGlobalError(restError: RestError) {}

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        if (keyboardEnabled) KeyboardUtil.showKeyboardFromDialog(dialog)

        if (isTransparent) {
            // Clears both the sheet container behind the content and the content itself, so no
            // background shows through.
            view?.parent?.let {
                (it as View).setBackgroundColor(Garnetix.getClr(android.R.color.transparent))
            }
            view?.setBackgroundColor(Garnetix.getClr(android.R.color.transparent))
        }

        if (!disableScrollView) {
            rootView = v as NestedScrollView
        }
        // The snack anchors to the scroll view when there is one, and to the raw root view
        // otherwise.
        snack = SnackBehavior(rootView ?: v)

        if (isToolbar) {
            // Subclass layouts with isToolbar set to true must contain toolbar_actionbar; tapping
            // the navigation icon dismisses the dialog.
            toolbar = requireView().findViewById(R.id.toolbar_actionbar)
            toolbar?.setNavigationOnClickListener { closeDialog() }
            toolbar?.title = title
        }

        // The view model is bound to this dialog as its view
        @Suppress("UNCHECKED_CAST")
        val viewModel = viewModel as BaseViewModel<BaseView>
        viewModel.root = getContext() as Root
        viewModel.view = this
        // init runs after the view is set so that the view model can already call back into this
        // dialog.
        viewModel.init()
    }

    abstract var isToolbar: Boolean

    abstract val viewModel: BaseViewModel<*>

    /**
     * Two levels up: the parent fragment's parent. It is null when there is no such ancestor.
     */
    open val parent: BaseAppFragment?
        get() = parentFragment?.parentFragment as BaseAppFragment?

    override fun onStart() {
        super.onStart()
        // The view model's start and stop hooks run after the fragment's own super calls.
        viewModel.onStart()
    }

    override fun onStop() {
        super.onStop()
        viewModel.onStop()
    }

    override fun onPause() {
        super.onPause()
        // Сохраняем текущее состояние перед паузой
        val bottomSheet = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val bottomBehavior = BottomSheetBehavior.from(bottomSheet)
            currentState = bottomBehavior.state // Запоминаем текущее состояние
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops view references so they are not held beyond this point.
        rootView = null
        snack = null
        toolbar = null
    }

    open fun onBackPressed(): Boolean {
        val childFragmentManager = childFragmentManager
        // Visible children get the press first. Only when none consumes it and this dialog is
        // resumed does it pop its own child back stack. It returns false when nothing was handled.
        return if (handleBackPressed(childFragmentManager)) {
            true
        } else if (isUserVisible() && childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            true
        } else false
    }

    fun handleBackPressed(manager: FragmentManager): Boolean {
        for (fragment in manager.fragments) {
            // Only visible children are asked. Each child's onBackPressed first descends through
            // its own children in turn.
            if (fragment == null || !fragment.isVisible) continue
            if (fragment is BaseBottomDialog && fragment.onBackPressed()) return true
            if (fragment is BaseAppFragment && fragment.onBackPressed()) return true
        }
        return false
    }

    fun isUserVisible(): Boolean = lifecycle.currentState == Lifecycle.State.RESUMED

    override fun showError(error: RestError) = Garnetix.showToast(error.message)

    override fun closeDialog() = dismiss()

    override fun replaceFragment(fragment: Fragment) = replaceFragment(fragment, true)

    override fun replaceFragment(fragment: Fragment, animate: Boolean) {
        val transaction = childFragmentManager.beginTransaction()
        // Example: the first fragment added (back stack count 0) appears without animation; from
        // the second one on, the custom animations play unless animate is false.
        if (childFragmentManager.backStackEntryCount >= 1 && animate) {
            transaction.setCustomAnimations(
                R.anim.tr_child_up,
                R.anim.tr_exit_left,
                R.anim.tr_parent_back,
                R.anim.tr_child_back
            )
        }
        // The class name serves as both tag and back-stack entry name, so two instances of one
        // class share them.
        transaction.replace(R.id.fragment_container, fragment, fragment.javaClass.name)
        transaction.addToBackStack(fragment.javaClass.name)
        // Commits even after state was saved, where a plain commit would throw.
        transaction.commitAllowingStateLoss()
    }

    override fun replaceFragmentWithTransition(fragment: Fragment, transitionView: View) {
        replaceFragmentWithTransition(fragment, listOf(transitionView))
    }

    override fun replaceFragmentWithTransition(
        fragment: Fragment,
        transitionListView: List<View>
    ) {
        // The incoming fragment morphs from each shared view. Each view is matched by its
        // transitionName, so each one needs a name set.
        fragment.sharedElementEnterTransition = MaterialContainerTransform()

        val transaction = childFragmentManager.beginTransaction()
        for (transitionView in transitionListView) {
            transaction.addSharedElement(transitionView, transitionView.transitionName)
        }
        transaction.replace(R.id.fragment_container, fragment, fragment.javaClass.name)
        transaction.addToBackStack(fragment.javaClass.name)
        transaction.commitAllowingStateLoss()
    }

    override fun showMessage(message: String) = Garnetix.showToast(message)
    override fun showMessage(message: Int) = showMessage(Garnetix.getStr(message))

    override fun showSnack(message: String) {
        // Snacks and progress calls are skipped when the dialog is not attached to a BaseActivity.
        if (activity != null && activity is BaseActivity) {
            snack?.showSnack(message)
        }
    }

    override fun sendSignal(signal: String, args: Bundle) {
        // Posts args on the activity's fragment manager with the signal as the request key, then
        // closes. Listeners registered there under that key receive the args.
        requireActivity().supportFragmentManager.setFragmentResult(signal, args)
        dismiss()
    }

    override fun showSnack(message: String?, button: String, callback: View.OnClickListener) {
        if (activity != null && activity is BaseActivity) {
            snack?.showSnack(message, button, callback)
        }
    }

    override fun showSnack(message: Int) {
        if (activity != null && activity is BaseActivity) {
            snack?.showSnack(message)
        }
    }

    /**
     * Narrows the return type; it throws when the fragment is detached or hosted by another
     * activity type.
     */
    override fun getContext(): BaseActivity = activity as BaseActivity

    override fun hideProgressDialog() {
        if (activity != null && activity is BaseActivity) {
            (activity as Root).hideProgressDialog()
        }
    }

    override fun showProgressDialog() {
        if (activity != null && activity is BaseActivity) {
            (activity as Root).showProgressDialog()
        }
    }

    override fun showProgressBar() {
        if (activity != null && activity is BaseActivity) {
            (activity as Root).showProgressBar()
        }
    }

    override fun hideProgressBar() {
        if (activity != null && activity is BaseActivity) {
            (activity as Root).hideProgressBar()
        }
    }

    open fun show(fragmentManager: FragmentManager) {
        // Tags the dialog with the concrete subclass's simple name.
        super.show(fragmentManager, this::class.java.simpleName)
    }

    /**
     * Used only as the toolbar title when isToolbar is true.
     */
    abstract val title: String

}
