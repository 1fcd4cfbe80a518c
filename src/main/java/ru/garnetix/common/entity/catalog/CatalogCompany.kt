/*
 * Holds one company's summary as a recycler list item, with display-ready strings for address,
 * distance and rating.
 */
package ru.garnetix.common.entity.catalog

import ru.garnetix.common.entity.Image
import ru.garnetix.common.entity.core.RecyclerItem

data class CatalogCompany(
    val id: Int,
    val name: String?,
    val image: Image?,
    val address: String,
    val rangeInMeters: String,
    val rating: String,
    val isFavorites: Boolean,
    val vipTariff: Boolean,
    val award: Boolean,
    val awardsImage: String?,
    val backgrounds: List<String>?
) : RecyclerItem {

    /**
     * Only vipTariff decides the text, so two companies differing in every other field print
     * alike.
     */
    override fun toString(): String {
        return if (vipTariff) "VIP" else "NEVIP"
    }
}
