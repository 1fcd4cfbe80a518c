/*
 * Shows a paged list of deals, either general or limited to one company whose id comes from the
 * "bsID" argument. Paging asks for more through onLoadMore, which runs query; each response page
 * is appended both to discounts and to the adapter, and its size is reported back to paging. The
 * discounts list is shared state: clicks index into it by position, and its emptiness decides the
 * progress bar, the error reporting and the empty message. onCreate must set paging and company
 * before onViewCreated binds the list and first reads the lazy adapter.
 */
package ru.garnetix.module.navigation.deal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.functions.Consumer
import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.base.ErrorView
import ru.garnetix.common.base.Paging
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.entity.Deal
import ru.garnetix.common.entity.retrofit.request.DealsRequest
import ru.garnetix.common.entity.retrofit.response.DealsResponse
import ru.garnetix.common.utils.AnalyticsHelper
import ru.garnetix.databinding.FragmentDiscountsBinding
import ru.garnetix.legacy.listener.SimpleItemClickListener
import ru.garnetix.module.navigation.deal.adapter.DealAdapter
import ru.garnetix.module.navigation.deal.adapter.DealsCompanyListAdapter
import ru.garnetix.module.navigation.deal.adapter.DiscountsAdapter

class DealsFragment : BaseAppFragment(), ErrorView.ErrorListener {

    /**
     * Created lazily in this fragment's scope; query uses it for the repository, request execution
     * and paging errors.
     */
    override val viewModel: BlankViewModel by lazy {
        ViewModelProvider(this).get(BlankViewModel::class.java)
    }
    /**
     * Assigned in onCreate; onViewCreated and query depend on it already existing.
     */
    lateinit var paging: Paging
    /**
     * Set only between onCreateView and onDestroyView, so every access goes through ?.
     */
    private var binding: FragmentDiscountsBinding? = null
    // Company-specific list when a company id was passed, otherwise the general deals list
    private val adapter: Any by lazy { if (company == 0) DealAdapter(createItemClickListener()) else DealsCompanyListAdapter(createItemClickListener()) }
    /**
     * Every deal loaded so far, in arrival order; click positions index into it, so it has to grow
     * in step with the adapter.
     */
    private val discounts: ArrayList<Deal> = ArrayList()
    /**
     * Zero means no company filter, and the lazy adapter picks its type from this value on first
     * access.
     */
    private var company: Int = 0

    override fun onResume() {
        super.onResume()
        context?.setCurrentTitle(Garnetix.getStr(R.string.discounts))
        val fragmentManager = parentFragment?.parentFragment?.childFragmentManager
        // The navigation icon is cleared only when the grandparent's child manager has nothing on
        // its back stack.
        if (fragmentManager?.backStackEntryCount == 0)
            setNavigationIcon(null)
        AnalyticsHelper.sendView("\u0410\u043a\u0446\u0438\u0438", this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (parentFragment?.parentFragment?.childFragmentManager?.backStackEntryCount == 0)
            setBottomNavigationEnabled(true)
        paging = object : Paging() {
            // The limit and offset passed in are ignored; query reads them from paging itself.
            override fun onLoadMore(limit: Int, offset: Int) {
                query()
            }
        }
        // Falls back to 0 when no arguments are set.
        company = arguments?.getInt("bsID") ?: 0
    }

    private fun createItemClickListener(): SimpleItemClickListener = SimpleItemClickListener { _view: View, position: Int ->
        Bundle().apply {
            // Position maps straight into discounts, e.g. position 2 opens the third loaded deal.
            putInt("discount_id", discounts[position].id)
            parent?.replaceFragment(DealFragment.newInstance(discounts[position].id))
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDiscountsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    companion object {
        fun newInstance(companyId: Int = 0): DealsFragment {
            return DealsFragment().apply {
                arguments = Bundle().apply {
                    putInt("bsID", companyId)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        paging.bindRecyclerView(binding?.discountList)
        // First access of the lazy adapter happens here, after onCreate has set company; on a
        // recreated view it is refilled from a copy of discounts without a new request.
        binding?.discountList?.adapter = adapter as RecyclerView.Adapter<*>
        (adapter as DiscountsAdapter).setDiscounts(ArrayList(discounts))
    }


    private fun query() {
        // The progress bar appears only while nothing is loaded yet; later pages append silently.
        if (discounts.isEmpty())
            showProgressBar()
        viewModel.executeQuery(
            viewModel.repository.apiLoadDeals(DealsRequest(
                paging.limit,
                paging.offset,
                viewModel.repository.city.id,
                company
            )),
            Consumer<DealsResponse> { response ->
                if (response.isError) {
                    // The empty flag tells the view model whether the failure happened with
                    // nothing on screen.
                    viewModel.onPagingError(response.error, discounts.isEmpty())
                    return@Consumer
                }
                hideProgressBar()
                hideErrorView()
                val responseDiscounts = response.data.list
                // The same page goes to both discounts and the adapter, keeping click positions
                // aligned.
                discounts.addAll(responseDiscounts)
                (adapter as DiscountsAdapter).addDiscounts(responseDiscounts)
                paging.updateState(responseDiscounts.size)
                // The empty message appears only if no deal has arrived at all, e.g. a first page
                // of 0 items.
                if (discounts.isEmpty()) {
                    binding?.message?.visibility = RelativeLayout.VISIBLE
                }
            },
            Consumer { e -> viewModel.onPagingError(e, discounts.isEmpty()) })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onReloadView() {
        // Paging is reset before querying, so the request uses the reset limit and offset.
        paging.reset()
        query()
    }
}
