/*
 * Loads map points for the camera's visible region into a ClusterManager and publishes search
 * text, points, filter, category, city level and loaded companies through LiveData. loadCatalog
 * queries only when the zoom has not grown since the previous call. On a change of point type it
 * replaces the clustered points, and otherwise it merges them by id. The manager arrives through
 * onMapReady, and every cluster step is skipped while it is null. resetAndLoad empties the manager
 * and providerCatalog so the next load starts fresh, and the company lookups hand their results to
 * the view's dialogs.
 */
package ru.garnetix.module.navigation.catalog.map

import android.location.Address

import androidx.lifecycle.MutableLiveData

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.VisibleRegion

import com.google.maps.android.clustering.ClusterManager
import ru.garnetix.common.core.BaseViewModel
import ru.garnetix.common.entity.Category
import ru.garnetix.common.entity.Filter
import ru.garnetix.common.entity.retrofit.request.CompaniesRequest
import ru.garnetix.common.entity.retrofit.request.PointsRequest
import ru.garnetix.common.entity.retrofit.response.PointsResponse
import ru.garnetix.common.utils.GarnetixUtils

class MapCatalogViewModel : BaseViewModel<MapCatalogView>(), MapCatalogVMInterface {
    var category: Category? = null
    var filter: Filter = Filter()
    /**
     * Zoom of the previous loadCatalog call; starting at 14.0 means the first load queries only at
     * zoom 14 or below.
     */
    var lastZoom: Float = 14.0f
    private var clusterManager: ClusterManager<PointsResponse.Point>? = null
    /**
     * loadCatalog reads this value as the request query.
     */
    val providerSearch = MutableLiveData("")
    var providerCatalog = MutableLiveData(ArrayList<PointsResponse.Point>())
    var providerFilter = MutableLiveData<Filter>()
    var providerCategory = MutableLiveData<Category>()
    var providerLoadedCompanies = MutableLiveData<List<PointsResponse.Point>>(emptyList())
    var providerCityLevel = MutableLiveData(false)

    override fun init() {
        // Posts the values already held in the fields, so observers start in step with them.
        providerFilter.postValue(filter)
        providerCategory.postValue(category)
    }

    override fun loadCatalog(visibleRegion: VisibleRegion, zoom: Float) {
        // Для кластеров
        if (zoom <= lastZoom)
            // Queries only when zooming out or staying level; e.g. lastZoom 14 and zoom 15 just
            // reclusters, then lastZoom becomes 15 and a second call at 15 queries.
            executeQuery(
                repository.apiLoadPoints(
                    PointsRequest(
                        visibleRegion = visibleRegion,
                        filter = filter,
                        query = providerSearch.value,
                        category = category,
                        zoom = zoom
                    )
                ),
                { response ->
                    if (response.isError) {
                        onError(response.error)
                        return@executeQuery
                    }
                    // An empty response leaves city level, loaded companies and the catalog as
                    // they were.
                    if (response.data.points.isEmpty()) return@executeQuery

                    // City level is judged from the first point alone.
                    val cityLevel = response.data.points.first().isCity
                    providerCityLevel.postValue(cityLevel)
                    // If loaded cities -> clear loaded companies and buttons
                    if (cityLevel)
                        providerLoadedCompanies.postValue(ArrayList())
                    else
                        providerLoadedCompanies.postValue(response.data.points.sortedByDescending { item -> item.vip })

                    if (response.data.points.isEmpty()) return@executeQuery

                    // Если пришли точки с другим параметром type(кластера с городами),
                    // очищаем лоадер, и кучу ошибки с первой отрисовкой кластеров
                    if (!providerCatalog.value.isNullOrEmpty() &&
                        response.data.points.first().type != providerCatalog.value?.first()?.type
                    ) {
                        // A change of point type replaces everything in the manager instead of
                        // merging, so points of different types are never combined.
                        clusterManager?.clearItems()
                        clusterManager?.addItems(response.data.points)
                        clusterManager?.cluster()
                        providerCatalog.postValue(response.data.points)
                        return@executeQuery
                    }

                    // список старых точек + новые точки и исключение повторов
                    val newList =
                        (providerCatalog.value.orEmpty() + response.data.points).distinctBy { it.id }
                    // distinctBy keeps the first occurrence, so an old point wins over a new one
                    // with the same id: old ids 1,2 plus new 2,3 give 1,2,3.
                    clusterManager?.addItems(newList)
                    clusterManager?.cluster()
                    providerCatalog.postValue(newList as ArrayList<PointsResponse.Point>)
                },
                {
                    onError(it)
                }
            )
        else
            clusterManager?.cluster()

        // Updated on both branches, so the next call compares against this zoom.
        lastZoom = zoom
    }

