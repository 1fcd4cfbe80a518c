/*
 * Holds the catalog filter and fills its metros, districts and categories from the repository for
 * the current city. init() replaces the filter when the city no longer matches the one last seen.
 * If the filter is not yet loaded, init() then queries the API, fills the lists, preselects a
 * pending category and publishes the result through providerFilter. Click handlers open the
 * matching dialog or list picker only when the filter holds that section. Toggles and clearing
 * change the same Filter object and post it again.
 */
package ru.garnetix.module.navigation.catalog.filter

import androidx.lifecycle.MutableLiveData

import ru.garnetix.common.core.BaseViewModel
import ru.garnetix.common.entity.Category
import ru.garnetix.common.entity.City
import ru.garnetix.common.entity.Filter
import ru.garnetix.common.entity.Filterable
import ru.garnetix.migration.module.navigation.catalog.filter.FilterVMInterface

class FilterViewModel : BaseViewModel<FilterView>(), FilterVMInterface {

    var filter: Filter? = null
    val providerFilter: MutableLiveData<Filter> = MutableLiveData()
    var providerFromMap = MutableLiveData<Boolean>()
    val providerCity = MutableLiveData<City>(repository.city)
    var categoryItem: Category? = null

    override fun init() {
        // A city change replaces filter, and providerFilter gets its own fresh Filter, a different
        // instance until a load posts filter.
        if (providerCity.value == null || providerCity.value?.id != repository.city.id) {
            filter = Filter()
            providerFilter.value = Filter()
        }
        // postValue applies later on the main thread, so the check above compares against the city
        // seen on an earlier call.
        providerCity.postValue(repository.city)

        filter?.also {
            // The loaded flag stops a repeat visit from fetching the same lists again.
            if (!it.loaded) {
                view.showProgressBar()
                executeQuery(repository.apiLoadFilters(repository.city.id), { result ->
                    if (result!!.isError) {
                        onGlobalError(result.error)
                    } else {
                        view.hideProgressBar()
                        filter?.metros = result.data.metros
                        filter?.districts = result.data.districts
                        filter?.categories = result.data.categories
                        // Preselect the pending category once, whether or not it is found
                        categoryItem?.also { c ->
                            val needCategory =
                                filter?.categories?.items?.find { categoryFilterable -> categoryFilterable.id == c.id }
                            if (needCategory != null) {
                                (needCategory as Filterable).selected = true
                            }
                            categoryItem = null
                        }

                        // The flag is set before posting, so observers receive a filter already
                        // marked loaded.
                        filter?.loaded = true
                        providerFilter.postValue(filter)
                    }
                }, { onGlobalError(it) })
            }
        }
    }

    override fun onSortingClicked() {
        filter?.sortTypes?.also(view::showDialog)
    }

    override fun onCityClicked() = with(view) {
        showChooseCity()
    }

    override fun onMetrosClicked() {
        filter?.metros?.also(view::showItems)
    }

    override fun onExecutorClicked() {
        filter?.types?.also(view::showDialog)
    }

    override fun onDistrictClicked() {
        filter?.districts?.also(view::showItems)
    }

    override fun onCategoriesClicked() {
        filter?.categories?.also(view::showItems)
    }

    override fun onFilterApply() {
        // Passes providerFilter's current value, which is not filter itself before the first load
        // posts it.
        view.applyFilter(providerFilter.value)
    }

    override fun onFilterCleared() {
        filter?.clear()
        providerFilter.postValue(filter)
    }

    override fun onVipClicked() {
        // A missing flag counts as false, so the first toggle turns it on; if vip is null nothing
        // is assigned.
        filter?.vip?.item = !(filter?.vip?.item ?: false)
        providerFilter.postValue(filter)
    }

    override fun onAwardsClicked() {
        filter?.awards?.item = !(filter?.awards?.item ?: false)
        providerFilter.postValue(filter)
    }
}
