package ru.garnetix.module.review

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import ru.garnetix.AppRun
import ru.garnetix.R

/** Catalog → the salon [name]'s page, scrolling the list to it as a user does. */
fun AppRun.openCompany(main: Activity, name: String) {
    val list = main.findViewById<RecyclerView>(R.id.companies)
    // Searches only the laid-out children, so a row off screen is found only after scrolling.
    fun row() = (0 until (list?.childCount ?: 0)).map { list.getChildAt(it) }.firstOrNull { texts(it).contains(name) }
    // A miss scrolls 300 pixels and keeps the result false, so waitFor checks again.
    waitFor("$name in the catalog") { row() != null || false.also { list?.scrollBy(0, 300) } }
    row()!!.performClick()
    // The chat button being shown marks the salon's page as open.
    waitFor("the page of $name") { main.findViewById<View>(R.id.btnChat)?.isShown == true }
}

/** More → chats → the first dialog → its settings (the chat's toolbar). */
fun AppRun.openChatSettings(main: Activity) {
    tab(main, R.id.nav_more)
    waitFor("the chats button") { main.findViewById<View>(R.id.btnChats)?.isShown == true }
    main.findViewById<View>(R.id.btnChats).performClick()
    waitFor("the dialog row") { main.findViewById<RecyclerView>(R.id.rvDialogs)?.getChildAt(0) != null }
    main.findViewById<RecyclerView>(R.id.rvDialogs).getChildAt(0).performClick()
    // Waits for the chat toolbar, whose tap opens the settings.
    waitFor("the chat") { main.findViewById<View>(R.id.chat_toolbar)?.isShown == true }
    main.findViewById<View>(R.id.chat_toolbar).performClick()
    waitFor("the settings") { main.findViewById<View>(R.id.favorites_switch)?.isShown == true }
}

/** The device's media player knows the chat sounds (Robolectric's plays only data sources it is told of). */
fun sounds() = listOf(R.raw.facebook_pop, R.raw.hangouts_message).forEach {
    // Builds each sound's android.resource URI from the package name and raw id; an empty
    // MediaInfo is registered for each.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://${RuntimeEnvironment.getApplication().packageName}/$it"), ShadowMediaPlayer.MediaInfo())
}

/** A document the system picker hands back: content://picker.test/[name] with [bytes], served by the picker's provider. */
fun pickedDocument(name: String, bytes: ByteArray): Uri = Uri.parse("content://picker.test/$name").also {
    // Registers PickerProvider under the picker.test authority on every call, so the document's
    // name can be queried.
    Robolectric.setupContentProvider(PickerProvider::class.java, "picker.test")
    // The shadow content resolver hands these bytes back when the app opens this URI.
    shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStream(it, bytes.inputStream())
}

class PickerProvider : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(uri.lastPathSegment)) }
    /**
     * Gives no MIME type and changes nothing on insert, delete or update.
     */
    override fun getType(uri: Uri) = null
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0
}
