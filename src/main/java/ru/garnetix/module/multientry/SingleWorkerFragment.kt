/*
 * Shows the workers who can perform one service, lets the user pick one, and stores that pick in
 * worker slot 0 of the parent CreateEntryContainer. On first display, query loads the service's
 * workers from the API. It fills two parallel lists that feed the adapter. The fragment keeps
 * those lists when only its view is destroyed, so a returning view reuses them without a new
 * request. Tapping the toolbar's next item asks the container to validate and move on. onPause
 * empties the cached data only when the fragment is being removed.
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
import ru.garnetix.common.entity.Worker
import ru.garnetix.common.entity.retrofit.request.ServiceInfoRequest
import ru.garnetix.common.utils.AnalyticsHelper
import ru.garnetix.common.utils.GarnetixUtils
import ru.garnetix.databinding.FragmentServicesWorkerChooseBinding
import ru.garnetix.legacy.listener.SimpleItemClickListener
import ru.garnetix.module.multientry.adapter.ServiceWorkersAdapter

class SingleWorkerFragment: BaseAppFragment(), Toolbar.OnMenuItemClickListener
    , ErrorView.ErrorListener {
    // workerServices and checkedWorkers are filled together from the same map entries, so index i
    // in each belongs to the same worker; singleClick indexes checkedWorkers by adapter position,
    // so their order must match what the adapter shows.
    private var workerServices = arrayListOf<Service>()
    private var service: Service? = null
    private var checkedWorkers = arrayListOf<Worker>()
    // onPause clears the cached lists only while this is false; onViewCreated resets it to false.
    private var isChooseData = false
    private val adapter: ServiceWorkersAdapter by lazy { ServiceWorkersAdapter(createItemClick()) }
    private var binding: FragmentServicesWorkerChooseBinding? = null
    private var workersList = arrayListOf<Worker>()

    private val blankViewModel: BlankViewModel by lazy {
        ViewModelProvider(this).get(BlankViewModel::class.java)
    }

    override val viewModel: BlankViewModel get() {
        return blankViewModel
    }

    override fun onResume() {
        super.onResume()
        context.currentTitle = Garnetix.getStr(R.string.choose_worker)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The listener is attached to the activity's toolbar each time the menu is created, so
        // clicks on next_menu reach onMenuItemClick.
        context.toolbar?.setOnMenuItemClickListener(this@SingleWorkerFragment)
        inflater.inflate(R.menu.next_menu, menu)
    }

    // Every item click runs the container's validation, and the same toast appears when validation
    // fails and when there is no parent container; returning false leaves the click unconsumed
    // here.
    override fun onMenuItemClick(item: MenuItem): Boolean {
        wrapper?.apply {
            if (validateServicesAndWorkers())
                nextStep()
            else
                Garnetix.showToast(Garnetix.getStr(R.string.worker_is_not_checked))
        } ?: Garnetix.showToast(Garnetix.getStr(R.string.worker_is_not_checked))
        return false
    }



    private fun createItemClick() = SimpleItemClickListener { _, position ->
        run {
            singleClick(position)
        }
    }

    private fun singleClick(position: Int) {
        // The choice is written into the container and then read back, so the adapter highlights
        // whatever the container actually holds; without a container the highlight falls back to
        // ID 0.
        wrapper?.setWorker(0, checkedWorkers[position].id)
        adapter.checkedWorkerID = wrapper?.getWorkerIDAt(0) ?: 0
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AnalyticsHelper.sendView("Выбор мастера", this)
        binding = FragmentServicesWorkerChooseBinding.inflate(inflater, container, false)
        return binding!!.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isChooseData = false
        workersList = context.workerList
        service = arguments?.getParcelable("service")
        // Restores the highlight from a selection already held by the container, for example after
        // navigating back.
        adapter.checkedWorkerID = wrapper?.getWorkerIDAt(0) ?: 0
        binding?.workersServices?.adapter = adapter

        // Non-empty lists mean this instance already loaded data, so the adapter is rebuilt from
        // the cache instead of repeating the request.
        if (workerServices.isEmpty()) {
            query()
        }
        else
        {
            setupService()
            adapter.setModels(checkedWorkers, workerServices)
        }
    }

    private fun query() {
        showProgressBar()
        // service!! requires a "service" parcelable argument; the request carries only that one
        // service.
        viewModel.executeQuery(viewModel.repository
                .apiLoadServiceInfo(ServiceInfoRequest(context.companyId, context.discountID, arrayListOf(service!!))), Consumer {
            if (it.isError) {
                viewModel.onGlobalError(it.error)
            } else {
                hideProgressBar()
                hideErrorView()
                setupService()

                // Only the first entry of the response data is read; its keys are worker IDs and
                // its values are the per-worker Service objects.
                val map = it.data.values.elementAt(0)

                service?.let { service ->
                    service.workerIDs = ArrayList(map.keys.toMutableList())
                }

                // A single available worker is selected automatically: workerIDs [7] leads to
                // setWorker(0, 7) and highlights ID 7 without a tap.
                if (service?.workerIDs != null && service?.workerIDs?.size == 1) {
                    val workerId = service?.workerIDs!![0]
                    wrapper?.setWorker(0, workerId)
                    adapter.checkedWorkerID = workerId
                }

                map.entries.forEach {
                    val workerId = it.key
                    val worker = it.value

                    workerServices.add(worker)
                    // Each worker ID is resolved against the activity's worker list, and the map's
                    // iteration order becomes the adapter's row order.
                    checkedWorkers.add(GarnetixUtils.findWorkerByID(workerId, workersList))
                }
                adapter.setModels(checkedWorkers, workerServices)

            }
        }, Consumer {
            viewModel.onGlobalError(it)

        })
    }


    private fun setupService() {
        binding?.serviceLabelArea?.visibility = View.VISIBLE
        binding?.tvName?.text = service?.name
    }

    // Null only when there is no parent fragment; a parent of another type makes the cast throw.
    val wrapper: CreateEntryContainer?
        get() = parentFragment as CreateEntryContainer?

    override fun getContext(): EntryActivity {
        return activity as EntryActivity
    }

    override fun onPause() {
        // isRemoving separates real removal from an ordinary pause, so the cached workers survive
        // backgrounding but not leaving the screen.
        if (isRemoving) {
            if (!isChooseData) {
                workerServices = arrayListOf()
                checkedWorkers = arrayListOf()
                service = null
                adapter.clear()
            }
        }
        super.onPause()
    }

    // The error view's retry reruns the same request.
    override fun onReloadView() {
        query()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy.
        binding = null
    }
}
