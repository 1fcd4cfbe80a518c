/*
 * Shows one worker of a company: name, post, photo, description, a short service list and a
 * gallery of work examples, with buttons for booking, the full service list and the description.
 * onCreate configures the services adapter from the company. onViewCreated wires the clicks and
 * calls query, which loads the worker through the view model's repository unless the same worker
 * is already held, and setupContentViews then fills the views. When the host context is an
 * EntryActivity, the record button, the service info buttons and booking from a service are turned
 * off. onDestroyView clears the binding but keeps worker and imagesURLs, so a recreated view
 * reuses them without a new request.
 */
package ru.garnetix.module.worker

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import ru.garnetix.R
import ru.garnetix.activity.EntryActivity
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.base.ErrorView
import ru.garnetix.common.base.MainInterface
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.entity.Company
import ru.garnetix.common.entity.Image
import ru.garnetix.common.entity.Service
import ru.garnetix.common.entity.Worker
import ru.garnetix.common.utils.AnalyticsHelper
import ru.garnetix.databinding.FragmentWorkerBinding
import ru.garnetix.legacy.adapter.GalleryAdapter
import ru.garnetix.legacy.fragment.AlbumFragment
import ru.garnetix.legacy.fragment.TextFragment
import ru.garnetix.module.service.ServiceDescriptionFragment
import ru.garnetix.module.service.ServicesFragment
import ru.garnetix.module.service.adapter.StickyServicesAdapter

/**
 * фрагмент описания Мастера
 * */
class WorkerFragment : BaseAppFragment(), View.OnClickListener, ErrorView.ErrorListener {
    private var company: Company? = null
    private var worker: Worker? = null
    private var workerID: Int = 0
    private var binding: FragmentWorkerBinding? = null
    /**
     * Replaced by the loaded gallery in query and handed whole to AlbumFragment on a gallery
     * click, so the album opens at the tapped position of the same list.
     */
    private var imagesURLs = ArrayList<Image>()

    private val albumAdapter: GalleryAdapter by lazy {
        // Clicks are ignored unless the host context implements MainInterface; otherwise the album
        // replaces this screen through parent.
        GalleryAdapter { _, position ->
            if(context !is MainInterface) return@GalleryAdapter
            parent?.replaceFragment(AlbumFragment.newInstance(position, imagesURLs))
        }
    }
    private val adapter: StickyServicesAdapter by lazy {
        StickyServicesAdapter(createServiceItemClick())
    }

    override val viewModel: BlankViewModel by lazy {
        ViewModelProvider(this).get(BlankViewModel::class.java)
    }

    companion object {
        fun newInstance(company: Company?, workerID: Int): WorkerFragment {
            val args = Bundle()
            args.putParcelable("beauty_shop", company)
            args.putInt("master_id", workerID)

            val fragment = WorkerFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AnalyticsHelper.sendView("Мастер", this)
        binding = FragmentWorkerBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // Uses the company's own title when it has one, otherwise the generic worker string.
        context.setCurrentTitle(company?.titles?.resource ?: Garnetix.getStr(R.string.WORKER))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must hold a company, because the currency line below dereferences it with !!.
        company = arguments?.getParcelable("beauty_shop")
        adapter.setInfoVisible(context !is EntryActivity)
        adapter.setCurrency(company!!.currency)
    }

    private fun createServiceItemClick() =
            object : ServicesFragment.OnServiceClickLister {
                override fun onServicesClicked(service: Service) {
                    // Booking from a service row is disabled inside EntryActivity; elsewhere the
                    // user must first pass checkAuth, which is given childFragmentManager.
                    if (context is EntryActivity) return

                    if (!(context as MainInterface).checkAuth(childFragmentManager)) return

                    // The intent carries the company, worker id, toolbar color, the tapped service
                    // and a one-element "services" list; the result goes to the activity under
                    // request code 2002, not to this fragment.
                    val intent = Intent(activity, EntryActivity::class.java)
                    intent.putExtra("beauty_shop", company as Parcelable?)
                    intent.putExtra("master_id", workerID)
                    intent.putExtra("toolbar_color", context.toolbarColor)
                    intent.putExtra("service", service as Parcelable)

                    val arrayList = ArrayList<Service>()
                    arrayList.add(service)
                    intent.putParcelableArrayListExtra("services", arrayList)

                    activity?.startActivityForResult(intent, 2002)
                }

                override fun onInfoClicked(item: Service) {
                    val dialog = ServiceDescriptionFragment.newInstance(company, company?.currency, item.id, item.icon)
                    parent?.replaceFragment(dialog)
                }
            }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.recordButton?.setOnClickListener(this)
        binding?.recordButton?.visibility = if (context is EntryActivity) View.GONE else View.VISIBLE
        // Read here so that query below sees the id; absent arguments give 0.
        workerID = arguments?.getInt("master_id") ?: 0
        binding?.descriptionButton?.setOnClickListener(this)
        binding?.workExamples?.adapter = albumAdapter
        query()
    }

