/*
 * Shows a time-slot picker for one group service of a company. The chosen month, date, day parts
 * and weekend flag act as filters, and every filter change sends the same six values to
 * viewModel.getServiceBookings. Results arrive through updateView, which fills the filter tags
 * once, refills the calendar days only while needToUpdateCalendarDays is set, and always replaces
 * the booking list. Ticking bookings stores their ids in selectedItemIds, which decides whether
 * the Continue button and the toolbar next group are shown; either one opens the confirmation
 * screen with those ids. The starting filters come from the arguments written by newInstance.
 */
package ru.garnetix.legacy.fragment.groupService.entryTime

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import ru.garnetix.common.base.getParcelableExtra
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.entity.Company
import ru.garnetix.common.entity.Currency
import ru.garnetix.common.entity.retrofit.response.BookingsResponse
import ru.garnetix.legacy.R
import ru.garnetix.legacy.databinding.FragmentGroupServiceEntryTimeBinding
import ru.garnetix.legacy.fragment.groupService.adapter.EntryCalendarDayAdapter
import ru.garnetix.legacy.fragment.groupService.adapter.EntryFilterTagAdapter
import ru.garnetix.legacy.fragment.groupService.adapter.GroupServiceEntryAdapter
import ru.garnetix.legacy.fragment.groupService.confirmGroupServiceEntry.ConfirmGroupServiceEntryFragment

class GroupServiceEntryTimeFragment : BaseAppFragment(), GroupServiceEntryTimeMvpView {
    /**
     * ViewModelProvider(this) scopes the view model to this fragment, not to the host activity.
     */
    override val viewModel: GroupServiceEntryTimeViewModel by lazy {
        ViewModelProvider(this).get(GroupServiceEntryTimeViewModel::class.java)
    }

    private val entryTimeAdapter by lazy { GroupServiceEntryAdapter() }
    private val calendarDayAdapter by lazy { EntryCalendarDayAdapter() }
    private val filterTagAdapter by lazy {
        // A tag click replaces the month, day part and weekend filters together, while reset
        // clears every filter.
        EntryFilterTagAdapter(object : EntryFilterTagAdapter.ItemClickListener {
            override fun onItemClick(
                month: String?,
                dayParts: ArrayList<String>,
                isWeekendSelected: Boolean,
            ) {
                onFilterTagClicked(
                    selectedMonth = month,
                    selectedDayPart = dayParts,
                    weekendSelected = isWeekendSelected,
                )
            }

            override fun reset() {
                resetServicesList()
            }
        })
    }

    private var binding: FragmentGroupServiceEntryTimeBinding? = null
    private var company: Company? = null
    private var currency: Currency? = null

    private var warning: String? = null
    private var month: String? = null
    private var date: String? = null
    private var dayParts: ArrayList<String> = ArrayList()
    private var isWeekendSelected = false
    private var serviceId: String? = null
    /**
     * Set when filters other than the date change, so the next updateView reloads the calendar
     * strip. It is cleared after that reload, so picking only a date keeps the current days.
     */
    private var needToUpdateCalendarDays = false
    /**
     * Ids of the ticked bookings, handed to entryTimeAdapter in onViewCreated and to the
     * confirmation screen; an empty list hides both ways to continue.
     */
    private var selectedItemIds: ArrayList<String> = ArrayList()
    /**
     * Stays 0 when the arguments carry no bsID, because getInt falls back to 0.
     */
    private var companyId = 0
    /**
     * Kept from onCreateOptionsMenu so the selection callback can toggle the next group later;
     * while it is null the toggle is skipped.
     */
    private var menu: Menu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The short newInstance writes no month, date, day_part or weekend, so these fall back to
        // null, an empty list and false.
        arguments?.let {
            company = it.getParcelableExtra("beauty_shop", Company::class.java)
            companyId = it.getInt("bsID")
            warning = it.getString("message")
            serviceId = it.getString("group_service_id")
            month = it.getString("month")
            date = it.getString("date")
            dayParts = it.getStringArrayList("day_part") ?: ArrayList()
            isWeekendSelected = it.getBoolean("weekend")
        }

        setHasOptionsMenu(true)

        entryTimeAdapter.callback = object : GroupServiceEntryAdapter.ItemClickListener {
            override fun onServiceBookingClick(itemsIds: ArrayList<String>) {
                selectedItemIds = itemsIds

                // Example: unticking the last booking gives an empty list, which hides the button
                // and the menu group together.
                if (itemsIds.isEmpty()) {
                    binding?.btnContinue?.visibility = View.GONE
                    menu?.setGroupVisible(R.id.nextGroup, false)
                } else {
                    binding?.btnContinue?.visibility = View.VISIBLE
                    menu?.setGroupVisible(R.id.nextGroup, true)
                }
            }
        }

