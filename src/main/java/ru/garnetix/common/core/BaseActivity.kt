/*
 * Serves as the shared base for activities: it applies the stored theme and locale before the
 * layout exists, then finds the toolbar, collapsing app bar, error view, loaders, snack bar and
 * bottom navigation by fixed view ids and drives them through the Root methods. Activity results
 * and permission results are pushed recursively down the fragment tree, visiting only
 * BaseAppFragment and BaseBottomDialog nodes, and the lookup helpers walk the same tree through
 * getFragments. Back presses go to visible fragments first, then to the back stack, then finish
 * the activity. A main-thread coroutine scope runs safeApiCall work and is cancelled in onDestroy.
 */
package ru.garnetix.common.core

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.lang.reflect.InvocationTargetException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.garnetix.common.Garnetix
import ru.garnetix.common.R
import ru.garnetix.common.base.BadgesService
import ru.garnetix.common.base.ErrorView
import ru.garnetix.common.base.Loader
import ru.garnetix.common.base.getClr
import ru.garnetix.common.core.snack.SnackBehavior
import ru.garnetix.common.core.snack.SnackBehaviorInterface
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.data.network.CookieStorage
import ru.garnetix.common.data.network.appservices.AppForegroundService
import ru.garnetix.common.utils.LocaleHelper
import ru.garnetix.common.utils.isDarkThemeOn

abstract class BaseActivity : AppCompatActivity(), Root {

    /**
     * A SupervisorJob keeps one failed child coroutine from cancelling its siblings, and
     * cancelling it in onDestroy stops every coroutine launched from scope.
     */
    private val parentJob = SupervisorJob()
    /**
     * Although lazy, this is evaluated during construction, because scope is built from it on the
     * next line; the Main dispatcher lets safeApiCall callbacks touch views directly.
     */
    internal val coroutineContext: CoroutineContext by lazy { parentJob + Dispatchers.Main }
    val scope = CoroutineScope(coroutineContext)

    /**
     * Created in initProgressDialog during onCreate; until then show and hide are silent no-ops.
     */
    private var progressDialog: Dialog? = null
    /**
     * Saved under "title" and restored in onRestoreState; initToolbar, disableCollapsing and
     * enableCollapsing write it back into the toolbar.
     */
    var currentTitle: CharSequence = ""
    /**
     * Only enableCollapsing applies this to the toolbar.
     */
    var subTitle: CharSequence = ""
    /**
     * Base toolbar height from the dimension resource; the status bar height is added to it for
     * the app bar height and the toolbar's minimum height.
     */
    private var heightToolbar = Garnetix.getDimen(R.dimen.toolbar_height_56dp)
    /**
     * Extra expanded height above the toolbar, set by setCollapsingHeight and read only by
     * enableCollapsing; while it is zero the expanded app bar is just toolbar plus status bar.
     */
    private var collapsingHeight = 0
    /**
     * Set by the private onBackPressed(Boolean) and cleared at the end of every onBackPressed, so
     * it holds only for the duration of one back press.
     */
    private var isFromToolbarBack = false
    /**
     * When true, the next onResume skips the return-from-background handling and clears the flag,
     * so only one resume is skipped; it survives recreation under the "ACTIVITY" key.
     */
    private var customActivityStarted = false

    /**
     * These views are looked up in initToolbar and stay null if the layout lacks the id, which is
     * why every use below is null-safe.
     */
    private var toolbarShadow: View? = null
    private var collapsingContainer: FrameLayout? = null
    var appBarLayout: AppBarLayout? = null
    var collapsingToolbar: CollapsingToolbarLayout? = null
    var toolbar: Toolbar? = null
    /**
     * The toolbar property already produces a JVM getter named getToolbar, so this function is
     * renamed for Java callers to avoid a clashing signature.
     */
    @JvmName("toolbar")
    fun getToolbar(): Toolbar? = toolbar
    private var bottomNav: BottomNavigationView? = null
    /**
     * Attached to R.id.root_view in onCreate; the showSnack calls do nothing before that.
     */
    private var snack: SnackBehaviorInterface? = null

