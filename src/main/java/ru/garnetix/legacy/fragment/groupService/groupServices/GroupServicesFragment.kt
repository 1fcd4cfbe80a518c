/*
 * Shows a company's group services as a paged list filtered by month, day parts, weekend and a
 * calendar date. Clicks on filter tags and calendar days write the selected* fields, then reset
 * and reload the Paging instance. Its loader passes those fields, with limit and offset, to
 * GroupServicesViewModel.getServices, which answers through addLoadedServices. The first page of a
 * query (offset 0) clears the list and fills the month tags once, and the needToUpdateCalendarDays
 * flag decides when the calendar days are replaced. The adapters are lazy fields kept across view
 * recreation and are attached in onViewCreated.
 */
package ru.garnetix.legacy.fragment.groupService.groupServices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.ErrorView
import ru.garnetix.common.base.getParcelableExtra
import ru.garnetix.common.core.BaseActivity
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.entity.Company
import ru.garnetix.common.entity.groupservice.GroupService
import ru.garnetix.common.entity.retrofit.response.GroupServicesResponse
import ru.garnetix.common.utils.Paging
import ru.garnetix.legacy.R
import ru.garnetix.legacy.databinding.FragmentGroupServicesBinding
import ru.garnetix.legacy.fragment.groupService.adapter.EntryCalendarDayAdapter
import ru.garnetix.legacy.fragment.groupService.adapter.EntryFilterTagAdapter
import ru.garnetix.legacy.fragment.groupService.adapter.GroupServiceAdapter
import ru.garnetix.legacy.fragment.groupService.entryTime.GroupServiceEntryTimeFragment
import ru.garnetix.legacy.fragment.groupService.groupServiceItem.GroupServiceFragment

