/*
 * Callbacks the filter view model uses to open dialogs, list pickers and city choice, and return a
 * filter.
 */
package ru.garnetix.module.navigation.catalog.filter

import ru.garnetix.common.core.BaseView
import ru.garnetix.common.entity.Filter
import ru.garnetix.common.entity.FilterModel

interface FilterView : BaseView {

    fun showDialog(filters: FilterModel)
    fun showChooseCity()
    fun applyFilter(filter: Filter?)

    fun showItems(filterModel: FilterModel)
}