    override fun clearSearch() {
        providerSearch.postValue("")
        // Setting value directly makes the empty query visible at once to loadCatalog, which reads
        // providerSearch.value; setValue must run on the main thread.
        providerSearch.value = ""
        resetAndLoad()
    }

    override fun onNewLocation(location: Address) {
        val lng = LatLng(location.latitude, location.longitude)
        // The stored point moves only when calculateRange reports more than 1000.0 from it, so
        // smaller moves keep the old point.
        if (GarnetixUtils.calculateRange(repository.lastGeoPoint, lng) > 1000.0) {
            repository.lastGeoPoint = lng
        }
    }

    override fun onFilterReceived(filter: Filter) {
        this.filter = filter
        providerFilter.value = filter
        providerFilter.postValue(filter)
        providerCategory.value = null
        providerCategory.postValue(providerCategory.value)
        // Clears the map without querying; the next loadCatalog sends the new filter.
        resetAndLoad(load = false)
    }

    override fun resetAndLoad(load: Boolean) {
        clusterManager?.clearItems()
        clusterManager?.cluster()
        view.invalidate()
        // Emptying the catalog means the next loadCatalog neither merges with old points nor
        // compares their type.
        providerCatalog.value = arrayListOf()
        providerCatalog.postValue(arrayListOf())
    }

    override fun loadCompanies(companies: List<Int>) {
        executeQuery(
            repository.apiLoadCompaniesById(CompaniesRequest(companies, 20, 0)),
            { response ->
                response.data.list?.let {
                    // The dialog opens only when the response carries a list, and the requested
                    // ids are passed along unchanged.
                    view.showCompaniesDialog(it, companies = companies)
                }
            },
            this::onError
        )
    }

    override fun loadCompany(company: Int) {
        safeApiCall({
            repository.apiLoadCompany(company)
        },
            { it ->
                view.showCompanyDialog(it.data)
            },
            { this.onError(it) }
        )
    }

    override fun onFilterItemClicked() {
        view.showFilter(filter = filter, category = category)
    }

    // Загрузка при нажатии на кнопку НАЙДЕННЫЕ
    override fun onFoundButtonClicked() {

        // Requests the points kept from the last non-city load, sorted by vip descending; with
        // nothing loaded it sends an empty id list.
        executeQuery(
            repository.apiLoadCompaniesById(CompaniesRequest(
                providerLoadedCompanies.value?.sortedByDescending { it.vip }?.map { it.id }
                    ?: arrayListOf(), 20, 0)
            ),
            { response ->
                if (response.isError) {
                    onError(response.error)
                    return@executeQuery
                }
                response.data.list?.let {
                    // The dialog gets the ids in their loaded order, not the vip-sorted order used
                    // in the request.
                    val companies = providerLoadedCompanies.value?.map { it.id } ?: arrayListOf()
                    view.showCompaniesDialog(it, companies)
                }
            },
            this::onError
        )
    }

    override fun onMapReady(clusterManager: ClusterManager<PointsResponse.Point>) {
        // Kept for later cluster calls; every clusterManager?. call made before this does nothing.
        this.clusterManager = clusterManager
    }
}
