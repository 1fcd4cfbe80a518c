/*
 * Declares the catalog actions a view model handles: company, city, filter and map clicks,
 * favorite toggling, search clearing, received filters, location permission, new addresses, and a
 * reset with optional reload.
 */
package ru.garnetix.module.navigation.catalog

import android.location.Address
import ru.garnetix.common.entity.Filter

interface CatalogVMInterface {
    fun onCompanyClicked(companyId: Int, name: String?)
    fun changeFavorite(companyId: Int)
    fun onCityClicked()
    fun onFilterClicked()
    fun clearSearch()

    fun onFilterReceived(filter: Filter)
    fun onMapClicked()

    fun onPermissionReceived()
    fun onNewLocation(location: Address)

    fun resetAndLoad(load: Boolean = true)
}
