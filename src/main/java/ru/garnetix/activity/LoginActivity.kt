/*
 * Hosts the sign-in flow. It opens WelcomeFragment when the repository reports isStarted,
 * otherwise ChooseCityFragment. A data URI delivered to the running activity through onNewIntent
 * is forwarded as a fragment result under VK_AUTH.
 */
package ru.garnetix.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import ru.garnetix.R
import ru.garnetix.common.core.BaseActivity
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.module.auth.city.ChooseCityFragment
import ru.garnetix.module.auth.welcome.WelcomeFragment

class LoginActivity : BaseActivity() {

    private val layoutId = R.layout.activity_auth

    override fun getLayoutId() = layoutId


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        replaceFragmentWithoutStack(if (RepositoryImpl.instance.isStarted) WelcomeFragment.newInstance() else ChooseCityFragment())
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents without data are ignored.
        val uri = intent.data ?: return
        // The top back stack entry is popped before the URI string is posted, so the result
        // reaches whichever listener is registered under VK_AUTH.
        supportFragmentManager.popBackStack()
        supportFragmentManager.setFragmentResult(VK_AUTH, bundleOf(VK_AUTH_RESULT_URL to uri.toString()))
    }

    /**
     * Without super, no fragment state is saved. onCreate ignores the saved bundle anyway and
     * always installs the first fragment again.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // state is not saved
    }

    companion object {
        const val VK_AUTH = "VK_AUTH"
        const val VK_AUTH_RESULT_URL = "VK_AUTH_RESULT_URL"

        @JvmStatic
        fun getStartIntent(context: Context): Intent {
            return Intent(context, LoginActivity::class.java)
        }
    }

}
