/*
 * Lists the visits of a multi-visit booking, each as a card with its workers, warnings and a
 * day-tab/time pager, followed by one trailing "add" row. The item count is model.size + 1, and
 * the view type is the layout id, so the position equal to model.size always gets an
 * AddEntryHolder. Each TimePickerHolder asks the view model for the available dates of its visit
 * and turns them into JournalDay tabs and pager pages. It keeps the tab bar, the pager and the
 * calendar dialog in step. Clicks go to TimeChooseListener with the holder's adapter position, and
 * setModel and setWarnings replace the data and rebind every row.
 */
package ru.garnetix.module.multientry.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import io.reactivex.functions.Consumer

import java.util.Calendar

import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.entity.JournalDay
import ru.garnetix.common.entity.MultiEntry
import ru.garnetix.common.entity.OverviewDay
import ru.garnetix.common.entity.Warning
import ru.garnetix.common.entity.Worker
import ru.garnetix.common.entity.retrofit.response.DatesResponse
import ru.garnetix.common.entity.retrofit.request.DatesRequest
import ru.garnetix.common.utils.DateUtil
import ru.garnetix.common.view.JournalTabBar
import ru.garnetix.common.view.time.ResizableViewPager
import ru.garnetix.common.view.time.TimeChooseListener
import ru.garnetix.databinding.ListItemSuperTimeBinding
import ru.garnetix.legacy.dialog.CalendarDialog
import ru.garnetix.legacy.listener.SelectDateListener
import ru.garnetix.legacy.listener.SimpleItemClickListener