    /**
     * The setter pushes one color to every bar view found so far; assigning before initToolbar
     * only stores the value, and initToolbar assigns it again once the views exist.
     */
    var toolbarColor: Int = 0
        set(value) {
            field = value
            collapsingToolbar?.setStatusBarScrimColor(value)
            collapsingToolbar?.setContentScrimColor(value)
            toolbar?.setBackgroundColor(value)
            appBarLayout?.setBackgroundColor(value)
            collapsingContainer?.setBackgroundColor(value)
        }

    /**
     * The layout passed to setContentView; non-null lookups such as showErrorView require it to
     * contain fragment_container and view_error.
     */
    abstract fun getLayoutId(): Int

    override fun onStart() {
        super.onStart()
        // Badges are refreshed each time the activity becomes visible, but only for an
        // authenticated user.
        if (RepositoryImpl.getInstance().isUserAuthenticated) {
            BadgesService.enqueueWork(Garnetix.appContext, Intent(Garnetix.appContext, BadgesService::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        val application = application as Garnetix
        // The foreground service starts only when the app comes back from the background and no
        // custom activity launch was flagged; clearing wasInBackground stops later resumes from
        // repeating this.
        if (application.fromBackground() && !customActivityStarted) {
            AppForegroundService.start()
            (application as Garnetix).lifecycleObserver.wasInBackground = false
            // A non-zero PUSH extra is reset to 0 here, so later reads of this intent, including a
            // restart that reuses it, see no push marker.
            if (intent.getIntExtra("PUSH", 0) != 0) {
                intent.putExtra("PUSH", 0)
            }
        } else {
            // Reached both for ordinary resumes and for the one resume skipped after
            // setCustomActivityStart(true); in either case the skip flag is spent.
            customActivityStarted = false
        }
    }

    override fun onDestroy() {
        // Coroutines are cancelled before the activity is torn down, so no safeApiCall callback
        // runs against a destroyed activity.
        parentJob.cancel()
        super.onDestroy()
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context here makes every resource lookup, including the layout
        // inflated in onCreate, use the language chosen by LocaleHelper.
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    override fun logout() {
        // Auth and cookies are cleared before fragments hear about it, so any fragment reacting to
        // the results below already sees a logged-out state.
        RepositoryImpl.getInstance().deleteAuth()
        CookieStorage.getInstance().clear()
        // RESULT_OK passes the cancel check in onActivityResult, so this request code reaches
        // every BaseAppFragment and BaseBottomDialog in the tree.
        onActivityResult(30332, Activity.RESULT_OK, null)
        // Delivered only to fragments whose simple class name is NavigationFragment; if none is
        // attached, nothing happens.
        sendResultToTarget("NavigationFragment", LOGOUT_CODE, Activity.RESULT_OK, Intent())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme and night mode must be set before super.onCreate so the window and views are
        // created with them.
        setCustomTheme()
        LocaleHelper.setActivityLang(baseContext)
        super.onCreate(savedInstanceState)
        // The layout must be inflated before initToolbar, because every lookup there and below
        // relies on findViewById.
        setContentView(getLayoutId())
        initToolbar()
        // Status and navigation bar icons become light only when the stored theme is not dark,
        // which setCustomTheme has just synchronised with the system if it follows it.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = !RepositoryImpl.getInstance().isDarkTheme
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = !RepositoryImpl.getInstance().isDarkTheme
        initProgressDialog()
        snack = SnackBehavior(findViewById(R.id.root_view))
        bottomNav = findViewById(R.id.bottomNavigation)
        if (savedInstanceState != null) {
            // Runs last, after the views exist; it only sets fields, so the restored title reaches
            // the toolbar through the next setCurrentTitle or collapsing switch.
            onRestoreState(savedInstanceState)
        }
    }

    private fun setCustomTheme() {
        // When following the system, the actual night state is written back to the repository, so
        // isDarkTheme agrees with the screen; for example, a dark device gives MODE_NIGHT_YES and
        // setDarkTheme, and onCreate then turns the bar icons dark.
        if (RepositoryImpl.getInstance().isFollowSystemTheme) {
            if (this.isDarkThemeOn()) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                RepositoryImpl.getInstance().setDarkTheme()
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                RepositoryImpl.getInstance().setLightTheme()
            }
        } else {
            // When not following the system, the stored choice alone decides the night mode.
            if (RepositoryImpl.getInstance().isDarkTheme) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }
        setTheme(R.style.Theme)
    }

    /**
     * The call runs on the main-thread scope; only a failure carried in the returned Result
     * reaches onError, a null onError drops failures, and neither callback runs once onDestroy has
     * cancelled the scope.
     */
    fun <T : Any> safeApiCall(call: suspend () -> Result<T>, onSuccess: (T) -> Unit, onError: ((Throwable) -> Unit)?) {
        scope.launch {
            val result = call()
            result.onSuccess { data -> onSuccess(data) }
            result.onFailure {
                onError?.invoke(it)
            }
        }
    }

    /**
     * Made public so logout and other callers can route results through it; cancelled results are
     * not forwarded to fragments.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != AppCompatActivity.RESULT_CANCELED) {
            sendResultToFragments(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        val fm = supportFragmentManager

        //Notify fragments
        if (!handleBackPressed(fm)) {
            if (supportFragmentManager.backStackEntryCount > 0) {
                super.onBackPressed()
            } else {
                finish()
            }
        }
        isFromToolbarBack = false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Fragment forwarding happens after the framework's own dispatch.
        sendPermissionToFragment(requestCode, permissions, grantResults)
    }

    /**
     * Unlike the toolbarColor setter, this recolours only the scrims and does not store the color.
     */
    open fun setScrim(toolbarColor: Int) {
        collapsingToolbar?.setStatusBarScrimColor(toolbarColor)
        collapsingToolbar?.setContentScrimColor(toolbarColor)
    }

    open fun setStatusBarColor(statusBarColor: Int) {
        window.statusBarColor = statusBarColor
    }

    fun setStatusBarLight() {
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
    }

    fun setStatusBarDark() {
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
    }

    override fun showProgressDialog() {
        progressDialog?.show()
    }

    override fun showErrorView() {
        // The progress bar is stopped first so it does not keep animating behind the error view.
        hideProgressBar()
        // Both ids must exist in the layout, since these lookups are not null-checked.
        findViewById<View>(R.id.fragment_container).visibility = View.GONE
        findViewById<View>(R.id.view_error).visibility = View.VISIBLE
    }

    override fun hideErrorView() {
        findViewById<View>(R.id.fragment_container).visibility = View.VISIBLE
        findViewById<View>(R.id.view_error).visibility = View.GONE
    }

    override fun showSnack(message: String) {
        snack?.showSnack(message)
    }

    override fun showSnack(message: String?, button: String, callback: View.OnClickListener) {
        snack?.showSnack(message, button, callback)
    }

    override fun showSnack(@StringRes stringResId: Int) {
        snack?.showSnack(stringResId)
    }

    override fun setOnErrorClick(listener: ErrorView.ErrorListener?) {
        findViewById<ErrorView>(R.id.view_error).setErrorListener(listener)
    }

    override fun hideProgressDialog() {
        progressDialog?.dismiss()
    }

    override fun hideProgressBar() {
        // Nullable lookups let activities without a progress_bar call this safely.
        findViewById<Loader?>(R.id.progress_bar)?.visibility = View.GONE
        findViewById<Loader?>(R.id.progress_bar)?.stop()
    }

    override fun showProgressBar() {
        findViewById<Loader?>(R.id.progress_bar)?.visibility = View.VISIBLE
        findViewById<Loader?>(R.id.progress_bar)?.start()
    }

    fun disableCollapsing() {
        // Scroll flags of 0 pin the collapsing toolbar, so the app bar stays at a fixed height
        // equal to toolbar plus status bar; for example 147 plus 63 gives 210 for both the app bar
        // and the toolbar's minimum height.
        this.appBarLayout?.isActivated = false
        this.collapsingToolbar?.isActivated = false
        this.collapsingToolbar?.isTitleEnabled = false
        this.collapsingContainer?.visibility = View.GONE
        val toolbarLayoutParams = this.collapsingToolbar?.layoutParams as AppBarLayout.LayoutParams?
        toolbarLayoutParams?.scrollFlags = 0
        this.collapsingToolbar?.layoutParams = toolbarLayoutParams
        (this.appBarLayout?.layoutParams as CoordinatorLayout.LayoutParams?)?.height = heightToolbar + Garnetix.statusBarHeight
        // Restores the stored toolbarColor that enableCollapsing replaced with transparent.
        this.toolbar?.setBackgroundColor(toolbarColor)
        val params = this.toolbar?.layoutParams as CollapsingToolbarLayout.LayoutParams?
        params?.topMargin = 0
        this.toolbar?.layoutParams = params
        this.toolbar?.title = currentTitle
        this.toolbar?.minimumHeight = heightToolbar + Garnetix.statusBarHeight
    }

    fun enableCollapsing(expand: Boolean) {
        // Shows the collapsing header and lets the app bar scroll; the transparent toolbar lets
        // the inflated collapsing content show through.
        this.collapsingToolbar?.visibility = View.VISIBLE
        this.appBarLayout?.isActivated = true
        this.collapsingToolbar?.isActivated = true
        this.collapsingToolbar?.isTitleEnabled = false
        this.collapsingContainer?.visibility = View.VISIBLE

        val toolbarLayoutParams = this.collapsingToolbar?.layoutParams as AppBarLayout.LayoutParams?
        toolbarLayoutParams?.scrollFlags = 3
        this.collapsingToolbar?.layoutParams = toolbarLayoutParams
        val appLayoutParams = this.appBarLayout?.layoutParams as CoordinatorLayout.LayoutParams?
        appLayoutParams?.height = heightToolbar + collapsingHeight + Garnetix.statusBarHeight
        // Applied without animation, so the bar jumps straight to the requested state.
        this.appBarLayout?.setExpanded(expand, false)
        this.toolbar?.title = currentTitle
        val params = this.toolbar?.layoutParams as CollapsingToolbarLayout.LayoutParams?
        params?.topMargin = Garnetix.statusBarHeight
        this.toolbar?.layoutParams = params
        this.toolbar?.subtitle = subTitle
        this.toolbar?.setBackgroundColor(getClr(this@BaseActivity, R.color.transparent))
        this.toolbar?.minimumHeight = heightToolbar + Garnetix.statusBarHeight
    }

    fun setCollapsingHeight(height: Int, add: Boolean) {
        // With add false, the height counts the toolbar too, so the toolbar height is subtracted;
        // for example 400 with a toolbar height of 147 stores 253. Call this before
        // enableCollapsing, which is the only reader.
        collapsingHeight = if (!add) {
            height - Garnetix.getDimen(R.dimen.toolbar_height_56dp)
        } else {
            height
        }
    }

    fun setToolbarBackground(colorId: Int) {
        // The resolved color is not stored in toolbarColor, so a later disableCollapsing restores
        // the stored color.
        this.toolbar?.setBackgroundColor(getClr(this@BaseActivity, colorId))
    }

    fun setCurrentTitle(title: String) {
        collapsingToolbar?.title = title
        toolbar?.title = title
        supportActionBar?.title = title
        // Stored so the collapsing switches and state saving reapply the same title.
        currentTitle = title
    }

    fun setCurrentTitle(titleId: Int) {
        setCurrentTitle(Garnetix.getStr(titleId))
    }

    fun replaceFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        // The back stack entry name and the tag are both the fragment's class name, which
        // popBackStack(Class) and popBackStackInclusive(Class) rely on to find it.
        transaction.addToBackStack(fragment.javaClass.name)
        if (supportFragmentManager.backStackEntryCount >= 0)
            // Custom animations apply only to operations added after them, so they are set before
            // replace.
            transaction.setCustomAnimations(
                R.anim.tr_child_up,
                R.anim.tr_exit_left,
                R.anim.tr_parent_back,
                R.anim.tr_child_back
            )
        transaction.replace(R.id.fragment_container, fragment, fragment.javaClass.name)
            .commitAllowingStateLoss()
    }

    fun replaceFragmentWithoutStack(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        // Runs synchronously and adds no back stack entry, so back will not return to the replaced
        // fragment.
        transaction.replace(R.id.fragment_container, fragment, fragment.javaClass.name).commitNowAllowingStateLoss()
    }

    // Reads the manager's active fragments through reflection
    fun getFragments(fm: FragmentManager): List<Fragment?> {
        // Starts as an empty list, so any of the caught reflection failures yields no fragments
        // rather than null and every search or broadcast below simply finds nothing.
        var result: List<Fragment?> = ArrayList()
        try {
            val method = Class.forName("androidx.fragment.app.FragmentManager").getDeclaredMethod("getActiveFragments")
            method.isAccessible = true
            result = method.invoke(fm) as List<Fragment?>
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
        return result
    }

    fun popBackStackInclusive(name: String) {
        // The inclusive flag removes the named entry as well as everything above it.
        supportFragmentManager.popBackStack(name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    fun popBackStackInclusive(clazz: Class<*>) {
        val classPath = clazz.name
        popBackStackInclusive(classPath)
    }

    fun popBackStack(name: String) {
        // Flag 0 pops down to the named entry but keeps it on top.
        supportFragmentManager.popBackStack(name, 0)
    }

    fun popBackStack() {
        supportFragmentManager.popBackStack()
    }

    fun popBackStack(clazz: Class<*>) {
        val classPath = clazz.name
        popBackStack(classPath)
    }

    fun handleBackPressed(manager: FragmentManager): Boolean {
        // Uses the public fragments list in the manager's order; the first visible fragment that
        // returns true ends the search, and child fragments are not asked here.
        val fragments = manager.fragments
        for (fragment in fragments) {
            if (fragment == null || !fragment.isVisible) continue
            if (fragment is BaseAppFragment) {
                if (fragment.onBackPressed()) {
                    return true
                }
            } else if (fragment is BaseBottomDialog) {
                if (fragment.onBackPressed()) {
                    return true
                }
            }
        }
        return false
    }

    fun clearBackStack() {
        try {
            // Pops back to the first entry but keeps it, so one entry always remains; the
            // IllegalStateException thrown when popping after state is saved is only logged.
            if (supportFragmentManager.backStackEntryCount != 0) {
                val first = supportFragmentManager.getBackStackEntryAt(0)
                supportFragmentManager.popBackStack(first.name, 0)
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    fun setToolbarVisibility(toolbarEnabled: Boolean) {
        if (findViewById<View?>(R.id.app_bar) != null) findViewById<View>(R.id.app_bar).visibility =
            if (toolbarEnabled) View.VISIBLE else View.GONE
        // The content view must be a direct child of the CoordinatorLayout; dropping the scrolling
        // behaviour stops it from being offset beneath a hidden app bar.
        val params = findViewById<View?>(R.id.rl_activity_view)?.layoutParams as CoordinatorLayout.LayoutParams
        params.behavior = if (toolbarEnabled) AppBarLayout.ScrollingViewBehavior() else null
        findViewById<View?>(R.id.rl_activity_view)?.layoutParams = params
    }

    @JvmOverloads
    fun findFragmentByClass(clazz: Class<*>, rootFragment: Fragment? = null): Fragment? {
        // A fragment that is no longer added has no usable child manager, so its subtree is
        // skipped.
        if (rootFragment != null && !rootFragment.isAdded) return null
        val manager = if (rootFragment == null) supportFragmentManager else rootFragment.childFragmentManager
        val fragments = getFragments(manager)
        for (fragment in fragments!!) {
            if (fragment is BaseAppFragment) {
                // Depth-first search, matching by simple name or by instance, so a class with the
                // same simple name in another package also matches; only BaseAppFragment nodes are
                // searched or descended into.
                if (fragment.javaClass.simpleName == clazz.simpleName || clazz.isInstance(fragment)
                ) {
                    return fragment
                } else {
                    val f = findFragmentByClass(clazz, fragment)
                    if (f != null) {
                        return f
                    }
                }
            }
        }
        return null
    }

    fun findFragmentByTag(tag: String): Fragment? {
        var target: Fragment?

        val baseFragments = getFragments(supportFragmentManager) ?: return null

        for (it in baseFragments) {
            if (it != null) {
                // The tag is compared with the fragment's simple class name, not with the tag
                // given to the fragment manager; the search is depth-first and returns the first
                // match.
                if (it.javaClass.simpleName == tag) {
                    return it
                }
                // Only added fragments are descended into, since a detached fragment's child
                // manager cannot be used.
                if (it.isAdded) {
                    val fm = it.childFragmentManager
                    target = findInFragmentManager(fm, tag)
                    if (target != null) {
                        return target
                    }
                }
            }
        }
        return null
    }

    private fun findInFragmentManager(fm: FragmentManager, tag: String): Fragment? {
        var target: Fragment?
        val fragments = getFragments(fm)
        for (f in fragments!!) {
            if (f != null) {
                if (f.javaClass.simpleName == tag) {
                    return f
                }
                if (f.isAdded) {
                    target = findInFragmentManager(f.childFragmentManager, tag)
                    if (target != null && target.javaClass.simpleName == tag) {
                        return target
                    }
                }
            }
        }
        return null
    }

    @JvmOverloads
    fun findDialogByClass(clazz: Class<*>, rootFragment: Fragment? = null): BaseScreenDialog? {
        if (rootFragment != null && !rootFragment.isAdded) return null
        val manager = if (rootFragment == null) supportFragmentManager else rootFragment.childFragmentManager
        val fragments = getFragments(manager)
        for (fragment in fragments!!) {
            // Every fragment is descended into except Glide's request-manager fragment; a match is
            // cast to BaseScreenDialog, so the requested class must be one.
            if (fragment != null && fragment !is SupportRequestManagerFragment) {
                if (fragment.javaClass == clazz || clazz.isInstance(fragment)) {
                    return fragment as BaseScreenDialog
                } else {
                    val f = findDialogByClass(clazz, fragment)
                    if (f != null) {
                        return f
                    }
                }
            }
        }
        return null
    }

    fun setBottomNavigationEnabled(bottomNavigationEnabled: Boolean) {
        bottomNav?.visibility = if (bottomNavigationEnabled) View.VISIBLE else View.GONE
    }

    protected open fun createDrawerClick(): View.OnClickListener {
        // Read once in initToolbar during onCreate, so an override runs before the subclass's own
        // onCreate body and must not rely on state set there.
        return View.OnClickListener {
            onBackPressed()
        }
    }


    private fun setupActionBar() {
        val ab = supportActionBar
        if (ab != null) {
            ab.setDisplayShowTitleEnabled(true)
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setHomeButtonEnabled(true)
            // The navigation icon set later in initToolbar replaces this indicator with one that
            // suits the theme.
            ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
        }
    }

    private fun initProgressDialog() {
        progressDialog = Dialog(this).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(true)
            // A transparent window background leaves only the dialog_progress content visible.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setContentView(R.layout.dialog_progress)
        }
    }

    private fun sendResultToFragments(rootFragment: Fragment, requestCode: Int, resultCode: Int, data: Intent?) {
        val childFragments = getFragments(rootFragment.childFragmentManager)
        for (fragment in childFragments!!) {
            if (fragment is BaseAppFragment || fragment is BaseBottomDialog) {
                // Parent before children; fragments of other types neither receive the result nor
                // have their children visited.
                fragment.onActivityResult(requestCode, resultCode, data)
                sendResultToFragments(fragment, requestCode, resultCode, data)
            }
        }
    }

    private fun sendResultToFragments(requestCode: Int, resultCode: Int, data: Intent?) {
        val rootFragments = getFragments(supportFragmentManager)
        for (fragment in rootFragments!!) {
            if (fragment is BaseAppFragment || fragment is BaseBottomDialog) {
                fragment.onActivityResult(requestCode, resultCode, data)
                sendResultToFragments(fragment, requestCode, resultCode, data)
            }
        }
    }

    private fun sendToChildren(rootFragment: Fragment, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val childFragments = getFragments(rootFragment.childFragmentManager)
        for (fragment in childFragments!!) {
            if (fragment is BaseAppFragment || fragment is BaseBottomDialog) {
                // Same depth-first, parent-first walk as result delivery, carrying permission
                // results instead.
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
                sendToChildren(fragment, requestCode, permissions, grantResults)
            }
        }
    }

    private fun sendPermissionToFragment(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val rootFragments = getFragments(supportFragmentManager)
        for (fragment in rootFragments!!) {
            if (fragment is BaseAppFragment || fragment is BaseBottomDialog) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
                sendToChildren(fragment, requestCode, permissions, grantResults)
            }
        }
    }

    fun inflateCollapsingLayout(@LayoutRes insertCollapsingLayout: Int) {
        // 0 means no collapsing layout; otherwise the views are appended, so call
        // removeCollapsingLayout first to replace an existing header.
        if (insertCollapsingLayout == 0) return
        LayoutInflater.from(this).inflate(insertCollapsingLayout, collapsingContainer, true)
    }

    fun removeCollapsingLayout() {
        collapsingContainer?.removeAllViews()
    }

    fun hideToolbar() {
        setToolbarVisibility(false)
    }

    fun showToolbar() {
        setToolbarVisibility(true)
    }

    private fun initToolbar() {
        toolbarShadow = findViewById(R.id.toolbar_shadow)
        collapsingContainer = findViewById(R.id.container_collapsing)
        appBarLayout = findViewById(R.id.app_bar)
        collapsingToolbar = findViewById(R.id.collapsing_toolbar)
        toolbar = findViewById(R.id.toolbar_actionbar)
        toolbar?.title = currentTitle
        // setSupportActionBar must run before setupActionBar, since supportActionBar stays null
        // until a toolbar is set.
        setSupportActionBar(toolbar)
        setupActionBar()
        // Going through the setter pushes the default color to all the bar views just found.
        toolbarColor = getClr(this, R.color.color_toolbar)
        if (RepositoryImpl.getInstance().isDarkTheme) {
            toolbar?.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        } else {
            toolbar?.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        }
        toolbar?.setNavigationOnClickListener(createDrawerClick())
    }


    private fun onBackPressed(fromToolbar: Boolean) {
        // Records that the press came from the toolbar for the duration of one onBackPressed,
        // which resets it at the end.
        isFromToolbarBack = fromToolbar
        onBackPressed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read in onRestoreState.
        outState.putCharSequence("title", currentTitle)
        outState.putByte("ACTIVITY", (if (customActivityStarted) 1 else 0).toByte())
    }

    /**
     * Called from onCreate only when saved state exists; overrides should call super to keep the
     * title and the skip flag.
     */
    open fun onRestoreState(savedState: Bundle) {
        currentTitle = savedState.getCharSequence("title") ?: ""
        customActivityStarted = savedState.getByte("ACTIVITY", 0.toByte()).toInt() != 0
    }

    fun sendResultToTarget(clazz: Class<*>, request: Int, result: Int, data: Intent) {
        sendResultToTarget(clazz, null, request, result, data)
    }

    private fun sendResultToTarget(clazz: Class<*>, rootFragment: Fragment?, request: Int, result: Int, data: Intent) {
        // Depth-first delivery, matching by exact class or instance. A match ends the loop only at
        // its own level: the recursive call returns nothing, so the parent keeps scanning its
        // remaining fragments.
        if (rootFragment != null && !rootFragment.isAdded) return
        val childFragments = getFragments(if (rootFragment == null) supportFragmentManager else rootFragment.childFragmentManager)
        for (fragment in childFragments!!) {
            if (fragment is BaseAppFragment || fragment is BaseBottomDialog) {
                if (fragment.javaClass == clazz || clazz.isInstance(fragment)
                ) {
                    fragment.onActivityResult(request, result, data)
                    return
                } else {
                    sendResultToTarget(clazz, fragment, request, result, data)
                }
            }
        }
    }

    fun sendResultToTarget(clazz: String, request: Int, result: Int, data: Intent) {
        sendResultToTarget(clazz, null, request, result, data)
    }

    private fun sendResultToTarget(clazz: String, rootFragment: Fragment?, request: Int, result: Int, data: Intent) {
        if (rootFragment != null && !rootFragment.isAdded) return
        val childFragments = getFragments(if (rootFragment == null) supportFragmentManager else rootFragment.childFragmentManager)
        for (fragment in childFragments!!) {
            if (fragment is BaseAppFragment || fragment is BaseBottomDialog) {
                // Matches by simple class name and walks the tree the same way as the Class
                // variant above.
                if (fragment.javaClass.simpleName == clazz || clazz.equals(fragment)) {
                    fragment.onActivityResult(request, result, data)
                    return
                } else {
                    sendResultToTarget(clazz, fragment, request, result, data)
                }
            }
        }
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val currentNightMode = newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // Runs only when following the system: if the new mode disagrees with the stored theme,
        // the new theme is stored and the activity restarted. For example, stored dark plus a
        // switch to light takes the NIGHT_NO branch, stores light and restarts; a matching mode
        // does nothing.
        if (RepositoryImpl.getInstance().isFollowSystemTheme) {
            when (currentNightMode) {
                Configuration.UI_MODE_NIGHT_NO -> if (RepositoryImpl.getInstance().isDarkTheme) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    RepositoryImpl.getInstance().setLightTheme()
                    restartActivity()
                }
                Configuration.UI_MODE_NIGHT_YES -> if (!RepositoryImpl.getInstance().isDarkTheme) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    RepositoryImpl.getInstance().setDarkTheme()
                    restartActivity()
                }
            }
        }
    }

    private fun restartActivity() {
        val intent = intent
        // The same intent, with its current extras, relaunches the activity after this one
        // finishes.
        finish()
        startActivity(intent)
    }

    fun setShadowEnabled(shadowEnabled: Boolean) {
        toolbarShadow?.visibility = if (shadowEnabled) View.VISIBLE else View.GONE
    }

    /**
     * Set before launching another activity, so the next onResume does not treat the return as
     * coming back from the background.
     */
    open fun setCustomActivityStart(state: Boolean) {
        customActivityStarted = state
    }

    companion object {
        /**
         * Request code that logout delivers to NavigationFragment.
         */
        const val LOGOUT_CODE = 1123

        init {
            // Runs once, when the class is first loaded, before any activity inflates vector
            // resources through AppCompat.
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }
}