class GroupServicesFragment : BaseAppFragment(), GroupServicesView,
    ErrorView.ErrorListener {

    companion object {
        @JvmStatic
        fun newInstance(company: Company?): GroupServicesFragment {
            return GroupServicesFragment()
                .apply {
                    arguments = Bundle().apply {
                        putInt("bsID", company?.id ?: 0)
                        putString("company_name", company?.name)
                        putString("message", company?.warning)
                        putParcelable("beauty_shop", company)
                    }
                }
        }
    }

    /**
     * Read from the arguments in onCreate and sent as the company filter with every page request.
     */
    private var companyId = 0
    private var companyName: String? = null
    private var companyWarning: String? = null
    internal var company: Company? = null
    /**
     * Current filter state: each page request and the order-button hand-off read these, and
     * resetServicesList restores their defaults (nulls, an empty list, false).
     */
    internal var selectedMonth: String? = null
    internal var selectedDate: String? = null
    internal var selectedDayParts: ArrayList<String> = ArrayList()
    internal var isWeekendSelected = false
    /**
     * Set when the month or day-part filters change or on a reset, so the next response replaces
     * the calendar days; a plain date click leaves it false, so the day strip stays as it is.
     */
    private var needToUpdateCalendarDays = false

    /**
     * ViewModelProvider keyed on this fragment returns the same instance for the fragment's
     * lifetime, including across configuration changes.
     */
    private val groupServicesViewModel: GroupServicesViewModel by lazy {
        ViewModelProvider(this).get(GroupServicesViewModel::class.java)
    }

    override val viewModel: GroupServicesViewModel get() {
        return groupServicesViewModel
    }

    /**
     * Created in onCreate; the loader lambda reads the selected* fields only when it runs, so
     * changing them before reset and load changes the next request.
     */
    private var paging: Paging? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        companyId = arguments?.getInt("bsID") ?: 0
        companyName = arguments?.getString("company_name")
        companyWarning = arguments?.getString("message")

        company = arguments?.getParcelableExtra(
            "beauty_shop",
            Company::class.java
        )

        // Picking a day changes only the date and keeps month, day parts and weekend;
        // checkResetItem gets the full filter state, then the list restarts from the first page.
        calendarDayAdapter.listener = object : EntryCalendarDayAdapter.ItemClickListener {
            override fun onItemClick(date: String?) {
                selectedDate = date
                filterTagAdapter.checkResetItem(
                    selectedMonth,
                    selectedDate,
                    selectedDayParts,
                    isWeekendSelected
                )
                paging?.reset()
                paging?.load()
            }
        }

        // Paging supplies limit and offset; results come back later through addLoadedServices, not
        // from this lambda.
        paging = Paging { limit, offset ->
            viewModel.getServices(
                companyId,
                selectedMonth,
                selectedDate,
                selectedDayParts,
                isWeekendSelected,
                limit,
                offset
            )
        }
    }

    override fun onResume() {
        super.onResume()
        (context as BaseActivity).setCurrentTitle(
            company?.titles?.groups ?: Garnetix.getStr(R.string.group_services)
        )
    }

    private var binding: FragmentGroupServicesBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding exists only between onCreateView and onDestroyView, which is why other code
        // reaches it through safe calls.
        binding = FragmentGroupServicesBinding.inflate(inflater, container, false)
        return binding!!.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.resetFilters?.setOnClickListener { resetServicesList() }

        binding?.rvGroupServices?.adapter = groupServiceAdapter

        initFilterTagList()

        binding?.rvCalendarDays?.adapter = calendarDayAdapter

        // Paging is bound again each time a view is created, because the RecyclerView is new while
        // the paging object is kept.
        paging?.bindRecyclerView(binding?.rvGroupServices)
    }

    private val filterTagAdapter: EntryFilterTagAdapter by lazy {
        EntryFilterTagAdapter(object : EntryFilterTagAdapter.ItemClickListener {
            override fun onItemClick(month: String?, dayParts: ArrayList<String>, isWeekendSelected: Boolean) {
                onFilterTagClicked(month, dayParts, isWeekendSelected)
            }

            override fun reset() {
                resetServicesList()
            }
        })
    }

    private fun initFilterTagList() {
        binding?.rvFilterTags?.adapter = filterTagAdapter
    }

    /**
     * Choosing a tag clears any picked date and flags the calendar days to be replaced from the
     * next response; null is passed as the date to checkResetItem to match.
     */
    private fun onFilterTagClicked(month: String?, dayParts: ArrayList<String>, isWeekendSelected: Boolean) {
        selectedMonth = month
        selectedDayParts = dayParts
        selectedDate = null
        this.isWeekendSelected = isWeekendSelected
        needToUpdateCalendarDays = true

        filterTagAdapter.checkResetItem(selectedMonth, null, selectedDayParts, this.isWeekendSelected)

        paging?.reset()
        paging?.load()
    }

    private val calendarDayAdapter: EntryCalendarDayAdapter by lazy {
        EntryCalendarDayAdapter() }

    /**
     * Returns every filter to its default, clears both adapters' selections, removes the reset tag
     * and reloads from the first page; the reset button and the tag adapter's reset callback both
     * run it.
     */
    internal fun resetServicesList() {
        selectedMonth = null
        selectedDayParts = ArrayList()
        selectedDate = null
        isWeekendSelected = false
        needToUpdateCalendarDays = true

        calendarDayAdapter.reset()
        filterTagAdapter.reset()
        filterTagAdapter.removeResetItem()

        paging?.reset()
        paging?.load()
    }

    private val groupServiceAdapter: GroupServiceAdapter by lazy {
        GroupServiceAdapter(object : GroupServiceAdapter.ItemClickListener {
            override fun onItemClick(item: GroupService) {
                parent?.replaceFragment(
                    GroupServiceFragment.newInstance(company, item.id)
                )
            }

            // Hands the current filters to the entry-time screen so it opens with the same
            // selection.
            override fun onBtnOrderClick(item: GroupService) {
                parent?.replaceFragment(
                    GroupServiceEntryTimeFragment.newInstance(
                        company, item.id, selectedMonth, selectedDate, selectedDayParts, isWeekendSelected
                    )
                )
            }
        })
    }

    /**
     * Example: after a tag click the offset is 0, so the list and currency are reset; months are
     * set only while the tag adapter is empty, so they load once; the flag set by the click makes
     * data.dates replace the calendar days, and the flag is then cleared until the next filter
     * change.
     */
    override fun addLoadedServices(data: GroupServicesResponse.Data) {
        if (paging?.offset == 0) {
            groupServiceAdapter.setCurrency(data.services?.currency)
            groupServiceAdapter.clear()

            if (filterTagAdapter.itemCount == 0) {
                filterTagAdapter.setAll(data.months)
                // Makes the very first response fill the calendar days too.
                needToUpdateCalendarDays = true
            }
        }

        if (needToUpdateCalendarDays) {
            calendarDayAdapter.setItems(data.dates ?: ArrayList())
            needToUpdateCalendarDays = false
        }

        // The page size goes to paging.updateState; a response without a services block updates
        // the state with 0.
        data.services?.groupServices?.let {
            paging?.updateState(data.services?.groupServices?.size ?: 0)
            groupServiceAdapter.addLoadedItems(data.services?.groupServices)
        } ?: paging?.updateState(0)

        // The empty message shows when services are missing or the list is empty and no earlier
        // page has filled the list.
        binding?.emptyList?.visibility = if (groupServiceAdapter.itemCount > 0 ||
            (data.services != null && data.services?.groupServices?.isEmpty() != true)
        ) View.GONE else View.VISIBLE
    }

    /**
     * The adapters are fragment-level lazies that outlive the view, so they are detached from the
     * RecyclerViews before the binding is dropped.
     */
    override fun onDestroyView() {
        binding?.rvGroupServices?.adapter = null
        binding?.rvCalendarDays?.adapter = null
        binding?.rvFilterTags?.adapter = null
        binding = null
        super.onDestroyView()
    }

    /**
     * Loads without a reset, so the same offset and filters are requested again.
     */
    override fun onReloadView() {
        paging?.load()
    }

}
