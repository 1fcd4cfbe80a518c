/*
 * Shows a row of filter chips: one per month when more than one month is given, three day parts, a
 * weekend toggle and an optional reset chip at the end. Selection state lives in the adapter as
 * one month position, a list of day-part positions and a weekend flag. Each tap updates that state
 * and reports the whole current filter through ItemClickListener.onItemClick, or calls reset for
 * the reset chip. checkResetItem adds or removes the reset chip from the number of active filters,
 * and setSelectedItems restores state from keys after reset clears it.
 */
package ru.garnetix.legacy.fragment.groupService.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.entity.groupservice.Month
import ru.garnetix.legacy.R
import ru.garnetix.legacy.databinding.ListItemEntryFilterTagBinding

class EntryFilterTagAdapter(val listener: ItemClickListener) :
    RecyclerView.Adapter<BaseViewHolder>() {

    private val items = ArrayList<FilterData>()
    /**
     * Position of the selected month chip, or NO_POSITION; at most one month is selected at a
     * time.
     */
    private var selectedMontPosition = RecyclerView.NO_POSITION
    /**
     * Positions of selected day-part chips, several at once; mutated in place on day-part taps and
     * replaced by a new list on reset.
     */
    private var selectedDayPartPositions = arrayListOf<Int>()
    private var isWeekendSelected = false

    companion object {
        /**
         * Values of FilterData.type that decide how a chip reacts to taps.
         */
        const val RESET = "reset"
        const val MONTH = "month"
        const val DAY_PART = "day_part"
        const val WEEKEND = "weekend"
    }

    interface ItemClickListener {
        fun onItemClick(month: String?, dayParts: ArrayList<String>, isWeekendSelected: Boolean)
        fun reset()
    }

    /**
     * key holds the month date for month chips, "1" to "3" for day parts, an empty string for
     * weekend and null for reset; name is the label.
     */
    class FilterData(val type: String, val key: String?, val name: String?)

    inner class FilterTagVH(override val containerView: View) :
        BaseViewHolder(containerView) {

        private val binding: ListItemEntryFilterTagBinding =
            ListItemEntryFilterTagBinding.bind(containerView)

        override fun render(pos: Int) {
            val data = items[pos]
            binding.tvTag.text = data.name

            // The reset chip has fixed colours and never shows as selected.
            if (data.type == RESET) {
                binding.tvTag.setTextColor(
                    Garnetix.getClr(
                        R.color.group_entries_reset_text_color
                    )
                )
                binding.cardView.setCardBackgroundColor(
                    Garnetix.getClr(
                        R.color.group_entries_reset_bg_color
                    )
                )
            } else {
                setSelection()
            }

            itemView.setOnClickListener {
                // The day-part list reference is kept to tell later whether the list was replaced
                // by a reset or only mutated.
                val previousMonthPosition = selectedMontPosition
                val previousDayPartPositions = selectedDayPartPositions
                when (data.type) {
                    MONTH -> {
                        // Tapping the already selected month clears it; tapping another month
                        // moves the selection there.
                        selectedMontPosition = adapterPosition
                        if (previousMonthPosition == selectedMontPosition) {
                            selectedMontPosition = RecyclerView.NO_POSITION
                        }
                    }
                    RESET -> {
                        selectedDayPartPositions = arrayListOf()
                        selectedMontPosition = RecyclerView.NO_POSITION
                        isWeekendSelected = false
                    }
                    WEEKEND -> {
                        isWeekendSelected = isWeekendSelected.not()
                    }
                    DAY_PART -> {
                        if (selectedDayPartPositions.contains(adapterPosition)) {
                            selectedDayPartPositions.remove(adapterPosition)
                        } else {
                            selectedDayPartPositions.add(adapterPosition)
                        }
                    }
                }
                if (data.type == RESET) {
                    listener.reset()
                } else {
                    listener.onItemClick(
                        if (selectedMontPosition == RecyclerView.NO_POSITION) {
                            null
                        } else {
                            items[selectedMontPosition].key
                        },
                        selectedDayPartPositions.map { items[it].key.toString() } as ArrayList,
                        isWeekendSelected
                    )
                }
                if (data.type != RESET) {
                    setSelection()
                }

                // The reference differs only after RESET swapped in a new list, so old day-part
                // rows are repainted only then; a single day-part tap changes only this row, which
                // setSelection has already repainted.
                if (previousDayPartPositions !== selectedDayPartPositions) {
                    previousDayPartPositions.forEach {
                        notifyItemChanged(it)
                    }
                }
                // Repaints the previously selected month whenever the month selection changed,
                // including when the same month was tapped off.
                if (previousMonthPosition != RecyclerView.NO_POSITION
                    && previousMonthPosition != selectedMontPosition
                ) {
                    notifyItemChanged(previousMonthPosition)
                }
            }
        }

        /**
         * A chip is highlighted if it is the selected month, one of the selected day parts, or the
         * weekend chip while the weekend flag is set.
         */
        private fun setSelection() {
            if (selectedMontPosition == adapterPosition
                || selectedDayPartPositions.contains(adapterPosition)
                || items[adapterPosition].type == WEEKEND && isWeekendSelected
            ) {
                binding.cardView.setCardBackgroundColor(
                    ContextCompat.getColor(itemView.context, R.color.colorAccent)
                )
                binding.tvTag.setTextColor(
                    ContextCompat.getColor(itemView.context, R.color.white)
                )
            } else {
                if (RepositoryImpl.instance.isDarkTheme) {
                    binding.cardView.setCardBackgroundColor(
                        ContextCompat.getColor(itemView.context, R.color.gray_7)
                    )
                    binding.tvTag.setTextColor(
                        Garnetix.getClr(R.color.white)
                    )
                } else {
                    binding.cardView.setCardBackgroundColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.white
                        )
                    )
                    binding.tvTag.setTextColor(
                        Garnetix.getClr(R.color.black)
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): BaseViewHolder {
        return FilterTagVH(
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.list_item_entry_filter_tag, viewGroup, false)
        )
    }

    override fun onBindViewHolder(filterTagVH: BaseViewHolder, i: Int) {
        filterTagVH.render(i)
    }

    override fun getItemCount(): Int = items.size

    fun setAll(months: List<Month>?) {
        items.clear()
        // Month chips appear only for two or more months; with one month or none the list starts
        // with the day parts. Example: three months give seven items, months at 0–2, day parts at
        // 3–5, weekend at 6.
        if ((months?.size ?: 0) > 1) {
            months?.forEach { month ->
                items.add(FilterData(MONTH, month.date, month.name))
            }
        }
        items.addAll(getDayParts())
        items.add(FilterData(WEEKEND, "", Garnetix.getStr(R.string.weekend)))

        notifyDataSetChanged()
    }

    private fun getDayParts(): ArrayList<FilterData> =
        ArrayList<FilterData>().apply {
            add(FilterData(DAY_PART, "1", Garnetix.getStr(R.string.morning)))
            add(FilterData(DAY_PART, "2", Garnetix.getStr(R.string.afternoon)))
            add(FilterData(DAY_PART, "3", Garnetix.getStr(R.string.evening)))
        }

    fun insertResetItem() {
        // The reset chip is appended only if the last item is not already one; this reads the last
        // item, so setAll must have filled the list first.
        if (items[items.size - 1].type != RESET) {
            items.add(FilterData(RESET, null, Garnetix.getStr(R.string.reset)))
            notifyItemInserted(items.size - 1)
        }
    }

    fun removeResetItem() {
        if (items[items.size - 1].type == RESET) {
            items.removeAt(items.size - 1)
            // After removal items.size equals the removed chip's old index.
            notifyItemRemoved(items.size)
        }
    }

    fun checkResetItem(
        month: String?,
        date: String?,
        dayParts: ArrayList<String>,
        isWeekendSelected: Boolean
    ) {
        // Counts active filters, one each for month, date, every day part and weekend. Example: a
        // month plus one day part gives 2, so the reset chip is shown; weekend alone gives 1, so
        // it is removed.
        if ((if (month == null) 0 else 1) + (if (date == null) 0 else 1)
            + dayParts.size + (if (isWeekendSelected) 1 else 0) < 2
        ) {
            removeResetItem()
        } else {
            insertResetItem()
        }
    }

    /**
     * Clears all selection without calling the listener, then repaints the weekend chip, the old
     * month row and the old day-part rows.
     */
    fun reset() {
        val oldSelectedDayPartPositions = selectedDayPartPositions
        val oldMonthPosition = selectedMontPosition
        selectedMontPosition = RecyclerView.NO_POSITION
        selectedDayPartPositions = arrayListOf()
        isWeekendSelected = false

        items.forEachIndexed { index, filterData ->
            if (filterData.type == WEEKEND) {
                notifyItemChanged(index)
            }
        }
        notifyItemChanged(oldMonthPosition)
        oldSelectedDayPartPositions.forEach {
            notifyItemChanged(it)
        }
    }

    /**
     * Starts from a cleared state, then marks the month chip whose key equals month, every item
     * whose key is in dayParts, and the weekend chip with the given flag, repainting each matched
     * row.
     */
    fun setSelectedItems(month: String?, dayParts: ArrayList<String>, isWeekendSelected: Boolean) {
        reset()
        items.forEachIndexed { index, filterData ->
            if (filterData.type == MONTH && filterData.key == month) {
                selectedMontPosition = index
                notifyItemChanged(index)
            }
            if (dayParts.contains(filterData.key)) {
                selectedDayPartPositions.add(index)
                notifyItemChanged(index)
            }
            if (filterData.type == WEEKEND) {
                this.isWeekendSelected = isWeekendSelected
                notifyItemChanged(index)
            }
        }
    }
}
