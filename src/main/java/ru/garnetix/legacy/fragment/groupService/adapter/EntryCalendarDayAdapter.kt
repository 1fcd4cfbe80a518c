/*
 * Renders a list of date strings as day cards, each showing month, day of month, weekday, a today
 * marker and a month separator where the month differs from the previous item. A single selected
 * position is kept in the adapter and shared by all view holders. Taps change it and report the
 * date, or null on deselect, through listener. setItems replaces the list and either carries the
 * selection over or, with alwaysDateSelected, forces the first item. reset and setSelectedItem
 * change the selection from outside and repaint only the affected rows.
 */
package ru.garnetix.legacy.fragment.groupService.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ru.garnetix.common.Garnetix
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.utils.DateUtil
import ru.garnetix.legacy.R

class EntryCalendarDayAdapter : RecyclerView.Adapter<EntryCalendarDayAdapter.CalendarDayVH>() {

    /**
     * Date strings; the day of month is read as the third dash-separated part, so each entry needs
     * at least three parts.
     */
    private var items: List<String> = mutableListOf()
    /**
     * Index into items of the highlighted day, or -1 (RecyclerView.NO_POSITION) when none is
     * selected.
     */
    private var selectedItemPosition: Int = -1

    interface ItemClickListener {
        fun onItemClick(date: String?)
    }

    var listener: ItemClickListener? = null
    /**
     * When true, tapping the selected day does not clear it, and setItems selects the first day
     * and reports it to listener.
     */
    var alwaysDateSelected: Boolean = false

    inner class CalendarDayVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val cardView: CardView = itemView.findViewById(R.id.cardView)
        private val tvMonth: TextView = itemView.findViewById(R.id.month)
        private val tvMonthDay: TextView = itemView.findViewById(R.id.monthDay)
        private val tvWeekDay: TextView = itemView.findViewById(R.id.weekDay)
        private val tvAll: TextView = itemView.findViewById(R.id.all)
        private val tvMonthSeparator: TextView = itemView.findViewById(R.id.monthSeparator)
        private val tvToday: TextView = itemView.findViewById(R.id.today)

