/*
 * Shows the home screen as a list of widgets. load() asks the repository for home data for the
 * current location, DashboardWidgetFactory turns the response into widgets on a background thread,
 * and DashboardAdapter shows them on the main thread. The click listeners from initCallbacks go to
 * the factory, and every navigation they trigger goes through parent?.replaceFragment. A reload
 * starts on first view creation, when the init/update flags ask for one, after a large location
 * change, or from the retry button. onResume and onPause attach and detach listeners on toolbar
 * views that belong to the hosting activity.
 */
package ru.garnetix.module.navigation.dashboard

import android.content.Intent
import android.location.Address
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.maps.model.LatLng
import com.google.android.material.appbar.AppBarLayout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.garnetix.R
import ru.garnetix.activity.EntryActivity
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.base.ErrorView
import ru.garnetix.common.base.getParcelable
import ru.garnetix.common.base.LocationFragment
import ru.garnetix.common.base.MainInterface
import ru.garnetix.common.base.recycler.LayoutMarginDecoration
import ru.garnetix.common.core.BaseActivity
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.entity.Category
import ru.garnetix.common.entity.City
import ru.garnetix.common.entity.Company
import ru.garnetix.common.entity.company.CompanyInfo
import ru.garnetix.common.entity.retrofit.request.HomeRequest
import ru.garnetix.common.entity.retrofit.response.CompanyShort
import ru.garnetix.common.utils.AnalyticsHelper
import ru.garnetix.common.utils.GarnetixUtils
import ru.garnetix.common.utils.GoogleTabsUtils
import ru.garnetix.databinding.FragmentDashboardBinding
import ru.garnetix.legacy.fragment.certificates.certificates.CertificatesWrapper
import ru.garnetix.legacy.listener.company.ItemClickListener
import ru.garnetix.legacy.listener.company.MoreClickListener
import ru.garnetix.legacy.listener.dashboard.AwardsClickListener
import ru.garnetix.legacy.listener.dashboard.BannerClickListener
import ru.garnetix.legacy.listener.dashboard.CategoryClickListener
import ru.garnetix.legacy.listener.dashboard.CertificatesClickListener
import ru.garnetix.legacy.listener.dashboard.CompanyClickListener
import ru.garnetix.legacy.listener.dashboard.DashboardEvent
import ru.garnetix.legacy.listener.dashboard.EntryClickListener
import ru.garnetix.legacy.listener.dashboard.ExamplesClickListener
import ru.garnetix.module.auth.city.ChooseCityFragment
import ru.garnetix.module.company.CompanyContainer
import ru.garnetix.module.company.CreateAppointmentDialog
import ru.garnetix.module.navigation.catalog.CatalogFragment
import ru.garnetix.module.navigation.catalog.map.MapCatalogFragment
import ru.garnetix.module.navigation.dashboard.adapter.DashboardAdapter
import ru.garnetix.module.navigation.deal.DealFragment
import ru.garnetix.module.navigation.deal.DealsWrapper

class DashboardFragment : LocationFragment(), View.OnClickListener, ErrorView.ErrorListener {

