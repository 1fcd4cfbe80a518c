/*
 * Holds the text of one header item shown in a recycler list.
 */
package ru.garnetix.common.entity.catalog

import ru.garnetix.common.entity.core.RecyclerItem

data class AdvertisementHeader(val text: String) : RecyclerItem
