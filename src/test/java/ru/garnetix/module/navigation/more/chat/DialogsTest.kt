/*
 * Reads the chat list's first row before and after a message is sent in that dialog. It compares
 * the row's texts with the salon name, the unread count and the last message. For the time, it
 * accepts DateUtil.createTime of either the moment of sending or the moment of the check.
 */
package ru.garnetix.module.navigation.more.chat

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.garnetix.AppRun
import ru.garnetix.R
import ru.garnetix.common.utils.DateUtil
import ru.garnetix.module.review.sounds

class DialogsTest : AppRun() {

    /** J2: More → chats lists the user's dialog with its last message and its unread count; a message sent in it becomes the row's last one, at the time it was sent. */
    @Test
    fun conversationsWithUnreadCounts() {
        sounds()
        val main = launch()
        signIn()
        tab(main, R.id.nav_more)
        waitFor("the chats button") { main.findViewById<View>(R.id.btnChats)?.isShown == true }
        main.findViewById<View>(R.id.btnChats).performClick()
        // Waits for adapter items and then for laid-out children, because the adapter can be
        // filled before the RecyclerView has created any row view.
        waitFor("the dialogs") { (main.findViewById<RecyclerView>(R.id.rvDialogs)?.adapter?.itemCount ?: 0) > 0 }
        val list = main.findViewById<RecyclerView>(R.id.rvDialogs)
        waitFor("the row") { list.childCount > 0 }
        val row = texts(list.getChildAt(0))
        // "1" is the unread count on the row.
        assertTrue(row.toString(), row.contains("Салон красоты «Гранат»") && row.contains("1"))
        // The label only has to end with the message, so the row may show other text before it.
        assertTrue(row.toString(), row.any { it.endsWith("У нас появились подарочные сертификаты.") })
        list.getChildAt(0).performClick()
        waitFor("the messages") { main.findViewById<View>(R.id.rvMessageList)?.let { texts(it).contains("У нас появились подарочные сертификаты.") } == true }
        main.findViewById<View>(R.id.rlMessage).findViewById<EditText>(R.id.message_text).setText("Спасибо, приду")
        // Read just before sending, so the expected row time can be built from it.
        val sent = System.currentTimeMillis()
        main.findViewById<View>(R.id.sendButton).performClick()
        waitFor("the sent message") { texts(main.findViewById(R.id.rvMessageList)).contains("Спасибо, приду") }
        main.onBackPressed()
        waitFor("the dialog list") { main.findViewById<View>(R.id.rvDialogs)?.isShown == true }
        waitFor("the sent message on the row") { texts(main.findViewById<RecyclerView>(R.id.rvDialogs).getChildAt(0)).any { it.endsWith("Спасибо, приду") } }
        // Accepts the formatted send time as well as the current one, so the check still passes if
        // the clock moves past a formatting boundary between the two readings.
        val times = setOf(DateUtil.createTime(sent), DateUtil.createTime(System.currentTimeMillis()))
        val row2 = texts(main.findViewById<RecyclerView>(R.id.rvDialogs).getChildAt(0))
        // The row must show one of those two times as a whole label.
        assertTrue(row2.toString(), row2.any { it in times })
    }
}
