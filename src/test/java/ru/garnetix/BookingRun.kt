package ru.garnetix

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import java.time.DayOfWeek
import java.time.LocalDate
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.view.time.TimeDialog
import ru.garnetix.module.navigation.entry.PastEntries

/** Steps shared by the booking (F) and entries (G) job tests; a tall screen, so the stacked booking screens fit. */
@Config(qualifiers = "w411dp-h1600dp")
abstract class BookingRun : AppRun() {

    /** The shown text view under [root] whose text contains [text], or null. */
    fun find(root: View, text: String): TextView? = when {
        // isShown also checks the ancestors, so text on a hidden page or behind the current screen
        // never matches.
        !root.isShown -> null
        // A substring match: the first matching view in depth-first order wins, so "Далее" also
        // matches any longer text that contains it.
        root is TextView && root.text.contains(text) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    /** Waits for [text] under [root] and taps it (its nearest ancestor with a click listener). */
    fun click(root: View, text: String) {
        // The message lists the texts on screen, so a timeout shows what was there instead.
        waitFor("\"$text\" in ${texts(root)}") { find(root, text) != null }
        var view: View = find(root, text)!!
        // Labels in list rows usually have no listener of their own. A label with no clickable
        // ancestor ends in a ClassCastException at the window's root, whose parent is not a View.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        // Always true: only the pause waitFor gives is wanted, so the work the tap starts can run.
        waitFor("the tap", 2) { true }
    }

    /**
     * Throws if no dialog has been shown yet.
     */
    fun dialogRoot(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /** Catalog → the salon's page → "record" → the row [kind] (R.id.services or R.id.specialists): the booking screen. */
    fun startBooking(main: Activity, salon: String, kind: Int, address: String = "ул."): Activity {
        click(main.findViewById(R.id.companies), salon)
        // The address check waits for the salon's details, not just the button; the default
        // matches any address containing "ул.".
        waitFor("the salon's page") { main.findViewById<View>(R.id.record_button)?.isShown == true && find(main.window.decorView, address) != null }
        main.findViewById<View>(R.id.record_button).performClick()
        waitFor("the booking choice") { ShadowDialog.getLatestDialog()?.findViewById<View>(kind)?.isShown == true }
        ShadowDialog.getLatestDialog().findViewById<View>(kind).performClick()
        return follow(main, "the booking screen")
    }

    /** Taps the first free start shown under [root] (the first start of its hour, when the hour offers several); returns it. */
    fun pickFirstTime(root: View): String {
        // matches() needs the whole text to be a time, so a range such as "19:00-20:00" or a
        // header never counts as a free start.
        val time = Regex("\\d\\d:\\d\\d")
        fun first(v: View): TextView? = when {
            !v.isShown -> null
            v is TextView && time.matches(v.text) && v.hasOnClickListeners() -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { first(v.getChildAt(it)) }
            else -> null
        }
        waitFor("free times in ${texts(root)}") { first(root) != null }
        val label = first(root)!!
        val start = label.text.toString()
        label.performClick()
        // A showing TimeDialog means the hour offers several starts; the one whose text equals the
        // tapped label is chosen there.
        waitFor("the tap", 1) { true }
        (ShadowDialog.getLatestDialog() as? TimeDialog)?.takeIf { it.isShowing }?.let { click(dialogRoot(), start) }
        return start
    }

    /** On the booking screen opened from "specialists": [master] → [service] → the first free time; returns it once the summary shows. */
    fun pickMasterServiceTime(entry: Activity, master: String, service: String): String {
        val root = entry.window.decorView
        click(root, master)
        click(root, "Далее")
        click(root, service)
        click(root, "Далее")
        val start = pickFirstTime(root)
        // This text shows only once a time has been taken, so "Далее" is not tapped too early.
        waitFor("the chosen time") { find(root, "Изменить время") != null }
        click(root, "Далее")
        waitFor("the summary") { entry.findViewById<View>(R.id.multi_entry_list)?.isShown == true }
        return start
    }

    /** On the summary: accepts the conditions when asked, books, and hands the booking screen's result to [main]. */
    fun confirm(main: Activity, entry: Activity) {
        waitFor("the summary") { entry.findViewById<View>(R.id.multi_entry_list)?.isShown == true }
        entry.findViewById<CheckBox>(R.id.cbAccept).takeIf { it.isShown }?.isChecked = true
        // Paid bookings show btnPayment; otherwise record_button books. Whichever is shown is
        // tapped.
        entry.findViewById<View>(if (entry.findViewById<View>(R.id.btnPayment).isShown) R.id.btnPayment else R.id.record_button).performClick()
        returnResult(main, entry)
    }

    /** Delivers what [entry] finished with to [main], as the system does. */
    fun returnResult(main: Activity, entry: Activity) {
        // The finished screen's result is not routed back by itself, so it is delivered to main
        // with the intent main started it with.
        waitFor("the booking screen to close") { entry.isFinishing }
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, shadowOf(entry).resultCode, shadowOf(entry).resultIntent)
        waitFor("the result", 1) { true }
    }

    /** Opens the entries tab; returns the texts of its list once it shows [text]. */
    fun entries(main: Activity, text: String): List<String> {
        tab(main, R.id.nav_entries)
        waitFor("\"$text\" among the entries ${texts(main.window.decorView)}") { find(main.window.decorView, text) != null }
        // Only the texts of the future visits list are returned, not the whole screen's.
        return texts(main.findViewById<RecyclerView>(R.id.future_visit_list))
    }

    /** Opens the entries tab's past page; returns its view once it shows [text]. */
    fun pastEntries(main: Activity, text: String): View {
        tab(main, R.id.nav_entries)
        // The tabs are added after the page shows; index 1 below is the second of the two.
        waitFor("the past tab") { main.findViewById<TabLayout>(R.id.indicator)?.tabCount == 2 }
        main.findViewById<TabLayout>(R.id.indicator).getTabAt(1)!!.select()
        // Every fragment at any depth, each parent before its children.
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        // With several PastEntries fragments, the last one in this order is used; with none,
        // last() throws NoSuchElementException.
        val page = all((main as FragmentActivity).supportFragmentManager).filterIsInstance<PastEntries>().last().requireView()
        waitFor("\"$text\" among the past entries ${texts(page)}") { find(page, text) != null }
        return page
    }

    /** Books [service] with [master] of salon 101 at [time] on the next working day of that master two or more days ahead, as another device of the signed-in user would. */
    fun bookOnServer(master: Int, service: Int, time: String = "12:00"): LocalDate {
        // Two days ahead, stepping past Sundays, and past Wednesdays for master 202 (&& binds
        // before ||). From a Friday, +2 is a Sunday, so the booking lands on Monday.
        var day = LocalDate.now().plusDays(2)
        while (day.dayOfWeek == DayOfWeek.SUNDAY || master == 202 && day.dayOfWeek == DayOfWeek.WEDNESDAY) day = day.plusDays(1)
        // The signed-in user's token, so the booking belongs to the account the app shows.
        val token = RepositoryImpl.getInstance().token
        val http = OkHttpClient()
        fun post(url: String, form: FormBody) = http.newCall(Request.Builder().url(url).post(form).build()).execute().body.string()
        // A booking is first held, then confirmed in a second call with the id of the record the
        // hold created.
        val held = post("https://${server.dns()}/api/record/reservation?company=101&v=3&token=$token",
            FormBody.Builder().add("date", "$day $time").add("company", "101").add("masters[0][$master][$service]", "").build())
        // Matches only a one-record reply such as "record":[123]; otherwise !! throws without
        // showing the reply.
        val id = Regex("\"record\":\\[(\\d+)]").find(held)!!.groupValues[1]
        val done = post("https://api-beauty.${server.dns()}/record/multi_reservation_confirm?token=$token",
            FormBody.Builder().add("company", "101").add("records[$id]", id).build())
        // The server's reply is the failure message.
        assertTrue(done, done.contains("\"success\":true"))
        return day
    }
}
