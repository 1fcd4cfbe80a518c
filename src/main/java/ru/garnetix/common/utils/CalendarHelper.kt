/*
 * Mirrors app entries into the device calendar through the Calendar content provider. addEvent
 * gets a calendar id from calendarId. That lookup searches for a calendar owned by the resolved
 * account and named after the app, and calls addToLocalCalendar to create one when none matches.
 * addEvent then inserts the event, tagged with the app package and an entry uri built from the
 * caller's id. updateEvent and deleteEvent find rows by that same uri and package, so they only
 * reach events that addEvent wrote with the same id. None of these calls return the number of
 * affected rows.
 */
package ru.garnetix.common.utils

import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.provider.CalendarContract
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.text.TextUtils
import android.accounts.Account
import android.accounts.AccountManager
import java.util.TimeZone
import kotlin.jvm.JvmStatic
import ru.garnetix.common.Garnetix
import ru.garnetix.common.R
import ru.garnetix.common.data.RepositoryImpl

object CalendarHelper {

    /**
     * These column positions index EVENT_PROJECTION and must stay in step with the order of that
     * array.
     */
    private const val PROJECTION_ID_INDEX: Int = 0
    /** An event of this app is found by the entry's app uri, which addEvent writes. */
    private const val BY_APP_URI = Events.CUSTOM_APP_URI + " = ? AND " + Events.CUSTOM_APP_PACKAGE + " = ?"
    private const val PROJECTION_DISPLAY_NAME_INDEX: Int = 2
    private val EVENT_PROJECTION: Array<String> = arrayOf(
        Calendars._ID,                           // 0
        Calendars.ACCOUNT_NAME,                  // 1
        Calendars.CALENDAR_DISPLAY_NAME,         // 2
        Calendars.OWNER_ACCOUNT                  // 3
    )

    /**
     * Uses the repository's account name. When that is null or empty, it falls back to the first
     * account of type "com.google", and the name stays empty if there is no such account.
     */
    private val accountName: String
        get() {
            var accountName: String? = RepositoryImpl.instance.accountName
            if (accountName == null)
                accountName = ""
            if (TextUtils.isEmpty(accountName)) {
                val accounts: Array<out Account> = AccountManager.get(Garnetix.appContext).getAccountsByType("com.google")
                if (accounts.isNotEmpty())
                    accountName = accounts[0].name
            }

            return accountName
        }

    private val contentResolver: ContentResolver
        get() = Garnetix.appContext.contentResolver

    /**
     * Every read queries the provider again and may insert a calendar; addEvent reads it only once
     * per call.
     */
    private val calendarId: String?
        get() {
            val accountName = accountName
            var cur: Cursor? = null
            var CALENDAR_ID: String? = null
            try {
                // The same name is passed for both arguments, so a row matches only if both its
                // account and its owner are that account.
                cur = contentResolver.query(CalendarContract.Calendars.CONTENT_URI, EVENT_PROJECTION,
                    "((" + Calendars.ACCOUNT_NAME + " = ?) AND (" +
                            Calendars.OWNER_ACCOUNT + " = ?))",
                    arrayOf(accountName, accountName), null)
                var calNames = ""
                if (cur != null) {
                    while (cur.moveToNext()) {
                        val calName = cur.getString(PROJECTION_DISPLAY_NAME_INDEX)
                        calNames += "$calName;\n"
                        // Stops at the first row whose display name equals the app name, the name
                        // that addToLocalCalendar gives the calendars it creates.
                        if (calName == Garnetix.getStr(R.string.app_name)) {
                            CALENDAR_ID = cur.getLong(PROJECTION_ID_INDEX).toString()
                            break
                        }
                    }
                }
            } catch (e: Exception) {
                // A failed query is only logged; the id stays null and a local calendar is created
                // below.
                e.printStackTrace()
            } finally {
                cur?.close()
            }

            // A null or empty id leads to creating a calendar, so the app calendar is made the
            // first time it is needed.
            return if (CALENDAR_ID.isNullOrEmpty()) addToLocalCalendar(accountName) else CALENDAR_ID
        }

