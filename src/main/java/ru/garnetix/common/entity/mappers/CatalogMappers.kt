/*
 * Converts a Company into a CatalogCompany by passing its fields in order and turning the rating
 * into a string.
 */
package ru.garnetix.common.entity.mappers

import ru.garnetix.common.entity.Company
import ru.garnetix.common.entity.catalog.CatalogCompany

fun Company.toCatalogCompany() = CatalogCompany(
    id, name, images, addressString, rangeImMeters, rating.toString(),
    isFavorites, vipTariff, awardsStatus, award, backgrounds
)
