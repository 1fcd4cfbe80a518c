/*
 * Dashboard event callback reporting which position was clicked in an image adapter collection.
 */
package ru.garnetix.legacy.listener.company

import java.util.ArrayList

import ru.garnetix.common.entity.ImageAdapter
import ru.garnetix.legacy.listener.dashboard.DashboardEvent

interface CollectionClickListener : DashboardEvent {
    fun onCollectionClicked(position: Int, collection: ArrayList<out ImageAdapter>)
}
