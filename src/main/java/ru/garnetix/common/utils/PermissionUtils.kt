package ru.garnetix.common.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import ru.garnetix.common.Garnetix

object PermissionUtils {

    /**
     * True while the permission is still missing, i.e. when it has to be requested: callers write
     * `if (isDenied(..)) requestPermission(..)`.
     */
    fun isDenied(activity: AppCompatActivity?, permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity!!, permission) != PackageManager.PERMISSION_GRANTED

    /**
     * The result comes to the activity's onRequestPermissionsResult with requestCode; when the user
     * has refused before, the rationale is shown first.
     */
    fun requestPermission(activity: AppCompatActivity, requestCode: Int, permission: String, rationale: String) {
        // True after an earlier refusal; the request is sent only on OK, so dismissing the dialog
        // sends none and no result arrives.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
                }
                .show()
        } else {
            ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
        }
    }

    /**
     * Results are parallel to the requested names; a name not in the request, or empty arrays from
     * an interrupted request, give false.
     */
    fun isPermissionGranted(permissions: Array<out String>, grantResults: IntArray, permission: String): Boolean {
        val index = permissions.indexOf(permission)
        return index >= 0 && grantResults[index] == PackageManager.PERMISSION_GRANTED
    }

    @SuppressLint("MissingPermission")
    fun applyMyLocationLayer(map: GoogleMap) {
        // Uses the application context, so no activity is needed; without the permission the layer
        // is left as it was.
        if (ContextCompat.checkSelfPermission(Garnetix.appContext, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
        ) {
            map.isMyLocationEnabled = true
        }
    }
}
