/*
 * Shows one row per entry of a MultiEntry, followed by one extra row for adding an entry. Each
 * entry row fetches its available days through the view model's repository and shows them as a tab
 * bar linked to a pager of times. A flag list indexed by adapter position records whether each
 * row's time content is expanded. setModel must be called before the list is laid out, because
 * item count and flag building dereference the model. setWorkers and setWarnings supply data that
 * every entry row draws, and clicks go to TimeChooseListener together with the adapter position.
 */
package ru.garnetix.module.multientry.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import io.reactivex.functions.Consumer
import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.entity.Entry
import ru.garnetix.common.entity.JournalDay
import ru.garnetix.common.entity.MultiEntry
import ru.garnetix.common.entity.OverviewDay
import ru.garnetix.common.entity.Warning
import ru.garnetix.common.entity.Worker
import ru.garnetix.common.entity.retrofit.request.DatesRequest
import ru.garnetix.common.entity.retrofit.response.DatesResponse
import ru.garnetix.common.utils.DateUtil
import ru.garnetix.common.view.JournalTabBar
import ru.garnetix.common.view.time.TimeChooseListener
import ru.garnetix.databinding.ListItemSuperTimeBinding
import ru.garnetix.legacy.dialog.CalendarDialog
import ru.garnetix.legacy.listener.SelectDateListener
import ru.garnetix.legacy.listener.SimpleItemClickListener
import java.util.Calendar

