/*
 * Declares the actions a filter view model handles, one per filter screen button, from choosing a
 * city through clearing and applying.
 */
package ru.garnetix.migration.module.navigation.catalog.filter

interface FilterVMInterface {
    fun onCityClicked()

    fun onDistrictClicked()

    fun onMetrosClicked()

    fun onExecutorClicked()

    fun onCategoriesClicked()

    fun onSortingClicked()

    fun onVipClicked()

    fun onAwardsClicked()

    fun onFilterCleared()

    fun onFilterApply()
}
