/*
 * Holds the name of one section header shown in a recycler list.
 */
package ru.garnetix.common.entity.catalog

import ru.garnetix.common.entity.core.RecyclerItem

data class CatalogHeader(val name: String) : RecyclerItem