    override fun onClick(view: View) {
        with(binding) {
            // Each branch compares against a different view, so at most one action runs per click.
            if (view == this?.showAllWorkerServices) startServicesFragment()
            if (view == this?.recordButton) startRecord()
            if (view == this?.descriptionButton) showDescriptionDialog()
        }
    }

    private fun showDescriptionDialog() {
        // Does nothing until a worker with a description is loaded.
        val description = worker?.description ?: return
        parent?.replaceFragment(TextFragment.newInstance(description))
    }

    private fun startRecord() {
        if (!(context as MainInterface).checkAuth(childFragmentManager)) return

        val intent = Intent(Intent(activity, EntryActivity::class.java))
        // The auth check runs before this return, so inside EntryActivity checkAuth is still
        // called but no activity is started.
        if (context is EntryActivity) return

        intent.putExtra("toolbar_color", context.toolbarColor)
        intent.putExtra("beauty_shop", company as Parcelable?)
        intent.putExtra("master_id", workerID)
        requireActivity().startActivity(intent)
    }

    private fun startServicesFragment() {
        val bundle = Bundle()
        bundle.putParcelable("beauty_shop", company as Parcelable?)
        bundle.putInt("bsID", company!!.id)
        bundle.putInt("master_id", worker!!.id)
        bundle.putBoolean("visible", context !is EntryActivity)

        // The showAllWorkerServices listener is attached only in setupPopularServices, which runs
        // once a worker is set, so worker is non-null on this path.
        parent?.replaceFragment(ServicesFragment.newInstance(company!!, worker!!.id, context !is EntryActivity))
    }

    private fun query() {
        // Requests only when nothing is held or the held worker has another id; for example, after
        // view recreation with workerID 7 and worker.id 7, the views are refilled from memory.
        if (worker == null || workerID != worker!!.id) {
            showProgressBar()
            viewModel.executeQuery(viewModel.repository.apiLoadWorker(workerID), {
                // On an error result the progress bar stays and viewModel.onError takes over; a
                // retry comes back through onReloadView.
                if (it.isError) {
                    viewModel.onError(it.error)
                    return@executeQuery
                }
                hideProgressBar()
                hideErrorView()
                worker = it.data
                // A missing gallery becomes an empty list, which hides the work examples section
                // in setupContentViews.
                imagesURLs = it.data.gallery ?: arrayListOf()
                setupContentViews()
                // Rebuilds the options menu now that worker data is present.
                context.supportInvalidateOptionsMenu()
            }, {
                viewModel.onGlobalError(it)
            })
        } else setupContentViews()
    }

    private fun setupContentViews() {
        setupPopularServices()
        binding?.workerView?.visibility = View.VISIBLE
        // The description button and text are only ever made visible here; their hidden state
        // comes from the layout.
        if (worker != null && worker!!.hasDescription()) {
            binding?.descriptionButton?.visibility = View.VISIBLE
            binding?.tvDescription?.text = worker?.description
        }
        binding?.tvWorkerName?.text = worker?.username
        binding?.workerType?.text = worker?.post
        binding?.showAllWorkerServices?.text = company?.titles?.services ?: Garnetix.getStr(R.string.services)
        binding?.logo?.let {
            context.let { ctx ->
                Glide.with(ctx)
                        .load(worker?.image)
                        .apply(RequestOptions.circleCropTransform())
                        .into(it) }
        }
        if (imagesURLs.isEmpty()) binding?.workExamples?.visibility = View.GONE
        else albumAdapter.setImagesURLs(imagesURLs)
    }

    private fun setupPopularServices() {
        binding?.servicesList?.isNestedScrollingEnabled = false
        val services = worker?.serviceInfo?.services
        adapter.setAll(services)
        binding?.servicesList?.adapter = adapter
        // "Show all" is hidden only when there are fewer than five services (or none) and also no
        // gallery images; for example, 3 services and 2 images keep it visible.
        if ((services == null || services.size < 5) && imagesURLs.isEmpty()) binding?.showAllWorkerServices?.visibility = View.GONE
        binding?.showAllWorkerServices?.setOnClickListener(this)
    }

    override fun onDestroyView() {
        // Every binding access uses ?., so a query result arriving after the view is gone updates
        // fields but touches no views.
        binding = null
        super.onDestroyView()
    }

    override fun onReloadView() {
        // The error view's retry repeats query, which requests again while no matching worker is
        // held.
        query()
    }
}
