/*
 * Drives the company catalog screen, exposing search, category, city, filter, banner, last
 * response and the built recycler rows as LiveData for observers. loadCatalog requests one page
 * with the current filter, category and query, appends it to companies and rebuilds every row from
 * premium plus companies. sortChessOrder arranges each group so VIP entries, which fill a whole
 * row, leave non-VIP entries in pairs. resetAndLoad empties the accumulated state; city, filter,
 * search, location and permission changes all go through it before a new first page.
 */
package ru.garnetix.module.navigation.catalog

import android.location.Address

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow

import com.google.android.gms.maps.model.LatLng

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.core.BaseViewModel
import ru.garnetix.common.entity.Category
import ru.garnetix.common.entity.City
import ru.garnetix.common.entity.Company
import ru.garnetix.common.entity.Filter
import ru.garnetix.common.entity.catalog.CatalogCompany
import ru.garnetix.common.entity.catalog.CatalogHeader
import ru.garnetix.common.entity.core.RecyclerItem
import ru.garnetix.common.entity.mappers.toCatalogCompany
import ru.garnetix.common.entity.retrofit.request.CatalogRequest
import ru.garnetix.common.entity.retrofit.response.AwardsBanner
import ru.garnetix.common.entity.retrofit.response.CatalogResponse
import ru.garnetix.common.utils.GarnetixUtils
import ru.garnetix.common.utils.merge

class CatalogViewModel : BaseViewModel<CatalogView>(), CatalogVMInterface {

    val providerSearch = MutableLiveData<String>("")
    val providerCategory = MutableLiveData<Category>()
    /**
     * Seeded with the repository city; init compares its id with repository.city to tell whether
     * the loaded companies belong to another city.
     */
    val providerCity = MutableLiveData<City>(repository.city)
    val providerFilter = MutableLiveData<Filter>()
    val providerCompanies = MutableLiveData<List<RecyclerItem>>()
    var providerBanner = MutableLiveData<AwardsBanner?>()
    var providerResponse = MutableLiveData<CatalogResponse?>()
    /**
     * loadCatalog shows the progress bar only while this is null.
     */
    var response: CatalogResponse? = null

    /**
     * Holds every page loaded since the last reset, in arrival order, while premium is replaced
     * only by a first page.
     */
    val companies = ArrayList<Company>()
    var premium = ArrayList<Company>()
    /**
     * providerFilter has no value at construction, so this starts as a default Filter until
     * onFilterReceived replaces it.
     */
    var filter: Filter = providerFilter.value ?: Filter()

    override fun init() {
        // A city change since the last init makes the loaded companies stale, so they are cleared.
        if (providerCity.value == null || providerCity.value!!.id != repository.city.id)
            resetAndLoad()
        // Re-posting the current values makes observers receive them again.
        if (providerSearch.value?.isEmpty() == true) providerSearch.postValue(providerSearch.value)
        providerCategory.postValue(providerCategory.value)
        providerCity.postValue(repository.city)
    }

    override fun onCompanyClicked(companyId: Int, name: String?) {
        view.openCompany(companyId, name)
    }

    override fun onFilterClicked() {
        view.openFilter(filter, providerCategory.value)
    }

    override fun onCityClicked() {
        view.openCity()
    }

    /**
     * combine emits only once both the filter and the category have produced a value, then on each
     * later change of either.
     */
    val providerFilterAndCategory: Flow<Pair<Filter, Category>> =
        combine(providerFilter.asFlow(), providerCategory.asFlow()) { filter, category -> Pair(filter, category) }

    fun loadCatalog(limit: Int, offset: Int) {

        if (response == null) {
            view.showProgressBar()
        }


        safeApiCall(
            {
                repository.apiLoadCatalog(
                    CatalogRequest(
                        limit = limit,
                        offset = offset,
                        filter = filter,
                        category = providerCategory.value,
                        query = providerSearch.value
                    )
                )
            },
            {
                if (!it.isError) {
                    view.hideProgressBar()

                    // Premium companies and the banner arrive with the first page only and are
                    // skipped when Garnetix.isBrand() is true.
                    if (offset == 0 && !Garnetix.isBrand()) {
                        premium = it.data.premium
                        providerBanner.postValue(it.data.awardsBanner)
                    }


                    response = it
                    companies.addAll(it.data.catalog)
                    // A page shorter than limit is the last one, e.g. limit 20 with 13 returned,
                    // and only then does sortChessOrder fix the tail of the regular list.
                    providerCompanies.postValue(createCompaniesList(it.data.catalog.count() < limit))
                    providerResponse.postValue(it)
                    view.updatePaging(it.data.catalog.size)
                } else {
                    onGlobalError(it.error)
                }
            },
            {
                onPagingError(it, offset == 0)
            }
        )
    }

