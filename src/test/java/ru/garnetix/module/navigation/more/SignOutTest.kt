/*
 * Signs in, then passes a push token straight to FCMService's onNewToken. Exactly one device row
 * must reach the server, tied to account 1, the token, the android source and the app's UUID. It
 * then signs out from More and checks three things: the screen switches to the sign-in button, the
 * repository's token is cleared, and the server's session endpoint refuses the old token.
 */
package ru.garnetix.module.navigation.more

import android.view.View
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import ru.garnetix.AppRun
import ru.garnetix.R
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.firebase.FCMService

class SignOutTest : AppRun() {

    /** B7: a push token Firebase hands the signed-in app is registered for the user; signing out ends the session in the app and on the server. */
    @Test
    fun deviceRegisteredForTheUserThenSignOut() {
        val main = launch()
        signIn()
        // Captured now because sign-out clears it, and the session request at the end needs the
        // old value.
        val token = RepositoryImpl.getInstance().token!!
        // setupService creates the service under Robolectric, so onNewToken runs as if Firebase
        // had delivered a token.
        Robolectric.setupService(FCMService::class.java).onNewToken("fcm-token-1")
        waitFor("the device registration") { server.rows("devices").isNotEmpty() }
        // single() fails if more than one device row was registered.
        val device = server.rows("devices").single()
        // Values are read as strings in the order of the key list, so account is compared as "1".
        assertEquals(listOf("1", "fcm-token-1", "android", RepositoryImpl.getInstance().getUUID()),
            listOf("account", "device_token", "source", "uuid").map { device.get(it).asString })
        tab(main, R.id.nav_more)
        waitFor("the signed-in More") { main.findViewById<View>(R.id.cv_logged_user)?.isShown == true }
        main.findViewById<View>(R.id.btnLogout).performClick()
        waitFor("the signed-out More") { main.findViewById<View>(R.id.btnAuth)?.isShown == true }
        assertFalse(main.findViewById<View>(R.id.cv_logged_user).isShown)
        assertNull(RepositoryImpl.getInstance().token)
        val session = Request.Builder().url("https://auth.${server.dns()}/api/user/session/?token=$token").build()
        // The call runs synchronously, and use closes the response once its body is read.
        val reply = OkHttpClient().newCall(session).execute().use { it.body.string() }
        // The reply itself is the failure message.
        assertTrue(reply, reply.contains("USER_NOT_AUTHORIZED"))
    }
}
