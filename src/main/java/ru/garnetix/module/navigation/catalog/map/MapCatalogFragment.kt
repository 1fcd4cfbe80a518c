/*
 * Shows catalog points on a Google map, with a ClusterManager that is handed to
 * MapCatalogViewModel, and reloads the catalog for the visible region each time the camera
 * settles. The fragment reads a Filter and an optional Category from its arguments and listens for
 * filter results. It mirrors the search text and the found-company count from view model LiveData.
 * Clicking a cluster or a point animates the camera, and when the animation finishes the view
 * model reloads the catalog and may fetch company details. The view model calls back through the
 * MapCatalogView methods to show dialogs or the filter screen. The hosted MapView gets the
 * fragment's lifecycle calls, from onCreate in onViewCreated to onDestroy in onDestroyView.
 */
package ru.garnetix.module.navigation.catalog.map

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.location.Address
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.VisibleRegion
import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.LocationFragment
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import ru.garnetix.common.base.getParcelableExtra
import ru.garnetix.common.core.BaseActivity
import ru.garnetix.common.entity.Category
import ru.garnetix.common.entity.Company
import ru.garnetix.common.entity.Filter
import ru.garnetix.common.entity.company.CompanyInfo
import ru.garnetix.common.entity.retrofit.response.PointsResponse
import ru.garnetix.common.utils.AnalyticsHelper
import ru.garnetix.databinding.FragmentCatalogMapV2Binding
import ru.garnetix.migration.module.navigation.catalog.filter.FilterFragment
import ru.garnetix.migration.module.navigation.catalog.map.container.CompanyBottomDialog
import ru.garnetix.module.navigation.catalog.map.cluster.ClusterDialog

class MapCatalogFragment : LocationFragment(), MapCatalogView, OnMapReadyCallback {

    /**
     * Created lazily on first access and scoped to this fragment, so the assignments in onCreate
     * are its first use.
     */
    override val viewModel by lazy { ViewModelProvider(this)[MapCatalogViewModel::class.java] }

    /**
     * Set in onCreateView and nulled in onDestroyView, so every access uses ?. and callbacks that
     * arrive without a view do nothing.
     */
    private var binding: FragmentCatalogMapV2Binding? = null
    /**
     * Assigned only in onMapReady, which is also where the view model receives it.
     */
    private lateinit var clusterManager: ClusterManager<PointsResponse.Point>
    /**
     * Null until getMapAsync delivers the map, so btnMe clicks and invalidate do nothing before
     * that.
     */
    private var map: GoogleMap? = null
    /**
     * Set in onCreateOptionsMenu, so setupFilter calls made before the menu exists leave the badge
     * untouched.
     */
    var tvBadge: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        needUiAccess = false

        // A missing argument falls back to a default Filter, so the filter is never null here,
        // while the category stays null when absent.
        viewModel.filter = arguments?.getParcelableExtra("filter", Filter::class.java)
            ?: Filter()
        viewModel.category = arguments?.getParcelableExtra("category", Category::class.java)

