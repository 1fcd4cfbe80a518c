/*
 * Lets a version history list report which entry's update action was clicked.
 */
package ru.garnetix.module.navigation.more.profile.versions.list.adapter

import ru.garnetix.common.entity.HistoryVersion

interface HistoryVersionCallback {
    fun onUpdateClicked(updateVersion: HistoryVersion)
}
