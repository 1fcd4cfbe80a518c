/*
 * Callbacks the map catalog view model uses to redraw the map and to open the filter screen, a
 * company list dialog or a single company dialog.
 */
package ru.garnetix.module.navigation.catalog.map

import ru.garnetix.common.core.BaseView
import ru.garnetix.common.entity.Category
import ru.garnetix.common.entity.Company
import ru.garnetix.common.entity.Filter
import ru.garnetix.common.entity.company.CompanyInfo

interface MapCatalogView : BaseView {
    fun invalidate()
    fun showFilter(filter: Filter, category: Category?)
    fun showCompaniesDialog(list: ArrayList<Company>, companies: List<Int>)
    fun showCompanyDialog(data: CompanyInfo)
}