    @JvmStatic
    fun addEvent(eventId: Long, title: String, description: String, startMillis: Long, endMillis: Long) {
        val CALENDAR_ID = calendarId

        // Inserts only when a non-empty id exists; a failed create yields an empty id and skips
        // the insert.
        if (!TextUtils.isEmpty(CALENDAR_ID)) {
            val values = ContentValues().apply {
                put(Events.CALENDAR_ID, CALENDAR_ID)
                // The event row carries the caller's id in its app uri, so the same id can later
                // be passed to update and delete.
                put(Events.TITLE, title)
                put(Events.DESCRIPTION, description)
                put(Events.DTSTART, startMillis)
                put(Events.DTEND, endMillis)
                // Stores the device's current default time zone id; the start and end values are
                // absolute epoch milliseconds.
                put(Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
                put(Events.CUSTOM_APP_PACKAGE, Garnetix.appContext.packageName)
                put(Events.CUSTOM_APP_URI, appUri(eventId))
            }

            // The returned uri is not kept, because later calls find the row by its app uri rather
            // than by its row id.
            contentResolver.insert(Events.CONTENT_URI, values)

        }
    }

    /**
     * Creates a local calendar owned by the given account and returns the new row id as a string.
     */
    private fun addToLocalCalendar(name: String): String {
        val values = ContentValues().apply {
            put(Calendars.ACCOUNT_NAME, name)
            put(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            put(Calendars.CALENDAR_DISPLAY_NAME, Garnetix.getStr(R.string.app_name))
            // Both flags set to 1 keep the calendar visible and its events stored on the device.
            put(Calendars.SYNC_EVENTS, 1)
            put(Calendars.VISIBLE, 1)
            put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER)
            put(Calendars.OWNER_ACCOUNT, name)
            put(Calendars.DIRTY, 1)
            put(Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().id)
            put(Calendars.CALENDAR_COLOR, Garnetix.getClr(R.color.colorAccent))
        }
        // The provider accepts inserts into Calendars only from a sync adapter, so the uri marks
        // the caller as one and names the account and type, which match the values put above.
        val uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(Calendars.ACCOUNT_NAME, name)
            .appendQueryParameter(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            .build()
        var result: Uri? = null
        try {
            result = contentResolver.insert(uri, values)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The last path segment of the returned uri is the new calendar's id; for example, a uri
        // ending in calendars/7 gives "7".
        val id = result?.lastPathSegment
        // Returns an empty id when the insert threw or returned no uri.
        return if (!id.isNullOrEmpty()) id else ""
    }

    /**
     * The value depends only on the id, so update and delete rebuild exactly what addEvent stored;
     * for example, id 42 gives an uri ending in entry/42.
     */
    private fun appUri(eventId: Long) = "garnetix_online://entry/$eventId"

    /**
     * The argument order matches the placeholders in BY_APP_URI: the uri first, then the package.
     */
    private fun appUriArgs(eventId: Long) = arrayOf(appUri(eventId), Garnetix.appContext.packageName)

    @JvmStatic
    fun deleteEvent(eventId: Long) {
        // Deletes every matching row; if the event was never added, nothing is removed and no
        // error is raised.
        contentResolver.delete(Events.CONTENT_URI, BY_APP_URI, appUriArgs(eventId))
    }

    @JvmStatic
    fun updateEvent(eventId: Long, title: String, description: String, startMillis: Long, endMillis: Long) {
        // Only the title, description and times change; the calendar, time zone and tags stay as
        // addEvent stored them.
        val values = ContentValues().apply {
            put(Events.TITLE, title)
            put(Events.DESCRIPTION, description)
            put(Events.DTSTART, startMillis)
            put(Events.DTEND, endMillis)
        }
        contentResolver.update(Events.CONTENT_URI, values, BY_APP_URI, appUriArgs(eventId))

    }

}