class OneTimeAdapter(
    val listener: TimeChooseListener,
    val fragmentManager: FragmentManager,
    val viewModel: BlankViewModel
) : RecyclerView.Adapter<BaseViewHolder>() {

    private var model = arrayListOf<MultiEntry>()
    private var workers = arrayListOf<Worker>()
    private var date: String? = null
    private var warnings: ArrayList<Warning>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view type doubles as the layout resource to inflate.
        return if (viewType == R.layout.list_item_add_new_entry) {
            AddEntryHolder(inflater.inflate(viewType, parent, false))
        } else {
            TimePickerHolder(inflater.inflate(viewType, parent, false))
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == model.size) {
            R.layout.list_item_add_new_entry
        } else {
            R.layout.list_item_super_time
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (holder is TimePickerHolder) {
            holder.render(position)
        }
    }

    override fun getItemCount(): Int = model.size + 1

    fun setModel(copies: ArrayList<MultiEntry>, workerArray: ArrayList<Worker>) {
        model = copies
        workers = workerArray
        notifyDataSetChanged()
    }

    fun setWarnings(warnings: ArrayList<Warning>?) {
        this.warnings = warnings
        notifyDataSetChanged()
    }

    inner class TimePickerHolder(override val containerView: View) : BaseViewHolder(containerView),
        SimpleItemClickListener {
        private var days = ArrayList<JournalDay>()
        private val adapter: OverviewTabBarAdapter
        private var dates = arrayListOf<String>()
        private val binding = ListItemSuperTimeBinding.bind(containerView)
        /**
         * TimePickerHolder is only built for positions below model.size, so model[0] exists here.
         * The pager adapter is created once per holder from the first visit's company and
         * discount, even when the holder later binds a different position.
         */
        private val timeAdapter = ViewTimePagerAdapter(
            model[0].companyId,
            viewModel
        )
        private var selectedPosition = 0
        /**
         * Incremented on each queryDates call, so that responses to older requests can be
         * recognised and dropped.
         */
        private var dateRequestId = 0
        private val calendarButton: ImageView =
            itemView.findViewById(R.id.calendar_button)
        private val tabBar: JournalTabBar = itemView.findViewById(R.id.header)
        private val pager: ResizableViewPager = itemView.findViewById(R.id.schedule_pager)

        init {
            timeAdapter.setTimeChooseListener(listener)
            timeAdapter.setDiscountId(model[0].discountId)
            pager.addOnPageChangeListener(InternalViewPagerListener())
            pager.adapter = timeAdapter
            adapter = OverviewTabBarAdapter(this)
            tabBar.adapter = adapter
            binding.visibilityButton.setOnClickListener {
                listener.onHeaderClicked(bindingAdapterPosition)
            }
            calendarButton.setOnClickListener {
                setupDialogFragment()
            }
            binding.deleteButton.setOnClickListener {
                listener.onDeleteClicked(bindingAdapterPosition)
            }
        }

        override fun render(pos: Int) {
            val entry: MultiEntry = model[pos]
            binding.workersView.setData(entry, workers, warnings)
            binding.visitLabel.text = Garnetix.getStr(R.string.visit_with_colon, (pos + 1).toString())
            // The first visit never gets a delete button, and a single-visit booking shows none at
            // all.
            binding.deleteButton.visibility = when {
                model.size != 1 && pos != 0 -> View.VISIBLE
                else -> View.GONE
            }
            binding.visibilityButton.setText(if (entry.isVisible) R.string.collapse else R.string.change_time)
            // Changing the time is offered only once the visit has a start time.
            binding.visibilityButton.visibility =
                if (entry.timeBegin == 0L) View.GONE else View.VISIBLE
            binding.timeContent.root.visibility = if (!entry.isVisible) View.GONE else View.VISIBLE
            // A recycled holder that already loaded days shows them at once, and queryDates then
            // refreshes them.
            if (isInit()) {
                setupHolder()
            }
            queryDates()
        }

        fun queryDates() {
            // For example, two quick binds produce ids 1 and 2. When the answer to request 1
            // arrives, dateRequestId is already 2, so that answer is ignored.
            val requestId = ++dateRequestId
            viewModel.executeQuery(
                viewModel.repository.apiGetDates(
                    DatesRequest(
                        model[bindingAdapterPosition].entries,
                        model[bindingAdapterPosition].companyId,
                        model[bindingAdapterPosition].discountId
                    )
                ), Consumer { response: DatesResponse ->

                    // Only the latest request of this holder may fill it.
                    if (requestId != dateRequestId)
                        return@Consumer

                    if(response.isError)
                        return@Consumer
                    // days and dates are rebuilt from scratch so that readDays does not append to
                    // the previous response.
                    days = ArrayList<JournalDay>()
                    dates = ArrayList<String>()

                    //позиция равна -1, если холдер уже отвязан от адаптера
                    if(bindingAdapterPosition == -1)
                        return@Consumer

                    // The adapter-wide date holds the bound visit's start day. readDays compares
                    // each returned day with it to preselect the matching tab.
                    date = DateUtil.createDate(model[bindingAdapterPosition].timeBegin)

                    readDays(response.data)

                    // An empty list hides the time content and shows the empty message instead of
                    // building empty tabs.
                    if (response.data.isEmpty()) {
                        binding.emptyMessage.visibility = View.VISIBLE
                        binding.timeContent.root.visibility = View.GONE
                    } else {
                        binding.emptyMessage.visibility = View.GONE
                        setupHolder()
                    }

                }, Consumer { })

        }

        fun isInit(): Boolean {
            return days.isNotEmpty()
        }

        private fun readDays(dateList: List<DatesResponse.Date>) {
            // Each returned day becomes one entry in dates and one in days at the same index.
            // Index lookups in dates therefore map straight to pager pages and tabs.
            for ((i, date) in dateList.withIndex()) {
                val calendar = Calendar.getInstance()
                val dateResult = date.day

                if (this@OneTimeAdapter.date != null) {
                    if (dateResult == this@OneTimeAdapter.date) {
                        selectedPosition = i
                    }
                }

                dates.add(dateResult)
                calendar.timeInMillis = DateUtil.getMillis(dateResult)
                days.add(
                    OverviewDay(
                        calendar,
                        date.dayTime
                    )
                )
            }
        }

        private fun setupDialogFragment() {
            val calendarDialog = CalendarDialog()
            val bundle = Bundle()
            calendarDialog.setDateSelectedListener(createDateListener())
            // The dialog receives the available day strings under the "date" key.
            bundle.putStringArrayList("date", dates)
            calendarDialog.arguments = bundle
            calendarDialog.show(fragmentManager, CalendarDialog::class.java.simpleName)
        }

        private fun createDateListener(): SelectDateListener {
            return SelectDateListener { l ->
                pager.setCurrentItem(dates.indexOf(DateUtil.createDate(l)))
            }
        }

        fun setupHolder() {
            // Tabs and pager get the same days list, so tab i and page i describe the same day.
            // The pager is then moved to selectedPosition.
            adapter.setTabDays(days)
            timeAdapter.setData(days, model[bindingAdapterPosition].entries, bindingAdapterPosition)
            pager.setCurrentItem(selectedPosition)
            itemView.findViewById<View>(R.id.super_layout).visibility = View.VISIBLE
        }

        override fun onItemClick(view: View, position: Int) {
            // A tab click jumps to the page without animation and remembers the index for the next
            // setupHolder.
            pager.setCurrentItem(position, false)
            selectedPosition = position
        }

        private inner class InternalViewPagerListener : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Scroll offsets are mirrored so the tab indicator moves along with the swipe, and
                // onPageSelected then fixes the final tab.
                tabBar.scrollToTab(position, positionOffset)
            }

            override fun onPageSelected(position: Int) {
                tabBar.selectedPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }
    }

    inner class AddEntryHolder(override val containerView: View) : BaseViewHolder(containerView) {

        init {
            itemView.setOnClickListener {
                // The add row reports its own position, which equals model.size.
                listener.onAddClicked(bindingAdapterPosition)
            }
        }

        /**
         * onBindViewHolder calls render only for TimePickerHolder, so this body is never reached
         * from this adapter.
         */
        override fun render(pos: Int) {

        }

    }
}
