/*
 * Signs in through Facebook without showing the SDK's screen. It catches the intent for
 * FacebookActivity, builds an access token for that request and returns it as the activity result.
 * The login screen then asks for a phone number, and the SMS dialog and confirmNumber bind it.
 * Finally the main screen opens with the seeded user in More.
 */
package ru.garnetix.migration.module.auth.phone

import android.app.Activity
import android.content.Intent
import android.view.View
import com.facebook.AccessToken
import com.facebook.FacebookActivity
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.garnetix.R
import ru.garnetix.common.view.phone.PhoneField
import ru.garnetix.migration.module.auth.AuthRun

class PhoneBindingTest : AuthRun() {

    /** B6: a Facebook account the server does not know is bound to the seeded number through the SMS check page and signs in as its user. */
    @Test
    fun bindPhoneToFacebookAccount() {
        val login = openLogin(launch())
        click(login, R.id.btnFacebook, "the Facebook button")
        var facebook: Intent? = null
        // Each poll takes the next started intent, so intents started before the Facebook one are
        // passed over.
        waitFor("the Facebook login") { facebook = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; facebook?.component?.className == FacebookActivity::class.java.name }
        // The request is read back from the intent, so the token carries the same application id
        // and permissions the login asked for.
        val request = facebook!!.getBundleExtra(LoginFragment.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        val token = AccessToken("facebook-anna", request.applicationId, "1001", request.permissions, null, null, null, null, null, null)
        // Returns a token result built for that same request as the Facebook activity's result.
        shadowOf(login).receiveResult(facebook, Activity.RESULT_OK, Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token)))
        view<PhoneField>(login, R.id.view_phone, "the phone step").setText("+7 916 123-45-67")
        login.findViewById<View>(R.id.btn_continue).performClick()
        waitFor("the SMS dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.install_button).performClick()
        confirmNumber(login)
        val main = open(login, "the main screen")
        tab(main, R.id.nav_more)
        waitFor("the signed-in user") { texts(main.window.decorView).contains("Анна Петрова") }
    }
}