        fun bind(date: String) {
            val millis = DateUtil.getMillis(date)
            val month = DateUtil.getMonth((DateUtil.getMonthFromMonthDate(date) - 1))

            // The separator appears only on the first day of a new month relative to the previous
            // item; position 0 never gets one because there is nothing before it to compare.
            tvMonthSeparator.visibility =
                if (bindingAdapterPosition != 0
                    && DateUtil.getMonthFromMonthDate(date) != DateUtil.getMonthFromMonthDate(items[bindingAdapterPosition - 1])
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            tvMonthSeparator.text = month
            // Marks the card when its day number equals the current day's, as computed by
            // DateUtil.getDayNumber.
            tvToday.visibility = if (DateUtil.getDayNumber(millis) == DateUtil.getDayNumber(System.currentTimeMillis())) View.VISIBLE
            else View.GONE
            tvMonth.text = month
            // For a value like A-B-C this shows C; dropLastWhile removes trailing empty parts left
            // by a trailing dash.
            tvMonthDay.text = date.split("-".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()[2]
            tvWeekDay.text = DateUtil.getDayName(DateUtil.getWeekDayFromDate(millis))

            // Colours are applied on every bind, since a recycled holder keeps the previous row's
            // colours.
            setSelection()

            // Tapping the selected card clears it and reports null unless alwaysDateSelected;
            // tapping another card selects it and reports its date. This holder repaints itself
            // directly and the previously selected row is repainted through notifyItemChanged, so
            // only two rows change.
            cardView.setOnClickListener {
                val prev = selectedItemPosition
                if (selectedItemPosition == bindingAdapterPosition) {
                    if (!alwaysDateSelected) {
                        selectedItemPosition = RecyclerView.NO_POSITION
                        listener?.onItemClick(null)
                    }
                } else {
                    selectedItemPosition = bindingAdapterPosition
                    listener?.onItemClick(date)
                }

                setSelection()

                if (prev != selectedItemPosition) {
                    notifyItemChanged(prev)
                }
            }
        }

        /**
         * Selected cards use the accent background with white text; otherwise the theme picks
         * background and text colour, and weekday labels equal to the Saturday or Sunday strings
         * are drawn red.
         */
        private fun setSelection() {
            if (bindingAdapterPosition == selectedItemPosition) {
                cardView.setCardBackgroundColor(
                    ContextCompat.getColor(itemView.context, R.color.colorAccent)
                )
                tvMonth.setTextColor(
                    ContextCompat.getColor(itemView.context, R.color.white)
                )
                tvMonthDay.setTextColor(
                    ContextCompat.getColor(itemView.context, R.color.white)
                )
                tvWeekDay.setTextColor(
                    ContextCompat.getColor(itemView.context, R.color.white)
                )
                tvAll.setTextColor(
                    ContextCompat.getColor(itemView.context, R.color.white)
                )
            } else {
                if (RepositoryImpl.instance.isDarkTheme) {
                    cardView.setCardBackgroundColor(
                        ContextCompat.getColor(itemView.context, R.color.gray_7)
                    )
                    tvMonth.setTextColor(Garnetix.getClr(R.color.white))
                    tvMonthDay.setTextColor(Garnetix.getClr(R.color.white))
                    tvWeekDay.setTextColor(
                        if (tvWeekDay.text == Garnetix.getStr(R.string.sat) || tvWeekDay.text == Garnetix.getStr(
                                R.string.sun
                            )
                        ) {
                            ContextCompat.getColor(itemView.context, R.color.red)
                        } else {
                            Garnetix.getClr(R.color.white)
                        }
                    )
                    tvAll.setTextColor(Garnetix.getClr(R.color.white))

                } else {
                    cardView.setCardBackgroundColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.white
                        )
                    )
                    tvMonth.setTextColor(Garnetix.getClr(R.color.black))
                    tvMonthDay.setTextColor(Garnetix.getClr(R.color.black))
                    tvWeekDay.setTextColor(
                        if (tvWeekDay.text == Garnetix.getStr(R.string.sat) || tvWeekDay.text == Garnetix.getStr(
                                R.string.sun
                            )
                        ) {
                            ContextCompat.getColor(itemView.context, R.color.red)
                        } else {
                            Garnetix.getClr(R.color.black)
                        }
                    )
                    tvAll.setTextColor(Garnetix.getClr(R.color.black))

                }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): CalendarDayVH {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.list_item_entry_calendar_day, viewGroup, false)
        return CalendarDayVH(view)
    }

    override fun onBindViewHolder(calendarDayVH: CalendarDayVH, i: Int) {
        calendarDayVH.bind(items[i])
    }

    override fun getItemCount(): Int = items.size

    fun setItems(items: List<String>) {
        // The new selection is computed before items is replaced, because the lookup reads the
        // previously selected date from the old list. Example: the old list has index 2 selected
        // with date X; if X sits at index 5 of the new list, selection becomes 5; if X is absent,
        // lastIndexOf returns -1, which equals NO_POSITION.
        selectedItemPosition = if (alwaysDateSelected) {
            0
        } else {
            if (selectedItemPosition != RecyclerView.NO_POSITION) {
                items.lastIndexOf(this.items[selectedItemPosition])
            } else {
                RecyclerView.NO_POSITION
            }
        }

        this.items = items

        // With alwaysDateSelected the listener learns of the forced first-day selection here,
        // since no click takes place.
        if (alwaysDateSelected && this.items.isNotEmpty()) listener?.onItemClick(items[0])
        notifyDataSetChanged()
    }

    /**
     * Clears the selection and repaints only the previously selected row.
     */
    fun reset() {
        val prev = selectedItemPosition
        selectedItemPosition = RecyclerView.NO_POSITION
        notifyItemChanged(prev)
    }

    /**
     * Null leaves the selection untouched. Each matching entry not already selected becomes the
     * selection in turn, so with duplicates the last match stays selected; the old row and the new
     * one are repainted.
     */
    fun setSelectedItem(selectedDate: String?) {
        val date = selectedDate ?: return
        for (i in items.indices) {
            if (items[i] == date && selectedItemPosition != i) {
                val prev = selectedItemPosition
                selectedItemPosition = i
                if (prev != RecyclerView.NO_POSITION) {
                    notifyItemChanged(prev)
                }
                notifyItemChanged(selectedItemPosition)
            }
        }
    }
}
