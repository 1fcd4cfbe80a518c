/*
 * Runs the splash screen that sets up networking and decides the first real screen. It hides the
 * system bars, plays a zoom animation and waits for RemoteConfig's DNS callback. Only then does it
 * rebuild the Retrofit clients, make sure country codes are seeded, and look up the city for an
 * authenticated user who has none. All of this state lives in the RepositoryImpl and
 * PreferencesImpl singletons. The chain always runs updateDns, then queryCountries or the
 * preselection, then checkCityAndStart, and ends in startGarnetix, which opens the next activity
 * after one second and finishes this one.
 */
package ru.garnetix.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BadgesService
import ru.garnetix.common.core.BaseActivity
import ru.garnetix.common.data.Api
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.data.network.RetrofitManager
import ru.garnetix.common.data.network.appservices.AppForegroundService
import ru.garnetix.common.data.preferences.PreferencesImpl
import ru.garnetix.common.data.remote.RemoteConfig
import ru.garnetix.common.entity.retrofit.request.SearchCityRequest
import ru.garnetix.common.entity.retrofit.response.CitiesResponse
import ru.garnetix.common.utils.LocaleHelper

class StartActivity : BaseActivity() {

    private val layoutId: Int = R.layout.activity_start

    override fun attachBaseContext(newBase: Context) {
        // The context is wrapped by LocaleHelper before super receives it, so resources for this
        // activity resolve through the wrapped context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun onResume() {
        super.onResume()
        // Badge work is queued on every resume, but only for an authenticated user.
        if (RepositoryImpl.getInstance().isUserAuthenticated) {
            BadgesService.enqueueWork(this, Intent(this, BadgesService::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val windowInsetsControllerCompat = WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars())
        windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.statusBars())
        hideToolbar()
        findViewById<View>(R.id.ivSplash)
            .startAnimation(AnimationUtils.loadAnimation(baseContext, R.anim.zoom_out))
        // The success flag is ignored, so the rest of startup runs whether or not the remote
        // config succeeded.
        RemoteConfig.getInstance(this).run(object: RemoteConfig.DnsCallback {
            override fun onResult(success: Boolean) {
                Api.updateDefault(PreferencesImpl.getInstance().dns)
                updateDns()
            }
        })
    }

    private fun updateDns() {
        val dns = PreferencesImpl.getInstance().dns
        // The clients are rebuilt first, and then the DNS value read from preferences is applied
        // as the default again.
        RetrofitManager.initClients() // force new retrofit generate
        Api.updateDefault(dns)
        AppForegroundService.start()

        // When no codes are cached, they are seeded from the network first. The preselection below
        // runs only when codes were already present.
        if (RepositoryImpl.getInstance().mobileCodes.isEmpty()) {
            queryCountries()
        } else {
            if (RepositoryImpl.getInstance().isStarted.not()) {
                // Preselect the country matching the device region, if it is known
                RepositoryImpl.getInstance().mobileCodes
                    .firstOrNull { it.iso ==  RepositoryImpl.getInstance().region }
                    ?.let { RepositoryImpl.getInstance().setCheckedCountry(it.iso ?: "RU") }
            }
            checkCityAndStart()

        }
    }


    private fun getCityModel() {
        val countryCode = RepositoryImpl.getInstance().checkedCountryCode
        val cityName = RepositoryImpl.getInstance().city.name
        val compositeDisposable = CompositeDisposable()
        val disposableSingleObserver = RepositoryImpl.getInstance()
            .apiSearchCity(SearchCityRequest(cityName, countryCode))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Success and error both lead to startGarnetix. If the search returns no cities, the
        // stored city stays unchanged and its id stays 0.
        compositeDisposable.add(disposableSingleObserver.subscribe(
            { response: CitiesResponse ->
                if (response.data.isNotEmpty()) {
                    // Only the first result is kept. For example, if a search for the stored name
                    // returns three cities, the first one becomes the current city.
                    val city = response.data[0]
                    RepositoryImpl.getInstance().city = city
                }
                startGarnetix()
            },
            { startGarnetix() }
        ))
    }

    private fun queryCountries() {
        val compositeDisposable = CompositeDisposable()
        val disposableSingleObserver =
            RepositoryImpl.getInstance()
                .seedPreferencesCodes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // Success and error both continue to checkCityAndStart, so a failed seeding still lets the
        // user get past the splash.
        compositeDisposable.add(
            disposableSingleObserver.subscribe(
                { checkCityAndStart() },
                { checkCityAndStart() }
            )
        )
    }

    private fun checkCityAndStart() {
        when (RepositoryImpl.getInstance().isUserAuthenticated) {
            true -> {
                // City id 0 means the city has only a name, so it is resolved by name and country.
                // For example, an authenticated user with city id 0 triggers getCityModel, while
                // one with id 12 starts at once.
                when(RepositoryImpl.getInstance().city.id) {
                    0 -> getCityModel()
                    else -> startGarnetix()
                }
            }
            else -> startGarnetix()
        }
    }

    fun startGarnetix() {
        GlobalScope.launch(Dispatchers.Main) {
            // The one-second delay on the main thread keeps the splash visible after setup
            // finishes, before the next activity opens.
            delay(1000)

            // Passing 0, 0 around startActivity turns off the window transition animations for
            // this switch.
            this@StartActivity.overridePendingTransition(0, 0)
            // Brand builds always open GarnetixActivity. Otherwise isStarted decides between the
            // main screen and the login screen.
            if (Garnetix.isBrand()) {
                startActivity(Intent(this@StartActivity, GarnetixActivity::class.java))
            } else {
                if (RepositoryImpl.getInstance().isStarted) {
                    startActivity(Intent(this@StartActivity, GarnetixActivity::class.java))
                } else {
                    startActivity(Intent(this@StartActivity, LoginActivity::class.java))
                }
            }
            this@StartActivity.overridePendingTransition(0, 0)
            // Finishing removes the splash from the back stack, so Back from the next screen does
            // not return here.
            finish()

        }
    }

    companion object {
        /**
         * This returns an intent for GarnetixActivity, not for StartActivity.
         */
        fun getStartIntent(context: Context) = Intent(context, GarnetixActivity::class.java)
    }
}
