/*
 * Shows the worker step for booking several entries at once, under a parent that acts as a
 * CreateEntryContainer. For each entry it needs the workers who can perform that entry's first
 * service, and it keeps them in servicesModel across view recreations. When the view is created,
 * isNeedToUpdate compares the cached service ids with the parent's current entries. If they
 * differ, query loads the worker data from the repository, fills each service's workerIDs and
 * assigns a worker automatically where only one fits, then builds the list; otherwise the list is
 * rebuilt from the cache. The toolbar's next item advances only after the parent validates the
 * selection, and the error view's retry runs query again.
 */
package ru.garnetix.module.multientry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import io.reactivex.functions.Consumer
import ru.garnetix.R
import ru.garnetix.activity.EntryActivity
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.base.ErrorView
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.entity.Service
import ru.garnetix.common.entity.retrofit.request.ServiceInfoRequest
import ru.garnetix.common.entity.retrofit.response.ServiceInfoResponse
import ru.garnetix.common.utils.AnalyticsHelper
import ru.garnetix.databinding.FragmentServicesWorkerBinding
import ru.garnetix.module.multientry.adapter.ServicesWorkerAdapter

class MultipleWorkerFragment : BaseAppFragment(), Toolbar.OnMenuItemClickListener, ErrorView.ErrorListener {

    private var binding: FragmentServicesWorkerBinding? = null

    private val viewModelLazy = lazy { ViewModelProvider(this).get(BlankViewModel::class.java) }
    override val viewModel: BlankViewModel
        get() = viewModelLazy.value

    override fun onResume() {
        super.onResume()
        context.setCurrentTitle(Garnetix.getStr(R.string.choose_workers))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentServicesWorkerBinding.inflate(inflater, container, false)
        AnalyticsHelper.sendView("Выбор мастеров: несколько записей", this)
        return binding!!.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * Maps a service id to an inner map whose keys are read as worker ids; it is a field, so it
     * outlives the view, and its key order is what isNeedToUpdate compares against.
     */
    private var servicesModel = LinkedHashMap<Int, HashMap<Int, Service>>()

    private fun createItemClickListener() = object : ServiceWorkerClick {

        override fun onServiceWorkerClick(position: Int, workerID: Int) {
            // Stores the chosen worker on the parent's entry at this position.
            wrapper?.setWorker(position, workerID)
        }

        override fun onMove() {
            wrapper?.clearState()
        }

        override fun onServiceChangeClick(service: Service?, position: Int) {

        }
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val toolbar = context.toolbar
        toolbar?.setOnMenuItemClickListener(this)

        inflater.inflate(R.menu.next_menu, menu)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Always returns false; advancing needs a parent container and a passing validation,
        // otherwise a toast is shown.
        if (wrapper != null && wrapper!!.validateServicesAndWorkers()) {
            wrapper?.nextStep()
        } else {
            Garnetix.showToast(Garnetix.getStr(R.string.workers_is_not_checked))
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isNeedToUpdate()) {
            // Drops the stale cache before loading, so it never mixes with the new response.
            servicesModel.clear()
            query()
        } else {
            setupView()
        }
    }

    private fun query() {
        // Parallel lists: data[i] is the first service of the entry at sources index positions[i];
        // for entries A(s1), B(no services), C(s3) this gives data [s1, s3] and positions [0, 2].
        val data = ArrayList<Service>()
        val positions = ArrayList<Int>()
        wrapper?.sources?.forEachIndexed { pos, it ->
            if (it.services.isNotEmpty()) {
                data.add(it.services[0])
                positions.add(pos)
            }
        }

        showProgressBar()
        viewModel.executeQuery(
                viewModel.repository.apiLoadServiceInfo(ServiceInfoRequest(context.companyId, context.discountID, data)),
                Consumer { response: ServiceInfoResponse ->

                    if (response.isError) {
                        // On an error response the progress bar is left to onGlobalError and the
                        // old view is not rebuilt.
                        viewModel.onGlobalError(response.error)
                        return@Consumer
                    }
                    hideProgressBar()
                    hideErrorView()
                    servicesModel = (response.data)

                    // Each requested service gets as its workerIDs the inner-map keys for its id,
                    // or an empty list if the response lacks it; with exactly one worker, say {7},
                    // for the service at data index 1, positions[1] = 2 gives setWorker(2, 7).
                    data.forEachIndexed { i, entry ->
                        val masterMap = servicesModel[entry.id]
                        val masters = masterMap?.keys?.toMutableList() ?: ArrayList()
                        entry.workerIDs = ArrayList(masters)
                        if (entry.workerIDs.size == 1) {
                            wrapper?.setWorker(positions[i], entry.workerIDs[0])
                        }
                    }
                    setupView()
                },
                Consumer { o: Throwable -> viewModel.onGlobalError(o) }
        )
    }

    /**
     * Returns true when nothing is cached, when the counts differ, or when any id differs at the
     * same index; cached [5, 9] against current [9, 5] returns true.
     */
    private fun isNeedToUpdate(): Boolean {
        val oldOrder = ArrayList<Int>()
        for (id in servicesModel.keys) oldOrder.add(id)
        if (oldOrder.isEmpty()) return true

        val newOrder = ArrayList<Int>()
        wrapper?.sources?.forEach {
            // Entries without services are skipped, as query does.
            if (it.services.isNotEmpty())
                newOrder.add(it.services[0].id)
        }
        if (oldOrder.size != newOrder.size) return true
        for (i in oldOrder.indices) {
            if (oldOrder[i] != newOrder[i]) return true
        }
        return false
    }

    private fun setupView() {
        // A new adapter is built on each call from the cache and the parent's sources; the list
        // view may be null if the binding is gone.
        val adapter = ServicesWorkerAdapter(
            context.workerList, binding?.servicesList, createItemClickListener(),
            context.company?.currency
        )
        adapter.setServicesWorkers(servicesModel)
        wrapper?.sources?.let { adapter.setEntries(it) }
        binding?.servicesList?.adapter = adapter
    }

    interface ServiceWorkerClick {
        fun onServiceWorkerClick(position: Int, workerID: Int)
        fun onMove()
        fun onServiceChangeClick(service: Service?, position: Int)
    }

    val wrapper: CreateEntryContainer?
        get() {
            return parentFragment as CreateEntryContainer?
        }

    override fun getContext(): EntryActivity = activity as EntryActivity

    override fun onDestroyView() {
        // The binding is cleared before super.onDestroyView runs.
        binding = null
        super.onDestroyView()
    }

    /**
     * Called by the error view's retry; it runs the same load as the first request, without
     * clearing the cache first.
     */
    override fun onReloadView() {
        query()
    }
}
