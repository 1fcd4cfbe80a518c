/*
 * Declares a view-model contract that adds nothing beyond the HistoryVersionCallback it extends.
 */
package ru.garnetix.migration.module.navigation.more.profile.versions.list

import ru.garnetix.module.navigation.more.profile.versions.list.adapter.HistoryVersionCallback

interface HistoryVersionListViewModelInterface : HistoryVersionCallback
