/*
 * Books at a salon that asks for prepayment and plays the payment page's part over plain HTTP. The
 * app's payment fragment loads a URL into a WebView, and the test fetches that URL itself. In the
 * first round it sends the page's cancel link back into the WebView and expects the failure
 * dialog. In the second it submits the page's form and hands the Location it answers with to the
 * WebView. The entries must then show the start time and the prepaid amount.
 */
package ru.garnetix.module.multientry.prepayment

import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.garnetix.BookingRun
import ru.garnetix.R

class PrepayBookingTest : BookingRun() {

    /** F4: a salon that asks prepayment: the summary offers payment; a cancelled payment closes the page and says so; the payment page takes it, the booking shows as prepaid. */
    @Test
    fun prepayBookingOnline() {
        val main = launch()
        signIn()
        val entry = startBooking(main, "Студия маникюра «Лак»", R.id.specialists, "Комсомольский") as FragmentActivity
        val root = entry.window.decorView
        val start = pickMasterServiceTime(entry, "Светлана Орлова", "Маникюр")
        assertTrue(texts(root).toString(), find(root, "предоплата 30% — 450 ₽") != null)
        fun payment() = entry.supportFragmentManager.fragments.filterIsInstance<PaymentFragment>().firstOrNull()
        // Redirects are not followed, so the form post returns its Location header rather than the
        // page it points to.
        val http = OkHttpClient.Builder().followRedirects(false).build()
        // Each call taps pay again and returns the WebView together with the HTML behind its
        // loaded URL, so the cancel round and the paying round each get their own page.
        fun paymentPage(): Pair<WebView, String> {
            click(root, "Оплатить")
            waitFor("the payment page") { payment()?.view != null }
            val web = payment()!!.requireView() as WebView
            return web to http.newCall(Request.Builder().url(shadowOf(web).lastLoadedUrl).build()).execute().body.string()
        }
        val (cancelled, cancelPage) = paymentPage()
        // The first capture group is the cancel link's href, fed to the WebView as if the page had
        // navigated there.
        redirect(cancelled, Regex("id=\"cancel\" href=\"([^\"]+)\"").find(cancelPage)!!.groupValues[1])
        waitFor("the summary again") { payment() == null && ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Предоплата не прошла"))
        ShadowDialog.getLatestDialog().dismiss()
        // The payment page's part: show the amount, submit its form, hand the page it leads to back to the app.
        val (web, page) = paymentPage()
        assertTrue(page, page.contains("450 ₽"))
        val form = FormBody.Builder()
        // Every name and value pair found in the page is copied into the form, empty values
        // included.
        Regex("name=\"([^\"]+)\" value=\"([^\"]*)\"").findAll(page).forEach { form.add(it.groupValues[1], it.groupValues[2]) }
        val action = Regex("action=\"([^\"]+)\"").find(page)!!.groupValues[1]
        val done = http.newCall(Request.Builder().url(action).post(form.build()).build()).execute().header("Location")!!
        redirect(web, done)
        // Once the done URL has been handed over, the booking's result is passed back to the main
        // activity before its entries are read.
        returnResult(main, entry)
        val shown = entries(main, "Маникюр").toString()
        assertTrue(shown, shown.contains("$start – ") && shown.contains("Внесена предоплата 450 ₽"))
    }
}