        // The listener is registered on the activity's fragment manager under the key "FILTER"
        // with this fragment as lifecycle owner, so results are delivered only while it is
        // started.
        registerFilter()
    }

    private fun registerFilter() {
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "FILTER",
            this
        ) { _, bundle ->
            val filter = bundle.getParcelableExtra("filter", Filter::class.java)
            // A result bundle without a filter is ignored.
            if (filter != null) {
                setupFilter()
                viewModel.onFilterReceived(filter)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        binding = FragmentCatalogMapV2Binding.inflate(inflater, container, false)
        AnalyticsHelper.sendView("Каталог: карта", this)
        return binding?.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_filter, menu)
        val item = menu.findItem(R.id.filter)
        // A custom action view replaces the plain icon so the badge can sit on it, and its clicks
        // must be wired by hand below.
        item.setActionView(R.layout.view_menu_filter)
        val actionView = item.actionView
        tvBadge = actionView?.findViewById(R.id.tvBadge)
        actionView?.setOnClickListener { viewModel.onFilterItemClicked() }
        setupFilter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null on first creation; otherwise it holds the MapView state that onSaveInstanceState
        // stored under MAP_VIEW_BUNDLE_KEY.
        val mapViewBundle = savedInstanceState?.getBundle(MAP_VIEW_BUNDLE_KEY)

        // The text is restored before the TextWatcher is attached, so restoring it does not post
        // the value back.
        binding?.etCatalogSearch?.setText(viewModel.providerSearch.value ?: "")
        binding?.etCatalogSearch?.setOnEditorActionListener({ _, i, _ ->
            if (i == EditorInfo.IME_ACTION_SEARCH) viewModel.resetAndLoad()
            // Returning false leaves the editor's default action handling in place after the
            // reload.
            return@setOnEditorActionListener false
        })
        binding?.etCatalogSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // postValue delivers the text to observers later, on the main thread.
                viewModel.providerSearch.postValue(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding?.btnMe?.setOnClickListener {
            // Does nothing until a last location is known or before the map is ready.
            myLastLocation?.let {
                val ltnlng = LatLng(it.latitude, it.longitude)
                map?.animateCamera(CameraUpdateFactory.newLatLng(ltnlng))
            }
        }

        setupFilter()
        // The MapView must get onCreate before getMapAsync, and onMapReady follows asynchronously.
        binding?.vMap?.onCreate(mapViewBundle)
        binding?.vMap?.getMapAsync(this)
        binding?.btnClose?.setOnClickListener { viewModel.clearSearch() }
        viewModel.providerSearch.observe(viewLifecycleOwner, {
            // The field is rewritten only when its text differs, because setText fires
            // onTextChanged, which posts the same value again; the check stops that loop. A null
            // value makes it!! throw.
            if (binding?.etCatalogSearch?.text.toString() != it) binding?.etCatalogSearch?.setText(it)
            binding?.btnClose?.visibility = if (it!!.isEmpty()) View.GONE else View.VISIBLE
        })

        viewModel.providerLoadedCompanies.observe(viewLifecycleOwner, Observer {
            // Zero or one result hides the found button; for example, 3 results show it with the
            // count "3".
            binding?.cvCompanies?.visibility = if (it.size <= 1) View.GONE else View.VISIBLE
            binding?.tvCompanies?.text = Garnetix.getStr(R.string.found_places, it.size.toString())
        })

        binding?.cvCompanies?.setOnClickListener { viewModel.onFoundButtonClicked() }
    }

    private fun setupFilter() {
        // The badge shows when the filter was changed or a category is set.
        tvBadge?.visibility =
            if (viewModel.filter.isFilterChanged || viewModel.category != null) View.VISIBLE else View.GONE
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(map: GoogleMap) {
        this.map = map
        // The location dot is enabled only when both fine and coarse permissions are granted; this
        // manual check is why the lint warning is suppressed.
        if (ActivityCompat.checkSelfPermission(
                context!!,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                context!!,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            map.isMyLocationEnabled = true
        }

        // The built-in button is hidden because btnMe recenters on the last known location
        // instead.
        map.uiSettings.isMyLocationButtonEnabled = false

        // Created before the view model gets it and before the click listeners below are attached.
        clusterManager = ClusterManager(context!!, map)
        viewModel.onMapReady(clusterManager)

        if (viewModel.repository.isDarkTheme) {
            map.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    context!!,
                    R.raw.dark_map_style
                )
            )
        } else {
            map.setMapStyle(MapStyleOptions.loadRawResourceStyle(context!!, R.raw.day_map_style))
        }
        // Zoom rises by one only up to 15, for example 12 becomes 13, while 15.5 stays 15.5.
        clusterManager.setOnClusterClickListener { item: Cluster<PointsResponse.Point> ->
            val zoom = if (map.cameraPosition.zoom <= 15) (map.cameraPosition.zoom + 1)
            else map.cameraPosition.zoom
            val position = CameraPosition.Builder()
                .target(item.position)
                .zoom(zoom).build()
            // The region is reloaded only when the animation finishes; a cancelled animation skips
            // this reload.
            map.animateCamera(CameraUpdateFactory.newCameraPosition(position),
                object : GoogleMap.CancelableCallback {
                    override fun onFinish() {
                        viewModel.loadCatalog(map.projection.visibleRegion, map.cameraPosition.zoom)
                    }

                    override fun onCancel() {}
                })
            if (map.cameraPosition.zoom > 15) {
                val items = item.items
                // The cluster's first item decides for the whole cluster; for non-city clusters
                // the ids are passed in descending vip order.
                if (!items.first().isCity)
                    viewModel.loadCompanies(
                        items
                            .sortedByDescending { it.vip }
                            .map { it.id }
                    )
            }
            // Returning true consumes the click, so the cluster manager's default handling does
            // not run.
            true
        }
        // City points zoom to 13, and others to at least 16, for example 12 becomes 16 and 17.2
        // stays 17.2.
        clusterManager.setOnClusterItemClickListener { item: PointsResponse.Point ->
            val position = CameraPosition.Builder()
                .target(item.position)
                .zoom(
                    if (item.isCity) 13f
                    else if (map.cameraPosition.zoom > 16) map.cameraPosition.zoom else 16f
                ).build()
            map.animateCamera(CameraUpdateFactory.newCameraPosition(position),
                object : GoogleMap.CancelableCallback {
                    override fun onFinish() {
                        viewModel.loadCatalog(map.projection.visibleRegion, map.cameraPosition.zoom)
                        // Company details are loaded only for non-city points, after the region
                        // reload.
                        if (!item.isCity)
                            viewModel.loadCompany(item.id)
                    }

                    override fun onCancel() {}
                })

            true
        }
        // The map starts at the repository city at zoom 13, moved without animation.
        map.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                viewModel.repository.city.latLng,
                13.toFloat()
            )
        )

        // Fires after every camera stop, including the initial move and the click animations, and
        // reloads for the visible bounds.
        map.setOnCameraIdleListener {
            val region: VisibleRegion = map.projection.visibleRegion
            viewModel.loadCatalog(region, map.cameraPosition.zoom)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val mapViewBundle = Bundle(outState)
        // The nested bundle is stored before the MapView fills it; it is the same object, so the
        // state written next is kept.
        outState.putBundle(MAP_VIEW_BUNDLE_KEY, mapViewBundle)

        binding?.vMap?.onSaveInstanceState(mapViewBundle)
        super.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding?.vMap?.onLowMemory()
    }

    override fun onResume() {
        super.onResume()
        (context as BaseActivity).setCurrentTitle(getString(R.string.map))
        binding?.vMap?.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding?.vMap?.onPause()
    }

    override fun onDestroyView() {
        // The MapView is destroyed while the binding still exists, then the reference is dropped.
        binding?.vMap?.onDestroy()
        super.onDestroyView()
        binding = null
    }


    /**
     * Location updates from LocationFragment go straight to the view model.
     */
    override fun onLocationChanged(location: Address) = viewModel.onNewLocation(location)

    override fun showFilter(filter: Filter, category: Category?) {
        // Nothing happens when parent is null.
        parent?.replaceFragment(FilterFragment.newInstance(filter, category, true))
    }

    override fun invalidate() {
        // Removes every marker and shape, then reloads for the current region, so the points are
        // redrawn.
        map?.clear()
        map?.let {
            val region: VisibleRegion = it.projection.visibleRegion
            viewModel.loadCatalog(region, it.cameraPosition.zoom)
        }
    }

    override fun showCompaniesDialog(list: ArrayList<Company>, companies: List<Int>) {
        // The cast throws if the view model passes a List that is not an ArrayList.
        val dialog = ClusterDialog.newInstance(list, companies as ArrayList<Int>)
        dialog.show(childFragmentManager)
    }

    override fun showCompanyDialog(data: CompanyInfo) {
        // Shown on childFragmentManager, so the dialog is tied to this fragment.
        val dialog = CompanyBottomDialog.newInstance(data)
        dialog.show(childFragmentManager)
    }

    companion object {
        private const val MAP_VIEW_BUNDLE_KEY = "mapViewSaveState"
        fun newInstance(
            filter: Filter = Filter(),
            category: Category? = null
        ): MapCatalogFragment {
            // The keys match those read back in onCreate.
            val args = Bundle()
            args.putParcelable("category", category)
            args.putParcelable("filter", filter)
            val fragment = MapCatalogFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