class DiffTimeAdapter(
    val listener: TimeChooseListener,
    val fragmentManager: FragmentManager,
    val viewModel: BlankViewModel
) : RecyclerView.Adapter<BaseViewHolder>() {

    private var workers: ArrayList<Worker> = ArrayList()
    private var model: MultiEntry? = null
    /**
     * Shared by all entry rows: each dates response overwrites it with its own entry's start date,
     * and readDatesWithTimeOfDay uses it to choose the initial page.
     */
    private var date: String? = null

    /**
     * Merged by id in setWarnings and passed to every row's workers view.
     */
    private var warnings: ArrayList<Warning> = ArrayList()
    /**
     * Holds one flag per entry, where true means the time content is expanded; it is rebuilt from
     * the model by createVisibilityArray and toggled by the row's visibility button.
     */
    private val visibilities: ArrayList<Boolean> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.list_item_add_new_entry -> {
                val view = inflater.inflate(viewType, parent, false)
                AddEntryHolder(view)
            }
            else -> {
                val view = inflater.inflate(viewType, parent, false)
                EntryHolder(view)
            }
        }
    }

    /**
     * The position equal to allSize is the add row, so with 3 entries positions 0 to 2 are entry
     * rows and 3 is the add row. Layout ids are used as view types, so onCreateViewHolder inflates
     * viewType directly.
     */
    override fun getItemViewType(position: Int): Int =
        if (model != null && position == model!!.allSize()) {
            R.layout.list_item_add_new_entry
        } else {
            R.layout.list_item_super_time
        }

    override fun onBindViewHolder(holder: BaseViewHolder, pos: Int) {
        // The add row has nothing to bind.
        if (model != null && pos == model!!.allSize()) {
            return
        }
        holder.render(pos)
    }

    /**
     * Adds one for the trailing add row; model must already be set or this throws.
     */
    override fun getItemCount(): Int =
        model!!.allSize() + 1

    /**
     * Replacing the model resets every expansion flag from the new entries.
     */
    fun setModel(model: MultiEntry?) {
        this.model = model
        createVisibilityArray()
    }

    fun setDate(date: String?) {
        this.date = date
    }

    fun setWorkers(workers: ArrayList<Worker>) {
        this.workers = workers
    }

    /**
     * Rebuilds all flags and then collapses the given row; position must be below allSize or the
     * assignment throws.
     */
    fun buildVisibilityArray(position: Int) {
        createVisibilityArray()
        visibilities[position] = false
    }

    /**
     * An entry starts expanded only when its millisStart is 0, meaning no time has been chosen
     * yet; model and every entry must be non-null.
     */
    fun createVisibilityArray() {
        visibilities.clear()
        for (i in 0 until model!!.allSize()) {
            visibilities.add(model!!.getEntryAt(i)!!.millisStart == 0L)
        }
    }

    /**
     * A null list is ignored, and the first list is adopted as the same object when none are held.
     * Later lists only add warnings whose id is not present yet, so existing ones are never
     * replaced or removed: held ids 1,2 plus incoming 2,3 give 1,2,3.
     */
    fun setWarnings(warnings: ArrayList<Warning>?) {
        if (warnings == null) {
            return
        }
        if (this.warnings.isEmpty()) {
            this.warnings = warnings
            return
        }
        for (warning in warnings) {
            if (this.warnings.none { it.id == warning.id }) {
                this.warnings.add(warning)
            }
        }
    }

    inner class AddEntryHolder(override val containerView: View) : BaseViewHolder(containerView) {

        init {
            itemView.setOnClickListener {
                // The reported position equals the entry count, because this row always comes
                // last.
                listener.onAddClicked(bindingAdapterPosition)
            }
        }

        override fun render(pos: Int) {
            // empty
        }

    }

    inner class EntryHolder(override val containerView: View) : BaseViewHolder(containerView), SimpleItemClickListener {

        var superTimeBinding = ListItemSuperTimeBinding.bind(containerView)
        private var selectedPosition: Int = 0
        private var days: ArrayList<JournalDay> = ArrayList()
        private var dates: ArrayList<String> = ArrayList()
        /**
         * Counts requests made by this holder so that responses from older requests can be
         * recognised and dropped.
         */
        private var dateRequestId = 0

        /**
         * Company and discount ids are read once when the holder is created and become 0 if no
         * model is set yet.
         */
        private val timeAdapter: ViewTimePagerAdapter = ViewTimePagerAdapter(
            model?.companyId ?: 0,
            viewModel
        )
        private val tabBar: JournalTabBar = itemView.findViewById(R.id.header)
        private val pager: ViewPager = itemView.findViewById(R.id.schedule_pager)
        /**
         * Receives this holder as its click listener, so tab clicks arrive in onItemClick.
         */
        private val adapter = OverviewTabBarAdapter(this)

        init {
            timeAdapter.setDiffTime(true)
            timeAdapter.setDiscountId(model?.discountId ?: 0)
            timeAdapter.setTimeChooseListener(listener)
            // The page listener keeps the tab bar in step with pager scrolling and selection.
            pager.addOnPageChangeListener(InternalViewPagerListener())
            pager.adapter = timeAdapter
            tabBar.setAdapter(adapter)

            itemView.findViewById<View>(R.id.calendar_button).setOnClickListener {
                setupDialogFragment()
            }
            superTimeBinding.visibilityButton.setOnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // Flips the flag and then redraws the whole list, which runs render and a new
                // dates query for every entry row.
                visibilities[bindingAdapterPosition] = !visibilities[bindingAdapterPosition]
                notifyDataSetChanged()
            }
            superTimeBinding.deleteButton.setOnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                listener.onDeleteClicked(bindingAdapterPosition)
            }
        }

        override fun render(position: Int) {
            // Entry rows only exist for positions below allSize, so the entry is expected to be
            // non-null here.
            val entry = model?.getEntryAt(position)!!

            superTimeBinding.workersView.setData(entry, workers, warnings)
            superTimeBinding.visitLabel.text = Garnetix.getStr(R.string.visit_with_colon, (position + 1).toString())

            val oneEntry = ArrayList<Entry>()
            oneEntry.add(entry)

            // the first visit and a single visit cannot be deleted
            if (model?.entries?.size != 1 && position != 0) {
                superTimeBinding.deleteButton.visibility = View.VISIBLE
            } else {
                superTimeBinding.deleteButton.visibility = View.GONE
            }
            superTimeBinding.visibilityButton.setText(
                if (visibilities[position]) R.string.collapse else R.string.change_time
            )
            // The toggle only appears once a time has been chosen, since before that the row is
            // already expanded.
            superTimeBinding.visibilityButton.isVisible = entry.millisStart != 0L
            superTimeBinding.timeContent.root.isVisible = visibilities[position]

            // days is filled only by an earlier response, so on a first bind the pager is set up
            // later, inside the query callback.
            if (isInit()) {
                setupHolder(oneEntry)
            }
            queryDates()
        }

        fun queryDates() {
            // The counter is incremented before the request is sent; the callback compares its
            // captured id with the latest one.
            val requestId = ++dateRequestId
            val oneEntry = ArrayList<Entry>()
            oneEntry.add(model?.getEntryAt(bindingAdapterPosition)!!)
            val single = viewModel.repository!!.apiGetDates(
                DatesRequest(
                    oneEntry,
                    model?.companyId ?: 0,
                    model?.discountId ?: 0
                )
            )
            viewModel.executeQuery(single, Consumer {
                // Only the latest request of this holder may fill it.
                if (requestId != dateRequestId)
                    return@Consumer
                if (it.isError) {
                    superTimeBinding.emptyMessage.visibility = View.VISIBLE
                    superTimeBinding.emptyMessage.text = it.error.message
                    superTimeBinding.timeContent.root.visibility = View.GONE
                    viewModel.hideProgressBar()
                    return@Consumer
                }
                // The lists are rebuilt from scratch so that repeated responses do not pile up
                // duplicate days.
                days = ArrayList()
                dates = ArrayList()
                val entry = model?.getEntryAt(bindingAdapterPosition)
                // The holder may have been detached or recycled while the request was running; in
                // that case the response is dropped.
                if (bindingAdapterPosition == -1) {
                    return@Consumer
                }
                if (entry == null) {
                    return@Consumer
                }
                // When the entry has no start, 0 is passed, so date becomes whatever DateUtil
                // makes of zero millis.
                date = DateUtil.createDate(model?.getEntryAt(bindingAdapterPosition)?.millisStart ?: 0L)
                readDatesWithTimeOfDay(it.data)
                setupVisibility(it.data, oneEntry)
            }) {
                // Network or parsing failures arrive here; the message is shown only if
                // getApiError reports an error.
                val apiError = viewModel.getApiError(it)
                if (apiError.isError()) {
                    superTimeBinding.emptyMessage.visibility = View.VISIBLE
                    superTimeBinding.emptyMessage.text = apiError.message
                    superTimeBinding.timeContent.root.visibility = View.GONE
                }
            }
        }

        /**
         * Only expanded rows are updated: an empty day list shows the empty message in place of
         * the pager.
         */
        private fun setupVisibility(array: List<DatesResponse.Date>, oneEntry: ArrayList<Entry>) {
            if (visibilities[bindingAdapterPosition]) {
                superTimeBinding.emptyMessage.visibility = if (array.isEmpty()) View.VISIBLE else View.GONE
                superTimeBinding.timeContent.root.visibility = if (array.isEmpty()) View.GONE else View.VISIBLE
                setupHolder(oneEntry)
            }
        }

        fun isInit(): Boolean {
            return days.isNotEmpty()
        }

        /**
         * dates and days are filled in the same order, so an index into one matches the other and
         * the pager page. If days d0, d1, d2 arrive and date equals d1, selectedPosition becomes
         * 1; if none match, the previous value stays.
         */
        private fun readDatesWithTimeOfDay(data: List<DatesResponse.Date?>) {
            data.forEachIndexed { index: Int, item: DatesResponse.Date? ->
                val day: Calendar = Calendar.getInstance()
                if (date != null && item!!.day == date) {
                    selectedPosition = index
                }
                dates.add(item!!.day)
                day.timeInMillis = DateUtil.getMillis(item.day)

                days.add(OverviewDay(day, item.dayTime))
            }
        }

        /**
         * Pushes the current days to both the tab bar and the pager, then opens the selected page.
         */
        fun setupHolder(oneEntry: ArrayList<Entry>) {
            adapter.setTabDays(days)
            timeAdapter.setData(days, oneEntry, bindingAdapterPosition)
            pager.currentItem = selectedPosition
            itemView.findViewById<View>(R.id.super_layout).visibility = View.VISIBLE
        }

        /**
         * Jumps to the tapped tab's page without animation.
         */
        override fun onItemClick(view: View, position: Int) {
            selectedPosition = position
            pager.setCurrentItem(selectedPosition, false)
        }

        private fun setupDialogFragment() {
            val calendarDialog = CalendarDialog()
            val bundle = Bundle()
            calendarDialog.setDateSelectedListener(createDateListener())
            // The calendar is given the same date strings, under the key "date", that back the
            // pager pages.
            bundle.putStringArrayList("date", dates)
            calendarDialog.arguments = bundle
            calendarDialog.show(fragmentManager, CalendarDialog::class.java.simpleName)
        }

        private fun createDateListener(): SelectDateListener {
            return SelectDateListener {
                // The picked date is formatted the same way as the response days and then looked
                // up in dates to find its page index.
                pager.currentItem = dates.indexOf(DateUtil.createDate(it))
            }
        }

        private inner class InternalViewPagerListener : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Moves the tab indicator in step with the swipe offset.
                tabBar.scrollToTab(position, positionOffset)
            }

            override fun onPageSelected(position: Int) {
                tabBar.setSelectedPosition(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                // empty
            }
        }
    }
}
