package ru.garnetix.module.navigation.catalog.list.adapter

import androidx.recyclerview.widget.DiffUtil

import ru.garnetix.common.entity.catalog.CatalogCompany
import ru.garnetix.common.entity.core.RecyclerItem

/**
 * Companies are the same row when their ids match, so a changed company is updated in place;
 * headers are compared by value.
 */
class DiffCallback : DiffUtil.ItemCallback<RecyclerItem>() {

    override fun areItemsTheSame(oldItem: RecyclerItem, newItem: RecyclerItem): Boolean =
        if (oldItem is CatalogCompany && newItem is CatalogCompany) oldItem.id == newItem.id else oldItem == newItem

    override fun areContentsTheSame(oldItem: RecyclerItem, newItem: RecyclerItem): Boolean = oldItem == newItem
}
