/*
 * Lets the user pick a city from a list loaded from the server and filtered by a search box, then
 * stores it in the repository and either returns it to the hosting GarnetixActivity or starts that
 * activity. When the view is created, the fragment finds the checked country among the
 * repository's cached mobile codes. If none are cached, it requests them, falling back to the
 * bundled countries.json asset. Once the country is known, it loads that country's cities.
 * `cities` holds the full loaded list and `searchCities` holds the filtered subset the adapter
 * shows, so click positions index into `searchCities`. A location update can select the detected
 * country after a delay and open SpecifyCityDialog, whose result returns through onActivityResult
 * into closeFragment.
 */
package ru.garnetix.module.auth.city

import android.app.Activity
import android.app.SearchManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import io.reactivex.functions.Consumer

import java.io.IOException

import ru.garnetix.R
import ru.garnetix.activity.GarnetixActivity
import ru.garnetix.activity.LoginActivity
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.base.ErrorView
import ru.garnetix.common.base.LocationFragment
import ru.garnetix.common.base.getClr
import ru.garnetix.common.base.getParcelable
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.entity.City
import ru.garnetix.common.entity.MobileCode
import ru.garnetix.common.entity.retrofit.request.CitiesRequest
import ru.garnetix.databinding.FragmentChooseCityBinding
import ru.garnetix.legacy.adapter.CityAdapter
import ru.garnetix.legacy.dialog.SpecifyCityDialog
import ru.garnetix.legacy.listener.SimpleItemClickListener
import ru.garnetix.migration.module.auth.country.ChooseCountryFragment

class ChooseCityFragment : LocationFragment(), View.OnClickListener, ErrorView.ErrorListener {

    override val viewModel: BlankViewModel by lazy {
        ViewModelProvider(this).get(BlankViewModel::class.java)
    }

    /**
     * Full list from the last successful load; in brand builds it starts with a "without city"
     * entry with id 0. The search filter always reads from this list.
     */
    private var cities: ArrayList<City> = arrayListOf()
    /**
     * Subset currently shown. It is replaced, not changed in place, on each load and each query,
     * and the click listener indexes into it.
     */
    private var searchCities: ArrayList<City> = arrayListOf()

    /**
     * Set by the first handled location so later location callbacks do not reopen the dialog;
     * nothing in this fragment resets it.
     */
    private var specifiedLocation: Boolean = false

    /**
     * Created on first access; the cast needs the host context to be an AppCompatActivity.
     */
    val adapter: CityAdapter by lazy {
        CityAdapter(createItemClickListener(), context as AppCompatActivity)
    }

    private var countriesList: List<MobileCode> = listOf()
    /**
     * Entry of countriesList whose iso matches the repository's checked country code. Its iso goes
     * into the cities request, and an empty string is sent when it is null.
     */
    private var checkedCountry: MobileCode? = null

    /**
     * Set in onCreateView and cleared in onDestroyView, so view access goes through safe calls and
     * does nothing once the view is gone.
     */
    private var binding: FragmentChooseCityBinding? = null

