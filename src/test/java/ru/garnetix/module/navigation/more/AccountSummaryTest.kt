package ru.garnetix.module.navigation.more

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.garnetix.AppRun
import ru.garnetix.R

class AccountSummaryTest : AppRun() {

    /** H1: the More tab of a signed-in user shows the account and its money and bonus totals from user/info. */
    @Test
    fun moreShowsTheAccountWithItsBalanceAndBonuses() {
        val main = launch()
        signIn()
        tab(main, R.id.nav_more)
        val balance = main.findViewById<TextView>(R.id.tvBalance)
        // "0" is the balance until user/info answers.
        waitFor("the totals") { balance.text.toString() != "0" }
        // The totals show with one decimal and the currency code: 1500 becomes "1500.0 RUB".
        assertEquals("1500.0 RUB", balance.text.toString())
        assertEquals("470.0 RUB", main.findViewById<TextView>(R.id.tvBonuses).text.toString())
        assertEquals("Анна Петрова", main.findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("anna@garnetix.test", main.findViewById<TextView>(R.id.email).text.toString())
    }
}