        calendarDayAdapter.listener = object : EntryCalendarDayAdapter.ItemClickListener {
            override fun onItemClick(date: String?) {
                // The date is added on top of the other filters, and needToUpdateCalendarDays is
                // left untouched, so only the bookings reload while the calendar days stay as they
                // are.
                this@GroupServiceEntryTimeFragment.date = date

                filterTagAdapter.checkResetItem(month, date, dayParts, isWeekendSelected)

                viewModel.getServiceBookings(
                    companyId,
                    month,
                    date,
                    dayParts,
                    isWeekendSelected,
                    serviceId,
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Set on every resume rather than once, so the title comes back whenever this screen
        // returns to the foreground.
        context.setCurrentTitle(R.string.choose_time)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The listener goes on the host toolbar; returning false reports the click as not
        // consumed.
        context.toolbar?.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.next)
                openConfirmGroupServiceEntryFragment()
            false
        }

        this.menu = menu

        inflater.inflate(R.menu.next_group_menu, menu)

        // Initial visibility follows the current selection, because the menu can be created after
        // bookings were already ticked.
        menu.setGroupVisible(R.id.nextGroup, selectedItemIds.isNotEmpty())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentGroupServiceEntryTimeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        calendarDayAdapter.alwaysDateSelected = true

        binding?.rvCalendarDays?.adapter = calendarDayAdapter

        binding?.rvFilterTags?.adapter = filterTagAdapter

        // The first request uses the filters taken from the arguments, and it runs each time the
        // view is created.
        viewModel.getServiceBookings(companyId, month, date, dayParts, isWeekendSelected, serviceId)

        // Gives the adapter the ids kept in this fragment, before it is attached, so it starts
        // from them.
        entryTimeAdapter.selectedItemIds = selectedItemIds

        binding?.rvEntries?.adapter = entryTimeAdapter

        binding?.btnContinue?.setOnClickListener { openConfirmGroupServiceEntryFragment() }

        binding?.resetFilters?.setOnClickListener { resetServicesList() }

        // Same rule as the menu group in onCreateOptionsMenu.
        binding?.btnContinue?.visibility = if (selectedItemIds.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Clears every filter, resets both adapters and removes the reset tag, then requests the
     * unfiltered list with dayParts sent as null. The raised flag makes the next updateView reload
     * the calendar days for the wider result.
     */
    fun resetServicesList() {
        month = null
        dayParts = ArrayList()
        date = null
        isWeekendSelected = false

        calendarDayAdapter.reset()
        filterTagAdapter.reset()
        filterTagAdapter.removeResetItem()

        needToUpdateCalendarDays = true

        viewModel.getServiceBookings(companyId, null, null, null, isWeekendSelected, serviceId)
    }

    /**
     * Always drops the chosen date, because the calendar days are reloaded for the new filter and
     * the old date may not be among them.
     */
    fun onFilterTagClicked(
        selectedMonth: String?,
        selectedDayPart: ArrayList<String>,
        weekendSelected: Boolean,
    ) {
        this.month = selectedMonth
        this.dayParts = selectedDayPart
        this.date = null
        this.isWeekendSelected = weekendSelected

        filterTagAdapter.checkResetItem(this.month, "", this.dayParts, this.isWeekendSelected)

        needToUpdateCalendarDays = true

        viewModel.getServiceBookings(
            companyId,
            month,
            date,
            dayParts,
            isWeekendSelected,
            serviceId,
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == DAY_PARTS_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            selectedItemIds = data?.getStringArrayListExtra("day_part") ?: ArrayList()
        }
    }

    /**
     * Example: on the first response the tag adapter is empty, so its months load, the argument
     * filters are marked and the flag is raised. The same call then fills the calendar and selects
     * the date from the arguments. Later responses skip the tag step and reload days only after a
     * tag click or reset.
     */
    override fun updateView(data: BookingsResponse.Data) {
        if (filterTagAdapter.itemCount == 0) {
            filterTagAdapter.setAll(data.months)
            filterTagAdapter.setSelectedItems(month, dayParts, isWeekendSelected)
            filterTagAdapter.checkResetItem(month, date, dayParts, isWeekendSelected)

            needToUpdateCalendarDays = true
        }

        if (needToUpdateCalendarDays) {
            // A null dates list clears the calendar instead of leaving old days.
            calendarDayAdapter.setItems(data.dates ?: ArrayList())
            calendarDayAdapter.setSelectedItem(date)

            needToUpdateCalendarDays = false
        }

        // The currency is kept for the confirmation screen as well as for the list prices.
        currency = data.currency
        entryTimeAdapter.apply {
            setCurrency(currency)
            setItems(data.services)
        }

        // The empty state shows for a null services list and for an empty one.
        binding?.emptyList?.visibility =
            if (!data.services.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun openConfirmGroupServiceEntryFragment() {
        // When parent is null nothing opens.
        parent?.replaceFragment(
            ConfirmGroupServiceEntryFragment.newInstance(
                company,
                selectedItemIds,
                currency,
                warning,
            ),
        )
    }

    override fun onDestroyView() {
        // The fragment can outlive its view, so the binding is dropped here; after that, the
        // binding?. calls elsewhere do nothing.
        binding = null

        super.onDestroyView()
    }

    companion object {
        const val DAY_PARTS_REQUEST_CODE = 904

        /**
         * Starts with no filters and stores only the company, its warning and the service id; a
         * null company gives bsID 0.
         */
        @JvmStatic
        fun newInstance(company: Company?, id: String) = GroupServiceEntryTimeFragment()
            .apply {
                arguments = Bundle().apply {
                    putInt("bsID", company?.id ?: 0)
                    putString("message", company?.warning)
                    putString("group_service_id", id)
                    putParcelable("beauty_shop", company)
                }
            }

        /**
         * Starts with a saved filter set, so the first request, the marked tags and the selected
         * date all match it.
         */
        @JvmStatic
        fun newInstance(
            company: Company?,
            groupServiceId: String?,
            selectedMonth: String?,
            selectedDate: String?,
            selectedDayParts: ArrayList<String>,
            isWeekendSelected: Boolean,
        ) = GroupServiceEntryTimeFragment()
            .apply {
                arguments = Bundle().apply {
                    putInt("bsID", company?.id ?: 0)
                    putString("group_service_id", groupServiceId)
                    putString("month", selectedMonth)
                    putString("date", selectedDate)
                    putStringArrayList("day_part", selectedDayParts)
                    putBoolean("weekend", isWeekendSelected)
                    putString("message", company?.warning)
                    putParcelable("beauty_shop", company)
                }
            }
    }
}
