/*
 * Displays a map centred on a position passed in arguments, with a vector marker, a dark map style
 * when the app uses a dark theme, and a button that moves the camera to the last known location.
 * The embedded map view does not follow the fragment lifecycle by itself, so each fragment
 * callback forwards to it. These are onCreate from onCreateView, then onResume, onPause,
 * onLowMemory, onSaveInstanceState, and onDestroy from onDestroyView. The map arrives
 * asynchronously in onMapReady, which stores it in googleMap. The setup steps are then called from
 * there and reach the map only through that nullable field.
 */
package ru.garnetix.legacy.fragment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import kotlin.jvm.JvmStatic
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.base.LocationFragment
import ru.garnetix.common.base.getParcelableExtra
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.entity.Company
import ru.garnetix.common.utils.AnalyticsHelper
import ru.garnetix.common.utils.PermissionUtils
import ru.garnetix.legacy.R
import ru.garnetix.legacy.databinding.FragmentMapBinding
import android.location.Address

class MapFragment : LocationFragment(), OnMapReadyCallback {

    /**
     * Null until onMapReady runs; clicks or permission results that arrive earlier find nothing to
     * act on.
     */
    private var googleMap: GoogleMap? = null

    override val viewModel: BlankViewModel by lazy {
        ViewModelProvider(this).get(BlankViewModel::class.java)
    }

    private var binding: FragmentMapBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentMapBinding.inflate(inflater, container, false)

        // The map view's own state is kept in a nested bundle under "mapViewSaveState", apart from
        // the fragment's state. On first creation it stays null.
        var mapViewSaveState: Bundle? = null
        if (savedInstanceState != null) {
            mapViewSaveState = savedInstanceState.getBundle("mapViewSaveState")
        }
        // The map view must receive onCreate before getMapAsync is called in onViewCreated.
        binding?.mapBig?.onCreate(mapViewSaveState)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.mapBig?.getMapAsync(this)
    }

    override fun onMapReady(map: GoogleMap) {
        this.googleMap = map
        // The style comes from a raw JSON resource and is applied only in dark theme; otherwise
        // the default look is kept.
        if (RepositoryImpl.getInstance().isDarkTheme) {
            this.googleMap?.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    context, R.raw.dark_map_style
                )
            )
        }
        // All three steps run only after googleMap has been assigned above.
        setupMap()
        setupFindMe()
        setupLocationLayer()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AnalyticsHelper.sendView("Карта", this)

        setHasOptionsMenu(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The copy starts with the fragment's current entries and is stored into outState as an
        // object, so the map view's writes into it on the next line still end up in the saved
        // state.
        val mapViewSaveState = Bundle(outState)
        outState.putBundle("mapViewSaveState", mapViewSaveState)
        binding?.mapBig?.onSaveInstanceState(mapViewSaveState)
        super.onSaveInstanceState(outState)
    }

    /**
     * Called both from onMapReady and after a permission result, so the layer can be applied again
     * once the user answers the permission request.
     */
    private fun setupLocationLayer() {
        googleMap?.let {
            PermissionUtils.applyMyLocationLayer(it)
        }
    }

    private fun setupFindMe() {
        binding?.findMeButton?.setOnClickListener {
            // myLastLocation comes from LocationFragment; with no fix yet, the click does nothing.
            // newLatLng moves only the target and keeps the current zoom.
            myLastLocation?.let { loc ->
                val curLatLng = LatLng(
                    loc.latitude, loc.longitude
                )
                googleMap?.animateCamera(CameraUpdateFactory.newLatLng(curLatLng))
            }
        }
    }

    private fun setupMap() {
        // Reads the value newInstance stored under "position". If the company or its latLng was
        // null, there is no marker and the camera stays where the map opens.
        val target: LatLng? = arguments?.let {
            it.getParcelableExtra("position", LatLng::class.java)
        }
        target?.let {
            googleMap
                ?.addMarker(
                    MarkerOptions()
                        .icon(bitmapDescriptorFromVector(context, R.drawable.ic_marker_default))
                        .position(it)
                )

            val cameraPosition: CameraPosition = CameraPosition.Builder()
                .target(it)
                .zoom(17f)
                .build()

            googleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
            // Only turned off when a target exists; the custom findMe button then takes the place
            // of the map's own location button.
            googleMap?.uiSettings?.isMyLocationButtonEnabled = false
        }
    }

    /**
     * Map markers take bitmaps, so the vector is rasterised at its intrinsic size; a 48×48 px
     * drawable becomes a 48×48 ARGB_8888 bitmap of 9216 bytes. Returns null when there is no
     * context or the drawable cannot be loaded.
     */
    private fun bitmapDescriptorFromVector(context: Context?, vectorResId: Int): BitmapDescriptor? {
        val vectorDrawable: Drawable? = context?.let {
            ContextCompat.getDrawable(
                it, vectorResId
            )
        }
        vectorDrawable?.let {
            // A drawable paints within its bounds, so without this it would draw nothing onto the
            // bitmap.
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            val bitmap = Bitmap.createBitmap(
                it.intrinsicWidth, it.intrinsicHeight, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            it.draw(canvas)
            return BitmapDescriptorFactory.fromBitmap(bitmap)
        }
        return null
    }

    override fun onLocationChanged(location: Address) {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray,
    ) {
        // Results with request code 1 are ignored here: neither the location layer nor the
        // superclass sees them.
        if (requestCode != 1) {
            setupLocationLayer()

            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()

        binding?.mapBig?.onResume()

        // Set on every resume so the title returns after navigating back to the map.
        context.setCurrentTitle(Garnetix.getStr(R.string.map))
    }

    override fun onPause() {
        super.onPause()

        binding?.mapBig?.onPause()
    }

    override fun onLowMemory() {
        super.onLowMemory()

        binding?.mapBig?.onLowMemory()
    }

    override fun onDestroyView() {
        // Forwarded before super while the binding still points at the view being destroyed.
        binding?.mapBig?.onDestroy()

        super.onDestroyView()
    }

    companion object {

        /**
         * Lets Java callers use MapFragment.newInstance without going through Companion.
         */
        @JvmStatic
        fun newInstance(company: Company?): MapFragment {
            val args = Bundle()
            // A null company stores null for both "position" and "name".
            args.putParcelable("position", company?.latLng)
            args.putString("name", company?.name)

            val fragment = MapFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
