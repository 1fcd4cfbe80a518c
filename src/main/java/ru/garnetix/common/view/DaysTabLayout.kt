package ru.garnetix.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import ru.garnetix.common.entity.JournalDay
import ru.garnetix.common.utils.DateUtil

/**
 * One tab per day of the tab model, showing the weekday name over the day number, linked both ways
 * with a ViewPager whose pages are those days.
 */
class DaysTabLayout(context: Context, attrs: AttributeSet?) : TabLayout(context, attrs) {

    private var days: List<JournalDay> = emptyList()
    private var viewPager: ViewPager? = null
    private val pageListener = TabLayoutOnPageChangeListener(this)

    /**
     * This does not rebuild the tabs. setViewPager must follow for the new days to show.
     */
    fun setTabModel(days: List<JournalDay>) {
        this.days = days
    }

    fun setViewPager(pager: ViewPager?) {
        // The previous listeners are removed first so that a repeat call leaves no old pager or
        // tab listener driving this layout.
        viewPager?.removeOnPageChangeListener(pageListener)
        clearOnTabSelectedListeners()
        removeAllTabs()
        days.forEach { addTab(newTab().setText("${DateUtil.getDayName(it.dayOfWeek)}\n${it.dayNumber}")) }
        // With a null pager the tabs are still rebuilt, but they stay unlinked.
        viewPager = pager ?: return
        pager.addOnPageChangeListener(pageListener)
        addOnTabSelectedListener(ViewPagerOnTabSelectedListener(pager))
        // If currentItem has no tab, nothing is selected.
        getTabAt(pager.currentItem)?.select()
    }
}
