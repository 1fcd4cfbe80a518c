/*
 * Hosts the app's main screen: it places one navigation fragment and routes push messages,
 * activity results and back presses into it. On creation it restores a saved navigation fragment,
 * may ask for notification permission, and then either loads the catalog first (brand builds) or
 * starts straight away. Push broadcasts that arrive while the screen is resumed can change the
 * stored server setting or the global config list before they are handed to the push manager.
 * Results from other screens come back as request codes, which are forwarded to the navigation
 * fragment as its own result calls.
 */
package ru.garnetix.activity

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.appsflyer.AppsFlyerLib
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.MainInterface
import ru.garnetix.common.core.BaseActivity
import ru.garnetix.common.data.Api
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.data.network.RetrofitManager
import ru.garnetix.common.data.network.appservices.SendDeviceTokenService
import ru.garnetix.common.data.preferences.PreferencesImpl
import ru.garnetix.common.data.remote.entity.GlobalConfig
import ru.garnetix.common.entity.Company
import ru.garnetix.common.entity.Entry
import ru.garnetix.common.entity.retrofit.request.CatalogRequest
import ru.garnetix.common.entity.retrofit.response.CatalogResponse
import ru.garnetix.firebase.MainHelper
import ru.garnetix.firebase.PushManager
import ru.garnetix.firebase.json.JSON
import ru.garnetix.legacy.dialog.GoToEntryDialog
import ru.garnetix.migration.module.navigation.NavigationFragment
import ru.garnetix.module.auth.AuthenticationDialog
import ru.garnetix.module.company.CompanyContainer

class GarnetixActivity : BaseActivity(), MainInterface {
    /**
     * Set only when a brand build's catalog holds exactly one item; stays null for multi-item
     * catalogs and non-brand builds.
     */
    var brandCompany: Company? = null
    /**
     * Window in milliseconds within which a second back press on an empty back stack closes the
     * screen.
     */
    private val delay = 2000
    /**
     * Replaced in restoreInstance by the saved copy, so every later call goes to whichever
     * instance is shown.
     */
    private var navigationFragment = NavigationFragment.newInstance()
    /**
     * Kept across recreation so the launch intent's push action is performed at most once.
     */
    private var consumedIntent = false
    private var backPressed: Long = 0

    override fun getLayoutId(): Int = R.layout.activity_garnetix
    private val pushManager: PushManager by lazy { PushManager(this@GarnetixActivity) }
    private val helper: MainHelper by lazy { MainHelper(this@GarnetixActivity) }

    /**
     * The callback marks the hint as shown whatever the user answers, so onCreate never asks
     * again.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { RepositoryImpl.getInstance().setNotificationHintShown(true) }


    /**
     * Expects the payload as a Bundle under "extra" with a "params" JSON string. A raw substring
     * check for "t" drops messages cheaply before parsing. Every message that passes is posted as
     * a push, including those that also updated settings.
     */
    private val pushReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val extra = intent.getBundleExtra("extra") ?: Bundle()
            if (extra.isEmpty) return
            val params = extra.getString("params") ?: return
            if (!params.contains("t")) return

            val json = JSON(params)
            if (json.contains("t")) {
                if (json.getString("t") == "dns") onDnsReceived(json)
                if (json.getString("t") == "dnsf") onConfigReceived(json)
            }

