/*
 * Holds the last page title that the fragment's Chrome client reported; init does nothing.
 */
package ru.garnetix.common.base.web

import ru.garnetix.common.core.BaseViewModel

class WebViewModel : BaseViewModel<WebBaseView>(), WebViewModelInterface {

    var title: String? = null

    override fun init() {}
}
