/*
 * Opens the balance from More and checks the texts of the single salon listed. It then opens that
 * salon's operations and checks both rows in order, newest first, each with its date, title and
 * signed amount.
 */
package ru.garnetix.migration.module.navigation.more.balance

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.garnetix.AppRun
import ru.garnetix.R

class BalanceTest : AppRun() {

    /** I1: "balance" lists the salons holding money; a salon opens its operations, newest first. */
    @Test
    fun balanceAndItsOperationsAreShown() {
        val main = launch()
        signIn()
        tab(main, R.id.nav_more)
        main.findViewById<View>(R.id.btnBalance).performClick()
        waitFor("the balances") { (main.findViewById<RecyclerView>(R.id.rv_balance)?.childCount ?: 0) > 0 }
        val list = main.findViewById<RecyclerView>(R.id.rv_balance)
        // The whole list is compared, so an extra or missing text fails just as a wrong one does.
        assertTrue(texts(list).toString(), texts(list) == listOf("Салон красоты «Гранат»", "1,500 RUB"))
        list.getChildAt(0).performClick()
        // Exactly two operation rows must be laid out before their texts are read.
        waitFor("the operations") { main.findViewById<RecyclerView>(R.id.rv_operations)?.childCount == 2 }
        val shown = texts(main.findViewById(R.id.rv_operations))
        assertTrue(shown.toString(), shown == listOf("2024-04-10 16:05:00", "Оплата услуги «Женская стрижка»", "-500",
            "2024-03-01 12:00:00", "Пополнение баланса", "+2,000"))
    }
}
