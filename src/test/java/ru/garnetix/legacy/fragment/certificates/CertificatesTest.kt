package ru.garnetix.legacy.fragment.certificates

import org.junit.Assert.assertTrue
import org.junit.Test
import ru.garnetix.PromoRun
import ru.garnetix.R
import ru.garnetix.legacy.fragment.certificates.certificates.CertificatesFragment
import ru.garnetix.legacy.fragment.certificates.template.CertificateTemplateFragment

class CertificatesTest : PromoRun() {

    /** L1: More → certificates lists the city's gift certificates with their salons; one opens its template. */
    @Test
    fun browseCertificatesOfTheCity() {
        val main = launch()
        tab(main, R.id.nav_more)
        // The brand build hides this button (MoreFragment); its bound click is the only way in.
        waitFor("the more screen") { main.findViewById<android.view.View>(R.id.btnCertificates) != null }
        main.findViewById<android.view.View>(R.id.btnCertificates).performClick()
        val list = waitScreen(main, CertificatesFragment::class.java)
        // The list fills after loading, so the wait is on one salon before the whole list is read
        // for the other.
        waitFor("the certificates") { find(list.requireView(), "Студия маникюра «Лак»") != null }
        val shown = texts(list.requireView())
        assertTrue(shown.toString(), shown.contains("Салон красоты «Гранат»"))
        tap(main, "Студия маникюра «Лак»")
        val template = waitScreen(main, CertificateTemplateFragment::class.java)
        // certificateTemplate stays null until it loads, so the amount is only checked after this.
        waitFor("the template") { template.certificateTemplate != null }
        assertTrue(texts(template.requireView()).toString(), find(template.requireView(), "2000 ₽") != null)
    }
}
