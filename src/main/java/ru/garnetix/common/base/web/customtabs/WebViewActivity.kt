/*
 * Hosts a WebFragment full-screen: it reads the page address from the launching intent's
 * ARGUMENT_URL extra and passes it as both WebFragment arguments, with a close icon in place of
 * the toolbar's back arrow.
 */
package ru.garnetix.common.base.web.customtabs

import android.os.Bundle
import ru.garnetix.common.R
import ru.garnetix.common.base.web.WebFragment
import ru.garnetix.common.core.BaseActivity

class WebViewActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar?.setNavigationIcon(R.drawable.ic_close)
        val url = intent.getStringExtra(ARGUMENT_URL)
        replaceFragmentWithoutStack(
            WebFragment.newInstance(
                url,
                url
            )
        )
    }

    override fun getLayoutId(): Int = R.layout.activity_auth

    companion object {
        const val ARGUMENT_URL = "ARGUMENT_URL"
        const val ARGUMENT_TITLE = "ARGUMENT_TITLE"
    }
}