    /**
     * Stores the chosen city, tries to geocode it to a map point, then hands the result back. A
     * null city skips the repository write. A geocoder IOException is only logged, and it leaves
     * lastGeoPoint unchanged, as an empty result does. Only one match is asked for.
     */
    private fun closeFragment(city: City?) {

        city?.let {
            viewModel.repository.city = city
        }

        val countryCode = RepositoryImpl.instance.checkedCountryCode
        val geocoder = Geocoder(context, RepositoryImpl.instance.appLocale)

        var addressList: List<Address>? = ArrayList()
        try {
            addressList = geocoder.getFromLocationName("$countryCode, ${city?.name}, ${RepositoryImpl.instance.checkedCountryCode}", 1)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        if (!addressList.isNullOrEmpty()) {
            val address = addressList[0]

            viewModel.repository.lastGeoPoint = LatLng(address.latitude, address.longitude)
        }

        // Inside GarnetixActivity the city goes back through both a fragment result ("CITY") and the
        // parent's result intent, and then the fragment pops itself. Otherwise this is the
        // start-up flow, which needs a non-null city and replaces the activity with
        // GarnetixActivity.
        if (context is GarnetixActivity) {
            val intent = Intent()
            intent.putExtra("city", city as Parcelable?)

            val arguments = Bundle()
            arguments.putParcelable("city", city as Parcelable?)

            requireActivity().supportFragmentManager.setFragmentResult("CITY", arguments)

            parent?.sendResultToChilds(CITY_CODE, Activity.RESULT_OK, intent)
            parent?.popBackStack()
        } else {
            viewModel.repository.city = city!!
            context.startActivity(GarnetixActivity.getStartIntent(context))
            context.finish()
        }
    }

    override fun onResume() {
        super.onResume()
        context.setCurrentTitle(Garnetix.getStr(R.string.choose_city))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    private fun createItemClickListener(): SimpleItemClickListener {
        // The position refers to the filtered list, so a click matches what is shown as long as
        // searchCities is the list last given to the adapter.
        return SimpleItemClickListener { _, position -> closeFragment(searchCities[position]) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentChooseCityBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Requests cities for the checked country and rebuilds both lists on success. An error result
     * goes to the global error handler and leaves the lists unchanged.
     */
    private fun loadCities() {
        showProgressDialog()
        viewModel.executeQuery(
            RepositoryImpl.instance.apiLoadCities(CitiesRequest(checkedCountry?.iso ?: "")),
            Consumer {
                if (it.isError) {
                    viewModel.onGlobalError(it.error)
                    return@Consumer
                }
                hideProgressDialog()
                hideErrorView()

                // A fresh list on each load, so a reload does not append to old entries. Example:
                // a brand build and 5 cities from the server give 6 entries, "without city" first.
                cities = arrayListOf()
                if (Garnetix.isBrand()) {
                    cities.add(City(id = 0, name = Garnetix.getStr(R.string.without_city)))
                }
                cities.addAll(it.data as ArrayList<City>)
                // A copy, so that later filtering replaces searchCities without touching the full
                // list.
                searchCities = ArrayList(cities)

                adapter.setCities(searchCities)

                // With no cities, the empty message shows and both the list and the inline "no
                // city" item hide; otherwise it is the reverse.
                binding?.messageNoCity?.root?.visibility = if (cities.isEmpty()) View.VISIBLE else View.GONE
                binding?.cityLayout?.visibility = if (cities.isEmpty()) View.GONE else View.VISIBLE
                binding?.itemNoCity?.root?.visibility = if (cities.isEmpty()) View.GONE else View.VISIBLE
            }, Consumer {
                viewModel.onGlobalError(it)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The country picker is shown only in non-brand builds.
        binding?.countryLabel?.visibility = if (!Garnetix.isBrand()) View.VISIBLE else View.GONE
        binding?.countryLayout?.visibility = if (!Garnetix.isBrand()) View.VISIBLE else View.GONE

        initContentViews()
        setupCityList()
        // Runs after the list is wired, so loaded cities go into an adapter already attached to
        // the RecyclerView.
        detectCheckedCountry()

        binding?.messageNoCity?.root?.visibility = View.GONE

        // The search view takes its searchable info from the host activity, and its inner EditText
        // is found by the platform's search_src_text id to set colours.
        val manager = context.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchView = view.findViewById<SearchView>(R.id.search)

        val editText = searchView.findViewById<EditText>(R.id.search_src_text)

        editText.setTextColor(getClr(context, R.color.color_text))
        editText.setBackgroundColor(getClr(context, R.color.transparent))

        searchView.setSearchableInfo(manager.getSearchableInfo(context.componentName))
        searchView.setOnQueryTextListener(queryListener)
        searchView.setOnCloseListener(closeListener)

        searchView.isIconified = true
    }

    /**
     * With cached codes, it selects the country and loads cities at once, then still refreshes the
     * codes without running setup again. With no cached codes, setup waits for the query result.
     */
    private fun detectCheckedCountry() {
        countriesList = RepositoryImpl.instance.mobileCodes
        if (!countriesList.isNullOrEmpty()) {
            setupCountries()

            queryCountries(false)
        } else {
            queryCountries(true)
        }
    }

    private fun setupCountries() {
        // There is no break, so if several entries share the iso the last one wins. If none match,
        // checkedCountry keeps its previous value.
        for (code in countriesList) {
            if (code.iso == RepositoryImpl.instance.checkedCountryCode) {
                checkedCountry = code
            }
        }

        // With no matching country, cities are not loaded and the shown country name stays as it
        // was.
        if (checkedCountry != null) {
            binding?.countryName?.text = checkedCountry?.name

            loadCities()
        }
    }

    /**
     * Fetches the mobile codes. An empty server list or a JsonSyntaxException falls back to the
     * bundled countries.json asset, while other errors leave countriesList as it was and skip
     * setup. The flag decides whether setupCountries runs after the list is replaced.
     */
    private fun queryCountries(setupCountries: Boolean) {
        viewModel.executeQuery(
            RepositoryImpl.instance.seedPreferencesCodes(),
            Consumer {
                countriesList = it.data.mobileCodes
                if (countriesList.isNullOrEmpty()) {
                    val codesStr: String =
                        resources.assets.open("countries.json").bufferedReader().use { u -> u.readText() }

                    // TypeToken keeps the generic List<MobileCode> type for Gson, which erasure
                    // would otherwise lose.
                    val type = object: TypeToken<List<MobileCode>>() {}.type
                    countriesList = Gson().fromJson(codesStr, type)
                }

                if (setupCountries) {
                    setupCountries()
                }
            },
            Consumer {
                if (it is JsonSyntaxException) {
                    val codesStr: String =
                        resources.assets.open("countries.json").bufferedReader().use { u -> u.readText() }

                    val type = object: TypeToken<List<MobileCode>>() {}.type
                    countriesList = Gson().fromJson(codesStr, type)

                    if (setupCountries) {
                        setupCountries()
                    }
                }
            }
        )
    }

    /**
     * Both "no city" views get the same message text, and both write buttons route to onClick.
     */
    private fun initContentViews() {
        binding?.messageNoCity?.noCityMessage?.text =
            Garnetix.getStr(R.string.city_error, Garnetix.getStr(R.string.not_found_your_city))

        binding?.countryLayout?.setOnClickListener(this)

        binding?.itemNoCity?.message?.text = Garnetix.getStr(R.string.city_error, Garnetix.getStr(R.string.not_found_your_city))

        binding?.itemNoCity?.listItemNoCityWriteButton?.setOnClickListener(this)
        binding?.messageNoCity?.messageNoCityWriteButton?.setOnClickListener(this)
    }

    private fun setupCityList() {
        binding?.rvCities?.layoutManager = LinearLayoutManager(context)
        binding?.rvCities?.itemAnimator = DefaultItemAnimator()
        binding?.rvCities?.adapter = adapter
    }

    /**
     * Only RESULT_OK is handled. TURN_ON opens the system location settings. Request 3123123
     * carries a country code, defaulting to "RU" when absent, and a parcelable city that is passed
     * to closeFragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == AppCompatActivity.RESULT_OK) {
            if (requestCode == TURN_ON) {
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            if (requestCode == 3123123) {
                RepositoryImpl.instance.setCheckedCountry(data?.getStringExtra("country_code") ?: "RU")

                closeFragment(data?.getParcelable("city", City::class.java))
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Request code 1 is taken with no action; other codes go to the base class.
        when (requestCode) {
            1 -> {
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * The delay is posted on the root view, so nothing is posted once binding is null.
     * showLocationDialog checks isAdded again because the fragment may detach during the 3
     * seconds.
     */
    override fun onLocationChanged(location: Address) {
        binding?.root?.postDelayed({ showLocationDialog(location) }, 3000)
    }

    /**
     * Acts at most once per fragment instance. It needs both a locality and a country code;
     * otherwise a snackbar says the location was not determined.
     */
    private fun showLocationDialog(address: Address) {
        if (!isAdded) {
            return
        }

        if (specifiedLocation) {
            return
        }
        specifiedLocation = true

        viewModel.showProgressDialog()

        val countryCode = address.countryCode
        val country = address.countryName
        val city = address.locality

        if (city != null && countryCode != null) {
            processAddress(countryCode, country!!, city)
        } else {
            Garnetix.showSnack(
                context as AppCompatActivity,
                Garnetix.getStr(R.string.unfortunately_location_not_specified)
            )
        }

        viewModel.hideProgressDialog()
    }

    /**
     * Does nothing for a country absent from countriesList. Otherwise it makes that country
     * checked, resolves it again, loads cities, and opens SpecifyCityDialog with the detected
     * country code, country name and city.
     */
    private fun processAddress(countryCode: String, country: String, city: String) {
        if (supportCountry(countryCode)) {
            RepositoryImpl.instance.setCheckedCountry(countryCode)
            detectCheckedCountry()
            loadCities()

            val dialog = SpecifyCityDialog()
            val args = Bundle()
            args.putString("country_code", countryCode)
            args.putString("country", country)
            args.putString("city", city)
            dialog.arguments = args

            dialog.show(childFragmentManager, SpecifyCityDialog::class.java.simpleName)
        }
    }

    /**
     * Returns true as soon as any entry's iso equals the given code.
     */
    private fun supportCountry(countryCode: String?): Boolean {
        for (code in countriesList) {
            if (code.iso == countryCode) return true
        }
        return false
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Under LoginActivity the activity shows the country picker itself; otherwise the
            // parent fragment replaces its content.
            R.id.country_layout -> run {
                if (activity is LoginActivity) {
                    context.replaceFragment(ChooseCountryFragment())
                } else {
                    parent?.replaceFragment(ChooseCountryFragment())
                }
            }
            // Both "no city" buttons open the email URI built by Garnetix. If no app handles
            // ACTION_VIEW, a toast is shown instead.
            R.id.message_no_city_write_button, R.id.list_item_no_city_write_button -> {
                val email = Intent(Intent.ACTION_VIEW)
                email.data = Garnetix.generateEmailUri()

                try {
                    context.startActivity(email)
                } catch (ex: ActivityNotFoundException) {
                    Garnetix.showToast(Garnetix.getStr(R.string.no_email_apps_found))
                }
            }
            else -> {
            }
        }
    }

    override fun onPause() {
        super.onPause()
        Garnetix.hideKeyboard(context as Activity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Retrying from the error view reloads only the cities, not the country list.
     */
    override fun onReloadView() {
        loadCities()
    }

    /**
     * Returning false keeps the SearchView's default close behaviour.
     */
    private val closeListener = SearchView.OnCloseListener { false }

    /**
     * Both submitting and typing filter the list. "ё" is replaced by "е" in the query here and in
     * city names in onTextChange, so either spelling matches. Returning true marks the event as
     * handled.
     */
    private val queryListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            onTextChange(query.replace("ё", "е"))
            return true
        }

        override fun onQueryTextChange(newText: String): Boolean {
            onTextChange(newText.replace("ё", "е"))
            return true
        }
    }

    /**
     * Case-insensitive substring match on clearCity, using the app locale. Example: "  МОСК "
     * trims to "МОСК", lowercases to "моск" and matches "Москва". An empty query matches every
     * city. The trim also drops control characters, since it removes everything at or below a
     * space.
     */
    fun onTextChange(text: String) {
        val query = text.trim { it <= ' ' }
        searchCities = ArrayList()
        for (city in cities) {
            if (city.clearCity.lowercase(RepositoryImpl.instance.appLocale).replace("ё", "е")
                    .contains(query.lowercase(RepositoryImpl.instance.appLocale))
            ) {
                searchCities.add(city)
            }
        }
        // The empty message shows only when a non-empty query finds nothing. An empty query always
        // shows the list area, even when cities is empty.
        binding?.messageNoCity?.root?.visibility = if (searchCities.isEmpty() && !query.isEmpty()) View.VISIBLE else View.GONE
        binding?.itemNoCity?.root?.visibility = if (searchCities.isEmpty() && !query.isEmpty()) View.GONE else View.VISIBLE
        binding?.cityLayout?.visibility = if (searchCities.isEmpty() && !query.isEmpty()) View.GONE else View.VISIBLE

        adapter.setCities(searchCities)
    }

    companion object {
        /**
         * Request code that onActivityResult answers by opening the location settings.
         */
        const val TURN_ON: Int = 2222

        /**
         * Request code passed with the city result to the parent's children.
         */
        const val CITY_CODE = 11

        /**
         * The arguments bundle is empty; the fragment reads its state from the repository.
         */
        fun newInstance(): ChooseCityFragment {
            val args = Bundle()
            val fragment = ChooseCityFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