    // Toolbar title and colors depend on whether the app bar is fully collapsed
    private val iconChanger: AppBarLayout.OnOffsetChangedListener =
        AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            appBarLayout.post {
                // verticalOffset is zero or negative, so the sum reaches 0 only when the bar is
                // fully collapsed. For example, with a range of 300 and an offset of -300 the
                // toolbar becomes opaque and shows the main title; with an offset of -120 the sum
                // is 180, so the toolbar stays transparent with an empty title.
                when (appBarLayout.totalScrollRange + verticalOffset) {
                    0 -> {
                        val baseActivity = (activity as BaseActivity?)
                        baseActivity?.setCurrentTitle(Garnetix.getStr(R.string.main))
                        baseActivity?.setToolbarBackground(R.color.color_toolbar)
                        baseActivity?.setStatusBarColor(Garnetix.getClr(R.color.color_toolbar))
                    }
                    else -> {
                        (activity as BaseActivity?)?.let {
                            it.setCurrentTitle("")
                            it.setToolbarBackground(R.color.transparent)
                            it.setStatusBarColor(Garnetix.getClr(R.color.transparent))
                        }
                    }
                }
            }
        }


    companion object {
        /**
         * Request code whose results are passed straight to the adapter instead of being handled
         * here.
         */
        const val FAVORITE_CODE = 2222
    }

    override val viewModel: BlankViewModel by lazy {
        ViewModelProvider(this)[BlankViewModel::class.java]
    }
    private var binding: FragmentDashboardBinding? = null

    /**
     * The adapter belongs to the fragment, not the view, so after the view is recreated it is
     * attached again with its previous items and no new request is made.
     */
    private val adapter: DashboardAdapter by lazy { DashboardAdapter() }
    /**
     * Created lazily on the first load, so initCallbacks runs only once per fragment instance.
     */
    private val factory: DashboardWidgetFactory by lazy { DashboardWidgetFactory(initCallbacks()) }

    /**
     * init and update together decide whether update() reloads. init stays false until the first
     * load; update is raised by activity results that change what the home data depends on.
     */
    private var init: Boolean = false
    private var update: Boolean = false
    private var isShown: Boolean = false

    private var latLng: LatLng? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bottomNavigationEnabled = true
        collapsible = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AnalyticsHelper.sendView("Главный экран", this)
        binding = FragmentDashboardBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context.setCollapsingHeight(
            Garnetix.getDimen(R.dimen.toolbar_dashboard_height_144dp), false
        )
        binding?.let {
            it.widgets.isNestedScrollingEnabled = true
            it.widgets.addItemDecoration(
                LayoutMarginDecoration(1, Garnetix.getDimen(R.dimen.margin_16dp))
            )
            it.widgets.setHasFixedSize(false)
            it.widgets.adapter = adapter
        }
        // On the first creation init is false, so this loads; on later view recreations it loads
        // only if an activity result set update.
        update()
    }

    /**
     * Each listener covers one kind of widget action. When parent is null, every navigation here
     * does nothing.
     */
    private fun initCallbacks(): ArrayList<DashboardEvent> {
        val list = ArrayList<DashboardEvent>()
        list.add(companyClick())
        list.add(object : CategoryClickListener {
            override fun onCategoryClicked(category: Category) {
                parent?.replaceFragment(CatalogFragment.newInstance(category))
            }
        })
        list.add(examplesClick())
        list.add(EntryClickListener { startRecord(it) })
        list.add(discountListener())
        list.add(moreClick())
        list.add(BannerClickListener {
            GoogleTabsUtils.openGoogleTabs(
                context, it
            )
        })
        list.add(object : CertificatesClickListener {
            override fun onCertificatesClick() {
                parent?.replaceFragment(CertificatesWrapper.newInstance())
            }
        })
        list.add(object : AwardsClickListener {
            override fun onAwardsClick() {
                parent?.replaceFragment(CatalogFragment.newInstance(null, null, true))
            }
        })
        return list
    }

    /**
     * Only the "DealsWidget" tag leads anywhere; taps carrying any other tag are ignored.
     */
    private fun moreClick(): MoreClickListener = MoreClickListener {
        when (it) {
            "DealsWidget" -> parent?.replaceFragment(DealsWrapper.newInstance())
        }
    }

    private fun discountListener(): ItemClickListener = ItemClickListener { id, classTag ->
        when (classTag) {
            "DealsWidget" -> parent?.replaceFragment(DealFragment.newInstance(id))
        }
    }

    /**
     * If the auth check fails the flow stops here. Workers open EntryActivity for a result;
     * everyone else gets an appointment dialog built from a CompanyInfo that carries only the id
     * and name.
     */
    private fun startRecord(item: CompanyShort) {
        if (!(context as MainInterface).checkAuth(childFragmentManager)) {
            return
        }

        val data = Company(
            item.id, name = item.name, images = item.image, categories = item.categories
        )

        if (data.isWorker) {
            context.startActivityForResult(
                EntryActivity.getIntent(
                    context, data
                ), 2002
            )
        } else {
            val company = CompanyInfo()
            company.id = item.id
            company.name = item.name
            val dialog = CreateAppointmentDialog.newInstance(
                company
            )
            dialog.show(this.childFragmentManager)
        }
    }

    /**
     * Codes 11 and 30332 only raise the update flag. The reload happens later, when update() runs
     * from onViewCreated or onReloadView.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // a city was picked
            11 -> {
                val city = data?.getParcelable("city", City::class.java)
                // Code 11 expects a "city" extra; a result without it is ignored.
                if (city != null) {
                    viewModel.repository.city = city
                    update = true
                }
            }
            FAVORITE_CODE -> {
                adapter.performActivityResult(requestCode, data)
            }
            30332 -> update = true
        }
    }

    /**
     * Example: on first open init is false, so this loads. After that load init is true and update
     * is false, so it does nothing until an activity result sets update.
     */
    private fun update() {
        if (update || !init) load()
    }

    private fun companyClick(): CompanyClickListener = CompanyClickListener { id, name ->
        parent?.replaceFragment(CompanyContainer.newInstance(id, name))
    }

    private fun examplesClick() = ExamplesClickListener {
        parent?.replaceFragment(ExamplesFragment.newInstance())
    }

    /**
     * The retry button reloads without checking the flags. rlCity and menuMapCatalog receive this
     * listener in onResume.
     */
    override fun onClick(view: View) {
        when  {
            view.id == R.id.retry_button -> {
                load()
            }
            view.id == R.id.rlCity -> {
                parent?.replaceFragment(ChooseCityFragment())
            }
            view.id == R.id.menuMapCatalog -> {
                parent?.replaceFragment(MapCatalogFragment.newInstance())
            }
        }
    }

    override fun onLocationChanged(location: Address) {
        latLng = LatLng(location.latitude, location.longitude)
        // The new point is saved after every fix, so the distance is always measured from the
        // previous fix, not from the last load. Successive moves of 400 each therefore never add
        // up to a reload.
        if (GarnetixUtils.calculateRange(viewModel.repository.lastGeoPoint, latLng) > 1000) {
            load()
        }
        viewModel.repository.lastGeoPoint = latLng!!
    }

    /**
     * The adapter is cleared and the progress bar shown before the request is sent. latLng is null
     * until the first location fix arrives.
     */
    private fun load() {
        adapter.clear()
        showProgressBar()
        viewModel.executeQuery(
            viewModel.repository.apiLoadHome(HomeRequest(latLng)),
            {
                // On an error result the flags are not touched inside this callback, and the
                // progress bar is left to the global error handling.
                if (it.isError) {
                    viewModel.onGlobalError(
                        it.error
                    )
                    return@executeQuery
                }
                init = true
                update = false
                isShown = true
                // Widgets are built in the background, then shown on the main thread
                CoroutineScope(Dispatchers.IO).launch {
                    // Building the widgets happens on the IO dispatcher. Adapter updates and view
                    // changes are switched to Main, because views may only be touched on that
                    // thread.
                    val widgets = factory.createWidget(it.data, context)
                    CoroutineScope(Dispatchers.Main).launch {
                        adapter.setItems(widgets)
                        hideProgressBar()
                        hideErrorView()
                    }
                }
            },
            {
                viewModel.onGlobalError(it)
            }
        )
        // These flags are set as soon as the request is sent, not only on success. A further
        // update() before the response arrives therefore starts no second request, and after a
        // failure a new load comes only from the retry button or a fresh activity result.
        update = false
        init = true
    }

    override fun onResume() {
        super.onResume()
        setNavigationIcon(null)
        val texTitle = context.findViewById<View>(R.id.titleDashboard)
        var layoutParamsTitle: RelativeLayout.LayoutParams? = null
        layoutParamsTitle = texTitle?.layoutParams as RelativeLayout.LayoutParams?
        layoutParamsTitle?.setMargins(Garnetix.getDimen(R.dimen.margin_16dp), Garnetix.statusBarHeight, 0, 0)
        texTitle?.layoutParams = layoutParamsTitle
        // Added on every resume and removed in onPause, so the listener is registered only once at
        // a time.
        context.appBarLayout?.addOnOffsetChangedListener(iconChanger)
        context.findViewById<View>(R.id.menuMapCatalog)?.setOnClickListener(this)
        // Read again on every resume, so a city picked on another screen shows up when the user
        // comes back.
        context.findViewById<TextView>(R.id.tvCity)?.text = RepositoryImpl.instance.city.name
        context.findViewById<View>(R.id.rlCity)?.setOnClickListener(this)

        val etSearch = context.findViewById<EditText>(R.id.etCatalogSearch)
        // A search action opens the catalog with the typed query. Returning false leaves the
        // editor action unconsumed.
        etSearch?.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                parent?.replaceFragment(CatalogFragment.newInstance(null,  v.text.toString(), false))
            }
            false
        }
        Garnetix.hideKeyboard(context)
    }

    override fun onPause() {
        super.onPause()
        // Removes the dashboard content view from the shared toolbar, only if it is present, so
        // other screens do not inherit it.
        removeCustomToolbar()
        context.appBarLayout?.removeOnOffsetChangedListener(iconChanger)
    }

    private fun removeCustomToolbar() {
        if (context.toolbar?.findViewById<View>(R.id.viewDashboardContent) != null) {
            context.toolbar?.removeView(context.toolbar?.findViewById<View>(R.id.viewDashboardContent))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Goes through update(), so an error-view reload follows the same flag checks as view
     * creation.
     */
    override fun onReloadView() {
        update()
    }

    override fun getInsertCollapsingLayout(): Int = R.layout.collapsing_image
}
