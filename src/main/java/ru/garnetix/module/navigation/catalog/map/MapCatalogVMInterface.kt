/*
 * Actions the map catalog screen sends to its view model: point loading by visible region and
 * zoom, filter and search changes, location updates and company lookups.
 */
package ru.garnetix.module.navigation.catalog.map

import android.location.Address

import com.google.android.gms.maps.model.VisibleRegion

import com.google.maps.android.clustering.ClusterManager
import ru.garnetix.common.entity.Filter
import ru.garnetix.common.entity.retrofit.response.PointsResponse

interface MapCatalogVMInterface {

    fun loadCatalog(visibleRegion: VisibleRegion, zoom: Float)
    fun clearSearch()
    fun onNewLocation(location: Address)
    fun onFilterReceived(filter: Filter)
    fun resetAndLoad(load: Boolean = true)
    fun loadCompanies(companies: List<Int>)
    fun loadCompany(company: Int)
    fun onFilterItemClicked()
    fun onFoundButtonClicked()
    /**
     * Supplies the ClusterManager that point loading and resets draw into; until this call the
     * implementation skips those cluster steps.
     */
    fun onMapReady(clusterManager: ClusterManager<PointsResponse.Point>)
}
