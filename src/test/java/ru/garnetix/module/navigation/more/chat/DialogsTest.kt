package ru.garnetix.module.navigation.more.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.garnetix.AppRun
import ru.garnetix.R

class DialogsTest : AppRun() {

    /** J2: More → chats lists the user's dialog with its last message and its unread count. */
    @Test
    fun conversationsWithUnreadCounts() {
        val main = launch()
        signIn()
        tab(main, R.id.nav_more)
        waitFor("the chats button") { main.findViewById<View>(R.id.btnChats)?.isShown == true }
        main.findViewById<View>(R.id.btnChats).performClick()
        waitFor("the dialogs") { (main.findViewById<RecyclerView>(R.id.rvDialogs)?.adapter?.itemCount ?: 0) > 0 }
        val list = main.findViewById<RecyclerView>(R.id.rvDialogs)
        waitFor("the row") { list.childCount > 0 }
        val row = texts(list.getChildAt(0))
        assertTrue(row.toString(), row.contains("Салон красоты «Гранат»") && row.contains("1"))
        assertTrue(row.toString(), row.any { it.endsWith("У нас появились подарочные сертификаты.") })
    }
}
