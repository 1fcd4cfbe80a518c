/*
 * Opens bonuses from More, waits for its two salon rows and checks the first row's texts. It then
 * opens that row's single operation, which shows the base amount with the rate and the points
 * earned.
 */
package ru.garnetix.migration.module.navigation.more.bonuses

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.garnetix.AppRun
import ru.garnetix.R

class BonusesTest : AppRun() {

    /** I2: "bonuses" lists the salons' points with their cashback; a salon opens how its points were earned. */
    @Test
    fun bonusesAndTheirOperationsAreShown() {
        val main = launch()
        signIn()
        tab(main, R.id.nav_more)
        main.findViewById<View>(R.id.btnBonuses).performClick()
        waitFor("the bonuses") { main.findViewById<RecyclerView>(R.id.rv_bonuses)?.childCount == 2 }
        val list = main.findViewById<RecyclerView>(R.id.rv_bonuses)
        assertEquals(listOf("Салон красоты «Гранат»", "Кешбэк 5%", "Записаться", "350 RUB"), texts(list.getChildAt(0)))
        list.getChildAt(0).performClick()
        waitFor("the operations") { main.findViewById<RecyclerView>(R.id.rv_operations)?.childCount == 1 }
        // The figures agree: 5% of 7000 is 350, which is both the credit in this row and the total
        // on the first bonuses row.
        assertEquals(listOf("7000 RUB / 5%", "2024-04-10 16:05:00", "Начисление кешбэка", "+350"), texts(main.findViewById(R.id.rv_operations)))
    }
}
