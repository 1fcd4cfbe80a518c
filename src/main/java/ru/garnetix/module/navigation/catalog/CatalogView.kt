package ru.garnetix.module.navigation.catalog

import ru.garnetix.common.core.BaseView
import ru.garnetix.common.entity.Category
import ru.garnetix.common.entity.Filter

interface CatalogView : BaseView {
    /**
     * The category may be null; implementations must accept it being absent.
     */
    fun openFilter(filter: Filter, value: Category?)
    fun openCompany(companyId: Int, name: String?)
    fun invalidate()
    fun updatePaging(count: Int)
    fun openMap(filter: Filter, value: Category?)

    fun openCity()
}
