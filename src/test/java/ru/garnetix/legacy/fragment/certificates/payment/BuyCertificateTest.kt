/*
 * Buys a salon's gift certificate through the app's screens, then plays the payment page over
 * HTTPS. It reads the page the WebView loaded, posts to its pay endpoint and hands the redirect
 * target back to the WebView. The order matters: the success screen appears only after the
 * redirect, and the last read checks that the page now reports the certificate as paid.
 */
package ru.garnetix.legacy.fragment.certificates.payment

import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import java.net.HttpURLConnection
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ru.garnetix.PromoRun
import ru.garnetix.R
import ru.garnetix.legacy.fragment.PaymentFragment

class BuyCertificateTest : PromoRun() {

    /** L2: a salon's certificate → amount → recipient → pay on the payment page → the success screen names the recipient. */
    @Test
    fun buyCertificateForSalon() {
        val main = launch()
        signIn()
        openCompany(main, "Салон красоты «Гранат»")
        // Waits until the pager holds at least one certificate, then opens the first.
        waitOn(main, "a certificate of the salon") { (main.findViewById<ViewGroup>(R.id.certificates_pager)?.childCount ?: 0) > 0 }
        main.findViewById<ViewGroup>(R.id.certificates_pager).getChildAt(0).performClick()
        waitOn(main, "the amount field") { main.findViewById<EditText>(R.id.tv_input_price) != null }
        main.findViewById<EditText>(R.id.tv_input_price).setText("3000")
        tap(main, "Продолжить")
        waitOn(main, "the recipient field") { main.findViewById<EditText>(R.id.tv_input_inbox) != null }
        main.findViewById<EditText>(R.id.tv_input_inbox).setText("anna@mail.test")
        tap(main, "Продолжить")
        tap(main, "Оплатить")
        val web = waitScreen(main, PaymentFragment::class.java).requireView() as WebView
        // The payment page's part: open it, submit its form, hand the page it leads to back to the app.
        val page = shadowOf(web).lastLoadedUrl
        // \D accepts any single non-digit between "3" and "000", so "3 000" and "3,000" both match
        // the 3000 typed above.
        assertTrue(URL(page).readText().contains(Regex("anna@mail.test.*3\\D000")))
        val pay = URL(page + "/pay").openConnection() as HttpsURLConnection
        pay.requestMethod = "POST"
        // Redirects are not followed, so the 302 and its Location header can be read here and
        // passed to the WebView as the app would receive them.
        pay.instanceFollowRedirects = false
        assertEquals(HttpURLConnection.HTTP_MOVED_TEMP, pay.responseCode)
        val done = pay.getHeaderField("Location")
        redirect(web, done)
        val success = waitScreen(main, CertificateSuccessPayment::class.java)
        assertTrue(texts(success.requireView()).toString(), find(success.requireView(), "anna@mail.test") != null)
        assertTrue(URL(page).readText().contains("Сертификат оплачен"))
    }
}
