/*
 * Dashboard event callback, without arguments, fired on an awards click.
 */
package ru.garnetix.legacy.listener.dashboard

interface AwardsClickListener : DashboardEvent {
    fun onAwardsClick()
}
