/*
 * Checks that DayTimeView measures its rows again once a row grows to two lines, and that it
 * places its rows relative to itself.
 */
package ru.garnetix.common.view.time

import android.view.LayoutInflater
import android.view.View.MeasureSpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import ru.garnetix.AppTestRunner
import ru.garnetix.common.R

/** The rows of a day's times in the booking's time step (MultiEntryTimeView). */
@RunWith(AppTestRunner::class)
class DayTimeViewTest {

    @Test
    fun rowsAreMeasuredAgainWhenARowTakesTwoLinesAndPlacedInTheViewsOwnCoordinates() {
        val rows = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.view_day_time, null)
            .findViewById<DayTimeView>(R.id.spinners_area)
        fun measure(): Int {
            // The width is fixed at 400 and the height is left unbounded, so the measured height
            // is the rows' own total.
            rows.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            return rows.measuredHeight
        }
        rows.setNumRows(4)
        val oneLineEach = measure()
        (rows.getChildAt(0) as DayTimeLine).lines = 2
        // The rows are set again after the first row takes two lines, so that row's taller height
        // is measured.
        rows.setNumRows(4)
        assertTrue(measure() > oneLineEach)

        // The view sits at left 50 with width 402. A first child at 0..402 shows the rows are not
        // shifted by 50.
        rows.layout(50, 0, 452, rows.measuredHeight)
        assertEquals(0, rows.getChildAt(0).left)
        assertEquals(402, rows.getChildAt(0).right)
    }
}