            pushManager.postPush(JSON(params), extra.getString("message"))
        }
    }

    /**
     * Replaces only the globalConfigs list inside the stored file object, then writes the whole
     * object back as JSON, so other fields of the file are kept.
     */
    private fun onConfigReceived(json: JSON) {
        val jsonString = json.getArray("dnsf").toString()
        val listType = object : TypeToken<List<GlobalConfig>>() {}.type
        val configs: List<GlobalConfig> = Gson().fromJson(jsonString, listType)
        val dnsConfig = RepositoryImpl.getInstance().file
        dnsConfig.globalConfigs = configs
        RepositoryImpl.getInstance().setFile(Gson().toJson(dnsConfig))
    }

    /**
     * A missing "dns" value falls back to Api.default. The value is stored, pushed into Api, and
     * the Retrofit clients are rebuilt so later requests use it.
     */
    private fun onDnsReceived(json: JSON) {
        var dns = json.getString("dns")
        if (dns == null) dns = Api.default
        RepositoryImpl.getInstance().setDns(dns)
        Api.updateDefault(dns)
        RetrofitManager.initClients()
    }

    override fun onResume() {
        super.onResume()
        // Paired with unregisterReceiver in onPause, so pushes are handled here only while the
        // screen is in the foreground; not exported, so only broadcasts from inside the app
        // arrive.
        ContextCompat.registerReceiver(
            this,
            pushReceiver,
            IntentFilter("ru.garnetix.FIREBASE_MESSAGE"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before defaultStart so the restored navigation fragment, not the fresh one, is
        // placed.
        if (savedInstanceState != null) restoreInstance(savedInstanceState)

        // Asks only when permission is missing, the device runs Android 13 or newer, and the hint
        // was not shown before.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !RepositoryImpl.getInstance().isNotificationHintShown
        )
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)

        val toolbarLayout = findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)
        toolbarLayout?.setExpandedTitleTypeface(
            ResourcesCompat.getFont(this, R.font.beauty_medium))
        toolbarLayout?.setCollapsedTitleTypeface(
            ResourcesCompat.getFont(this, R.font.beauty_medium))

        RepositoryImpl.getInstance().setLaunchTimes()
        RepositoryImpl.getInstance().isStarted = true

        helper.checkVersion()

        // In a brand build the catalog is loaded first. One item gives "BRAND_SINGLE" and stores
        // that company; two or more give "BRAND_MULTI". On an error result or a failed call the
        // error view stays and defaultStart never runs, so no navigation fragment is placed.
        if (Garnetix.isBrand()) {
            showProgressBar()
            safeApiCall(
                { RepositoryImpl.getInstance().apiLoadCatalog(CatalogRequest(0, 0, cityId = 0)) },
                {
                    if (it.isError) {
                        showErrorView()
                    } else {
                        hideProgressBar()
                        navigationFragment.type =
                            if ((it.data as CatalogResponse.Data).catalog.size == 1)
                                "BRAND_SINGLE"
                            else "BRAND_MULTI"
                        //save company
                        if ((it.data as CatalogResponse.Data).catalog.size == 1)
                            brandCompany = (it.data as CatalogResponse.Data).catalog[0] as Company
                        defaultStart(savedInstanceState)
                    }
                },
                {
                    showErrorView()
                })
        } else {
            navigationFragment.type = "USUAL_APP"
            defaultStart(savedInstanceState)
        }
        helper.setupFirstLaunch()

        val user = RepositoryImpl.getInstance().user
        if (user != null) {
            AppsFlyerLib.getInstance().setCustomerUserId(user.id.toString())
            FirebaseCrashlytics.getInstance().setUserId(user.id.toString())
        }
    }

    /**
     * Stored version 150 differs from 160, so the device token service starts and 160 is saved; on
     * the next launch both match and it is skipped.
     */
    private fun defaultStart(savedInstanceState: Bundle?) {
        replaceFragmentWithoutStack(navigationFragment)
        openPush(savedInstanceState, getIntent())
        if (160 != RepositoryImpl.getInstance().currentVersion)
            SendDeviceTokenService.start()
        RepositoryImpl.getInstance().setCurrentVersion(160)
    }

    /**
     * Here "extra" is read as a string, unlike the Bundle the receiver reads. If no string is
     * found, code 8181 is forwarded and the intent is not marked consumed; otherwise a JSON with
     * key "t" triggers the open action.
     */
    private fun openPush(savedInstanceState: Bundle?, intent: Intent) {
        if (savedInstanceState != null)
            consumedIntent = savedInstanceState.getBoolean(CONSUMED_INTENT)
        if (intent.hasExtra("extra") && !consumedIntent) {
            val extra = intent.getStringExtra("extra")
            if (extra == null) {
                navigationFragment.onActivityResult(8181, RESULT_OK, Intent())
                return
            }
            val json = JSON(extra)
            if (json.contains("t")) pushManager.performOpenAction(json)
            consumedIntent = true
        }
    }

    /**
     * The fragment is saved under its simple class name, which must match the literal key read in
     * restoreInstance.
     */
    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        bundle.putBoolean(CONSUMED_INTENT, consumedIntent)
        val fragmentManager = supportFragmentManager
        val fragments = getFragments(fragmentManager)
        val it: Iterator<*> = fragments.iterator()
        while (it.hasNext()) {
            val fragment = it.next() as Fragment?
            if (fragment != null && fragment is NavigationFragment) {
                supportFragmentManager
                    .putFragment(
                        bundle, fragment.javaClass.simpleName, fragment
                    )
            }
        }
    }

    private fun restoreInstance(savedState: Bundle) {
        val fragment = supportFragmentManager.getFragment(savedState, "NavigationFragment")
        if (fragment != null) navigationFragment = fragment as NavigationFragment
    }

    fun gotoEntries() {
        clearBackStack()
        navigationFragment.onActivityResult(8989, RESULT_OK, Intent())
    }

    /**
     * startArgs is set before the result call so the fragment can read the arguments while
     * handling the id.
     */
    fun fromPush(id: Int, args: Bundle?) {
        navigationFragment.startArgs = args
        navigationFragment.onActivityResult(id, RESULT_OK, Intent())
    }

    fun fromSnack(id: Int, args: Bundle?) {
        navigationFragment.startArgs = args
        navigationFragment.onActivityResult(id, RESULT_OK, Intent())
    }

    /**
     * Several branches can run for one call. Code 2002 opens the entry dialog unless the
     * navigation fragment is already on page 8989. Code 1220 with RESULT_OK shows a toast, opens a
     * dialog when an entry came back, and pops one back-stack entry.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == 8989) gotoEntries()
        if (requestCode == AUTHORIZATION_CODE) onPostAuthentication()

        if (requestCode == 2002 && intent != null &&
            navigationFragment.viewModel.currentPage != 8989
        ) {
            // A missing "super" list becomes an empty list, so the dialog always receives a list.
            GoToEntryDialog.newInstance(
                intent.getParcelableArrayListExtra("super") ?: arrayListOf(),
                intent.getParcelableExtra("beauty_shop")
            ).show(supportFragmentManager)
            (findFragmentByClass(CompanyContainer::class.java) as? CompanyContainer)
                ?.onActivityResult(232, RESULT_OK, null)
            helper.detectNeedShowRateDialog()
        }

        if (requestCode == 1220 && resultCode == RESULT_OK) {
            Garnetix.showToast(getString(R.string.message_appointment_move))
            if (intent != null) {
                val entry = intent.getParcelableExtra<Entry?>("entry")
                if (entry != null) {
                    GoToEntryDialog.newInstance(entry, intent.getParcelableExtra("beauty_shop"))
                        .show(supportFragmentManager)
                }
            }
            supportFragmentManager.popBackStack()
            helper.detectNeedShowRateDialog()
        }
    }

    /**
     * Returns false and shows the login dialog for an unauthenticated user; fragmentManager must
     * then be non-null.
     */
    override fun checkAuth(fragmentManager: FragmentManager?): Boolean {
        if (!RepositoryImpl.getInstance().isUserAuthenticated) {
            val authenticationDialog = AuthenticationDialog()
            authenticationDialog.show(fragmentManager!!, "AuthenticationDialog")
            return false
        }
        return true
    }

    private fun onPostAuthentication() {
        navigationFragment.onActivityResult(8181, RESULT_OK, Intent())
    }

    /**
     * Example: a press at 10000 ms shows the toast, and one at 11500 ms finishes because 10000 +
     * 2000 > 11500. One at 12500 ms would show the toast again, because the time is reset after
     * every press.
     */
    override fun onBackPressed() {
        val fragmentManager = supportFragmentManager
        if (handleBackPressed(fragmentManager)) return
        if (getSupportFragmentManager().backStackEntryCount > 0) {
            super.onBackPressed()
        } else {
            if (backPressed + delay > System.currentTimeMillis()) finish()
            else Garnetix.showToast(getString(R.string.press_again_for_exit))
            backPressed = System.currentTimeMillis()
        }
    }

    override fun onPause() {
        super.onPause()
        unregisterReceiver(pushReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The flag is raised only when destruction comes from a configuration change, not when the
        // screen finishes.
        if (isChangingConfigurations)
            PreferencesImpl.getInstance().isConfigurationChanged = true
    }

    companion object {
        const val AUTHORIZATION_CODE = 1
        const val MULTI_ENTRY = 221
        const val SERVICES_OR_WORKER = 2212221
        /**
         * Bundle key shared by onSaveInstanceState and openPush.
         */
        private const val CONSUMED_INTENT = "CONSUMED_INTENT"

        fun getStartIntent(context: Context) = Intent(context, GarnetixActivity::class.java)
    }
}
