/*
 * Shows a row of day tabs, one per JournalDay in tabDays, and reports taps to the callback with
 * the tapped row's position. setTabDays swaps the list and redraws everything, and each bound
 * holder then reads tabDays by position in render. Days that are OverviewDay get four period
 * markers coloured by whether each period is present, while other days hide the marker area.
 * Weekday-name and month colours depend on the dark-theme flag from RepositoryImpl, which is read
 * again on every bind.
 */
package ru.garnetix.module.multientry.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.entity.JournalDay
import ru.garnetix.common.entity.OverviewDay
import ru.garnetix.common.utils.DateUtil
import ru.garnetix.databinding.ViewOverviewDayTabBinding
import ru.garnetix.legacy.listener.SimpleItemClickListener

class OverviewTabBarAdapter(val callback: SimpleItemClickListener) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Holds the caller's list itself, not a copy, so changes the caller makes to that list appear
     * only after the next notify.
     */
    private var tabDays: ArrayList<JournalDay> = ArrayList()

    private val now: Long

    init {
        // Midnight of the current day, taken once when the adapter is built and not refreshed
        // afterward.
        this.now = DateUtil.resetTimeToMidnight(System.currentTimeMillis())
    }

    fun setTabDays(model: ArrayList<JournalDay>) {
        this.tabDays = model
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_overview_day_tab, parent, false)
        return OverviewDayHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.render(position)
    }

    override fun getItemCount(): Int {
        return tabDays.size
    }

    inner class OverviewDayHolder(itemView: View) : BaseViewHolder(itemView) {

        val binding: ViewOverviewDayTabBinding = ViewOverviewDayTabBinding.bind(itemView)

        init {
            // Reports adapterPosition at tap time rather than the position given to render, so the
            // reported index follows rows that moved after binding.
            itemView.setOnClickListener { view -> this@OverviewTabBarAdapter.callback.onItemClick(view, adapterPosition) }
        }

        public override fun render(pos: Int) {
            val day = tabDays[pos]

            // Only OverviewDay carries period data; plain JournalDay entries collapse the marker
            // area with GONE so it takes no space.
            if (day is OverviewDay) {
                setupDayTimesVisibility(day)
            } else {
                binding.dayTimeArea.visibility = View.GONE
            }

            setupDayNameTextColor(day)
            binding.entryDayName.text = DateUtil.getDayName(day.dayOfWeek)
            binding.entryDay.text = day.dayNumber.toString()
            binding.monthText.text = DateUtil.getMonth(day.month)
        }

        private fun setupDayNameTextColor(day: JournalDay) {
            if (RepositoryImpl.getInstance().isDarkTheme) {
                // dayOfWeek values 1 and 7 are red in both themes; every other value is white in
                // this branch and black in the light branch below.
                if (day.dayOfWeek != 1 && day.dayOfWeek != 7) {
                    binding.entryDayName.setTextColor(Garnetix.getClr(R.color.white))

                } else {
                    binding.entryDayName.setTextColor(Garnetix.getClr(R.color.red))
                }

                binding.monthText.setTextColor(Garnetix.getClr(R.color.white))
            } else {
                if (day.dayOfWeek == 1 || day.dayOfWeek == 7) {
                    binding.entryDayName.setTextColor(Garnetix.getClr(R.color.red))
                } else {
                    binding.entryDayName.setTextColor(Garnetix.getClr(R.color.black))
                }

                binding.monthText.setTextColor(Garnetix.getClr(R.color.black))
            }
        }

        private fun setupDayTimesVisibility(day: OverviewDay) {
            // Each of the four markers gets the green circle when its period is present and the
            // gray one otherwise, e.g. a day with only morning and evening shows gray, green,
            // gray, green.
            binding.night.background = Garnetix.getImage(if (day.hasNight()) R.drawable.background_circle_green else R.drawable.background_circle_gray_4)
            binding.morning.background = Garnetix.getImage(if (day.hasMorning()) R.drawable.background_circle_green else R.drawable.background_circle_gray_4)
            binding.day.background = Garnetix.getImage(if (day.hasDay()) R.drawable.background_circle_green else R.drawable.background_circle_gray_4)
            binding.evening.background = Garnetix.getImage(if (day.hasEvening()) R.drawable.background_circle_green else R.drawable.background_circle_gray_4)
        }
    }
}
