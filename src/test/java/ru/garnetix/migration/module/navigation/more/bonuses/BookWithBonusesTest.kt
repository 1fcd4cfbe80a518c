/*
 * Drives the More tab to the bonuses list, taps the booking button of the first bonus card, picks
 * the services mode in the booking dialog, and checks that the screen followed next is the booking
 * activity listing a service of that salon. Each tap waits first on a visible condition, since the
 * lists and dialogs fill in after the tap that opens them.
 */
package ru.garnetix.migration.module.navigation.more.bonuses

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.garnetix.AppRun
import ru.garnetix.R
import ru.garnetix.activity.EntryActivity
import ru.garnetix.module.company.CreateAppointmentDialog
import ru.garnetix.migration.module.navigation.more.profile.fragmentIn

class BookWithBonusesTest : AppRun() {

    /** I3: "book" on a salon's bonus card offers the salon's booking modes; "services" opens the booking of that salon. */
    @Test
    fun bookingFromTheBonusCardOpensTheSalonsServices() {
        val main = launch() as FragmentActivity
        signIn()
        tab(main, R.id.nav_more)
        main.findViewById<View>(R.id.btnBonuses).performClick()
        waitFor("the bonuses") { main.findViewById<RecyclerView>(R.id.rv_bonuses)?.childCount == 2 }
        val list = main.findViewById<RecyclerView>(R.id.rv_bonuses)
        list.getChildAt(0).findViewById<View>(R.id.tv_entry).performClick()
        var dialog: CreateAppointmentDialog? = null
        // The condition both stores the found fragment in the outer variable and tests it; the
        // dialog counts as ready only once its view holds the "Услуги" label, so the non-null
        // assertion below relies on this wait having passed.
        waitFor("the booking modes") { dialog = fragmentIn(main.supportFragmentManager); dialog?.view?.let { texts(it).contains("Услуги") } == true }
        dialog!!.requireView().findViewById<View>(R.id.services).performClick()
        val entry = follow(main, "the booking screen")
        assertTrue(entry is EntryActivity)
        waitFor("the salon's services") { texts(entry.window.decorView).contains("Женская стрижка") }
    }
}
