/*
 * Adds a last-location hook and a LatLng getter to the Play services location callback.
 */
package ru.garnetix.legacy.listener;

import com.google.android.gms.maps.model.LatLng;

public interface LocationListener extends com.google.android.gms.location.LocationListener {

    void onLastLocationDetected(LatLng latLng);

    LatLng getLastKnownLocation();
}
