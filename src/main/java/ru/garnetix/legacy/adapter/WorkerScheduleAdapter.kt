package ru.garnetix.legacy.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.entity.Company
import ru.garnetix.common.entity.Entry
import ru.garnetix.common.entity.retrofit.request.ServiceTimeRequest
import ru.garnetix.legacy.databinding.FragmentChooseTimeBinding
import ru.garnetix.legacy.listener.SingleTimeChooseListener

/**
 * One page per available date, listing the workers free that day with the entry's service and
 * their time slots, loaded when the page is created. A picked slot goes to listener with the date,
 * time, worker id and that worker's service.
 */
class WorkerScheduleAdapter(
    private val listener: SingleTimeChooseListener,
    private val viewModel: BlankViewModel
) : PagerAdapter() {

    private var dates: ArrayList<String> = ArrayList()
    private var entry: Entry? = null
    private var discountId = 0
    private var company: Company? = null
    private var workerId = 0

    /**
     * A workerId of 0 lists every worker who can do the service.
     */
    fun setModel(dates: ArrayList<String>, entry: Entry?, discountId: Int, company: Company?, workerId: Int) {
        this.dates = dates
        this.entry = entry
        this.discountId = discountId
        this.company = company
        this.workerId = workerId
        notifyDataSetChanged()
    }

    override fun getCount(): Int = dates.size

    /**
     * The page object is the root view returned by instantiateItem.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    /**
     * Every page is rebuilt on notifyDataSetChanged, so its free times are loaded again.
     */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated attached to the container, so the page is already added; destroyItem removes it
        // again.
        val binding = FragmentChooseTimeBinding.inflate(LayoutInflater.from(container.context), container, true)
        val adapter = AvailableWorkersAdapter(listener)
        adapter.setCheckedDate(dates[position])
        adapter.setDiscountId(discountId)
        binding.availableWorkersList.adapter = adapter
        // Without an entry the page keeps an empty worker list and makes no request.
        val entry = entry ?: return binding.root
        // Each page loads the times for its own date. A page destroyed and created again loads
        // them again.
        viewModel.executeQuery(
            viewModel.repository.apiGetTimeList(
                ServiceTimeRequest(dates[position], entry, company?.id ?: 0, workerId, discountId)
            ),
            { if (it.isError) viewModel.onError(it.error) else adapter.setWorkerTimes(ArrayList(it.data)) },
            { viewModel.onError(it) }
        )
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Removes the root view that instantiateItem added.
        container.removeView(`object` as View)
    }
}
