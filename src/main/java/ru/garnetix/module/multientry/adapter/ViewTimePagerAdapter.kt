/*
 * Supplies one page per journal day, each page being a MultiEntryTimeView created for the given
 * company and view model. On binding, a page receives its day's date, the shared entries list, the
 * diff-time flag, the entry position, its own pager position, the time listener and the discount
 * id. setData replaces the days and entries and refreshes every page, whereas the other setters
 * take effect only on pages bound later.
 */
package ru.garnetix.module.multientry.adapter

import android.view.View
import android.view.ViewGroup

import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.base.adapter.RecyclerPagerAdapter
import ru.garnetix.common.entity.Entry
import ru.garnetix.common.entity.JournalDay
import ru.garnetix.common.utils.DateUtil
import ru.garnetix.common.view.time.MultiEntryTimeView
import ru.garnetix.common.view.time.TimeChooseListener

class ViewTimePagerAdapter(val company: Int, val viewModel: BlankViewModel) : RecyclerPagerAdapter<ViewTimePagerAdapter.TimeViewHolder>() {

    private var discountId = 0

    private var days = ArrayList<JournalDay>()

    private var diffTime = false

    private var entries: ArrayList<Entry>? = null

    private var timeChooseListener: TimeChooseListener? = null

    /**
     * The entry position given to setData, which every page receives, unlike the per-page pager
     * position.
     */
    private var adapterPosition: Int = 0

    override fun getItemCount(): Int {
        return days.size
    }

    override fun onBindViewHolder(holder: TimeViewHolder, position: Int) {
        holder.timeView.setDate(DateUtil.createDate(days[position].date))
        holder.timeView.setEntries(entries)
        holder.timeView.setDiffTime(diffTime)
        holder.timeView.setEntryPosition(adapterPosition)
        holder.timeView.setPagerPosition(position)
        holder.timeView.setTimeChooseListener(timeChooseListener)
        holder.timeView.setDiscountId(discountId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeViewHolder {
        return TimeViewHolder(MultiEntryTimeView(parent.context, company, viewModel))
    }

    fun setData(daysList: ArrayList<JournalDay>, multiEntry: ArrayList<Entry>?, position: Int) {
        days = daysList
        entries = multiEntry
        adapterPosition = position
        notifyDataSetChanged()
    }

    fun setDiffTime(diffTime: Boolean) {
        this.diffTime = diffTime
    }

    fun setDiscountId(discountId: Int) {
        this.discountId = discountId
    }

    fun setTimeChooseListener(listener: TimeChooseListener?) {
        timeChooseListener = listener
    }

    /**
     * A changed item makes its existing page re-query its dates with false instead of being
     * rebound. The cast holds because onCreateViewHolder creates only TimeViewHolder instances.
     */
    override fun onNotifyItemChanged(viewHolder: ViewHolder) {
        val timeViewHolder = viewHolder as TimeViewHolder
        timeViewHolder.timeView.queryDates(false)
    }

    inner class TimeViewHolder(itemView: View) : ViewHolder(itemView) {

        internal val timeView: MultiEntryTimeView = itemView as MultiEntryTimeView

        init {
            itemView.visibility = View.VISIBLE
        }
    }
}
