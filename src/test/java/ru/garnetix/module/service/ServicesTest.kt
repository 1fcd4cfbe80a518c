package ru.garnetix.module.service

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.garnetix.AppRun
import ru.garnetix.R
import ru.garnetix.module.company.openSalon
import ru.garnetix.module.company.row

class ServicesTest : AppRun() {

    /** E4: a salon's page leads to all its services by category, and a service's info to its description and masters. */
    @Test
    fun allServicesLeadToAServicesDescription() {
        val main = launch() as FragmentActivity
        openSalon(main, "Салон красоты «Гранат»", "ул. Тверская, 12")
        waitFor("the services' more button") { main.findViewById<View>(R.id.more_button)?.isShown == true }
        main.findViewById<View>(R.id.more_button).performClick()
        waitFor("all services") { texts(main.window.decorView).containsAll(listOf("Парикмахерские услуги", "Маникюр и педикюр", "Педикюр")) }
        val haircut = main.findViewById<RecyclerView>(R.id.all_services_list).let { row(it, "Женская стрижка")!! }
        haircut.findViewById<View>(R.id.info_icon).performClick()
        waitFor("the service's description") { texts(main.window.decorView).contains("Стрижка, мытьё головы и укладка.") }
        val shown = texts(main.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Женская стрижка", "Ольга Кузнецова")))
    }
}
