/*
 * Opens a chat's settings as a signed-in user and taps the user info row. It then waits for a page
 * that shows both the salon's name and its address, and finishes by checking that this page's chat
 * button is shown. sounds() runs before launch.
 */
package ru.garnetix.module.navigation.more.chat

import android.view.View
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.garnetix.AppRun
import ru.garnetix.R
import ru.garnetix.module.review.openChatSettings
import ru.garnetix.module.review.sounds

class ChatCompanyTest : AppRun() {

    /** J5: a chat's settings → the salon's row opens that salon's page. */
    @Test
    fun salonOpensFromItsChat() {
        sounds()
        val main = launch()
        signIn()
        openChatSettings(main)
        main.findViewById<View>(R.id.user_info_container).performClick()
        waitFor("the salon's page") { texts(main.window.decorView).containsAll(listOf("Салон красоты «Гранат»", "ул. Тверская, 12")) }
        assertTrue(main.findViewById<View>(R.id.btnChat).isShown)
    }
}
