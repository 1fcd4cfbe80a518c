/*
 * Base screen fragment that links a view model to itself and its host, forwards lifecycle events
 * to it, and manages a child container with its own back stack. viewModel must already be usable
 * in onCreate, because saved state is restored there before onViewCreated sets root and view and
 * calls init. Navigation helpers tag and stack children by simple class name, which the Class
 * overloads of popBackStack rely on. Results and back presses travel down the nested child tree,
 * and messages go to toasts, snackbars or the activity's error view.
 */
package ru.garnetix.common.core

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.transition.MaterialContainerTransform
import ru.garnetix.common.Garnetix
import ru.garnetix.common.R
import ru.garnetix.common.base.ErrorView
import ru.garnetix.common.core.error.RestError
import ru.garnetix.common.core.error.RestErrorFactory
import ru.garnetix.common.data.Api
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.data.network.RetrofitManager
import ru.garnetix.common.data.remote.RemoteConfig

abstract class BaseAppFragment : BaseFragment(), BaseView {

    abstract val viewModel: BaseViewModel<*>

    override fun onResume() {
        super.onResume()
        // The arrow tint follows the stored theme flag on every resume, so a theme switch made
        // while paused shows on return.
        if (RepositoryImpl.getInstance().isDarkTheme) {
            setNavigationIcon(Garnetix.getDrwbl(R.drawable.ic_arrow_back_white_24dp))
        } else {
            setNavigationIcon(Garnetix.getDrwbl(R.drawable.ic_arrow_back_black_24dp))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.also { onRestoreState(it) }
        setHasOptionsMenu(true)
        setBottomNavigationEnabled(false)
        setToolbarEnabled(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (viewModel as BaseViewModel<BaseView>).also {
            it.root = context as Root
            it.view = this
            it.init()
        }
    }

    /**
     * Asks RemoteConfig for a new DNS while the progress bar shows. On success the API default and
     * the Retrofit clients are rebuilt from the stored DNS, and a subclass that is an
     * ErrorView.ErrorListener reloads; on failure a DNS error goes to the global error view.
     */
    fun onGetNewDns() {
        showProgressBar()
        RemoteConfig.getInstance(context).run(object : RemoteConfig.DnsCallback {
            override fun onResult(success: Boolean) {
                hideProgressBar()
                if (success) {
                    Api.updateDefault(RepositoryImpl.getInstance().dns)
                    RetrofitManager.initClients()
                    if (this@BaseAppFragment is ErrorView.ErrorListener) this@BaseAppFragment.onReloadView()
                } else {
                    showGlobalError(RestErrorFactory().createDnsError(true))
                }
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The cast requires a BaseActivity host. After the view model writes its own state, each
        // non-null child is stored in the bundle under its simple class name.
        val fragments = (activity as BaseActivity).getFragments(childFragmentManager)
        viewModel.onSaveState(outState)
        for (fragment in fragments.filterNotNull()) {
            childFragmentManager.putFragment(outState, fragment.javaClass.simpleName, fragment)
        }
    }

    open fun onRestoreState(savedState: Bundle) {
        viewModel.restore(savedState)
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    /**
     * Pending requests are cancelled only on destroy, not on stop.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.cancelAllRequests()
    }

    override fun onStop() {
        super.onStop()
        viewModel.onStop()
    }

    /**
     * No back stack entry is added, so Back cannot return to the replaced child.
     */
    open fun replaceFragmentWithoutStack(fragment: Fragment) {
        childFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment, fragment.javaClass.simpleName)
                .commitAllowingStateLoss()
    }

    override fun replaceFragment(fragment: Fragment) {
        replaceFragment(fragment, true)
    }

    override fun replaceFragmentWithTransition(fragment: Fragment, transitionView: View) {
        replaceFragmentWithTransition(fragment, listOf(transitionView))
    }

    override fun replaceFragmentWithTransition(fragment: Fragment, transitionListView: List<View>) {
        // The incoming fragment morphs from the shared views, and each view is registered under
        // its own transitionName.
        fragment.sharedElementEnterTransition = MaterialContainerTransform()
        val transaction = childFragmentManager.beginTransaction()
        for (view in transitionListView) {
            transaction.addSharedElement(view, view.transitionName)
        }
        transaction.replace(R.id.fragment_container, fragment, fragment.javaClass.simpleName)
        // Entries here use simple names, while BaseAlertDialog uses full names; the
        // popBackStack(Class) overloads pass Class.simpleName.
        transaction.addToBackStack(fragment.javaClass.simpleName)
        transaction.commitAllowingStateLoss()
    }

    override fun replaceFragment(fragment: Fragment, animate: Boolean) {
        val transaction = childFragmentManager.beginTransaction()
        // The entry count is never negative, so the animations apply whenever animate is true,
        // including for the first child.
        if (childFragmentManager.backStackEntryCount >= 0 && animate) {
            transaction.setCustomAnimations(R.anim.tr_child_up, R.anim.tr_exit_left, R.anim.tr_parent_back, R.anim.tr_child_back)
        }
        transaction.replace(R.id.fragment_container, fragment, fragment.javaClass.simpleName)
        transaction.addToBackStack(fragment.javaClass.simpleName)
        transaction.commitAllowingStateLoss()
    }

    override fun showError(error: RestError) {
        Garnetix.showToast(error.message)
    }

    override fun showGlobalError(restError: RestError) {
        activity?.also {
            // The error is shown in the activity's view_error ErrorView; nothing happens while
            // detached or when the host is not a BaseActivity.
            if (it is BaseActivity) getContext().findViewById<ErrorView>(R.id.view_error).setError(restError)
        }
    }

    override fun showMessage(message: String) {
        Garnetix.showToast(message)
    }

    override fun showSnack(message: String) {
        activity?.also {
            if (it is BaseActivity) (it as Root).showSnack(message)
        }
    }

    override fun showSnack(message: Int) {
        showSnack(Garnetix.getStr(message))
    }

    override fun showSnack(message: String?, button: String, callback: View.OnClickListener) {
        activity?.also {
            if (it is BaseActivity) (it as Root).showSnack(message, button, callback)
        }
    }

    override fun showMessage(message: Int) {
        showMessage(Garnetix.getStr(message))
    }

    open val parent: BaseAppFragment? get() {
        // A parent that is not a BaseAppFragment makes this cast throw; a fragment with no parent
        // gives null.
        return parentFragment as BaseAppFragment?
    }

    /**
     * The JVM name keeps this function from clashing with the getParent getter generated for the
     * parent property.
     */
    @JvmName("parentAppFragment")
    fun getParent(): BaseAppFragment? = parent

    /**
     * Очистка backStack, корнeвой фрагмент
     *
     */
    open fun clearBackStack() {
        try {
            // Pops inclusively by the bottom entry's name to bring the container back to its root
            // content; an IllegalStateException, as thrown once state is saved, is only logged.
            if (childFragmentManager.backStackEntryCount != 0) {
                val name = childFragmentManager.getBackStackEntryAt(0).name
                childFragmentManager.popBackStackImmediate(name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Pops down to and including the topmost entry named name; the pop runs asynchronously.
     */
    fun popBackStackInclusive(name: String) {
        childFragmentManager.popBackStack(name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    fun popBackStackInclusive(className: Class<*>) {
        popBackStackInclusive(className.simpleName)
    }


    /**
     * Вызвать popBackStack для дочернего фрагмента
     */
    fun popBackStack(name: String) {
        // Flag 0 keeps the named entry and pops only the entries above it.
        childFragmentManager.popBackStack(name, 0)
    }

    fun popBackStack() {
        childFragmentManager.popBackStack()
    }

    fun popBackStack(className: Class<*>) {
        popBackStack(className.simpleName)
    }

    fun sendResultToTarget(target: Class<*>, request: Int, result: Int, data: Intent?) {
        sendResultToTarget(target, null, request, result, data)
    }

    fun sendResultToTarget(target: String, request: Int, result: Int, data: Intent?) {
        sendResultToTarget(target, null, request, result, data)
    }

    /**
     * Depth-first search over nested child managers for a fragment whose class is exactly target,
     * so subclasses never match. A match ends the scan of that manager only, and an outer level
     * goes on with its remaining fragments.
     */
    private fun sendResultToTarget(target: Class<*>, root: Fragment?, request: Int, result: Int, data: Intent?) {
        val context = getContext()
        val manager = if (root == null) childFragmentManager else root.childFragmentManager
        for (fragment in context.getFragments(manager)) {
            if (fragment != null) {
                if (fragment.javaClass === target) {
                    fragment.onActivityResult(request, result, data)
                    return
                }
                sendResultToTarget(target, fragment, request, result, data)
            }
        }
    }

    private fun sendResultToTarget(target: String, root: Fragment?, request: Int, result: Int, data: Intent?) {
        val context = getContext()
        val manager = if (root == null) childFragmentManager else root.childFragmentManager
        for (fragment in context.getFragments(manager)) {
            if (fragment != null) {
                // Matching by simple class name means classes with the same simple name in
                // different packages are not told apart.
                if (fragment.javaClass.simpleName.toString() == target) {
                    fragment.onActivityResult(request, result, data)
                    return
                }
                sendResultToTarget(target, fragment, request, result, data)
            }
        }
    }

    open fun sendResultToChilds(requestCode: Int, resultCode: Int, data: Intent?) {
        sendResultToChilds(null, requestCode, resultCode, data)
    }

    /**
     * Offers Back to each visible BaseAppFragment in the manager's order and stops at the first
     * one that consumes it.
     */
    fun handleBackPressed(manager: FragmentManager): Boolean {
        val fragments = manager.fragments
        for (fragment in fragments) {
            if (fragment != null && fragment.isVisible && fragment is BaseAppFragment) {
                if ((fragment as BaseAppFragment).onBackPressed()) return true
            }
        }
        return false
    }

    /**
     * Every fragment in the tree gets onActivityResult, each parent before its children; a
     * detached fragment delivers nothing.
     */
    private fun sendResultToChilds(curFragment: Fragment?, requestCode: Int, resultCode: Int, data: Intent?) {
        val fragments: List<Fragment?>? = (activity as BaseActivity?)?.let {
            it.getFragments(curFragment?.childFragmentManager ?: childFragmentManager)
        }
        fragments?.also {
            for (fragment in it) {
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data)
                    sendResultToChilds(fragment, requestCode, resultCode, data)
                }
            }
        }

    }

    open fun onBackPressed(): Boolean {
        // Nested children handle Back first; only after that does this fragment pop its own child
        // stack, and only while isUserVisible.
        if (handleBackPressed(childFragmentManager)) return true
        if (isUserVisible && childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            return true
        }
        return false
    }
}
