/*
 * Dashboard event callback that receives the Category that was clicked.
 */
package ru.garnetix.legacy.listener.dashboard

import ru.garnetix.common.entity.Category

interface CategoryClickListener : DashboardEvent {
    fun onCategoryClicked(category: Category)
}
