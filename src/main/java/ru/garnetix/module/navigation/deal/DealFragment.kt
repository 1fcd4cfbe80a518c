/*
 * Shows one deal fetched by the id passed in its arguments: an image pager with a dot indicator,
 * name, description, discount badge, end date, view count and a company block, plus buttons that
 * open services, the company, the full description or a booking activity, and a share menu item.
 * onViewCreated reads the id, wires the click listeners and the pager, then either refills the
 * views from the Deal already held in the field or queries the repository through the view model.
 * The query callback stores the Deal and calls setupViews, which then runs setupDiscountDetails
 * and setupCompany. All view access goes through the nullable binding, which is cleared in
 * onDestroyView, while the Deal field survives, so a recreated view is refilled without a new
 * request.
 */
package ru.garnetix.module.navigation.deal

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import ru.garnetix.R
import ru.garnetix.activity.EntryActivity
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.base.ErrorView
import ru.garnetix.common.base.MainInterface
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.entity.Deal
import ru.garnetix.common.entity.retrofit.response.DealResponse
import ru.garnetix.common.utils.AnalyticsHelper
import ru.garnetix.databinding.FragmentDiscountBinding
import ru.garnetix.legacy.adapter.IndicatorAdapter
import ru.garnetix.legacy.fragment.TextFragment
import ru.garnetix.module.company.CompanyContainer
import ru.garnetix.module.navigation.deal.adapter.DiscountImagesAdapter
import ru.garnetix.module.service.ServicesFragment

