/*
 * Drives one booking through the summary screen. After master, service and time are picked, it
 * opens the conditions dialog and checks its lines, then writes a visit comment through the
 * comment dialog. It then shows that a booking tap is refused while the conditions box is
 * unchecked. The order matters: the comment must appear on the summary before booking, and the box
 * must be ticked before the second booking tap. The result is checked twice, once in the entries
 * list and once in the server's bookings table.
 */
package ru.garnetix.module.multientry.summary

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.garnetix.BookingRun
import ru.garnetix.R

class ConditionsAndCommentTest : BookingRun() {

    /** F3: on the summary the visit's conditions open, a comment is left, and booking waits until the conditions are accepted. */
    @Test
    fun acceptConditionsAndLeaveComment() {
        val main = launch()
        signIn()
        val entry = startBooking(main, "Салон красоты «Гранат»", R.id.specialists)
        val root = entry.window.decorView
        pickMasterServiceTime(entry, "Ольга Кузнецова", "Женская стрижка")
        click(root, "Условия записи")
        waitFor("the conditions") { find(dialogRoot(), "Опоздание") != null }
        // The dialog's whole text is the failure message, so a missing line shows what the dialog
        // held instead; all three lines must be found.
        assertTrue(texts(dialogRoot()).toString(), listOf("Пожалуйста, приходите за 5 минут", "Стоимость", "1 800 ₽").all { find(dialogRoot(), it) != null })
        click(dialogRoot(), "Закрыть")
        entry.findViewById<TextView>(R.id.note).apply { assertEquals("Оставить комментарий", hint) }.performClick()
        waitFor("the comment dialog") { dialogRoot().findViewById<View>(R.id.description_text) != null }
        dialogRoot().findViewById<EditText>(R.id.description_text).setText("Буду с ребёнком")
        click(dialogRoot(), "Готово")
        waitFor("the comment on the visit") { find(root, "Буду с ребёнком") != null }
        click(root, "Записаться")
        // The entry activity still being open is the sign that the refused tap left the summary in
        // place.
        assertFalse("booked without accepting the conditions", entry.isFinishing)
        (find(root, "Согласен с условиями") as CheckBox).performClick()
        click(root, "Записаться")
        returnResult(main, entry)
        entries(main, "Женская стрижка")
        // Status 1 together with the typed comment singles out this test's booking; any() passes
        // as soon as one row matches.
        assertTrue(server.rows("bookings").any { it["status"].asInt == 1 && it["comment"]?.asString == "Буду с ребёнком" })
    }
}
