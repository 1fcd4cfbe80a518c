/*
 * Books a haircut through the shared booking steps, then checks that "add to calendar" writes a
 * calendar and an event through the content resolver. The steps run in order: confirm the booking,
 * grant calendar access, click the dialog button and answer the account chooser with an account
 * name. Last, it inspects Robolectric's recorded inserts and compares the event with the server's
 * booking row.
 */
package ru.garnetix.legacy.dialog

import android.Manifest
import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import androidx.fragment.app.FragmentActivity
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.garnetix.BookingRun
import ru.garnetix.R

class AddBookingToCalendarTest : BookingRun() {

    /** F6: after booking, "add to calendar" → pick the account → the booking goes into the device calendar, and the app says so. */
    @Test
    fun addNewBookingToCalendar() {
        val main = launch() as FragmentActivity
        signIn()
        val entry = startBooking(main, "Салон красоты «Гранат»", R.id.specialists)
        val start = pickMasterServiceTime(entry, "Ольга Кузнецова", "Женская стрижка")
        confirm(main, entry)
        waitFor("the booked dialog") { main.supportFragmentManager.findFragmentByTag(GoToEntryDialog::class.java.simpleName) != null }
        // The device's part: calendar access granted, the account picker answers with an account.
        val app = RuntimeEnvironment.getApplication()
        // Access is granted before the click, so the calendar writes below run without a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        click(dialogRoot(), "Добавить в календарь")
        val picker = shadowOf(main).nextStartedActivityForResult
        assertEquals("com.google.android.gms.common.account.CHOOSE_ACCOUNT", picker.intent.action)
        // Returns the chooser's result to the activity as if an account were picked. The same name
        // must then appear on the inserted calendar row.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "anna@gmail.test"))
        waitFor("the added dialog") { main.supportFragmentManager.findFragmentByTag("EntryAddedToCalendarDialog") != null }
        val inserts = shadowOf(app.contentResolver).insertStatements
        assertTrue(inserts.any { it.uri.path == Calendars.CONTENT_URI.path && it.contentValues.getAsString(Calendars.ACCOUNT_NAME) == "anna@gmail.test" })
        // single() fails if the event was inserted zero times or more than once.
        val event = inserts.single { it.uri == Events.CONTENT_URI }.contentValues
        // The calendar numbers its own rows; the booking is named by the event's app uri.
        assertFalse(event.containsKey(Events._ID))
        val booked = server.rows("bookings").single { "garnetix_online://entry/${it["id"].asLong}" == event.getAsString(Events.CUSTOM_APP_URI) }
        assertEquals(1, booked["status"].asInt)
        assertEquals("Салон красоты «Гранат»", event.getAsString(Events.TITLE))
        assertTrue(event.getAsString(Events.DESCRIPTION), event.getAsString(Events.DESCRIPTION).startsWith("Женская стрижка\n\nОльга Кузнецова\n1800"))
        val at = LocalDateTime.ofInstant(Instant.ofEpochMilli(event.getAsLong(Events.DTSTART)), ZoneId.systemDefault())
        // A start text such as "2024-04-10 16:00:00" is cut to 16 characters and its space turned
        // into T, giving "2024-04-10T16:00". That is how LocalDateTime.toString() prints a time
        // with zero seconds.
        assertEquals(booked["start"].asString.substring(0, 16).replace(' ', 'T'), at.toString())
        assertEquals(start, at.toLocalTime().toString())
        // The event must last exactly one hour: 60 × 60,000 ms is 3,600,000 ms.
        assertEquals(60 * 60_000L, event.getAsLong(Events.DTEND) - event.getAsLong(Events.DTSTART))
    }
}
