/*
 * Drives one launched activity through the chat screens by their view ids. After sign-in it opens
 * the first dialog, waits for a known message and attaches a document by feeding a picker result
 * back to the activity. It then sends the document with text, taps the sent file and checks the
 * queued download's address. Going back, it checks the dialog row's badge and reopens the dialog
 * so the message is loaded again.
 */
package ru.garnetix.module.navigation.more.chat

import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ru.garnetix.AppRun
import ru.garnetix.R
import ru.garnetix.module.review.pickedDocument
import ru.garnetix.module.review.sounds

class ChatTest : AppRun() {

    /** J3: opening a dialog shows and reads its messages; a message with a picked document is sent, downloads, and leads the list. */
    @Test
    fun readAndSendWithAFile() {
        // Registers the chat sound resources with Robolectric's media player before any screen can
        // play them.
        sounds()
        val main = launch()
        signIn()
        tab(main, R.id.nav_more)
        waitFor("the chats button") { main.findViewById<View>(R.id.btnChats)?.isShown == true }
        main.findViewById<View>(R.id.btnChats).performClick()
        waitFor("the dialog row") { main.findViewById<RecyclerView>(R.id.rvDialogs)?.getChildAt(0) != null }
        main.findViewById<RecyclerView>(R.id.rvDialogs).getChildAt(0).performClick()
        waitFor("the messages") { main.findViewById<View>(R.id.rvMessageList)?.let { texts(it).contains("У нас появились подарочные сертификаты.") } == true }
        main.findViewById<View>(R.id.attach_button).performClick()
        // The attach button must have started an activity for result, and its intent is answered
        // below so the app's own result handling receives the document.
        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
        // 1536 bytes is what the message later shows as 1.5KB (1536 / 1024 = 1.5).
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(pickedDocument("price.pdf", ByteArray(1536))))
        waitFor("the attachment") { main.findViewById<View>(R.id.rvAttachments).isShown }
        main.findViewById<View>(R.id.rlMessage).findViewById<EditText>(R.id.message_text).setText("Пришлю прайс")
        main.findViewById<View>(R.id.sendButton).performClick()
        val messages = main.findViewById<RecyclerView>(R.id.rvMessageList)
        // The text, the file type and the size must all be shown in the message list before the
        // file row is tapped.
        waitFor("the sent file") { texts(messages).containsAll(listOf("Пришлю прайс", "pdf", "1.5KB")) }
        // Taps the first file of the last laid-out message row.
        messages.getChildAt(messages.childCount - 1).findViewById<RecyclerView>(R.id.rvFiles).getChildAt(0).performClick()
        // Tapping the file must have queued a request with the system DownloadManager; index 0 is
        // the first request queued in this run.
        val download = shadowOf(shadowOf(main.getSystemService(DownloadManager::class.java)).getRequest(0))
        // The URI itself is the failure message, so a wrong host shows in the report.
        assertTrue(download.uri.toString(), download.uri.toString().startsWith("https://f1.${server.dns()}/"))
        main.onBackPressed()
        waitFor("the dialog list") { main.findViewById<View>(R.id.rvDialogs)?.isShown == true }
        val row = main.findViewById<RecyclerView>(R.id.rvDialogs).getChildAt(0)
        // INVISIBLE, not GONE: the badge view keeps its place but must not be seen once the dialog
        // is read.
        assertEquals("read on the server", View.INVISIBLE, row.findViewById<View>(R.id.badge_id).visibility)
        row.performClick()
        waitFor("the sent file, back from the server") { main.findViewById<View>(R.id.rvMessageList)?.let { texts(it).containsAll(listOf("Пришлю прайс", "pdf")) } == true }
    }
}
