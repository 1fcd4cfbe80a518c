/*
 * Shows one group service of a company: image, name, price, tags, description and workers, with
 * back, share, read-more and booking actions. onCreate reads the arguments that newInstance
 * writes. onViewCreated attaches the adapters and hides the views that depend on content. It then
 * either asks GroupServiceViewModel to load the service or redraws from the cached groupService.
 * The view model answers through updateView, which stores the service, reveals those views and
 * later decides whether read-more is needed. Booking opens GroupServiceEntryTimeFragment with the
 * same arguments after an auth check.
 */
package ru.garnetix.legacy.fragment.groupService.groupServiceItem

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.ErrorView
import ru.garnetix.common.base.MainInterface
import ru.garnetix.common.base.getParcelableExtra
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.entity.Company
import ru.garnetix.common.entity.groupservice.GroupService
import ru.garnetix.common.utils.GarnetixUtils
import ru.garnetix.legacy.R
import ru.garnetix.legacy.databinding.FragmentGroupServiceBinding
import ru.garnetix.legacy.fragment.groupService.adapter.GroupServiceTagAdapter
import ru.garnetix.legacy.fragment.groupService.adapter.GroupServiceWorkerAdapter
import ru.garnetix.legacy.fragment.groupService.entryTime.GroupServiceEntryTimeFragment

class GroupServiceFragment : BaseAppFragment(), GroupServiceView, ErrorView.ErrorListener {

    /**
     * The binding is set only between onCreateView and onDestroyView. Every access goes through
     * ?., so a call made while no view exists does nothing.
     */
    private var binding: FragmentGroupServiceBinding? = null
    private var companyId: Int = 0
    private var serviceId: String? = null
    private var companyName: String? = null
    private var warning: String? = null
    private var company: Company? = null
    /**
     * This field outlives the view while the fragment instance lives, so a recreated view is
     * redrawn from it without a new request.
     */
    private var groupService: GroupService? = null

    override val viewModel: GroupServiceViewModel by lazy {
        ViewModelProvider(this).get(GroupServiceViewModel::class.java)
    }

    private val tagAdapter: GroupServiceTagAdapter by lazy {
        GroupServiceTagAdapter { _, isSelected -> }
    }

    private val workerAdapter: GroupServiceWorkerAdapter by lazy {
        GroupServiceWorkerAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbarEnabled = false
        // The keys match those written by newInstance. A missing argument Bundle gives company id
        // 0.
        companyId = arguments?.getInt("bsID") ?: 0
        companyName = arguments?.getString("company_name")
        company = arguments?.getParcelableExtra("beauty_shop", Company::class.java)
        warning = arguments?.getString("message")
        serviceId = arguments?.getString("group_service_id")
    }

    override fun onResume() {
        super.onResume()
        context.hideToolbar()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentGroupServiceBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.tags?.adapter = tagAdapter
        binding?.rvWorkers?.adapter = workerAdapter

        // Garnetix.getClr is given the accent colour with 80 and 0 as the other two
        // GarnetixUtils.createBackground arguments.
        binding?.btnRecord?.background = GarnetixUtils.createBackground(Garnetix.getClr(R.color.colorAccent), 80, 0)
        binding?.blur?.visibility = View.GONE
        binding?.tvSpecialistsTitle?.visibility = View.GONE
        binding?.btnRecord?.visibility = View.GONE
        // Falls back to the generic workers string when the company has no resources title.
        binding?.tvSpecialistsTitle?.text = company?.titles?.resources ?: Garnetix.getStr(R.string.workers)

        setListeners()

        // A null serviceId is sent as 0. Otherwise the string is parsed to an Int before the
        // request.
        if (groupService == null) viewModel.init(companyId, serviceId?.toInt() ?: 0)
        else updateView(groupService!!)
    }

    private fun setListeners() {
        binding?.btnBack?.setOnClickListener { parent?.popBackStack() }
        binding?.icShare?.setOnClickListener {
            val i = Intent()
            i.action = Intent.ACTION_SEND
            i.putExtra(Intent.EXTRA_TEXT, Garnetix.getStr(R.string.share_service_text, groupService!!.name, companyName, groupService!!.url))
            i.type = "text/plain"
            startActivity(Intent.createChooser(i, getResources().getText(R.string.share)))
        }
        // One entry-time fragment is built per setListeners call. It shares this fragment's
        // argument Bundle, so it receives the same company and service id.
        val fragment = GroupServiceEntryTimeFragment()
        fragment.arguments = arguments
        // Navigation happens only when checkAuth returns true for the child fragment manager.
        binding?.btnRecord?.setOnClickListener { if ((context as MainInterface).checkAuth(childFragmentManager)) parent?.replaceFragment(fragment) }
        binding?.btnReadMore?.setOnClickListener {
            binding?.btnReadMore?.visibility = View.GONE
            // Lifting the line limit shows the whole description, and the button disappears for
            // good.
            binding?.tvDesc?.maxLines = Int.MAX_VALUE
        }
    }

    override fun updateView(groupService: GroupService) {
        binding?.tvSpecialistsTitle?.visibility = View.VISIBLE
        this.groupService = groupService
        // A disabled service keeps the booking button hidden.
        binding?.btnRecord?.visibility = if (groupService.disable) View.GONE else View.VISIBLE
        binding?.image?.let { image ->
            Glide.with(context).load(groupService.image).apply(RequestOptions.noTransformation()).into(image)
        }
        binding?.blur?.visibility = View.VISIBLE
        binding?.tvTitle?.text = groupService.name
        // Example: with cost 500 and costFloating set, the text is the from_ot string, a space,
        // then 500, a space and the currency abbreviation. Without costFloating it is just 500, a
        // space and the abbreviation. A null currency leaves a trailing space.
        binding?.tvPrice?.text = (if (groupService.costFloating) Garnetix.getStr(R.string.from_ot) + " " + groupService.cost
        else groupService.cost.toString()) + " " + (groupService.currency?.abbr ?: "")
        tagAdapter.setAll(groupService.tags)
        binding?.tvDesc?.text = groupService.description
        workerAdapter.setAll(groupService.workers ?: ArrayList())
        // The check runs 50 ms later so the TextView has laid out the new text. If no layout
        // exists yet, the check is skipped.
        binding?.tvDesc?.postDelayed({
            val layout = binding?.tvDesc?.layout ?: return@postDelayed
            val linesCount = layout.lineCount

            // The last line having an ellipsis means the description was cut short, so read-more
            // is offered. If there are zero lines, the button stays hidden.
            val ellipsized = linesCount > 0 && layout.getEllipsisCount(linesCount - 1) > 0
            binding?.btnReadMore?.visibility = if (ellipsized) View.VISIBLE else View.GONE
        }, 50)
    }

    override fun onDestroyView() {
        // The binding is released before super so it does not hold the destroyed view.
        binding = null
        super.onDestroyView()
    }

    override fun onReloadView() {
        // A retry from the error view repeats the same load as the first display.
        viewModel.init(companyId, serviceId?.toInt() ?: 0)
    }

    companion object {

        /**
         * An absent company yields id 0 and null name, warning and parcel. The service id is
         * passed through unchanged.
         */
        @JvmStatic fun newInstance(company: Company?, id: String?): GroupServiceFragment {
            val bundle = Bundle()
            bundle.putInt("bsID", company?.id ?: 0)
            bundle.putParcelable("beauty_shop", company)
            bundle.putString("group_service_id", id)
            bundle.putString("company_name", company?.companyName)
            bundle.putString("message", company?.warning)
            val fragment = GroupServiceFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
