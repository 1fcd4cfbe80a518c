/*
 * Shows the details of one service in a fragment. The data is loaded once through the
 * BlankViewModel and the repository, then bound to the views. newInstance packs the company,
 * service id, icon and currency into the arguments; onCreate reads them back, and query uses them
 * to fetch the description, gallery, services and workers. setupViews fills the layout from those
 * cached fields, so it can run again on a recreated view without a new request. The record button
 * and the worker list both start EntryActivity for result 2002, but they do nothing when the
 * fragment is already hosted inside EntryActivity.
 */
package ru.garnetix.module.service

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import io.reactivex.functions.Consumer
import java.io.Serializable
import java.util.ArrayList
import ru.garnetix.R
import ru.garnetix.activity.EntryActivity
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.base.ErrorView
import ru.garnetix.common.base.getParcelableExtra
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.entity.Company
import ru.garnetix.common.entity.Currency
import ru.garnetix.common.entity.Icon
import ru.garnetix.common.entity.Image
import ru.garnetix.common.entity.Service
import ru.garnetix.common.entity.Worker
import ru.garnetix.common.entity.retrofit.request.ServiceDescriptionRequest
import ru.garnetix.common.entity.retrofit.response.ServiceDescriptionResponse
import ru.garnetix.common.utils.AnalyticsHelper
import ru.garnetix.common.utils.DateUtil
import ru.garnetix.databinding.FragmentServicesDescriptionBinding
import ru.garnetix.legacy.adapter.GalleryAdapter
import ru.garnetix.legacy.fragment.AlbumFragment
import ru.garnetix.legacy.fragment.TextFragment
import ru.garnetix.legacy.listener.SimpleItemClickListener
import ru.garnetix.module.service.adapter.WorkerServicesAdapter

class ServiceDescriptionFragment : BaseAppFragment(), View.OnClickListener, ErrorView.ErrorListener {
    /**
     * The binding is non-null only between onCreateView and onDestroyView. Every access uses a
     * safe call, so a query result that arrives without a view skips the view updates.
     */
    private var binding: FragmentServicesDescriptionBinding? = null
    override val viewModel: BlankViewModel by lazy { ViewModelProvider(this).get(BlankViewModel::class.java) }
    /**
     * query replaces this with the loaded service's gallery. A gallery click passes it to
     * AlbumFragment together with the clicked position.
     */
    private var imagesURLs: ArrayList<Image> = ArrayList()

    private var company: Company? = null
    private var currency: Currency? = null
    private var companyId = 0
    private var serviceId = 0
    /**
     * Set from the company's isWorker flag. When true, onViewCreated hides the whole workers area.
     */
    private var worker = false
    private var description: String? = null
    private var service: Service? = null
    private var workers = ArrayList<Worker>()
    private var services = ArrayList<Service>()
    /**
     * This is first touched in onCreate by setCurrency, so the adapter exists before any view is
     * created.
     */
    private val servicesAdapter: WorkerServicesAdapter by lazy { WorkerServicesAdapter(createServicesClickListener()) }

    private val albumAdapter: GalleryAdapter by lazy {
        GalleryAdapter { _, position ->
            if (context is EntryActivity) return@GalleryAdapter

            // If the fragment has no parent, the gallery click is ignored.
            with(parent ?: return@GalleryAdapter) {
                replaceFragment(AlbumFragment.newInstance(position, imagesURLs))
            }
        }
    }