    /**
     * Builds the rows: a premium header and premium companies when there are any, then a catalog
     * header, which is appended whether data has an even or odd size, then the regular companies.
     */
    private fun createCompaniesList(lastPack: Boolean = false): List<RecyclerItem> {
        // Sorting works on new lists, so premium and companies keep their load order.
        val tmpPremium = premium.map { it.toCatalogCompany() }.toMutableList()
        sortChessOrder(tmpPremium, true)
        val tmpCompanies = companies.map { it.toCatalogCompany() }.toMutableList()
        sortChessOrder(tmpCompanies, lastPack)
        var data = if (tmpPremium.isNotEmpty()) {
            merge(
                listOf(CatalogHeader(Garnetix.getStr(R.string.premium))),
                tmpPremium
            )
        } else {
            listOf()
        }
        if (data.size % 2 == 0) {
            data = merge(
                data,
                listOf(CatalogHeader(Garnetix.getStr(R.string.catalog)))
            )
        } else {
            data = merge(
                data,
                listOf(CatalogHeader(Garnetix.getStr(R.string.catalog)))
            )
        }

        data = merge(
            data,
            tmpCompanies
        )
        return data
    }

    // A VIP company takes a whole row, so non-VIP companies are moved to keep them in pairs
    private fun sortChessOrder(list: MutableList<CatalogCompany>, taleCheck: Boolean) {
        // foundNotVip skips the VIP that a move has just pushed one place right; notVipCounter
        // counts non-VIP items since the last VIP.
        var foundNotVip = false
        var notVipCounter = 0
        var i = 0
        while (i < list.size) {
            if (foundNotVip)
                foundNotVip = false
            else if (!list[i].vipTariff)
                notVipCounter++
            else {
                // An odd run of non-VIP items before a VIP would leave one alone on a row, so the
                // first non-VIP after it is pulled in front of this VIP, e.g. N,V,N,N becomes
                // N,N,V,N; with none left, the run stays odd.
                if (notVipCounter % 2 != 0) {
                    for (j in i until list.size) {
                        if (!list[j].vipTariff) {
                            val item = list[j]
                            list.remove(item)
                            list.add(i, item)
                            foundNotVip = true
                            break
                        }
                    }
                }
                notVipCounter = 0
            }
            i++
        }

        // Counting a VIP as two cells, an odd total that ends with a VIP strands a non-VIP
        // earlier, so the last non-VIP is moved to the end, e.g. N,V gives 3 cells and becomes
        // V,N.
        if (taleCheck) {
            if ((
                        (list.filter { it.vipTariff }
                            .count() * 2) + list.filter { !it.vipTariff }.count()
                        ) % 2 == 1
                && list.last().vipTariff
            ) {
                for (j in (list.size - 1) downTo 0) {
                    if (!list[j].vipTariff) {
                        val item = list[j]
                        list.remove(item)
                        list.add(item)
                        break
                    }
                }
            }
        }
    }

    /**
     * Posts null and an empty list so observers drop the old rows, and empties both lists so the
     * next first page starts clean.
     */
    override fun resetAndLoad(load: Boolean) {
        providerResponse.postValue(null)
        providerCompanies.postValue(arrayListOf())
        premium.clear()
        companies.clear()
        if (load) view.invalidate()
    }

    /**
     * The current favorite state comes from the first match, premium before companies, and picks
     * remove or add; an unknown id leads to add.
     */
    override fun changeFavorite(companyId: Int) {
        var pCompany = premium.firstOrNull { it.id == companyId }
        if (pCompany == null) {
            for (company in companies) {
                if (company.id == companyId) {
                    pCompany = company
                    break
                }
            }
        }
        executeQuery(
            single = if (pCompany != null && pCompany.isFavorites)
                repository.apiFavoriteRemove(companyId)
            else
                repository.apiFavoriteAdd(companyId),
            onSuccess = { callback ->
                if (callback.isError) {
                    onError(callback.error)
                } else {
                    // The local company objects take the new state, then the list is rebuilt
                    // from them.
                    (premium + companies).filter { it.id == companyId }.forEach { it.isFavorites = !it.isFavorites }
                    // Rebuilt with lastPack false, so the tail of the regular list is not
                    // rechecked.
                    providerCompanies.postValue(createCompaniesList())
                }
            },
            onError = { t -> onError(t) }
        )
    }

    override fun clearSearch() {
        providerSearch.postValue("")
        // Setting the value directly as well lets the next request see the empty query at once,
        // since postValue applies later.
        providerSearch.value = ""
        resetAndLoad()
    }

    override fun onNewLocation(location: Address) {
        val currentGeo = LatLng(location.latitude, location.longitude)
        // Only a calculateRange result above 1000.0 counts as a move; lastGeoPoint is updated
        // either way.
        if (GarnetixUtils.calculateRange(
                repository.lastGeoPoint,
                currentGeo
            ) > 1000.0
        ) {
            resetAndLoad()
        }
        repository.lastGeoPoint = currentGeo
    }

    override fun onPermissionReceived() {
        // Clears every sort selection, then selects the one with id distance if present.
        filter.sortTypes.items.forEach { it.selected = false }
        filter.sortTypes.items.firstOrNull { it.id == "distance" }?.selected = true
        resetAndLoad()
    }

    override fun onFilterReceived(filter: Filter) {
        this.filter = filter
        providerFilter.value = filter
        providerFilter.postValue(filter)
        // A new filter clears the selected category.
        providerCategory.value = null
        providerCategory.postValue(providerCategory.value)
        resetAndLoad()
    }

    override fun onMapClicked() {
        view.openMap(filter, providerCategory.value)
    }
}
