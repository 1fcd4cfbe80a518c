package ru.garnetix.common.base

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.data.RepositoryImpl

/**
 * Base for screens that follow the user's location. On every resume it takes the newest last known
 * location, turns it into an Address with the Geocoder in the app language and passes it to
 * onLocationChanged. Without location permission it asks once per fragment, with request code
 * LOCATION_REQUEST, unless needUiAccess is off; a grant reads the location at once.
 * disableLocation stops all of this.
 */
abstract class LocationFragment : BaseAppFragment() {

    protected var myLastLocation: Location? = null
    private var locationEnabled = true
    private var permissionRequested = false
    var needUiAccess = true

    abstract fun onLocationChanged(location: Address)

    override fun onResume() {
        super.onResume()
        if (!locationEnabled) return
        if (hasLocationPermission()) {
            readLastLocation()
        } else if (needUiAccess && !permissionRequested) {
            permissionRequested = true
            // The flag is set before asking, so a denial does not ask again on every later resume.
            requestPermissions(LOCATION_PERMISSIONS, LOCATION_REQUEST)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A grant that arrives after disableLocation does not read the location.
        if (requestCode == LOCATION_REQUEST && locationEnabled && hasLocationPermission()) readLastLocation()
    }

    fun disableLocation() {
        locationEnabled = false
    }

    /**
     * Either permission counts, so a coarse-only grant still reads the location.
     */
    private fun hasLocationPermission() = LOCATION_PERMISSIONS.any {
        ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
    }

    @SuppressLint("MissingPermission")
    private fun readLastLocation() {
        val context = requireContext().applicationContext
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // This takes the newest fix across all enabled providers. With none, it returns early,
        // myLastLocation keeps its old value and nothing is reported.
        val location = manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }
            .maxByOrNull { it.time } ?: return
        myLastLocation = location
        lifecycleScope.launch {
            val address = withContext(Dispatchers.IO) {
                // A geocoder without network access throws IOException; that location is skipped.
                try {
                    // The app locale makes the address come back in the app language.
                    Geocoder(context, RepositoryImpl.instance.appLocale)
                        .getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
                } catch (e: IOException) {
                    null
                }
            }
            // locationEnabled is checked again because disableLocation may run while geocoding is
            // still going.
            if (address != null && locationEnabled) onLocationChanged(address)
        }
    }

    companion object {
        const val LOCATION_REQUEST = 1
        private val LOCATION_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }
}