    override fun onResume() {
        super.onResume()

        AnalyticsHelper.sendView("Описание услуги", this)

        // set action bar title
        val title = company?.titles?.service ?: Garnetix.getStr(R.string.service_description)
        context.setCurrentTitle(title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arg: Bundle? = arguments
        company = arg?.getParcelable("beauty_shop")
        // The list adapter uses the company's currency, but the cost line in setupViews uses the
        // separately passed currency argument.
        servicesAdapter.setCurrency(company?.currency)
        worker = (arg?.getBoolean("is_worker") == true)
        // A missing bundle gives 0. companyId comes from "bsID", which newInstance sets to the
        // company id, or 0 when there is no company.
        serviceId = arg?.getInt("service_id") ?: 0
        companyId = arg?.getInt("bsID") ?: 0
        currency = arg?.getParcelableExtra("currency", Currency::class.java)
    }

    private fun createServicesClickListener(): SimpleItemClickListener {
        return SimpleItemClickListener { _, position: Int ->
            if (context is EntryActivity) return@SimpleItemClickListener
            // The same position indexes both services and workers, so the two lists must line up
            // item for item.
            val workerData = services[position]
            val arr = ArrayList<Service>()
            arr.add(workerData)
            // Copies the current service's id and name onto the clicked list element itself before
            // it is sent, so the entry screen receives this service.
            if (service != null) {
                workerData.id = service!!.id
                workerData.name = service!!.name
            }
            val intent = Intent(activity, EntryActivity::class.java)
            intent.putExtra("beauty_shop", company)
            if (company?.isWorker == true) {
                intent.putExtra("master_id", company?.workerID as Serializable?)
            }
            // An intent holds one value per key, so this clicked worker's id replaces any
            // master_id set just above.
            intent.putExtra("master_id", workers[position].id)
            intent.putParcelableArrayListExtra("services", arr)
            // Uses the same request code 2002 as the record button, so the activity receives both
            // results under one code.
            activity?.startActivityForResult(intent, 2002)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AnalyticsHelper.sendView("Услуга", this)
        binding = FragmentServicesDescriptionBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inside EntryActivity the record button is hidden, and both click handlers also return
        // early there.
        if (context is EntryActivity) {
            binding?.recordButton?.visibility = View.GONE
        }

        binding?.workExamples?.adapter = albumAdapter
        if (worker) {
            binding?.workersArea?.visibility = View.GONE
        }
        binding?.workersList?.isNestedScrollingEnabled = false
        binding?.workersList?.adapter = servicesAdapter

        // set listeners
        binding?.descriptionButton?.setOnClickListener(this)
        binding?.recordButton?.setOnClickListener(this)

        // service is still null on first creation. When the view is rebuilt, for example after
        // returning from the album or text screen, the kept fields are rebound with no network
        // call.
        if (service == null) {
            query()
        } else {
            setupViews()
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.record_button) {
            if (context is EntryActivity) return
            val intent = Intent(getActivity(), EntryActivity::class.java)
            intent.putExtra("beauty_shop", company)
            if (company?.isWorker == true) {
                intent.putExtra("master_id", company?.workerID as Serializable?)
            }
            intent.putParcelableArrayListExtra("services", arrayListOf(service))
            getActivity()?.startActivityForResult(intent, 2002)
        }
        if (v.id == R.id.description_button) {
            // The description button only becomes visible in setupViews when description is
            // non-null, so this non-null assertion holds for clicks on that button.
            parent?.replaceFragment(TextFragment.newInstance(description!!))
        }
    }

    private fun setupViews() {
        binding?.serviceView?.visibility = View.VISIBLE
        description?.let {
            binding?.descriptionButton?.visibility = View.VISIBLE
            binding?.tvDescription?.text = it
        }
        binding?.tvWorkersName?.text = company?.titles?.resource ?: Garnetix.getStr(R.string.workers)
        servicesAdapter.setData(services, workers)

        service?.apply {
            binding?.tvName?.text = name
            // For example, with floating false, a cost of 500 and no currency, this yields " 500
            // ", with a leading and a trailing space.
            binding?.cost?.text = buildString {
                append(if (floating) Garnetix.getStr(R.string.from_ot) else "")
                append(" ")
                append(cost)
                append(" ")
                append(this@ServiceDescriptionFragment.currency?.abbr ?: "")
            }
            binding?.time?.text = DateUtil.getUiTime(time, true)
        }

        // With no gallery images, the work examples block is hidden and the adapter is never given
        // a list.
        if (imagesURLs.isEmpty()) {
            binding?.workExamples?.visibility = View.GONE
        } else {
            albumAdapter.setImagesURLs(imagesURLs)
        }

        // Glide shows the placeholder until the medium icon loads, then center-crops it and rounds
        // the corners by the margin_12dp dimension.
        binding?.ivAddIcon?.let {
            Glide.with(it)
                    .load(service?.icon?.medium)
                    .apply(
                        RequestOptions()
                                .placeholder(Garnetix.getDrwbl(R.drawable.ic_icon_dummy))
                                .transforms(
                                    CenterCrop(),
                                    RoundedCorners(Garnetix.getDimen(R.dimen.margin_12dp))
                                )
                    )
                    .into(it)
        }
    }

    fun query() {
        // The progress bar is hidden only on a successful response. Both error paths hand off to
        // onGlobalError instead.
        showProgressBar()
        viewModel.executeQuery(
                RepositoryImpl.getInstance().apiLoadServiceDescription(
                    ServiceDescriptionRequest(serviceId, companyId)
                ),
                Consumer<ServiceDescriptionResponse> {
                    if (it.isError) {
                        viewModel.onGlobalError(it.error)
                    } else {
                        hideProgressBar()
                        hideErrorView()
                        service = it.data.service
                        // The icon from the response is replaced by the "image" argument passed to
                        // newInstance.
                        service?.icon = arguments?.getParcelableExtra("image", Icon::class.java)
                        description = it.data.description
                        // A null workerSiblings becomes an empty list, so the adapter and the
                        // click indexing always receive a list.
                        workers = it.data.workerSiblings ?: ArrayList()
                        services = it.data.services
                        imagesURLs = service?.gallery ?: ArrayList()
                        setupViews()
                    }
                }, Consumer { viewModel.onGlobalError(it) }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Called from the error view to retry, which repeats the same request with the same ids.
     */
    override fun onReloadView() {
        query()
    }

    companion object {
        @JvmStatic
        fun newInstance(
                company: Company?,
                currency: Currency?,
                serviceID: Int,
                icon: Icon?
        ): ServiceDescriptionFragment {
            // These keys must match the ones read in onCreate and, for "image", in query.
            val arguments = Bundle()
            arguments.putParcelable("beauty_shop", company)
            arguments.putInt("service_id", serviceID)
            arguments.putInt("bsID", company?.id ?: 0)
            arguments.putBoolean("is_worker", company?.isWorker == true)
            arguments.putParcelable("image", icon)
            arguments.putParcelable("currency", currency)
            val fragment = ServiceDescriptionFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