class DealFragment : BaseAppFragment(),
    View.OnClickListener,
    Toolbar.OnMenuItemClickListener,
    ErrorView.ErrorListener{

    /**
     * Set in onCreateView and nulled in onDestroyView, and every use goes through ?., so calls
     * arriving after the view is gone do nothing.
     */
    private var binding: FragmentDiscountBinding? = null

    private val indicatorAdapter: IndicatorAdapter by lazy {
        IndicatorAdapter()
    }
    private val adapter: DiscountImagesAdapter by lazy {
        DiscountImagesAdapter()
    }
    /**
     * Null until a query succeeds, and kept across view recreation so onViewCreated can skip the
     * network call.
     */
    private var discount: Deal? = null
    /**
     * Defaults to 0 when the argument is missing, and 0 is then the id sent to the repository and
     * to ServicesFragment.
     */
    private var discountId = 0
    override val viewModel: BlankViewModel by lazy {
        ViewModelProvider(this).get(BlankViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        context.currentTitle = Garnetix.getStr(R.string.discount)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDiscountBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // The listener is set on the host's toolbar so that taps on the share item reach
        // onMenuItemClick.
        context.toolbar?.setOnMenuItemClickListener(this@DealFragment)
        inflater.inflate(R.menu.discount_menu, menu)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsHelper.sendView("Акция", this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        discountId = arguments?.getInt(DISCOUNT_ID) ?: 0

        binding?.recordButton?.setOnClickListener(this)
        binding?.companyButton?.setOnClickListener(this)
        binding?.servicesButton?.setOnClickListener(this)
        binding?.descriptionButton?.setOnClickListener(this)

        // When shown inside a CompanyContainer, the company button is hidden, so startCompany
        // cannot be reached through it.
        if (parent is CompanyContainer) {
            binding?.companyButton?.visibility = View.GONE
        }

        // setupWidgets runs first so the pager and the dots already have their adapters when
        // setupViews passes them the images and count.
        setupWidgets()
        if (discount == null) {
            queryDiscountInfo()
        } else {
            setupViews(discount!!)
        }
    }

    private fun setupWidgets() {
        binding?.discountPager?.addOnPageChangeListener(object :
            ViewPager.SimpleOnPageChangeListener() {
            // Keeps the highlighted dot in step with the page the user swipes to.
            override fun onPageSelected(position: Int) {
                indicatorAdapter.selectedPosition = position
            }
        })
        binding?.discountPager?.adapter = adapter
        binding?.pagerDots?.adapter = indicatorAdapter
    }

    private fun setupViews(discount: Deal) {
        binding?.discountLayout?.visibility = View.VISIBLE

        // Reads the field rather than the parameter, and both callers pass that field, so they
        // hold the same Deal.
        binding?.name?.text = this.discount?.name

        // The icon comes first, followed by the gallery images
        val images: ArrayList<String> = ArrayList()
        discount.icon?.let { images.add(it) }
        discount.gallery?.let {
            images.addAll(it)
        }

        adapter.setImages(images)
        // For example, an icon with no gallery gives one image and hides the dots, while an icon
        // plus two gallery images gives three and shows them.
        binding?.pagerDots?.visibility = if (images.size > 1) View.VISIBLE else View.GONE

        indicatorAdapter.setSize(images.size)

        binding?.tvDescription?.text = discount.description

        binding?.discountValue?.text = this.discount?.discountValue
        binding?.discountValue?.backgroundTintList = binding?.discountValue
        ?.resources?.getColorStateList(discount.colorRes)

        setupDiscountDetails()
        setupCompany()
    }

    private fun setupDiscountDetails() {
        // The check lets a layout without an endDate view skip the HTML formatting, and the date
        // is inserted into the discount_date string before parsing.
        if (binding?.endDate != null) {
            binding?.endDate?.text = Html.fromHtml(
                Garnetix.getStr(
                    R.string.discount_date,
                    this.discount?.endDate
                )
            )
        }
        binding?.viewedCount?.text = this.discount?.viewedCount.toString()
    }

    private fun setupCompany() {
        // The whole company block is filled only when the layout has companyIcon, and the Glide
        // load is skipped when the Deal has no icon URL.
        if (binding?.companyIcon != null) {
            if (discount?.companyIcon != null) {
                Glide.with(context!!)
                    .load(this.discount!!.companyIcon)
                    .apply(
                        RequestOptions()
                            .transforms(
                                CenterCrop(),
                                RoundedCorners(Garnetix.getDimen(R.dimen.margin_12dp))
                            )
                    )
                    .into(binding!!.companyIcon)
            }
            // A missing company name clears the text instead of leaving an earlier value.
            binding?.companyName?.text = if (discount?.companyName != null) this.discount!!.companyName else ""
            binding?.companyAddress?.text = Html.fromHtml(this.discount?.address)

        }
    }

    override fun onClick(view: View) {
        // Each id is tested separately, and a view can match at most one of them.
        if (view.id == R.id.services_button) startServices()
        if (view.id == R.id.company_button) startCompany()
        if (view.id == R.id.record_button) startRecord()
        if (view.id == R.id.description_button) startDescription()
    }

    private fun startServices() {
        val container = parent
        // Does nothing until the Deal has loaded, or when the Deal has no company.
        val company = discount?.company ?: return
        container?.replaceFragment(ServicesFragment.newInstance(company, discountId))
    }

    private fun startCompany() {
        if (discount == null) return
        val container = parent
        container?.replaceFragment(CompanyContainer.newInstance(discount!!.companyId,
            discount!!.companyName ?: ""
        ))
    }

    private fun startDescription() {
        // Opens nothing until the Deal has loaded and has a description.
        if (discount == null || discount?.description == null) return
        val container = parent
        container?.replaceFragment(TextFragment.newInstance(discount?.description!!))
    }

    private fun startRecord() {
        // The auth check runs before the null check, so a user who is not signed in gets
        // checkAuth's handling even before the Deal loads.
        if (!(context as MainInterface?)!!.checkAuth(childFragmentManager)) return
        if (discount == null) return
        val company = discount!!.company
        // The activity is started from the host context, so the result with request code 2002 goes
        // to the activity, not to this fragment, and the worker id falls back to 0 when the Deal
        // has no company.
        context!!.startActivityForResult(
            EntryActivity.getDiscountIntent(
                context, discount!!, company?.workerID ?: 0, 33, ArrayList()
            ), 2002
        )
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Shares the Deal's link as plain text through the system chooser, and the extra is null
        // until the Deal has loaded.
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, discount?.link)
        intent.type = "text/plain"
        startActivity(Intent.createChooser(intent, resources.getText(R.string.share)))
        return false
    }

    private fun queryDiscountInfo() {
        // On an error response, the progress bar is left showing and the error goes to
        // onGlobalError, and a failed call goes to the same handler.
        showProgressBar()
        viewModel.executeQuery(
            viewModel.repository.apiLoadDeal(discountId),
            { apiResponse: DealResponse ->
                if (apiResponse.isError) {
                    viewModel.onGlobalError(apiResponse.error)
                    return@executeQuery
                }
                hideProgressBar()
                discount = apiResponse.data
                setupViews(discount!!)
            }
        ) { viewModel.onGlobalError(it) }
    }

    /**
     * A retry from ErrorView repeats the query with the id read in onViewCreated.
     */
    override fun onReloadView() = queryDiscountInfo()

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val DISCOUNT_ID = "discount_id"

        @JvmStatic
        fun newInstance(itemId: Int): DealFragment = DealFragment().apply {
            arguments = Bundle().apply {
                putInt(DISCOUNT_ID, itemId)
            }
        }
    }
}
