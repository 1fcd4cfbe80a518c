package ru.garnetix.activity

import android.app.Instrumentation
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.garnetix.AppRun
import ru.garnetix.R
import ru.garnetix.common.core.BaseActivity

class StartTest : AppRun() {

    /** A1: the launcher probes the stored DNS, loads the country codes and opens the catalog of the brand's salons. */
    @Test
    fun startReachesTheServerAndShowsTheSalons() {
        val main = launch()
        assertTrue(main is GarnetixActivity)
        val companies = main.findViewById<RecyclerView>(R.id.companies)
        waitFor("the catalog") { (companies?.adapter?.itemCount ?: 0) > 0 }
        val shown = texts(main.window.decorView)
        assertTrue(shown.toString(), shown.contains("Салон красоты «Гранат»"))
        assertEquals(server.dns(), ru.garnetix.common.data.Api.default)
        // The main screen keeps its title in the state it saves for a recreation.
        val saved = Bundle().also { Instrumentation().callActivityOnSaveInstanceState(main, it) }
        assertEquals((main as BaseActivity).currentTitle.toString(), saved.getCharSequence("title")?.toString())
    }
}
