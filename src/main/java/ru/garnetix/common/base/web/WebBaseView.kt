/*
 * View contract that adds one callback asking the screen to load a given URL.
 */
package ru.garnetix.common.base.web

import ru.garnetix.common.core.BaseView

interface WebBaseView : BaseView {
    fun updateView(url: String)
}
