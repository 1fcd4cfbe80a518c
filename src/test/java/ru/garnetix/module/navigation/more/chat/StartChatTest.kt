/*
 * Starts a dialog from a salon's page rather than from the chat list. It treats the salon's name
 * appearing in the chat toolbar as the sign that the first message created the dialog. Only then
 * does it check the message list and look for the new dialog under More → chats.
 */
package ru.garnetix.module.navigation.more.chat

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.garnetix.AppRun
import ru.garnetix.R
import ru.garnetix.module.review.openCompany
import ru.garnetix.module.review.sounds

class StartChatTest : AppRun() {

    /** J1: a salon's page → chat; the first message creates the dialog, which then shows under More → chats. */
    @Test
    fun firstMessageStartsTheChat() {
        sounds()
        val main = launch()
        signIn()
        // Scrolls the catalog to the salon and opens its page, which ends with the chat button
        // shown.
        openCompany(main, "Студия маникюра «Лак»")
        main.findViewById<View>(R.id.btnChat).performClick()
        waitFor("the chat") { main.findViewById<View>(R.id.sendButton)?.isShown == true }
        main.findViewById<View>(R.id.rlMessage).findViewById<EditText>(R.id.message_text).setText("Здравствуйте, есть запись на завтра?")
        main.findViewById<View>(R.id.sendButton).performClick()
        // The toolbar text is awaited first; the message list is checked only after the dialog
        // exists.
        waitFor("the created dialog") { texts(main.findViewById(R.id.chat_toolbar)).contains("Студия маникюра «Лак»") }
        assertTrue(texts(main.findViewById(R.id.rvMessageList)).contains("Здравствуйте, есть запись на завтра?"))
        tab(main, R.id.nav_more)
        waitFor("the chats button") { main.findViewById<View>(R.id.btnChats)?.isShown == true }
        main.findViewById<View>(R.id.btnChats).performClick()
        waitFor("the new dialog in the list") { main.findViewById<View>(R.id.rvDialogs)?.let { texts(it).contains("Студия маникюра «Лак»") } == true }
        val list = main.findViewById<RecyclerView>(R.id.rvDialogs)
        // A label only has to end with the message, so the row may put other text before it.
        assertTrue(texts(list).toString(), texts(list).any { it.endsWith("Здравствуйте, есть запись на завтра?") })
    }
}
