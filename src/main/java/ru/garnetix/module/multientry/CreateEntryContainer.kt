/*
 * Runs a multi-step booking flow inside one fragment. It builds a step sequence from its arguments
 * and swaps a child step fragment into place for each step. One primary MultiEntry collects
 * workers, services, times and reservation IDs, and multiEntries holds it together with time
 * copies made by addMultiCopy. Results come back through onActivityResult with the companion
 * request codes and through the public mutators. Most mutators call clearState first, which
 * cancels server reservations, drops the copies and chosen times, and rewinds the progress
 * adapter. When nextStep runs past the last step, it replaces this fragment with SuperEntrySummary
 * and sets isDeep, so onDestroy leaves the reservations in place.
 */
package ru.garnetix.module.multientry

import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import io.reactivex.functions.Consumer
import ru.garnetix.R
import ru.garnetix.activity.EntryActivity
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.entity.Company
import ru.garnetix.common.entity.Currency
import ru.garnetix.common.entity.Entry
import ru.garnetix.common.entity.MultiEntry
import ru.garnetix.common.entity.Service
import ru.garnetix.common.entity.Worker
import ru.garnetix.common.entity.retrofit.request.ReservationCancelRequest
import ru.garnetix.common.entity.retrofit.response.ErrorResponse
import ru.garnetix.common.entity.retrofit.response.ReservationResponse
import ru.garnetix.common.utils.DateUtil
import ru.garnetix.common.utils.GarnetixUtils
import ru.garnetix.databinding.FragmentWrapperCreateServiceBinding
import ru.garnetix.legacy.listener.StepClickListener
import ru.garnetix.module.multientry.adapter.ProgressEntryAdapter
import ru.garnetix.module.multientry.factory.StepFactory
import ru.garnetix.module.multientry.sequence.EmptyServiceSequence
import ru.garnetix.module.multientry.sequence.EmptySeveralServiceSequence
import ru.garnetix.module.multientry.sequence.StepSequence
import ru.garnetix.module.multientry.summary.SuperEntrySummary
import ru.garnetix.module.service.ServicesFragment

class CreateEntryContainer : BaseAppFragment() {

    /**
     * Filled from the "master_id" argument in onCreate, and 0 when there are no arguments or the
     * key is absent.
     */
    var workerId: Int = 0
    /**
     * onCreate adds multiEntry as the first element. Later elements are copies from addMultiCopy,
     * and clearState trims the list back to one element.
     */
    val multiEntries = arrayListOf<MultiEntry>()
    /**
     * Built lazily, so the click listener from createItemClick exists only once the adapter is
     * first used.
     */
    private val adapter: ProgressEntryAdapter by lazy {
        ProgressEntryAdapter(createItemClick())
    }

    override val viewModel: BlankViewModel get() {
        return blankViewModel
    }

    /**
     * Both positions start at -1 so that the first nextStep moves each of them to 0, the first
     * step of the sequence. selectedStep can fall behind currentStep when the user taps back to an
     * earlier step.
     */
    private var currentStep = -1
    private var selectedStep = -1
    private var stepSequence: StepSequence? = null
    private var company: Company? = null
    private var worker: Worker? = null
    private var binding: FragmentWrapperCreateServiceBinding? = null
    private val multiEntry = MultiEntry()
    private var checkedServices = arrayListOf<Service>()
    /**
     * Reused step fragment instances. Their keys are the fragment IDs that moveToStep dispatches
     * on.
     */
    private var fragments = SparseArray<Fragment>()
    /**
     * Becomes true only in onViewCreated, so a view recreated later does not advance the step a
     * second time.
     */
    private var initStep = false
    /**
     * Set when the flow hands off to the summary and reset in onViewCreated. onDestroy checks it
     * before cancelling reservations.
     */
    private var isDeep = false
    private val blankViewModel: BlankViewModel by lazy {
        ViewModelProvider(this).get(BlankViewModel::class.java)
    }
    /**
     * Passed to SuperEntrySummary when the last step is passed, and changed through
     * setReservationData.
     */
    var reservation: ReservationResponse.Data? = null

    override fun onResume() {
        super.onResume()
        context.toolbar?.navigationIcon = Garnetix.getImage(R.drawable.ic_close)
    }

    /**
     * The instances are created when the container is constructed, so each container owns its own
     * set of step fragments.
     */
    init {
        // Step fragments keyed by their fragment IDs
        fragments.put(32, WorkersFragment())
        fragments.put(37, ServicesFragment())
        fragments.put(34, MultipleWorkerFragment())
        fragments.put(35, MultipleServiceFragment())
        fragments.put(36, SingleWorkerFragment())
        fragments.put(38, TimeTypeFragment())
        fragments.put(46, ScheduleSliderFragment())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentWrapperCreateServiceBinding.inflate(inflater, container, false)
        return binding?.root

    }

    /**
     * Order matters here. Company and discount are set on multiEntry before initEntryFromBundle
     * adds entries. That call fills checkedServices and worker, and createSequence reads both
     * right after.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        workerId = arguments?.getInt("master_id", 0) ?: 0
        company = arguments?.getParcelable("beauty_shop")
        val sequenceFactory = StepFactory()
        multiEntry.company = company
        multiEntries.add(multiEntry)
        multiEntry.setDiscountId(context.discountID)
        if (!initStep) {
            initEntryFromBundle()
        }
        if (context.createMode == 0) {
            multiEntry.setMode(2)
        }
        stepSequence = sequenceFactory.createSequence(
            checkedServices,
            worker,
            context.createMode,
            company?.titles
        )
    }

    /**
     * The first lambda argument becomes the selected position, and the second is handed to
     * moveToStep as a fragment ID. A tap whose first argument equals the current selectedStep does
     * nothing.
     */
    private fun createItemClick(): StepClickListener {
        return StepClickListener { oldStep, newStep ->
            if (oldStep != this.selectedStep) {
                selectedStep = oldStep
                adapter.setSelectedStep(selectedStep)
                moveToStep(newStep)
            }
        }
    }

    /**
     * The fragment ID is remapped first and then dispatched through independent checks, so at most
     * one start method runs. For example, 35 with a source size of 1 becomes 37 and opens the
     * service chooser. An ID that matches no check does nothing.
     */
    fun moveToStep(fragmentID: Int) {
        var newStepID = fragmentID
        // With a single source the multiple choice steps fall back to the single ones
        if (newStepID == 35 && multiEntry.sourceSize() == 1) {
            newStepID = 37
        }

        if (newStepID == 34 && multiEntry.sourceSize() == 1) {
            newStepID = 36
        }

        if (newStepID == 37) {
            startChooseServices()
        }

        if (newStepID == 33) {
            startChooseWorker()
        }

        if (newStepID == 38) {
            startChooseTime()
        }
        if (newStepID == 34) {
            startMultipleWorkersChoose()
        }
        if (newStepID == 35) {
            startMultipleServicesChoose()
        }
        if (newStepID == 36) {
            startChooseWorkers()
        }
        if (newStepID == 46) {
            startWorkersTime()
        }

    }

    private fun startWorkersTime() {
        replaceFragmentWithoutStack(fragments[46])
    }

    private fun startMultipleServicesChoose() {
        replaceFragmentWithoutStack(fragments[35])
    }

    private fun startMultipleWorkersChoose() {
        replaceFragmentWithoutStack(fragments[34])
    }


    /**
     * If the user went back, progress first rewinds to the selected position, then both counters
     * advance by one. For example, with currentStep 3 and selectedStep 1, currentStep becomes 1
     * and then 2, and selectedStep becomes 2, so steps[2] opens. This needs stepSequence to be set
     * in onCreate.
     */
    fun nextStep() {
        if (selectedStep < currentStep) {
            currentStep = selectedStep
            adapter.setStep(currentStep)
        }
        val nextStep = ++currentStep
        selectedStep += 1
        if (nextStep < stepSequence!!.size()) {
            moveToStep(stepSequence!!.steps[currentStep].fragmentID)
            adapter.setStep(currentStep)
            adapter.setSelectedStep(selectedStep)
        } else {
            context.replaceFragment(
                SuperEntrySummary.newInstance(
                    multiEntries,
                    reservation
                )
            )
            isDeep = true
        }
    }

    /**
     * Casts the host activity on every call. It throws if the fragment is detached or hosted by a
     * different activity.
     */
    override fun getContext(): EntryActivity {
        return activity as EntryActivity
    }

    /**
     * The step area is hidden for createMode 32 or 12. The adapter gets the sequence built in
     * onCreate before it is attached, and only the first creation of the view opens the first
     * step.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isDeep = false
        if (context.createMode == 32 ||
            context.createMode == 12
        ) {
            binding?.stepArea?.visibility = View.GONE
        }
        stepSequence?.let { adapter.setSequence(it) }
        binding?.progressView?.adapter = adapter
        if (!initStep) {
            nextStep()
            initStep = true
        }
    }

    /**
     * There are three cases. A worker with services gives one worker entry holding those services
     * at position 0. A worker alone gives one empty worker entry. Services alone give one entry
     * per service. With neither, nothing is added and setupID is skipped. The worker is looked up
     * by ID in the activity's workerList.
     */
    private fun initEntryFromBundle() {
        val args = arguments
        val workerID = args?.getInt("master_id") ?: 0
        worker = GarnetixUtils.findWorkerByID(workerID, context.workerList)

        checkedServices = args?.getParcelableArrayList("services") ?: arrayListOf()
        if (worker != null && checkedServices.isNotEmpty()) {
            addEntryByWorker(worker!!.id)
            multiEntry.setServicesAt(0, checkedServices)
            setupID(args)
        } else if (worker != null) {
            addEntryByWorker(worker!!.id)
            setupID(args)
        } else if (!checkedServices.isNullOrEmpty()) {
            for (service in checkedServices) {
                addEntryByService(service)
            }
            setupID(args)
        }
    }

    /**
     * Only createMode 32 uses this. It gives entry 0 the existing "entry_id" (0 when absent) and
     * sets its worker to 0.
     */
    private fun setupID(args: Bundle?) {
        if (context.createMode == 32) {
            val entryID = args?.getLong("entry_id", 0L) ?: 0L
            multiEntry.setIDat(0, entryID)
            multiEntry.setWorker(0, 0)
        }
    }

    /**
     * On the first step of a non-custom sequence, the chooser receives the services from every
     * entry. Otherwise it receives only entry 0's services and worker, with "visible" set to
     * false. A new ServicesFragment is created on each call rather than taken from fragments.
     */
    private fun startChooseServices() {
        var bundle = Bundle()
        val servicesFragment = ServicesFragment()
        if (selectedStep == 0 && stepSequence != null && !stepSequence!!.isCustom) {
            bundle.putParcelableArrayList("services", multiEntry.collectServices())
        } else {
            bundle.putBoolean("visible", false)
            bundle.putParcelableArrayList("services", multiEntry.getServicesAt(0))
            bundle.putInt("master_id", multiEntry.getWorkerIDAt(0))
        }
        bundle.putParcelable("currency", company?.currency)
        bundle.putParcelable("beauty_shop", company)
        bundle.putInt("discount_id", context.discountID)
        bundle.putInt("bsID", company?.id?: 0)
        servicesFragment.arguments = bundle
        replaceFragmentWithoutStack(servicesFragment)
    }

    /**
     * On the first step, every worker of the activity is offered with mode 1. Otherwise only the
     * workers of entry 0's first service are offered, with mode 2.
     */
    private fun startChooseWorker() {
        var bundle = Bundle()
        if (selectedStep == 0) {
            bundle.putInt("mode", 1)
            bundle.putParcelableArrayList("worker_list", context.workerList)
        } else {
            bundle.putInt("mode", 2)
            bundle.putParcelableArrayList(
                "worker_list",
                createServiceWorkers(multiEntry.getService(0, 0))
            )
        }
        val fragment = fragments[32]
        fragment.arguments = bundle
        replaceFragmentWithoutStack(fragment)
    }

    /**
     * Reads entry 0 and its first service directly, so it throws if either list is empty.
     */
    private fun startChooseWorkers() {
        val bundle = Bundle()
        val entry = multiEntry.entries[0]
        bundle.putParcelable("service", entry.services[0])
        val fragment = fragments[36]
        fragment.arguments = bundle
        replaceFragmentWithoutStack(fragment)
    }


    /**
     * Keeps the order of service.workerIDs and adds each lookup result exactly as returned.
     */
    private fun createServiceWorkers(service: Service): ArrayList<Worker> {
        val workers = arrayListOf<Worker>()
        for (workerID in service.workerIDs) {
            workers.add(GarnetixUtils.findWorkerByID(workerID, context.workerList))
        }
        return workers
    }

    private fun startChooseTime() {
        replaceFragmentWithoutStack(fragments[38])
    }

    /**
     * For REMOVE_ALL_ENTRIES, entries are wiped only on the first step of a non-custom sequence.
     * processServiceTaps then runs for every code, but it reacts only to ADD_SERVICE and
     * REMOVE_SERVICE. NEXT_CODE stores the returned currency on the company and advances.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REMOVE_ALL_ENTRIES) {
            if (selectedStep == 0) {
                if (stepSequence != null && !stepSequence!!.isCustom) {
                    removeAllEntries()
                }
            }

            if (context.createMode == 33) {
                if (requestCode == REMOVE_SERVICE ||
                    requestCode == ADD_SERVICE
                ) {
                    if (stepSequence != null && !stepSequence!!.isCustom) {
                        if (currentStep == 0) {
                            stepSequence = EmptyServiceSequence()
                            stepSequence!!.titles = company?.titles
                            adapter.setSequence(stepSequence as EmptyServiceSequence)
                        }
                    }
                }
            }

        }

        processServiceTaps(requestCode, data)
        if (requestCode == NEXT_CODE) {
            if (data != null) {
                // Assigned as returned, including null when the result carries no currency.
                val currency = data.getParcelableExtra<Currency>("currency")
                multiEntry.company?.currency = currency
            }
            nextStep()
        }
    }

    /**
     * Services go into entry 0 when the selected step is 1, the sequence is custom, or the company
     * isWorker. Otherwise each service becomes its own entry. For example, a non-worker company
     * tapping two services on the first step gets two entries. For createMode 33 on the first
     * step, the sequence is then rebuilt from the entry count.
     */
    private fun processServiceTaps(requestCode: Int, data: Intent?) {
        if (requestCode == ADD_SERVICE) {
            val clickedService = data?.getParcelableExtra<Service>("service")
            if (clickedService != null) {
                if (selectedStep == 1) addServiceToEntry(clickedService) else
                    if (stepSequence != null && stepSequence!!.isCustom) {
                        addServiceToEntry(clickedService)
                    } else {
                        if (company != null && company!!.isWorker) {
                            addServiceToEntry(clickedService)
                        } else {
                            addEntryByService(clickedService)
                        }
                    }
            }
        }

        if (requestCode == REMOVE_SERVICE) {
            val clickedService = data?.getParcelableExtra<Service>("service")
            if (clickedService != null) {
                if (selectedStep == 1) removeServiceFromEntry(clickedService) else
                    if (stepSequence != null && stepSequence!!.isCustom) {
                        removeServiceFromEntry(clickedService)
                    } else {
                        if (company != null && company!!.isWorker) {
                            removeServiceFromEntry(clickedService)
                        } else {
                            removeEntryByService(clickedService)
                        }
                    }
            }
        }

        if (context.createMode == 33) {
            if (requestCode == REMOVE_SERVICE ||
                requestCode == ADD_SERVICE
            ) {
                if (stepSequence != null && !stepSequence!!.isCustom && selectedStep == 0) {
                    // With more than one entry, the several-services sequence replaces the current
                    // one. Titles are copied from the company and the adapter is refreshed so the
                    // progress bar matches.
                    stepSequence = if (multiEntry.entries.size > 1) {
                        EmptySeveralServiceSequence()
                    } else {
                        EmptyServiceSequence()
                    }
                    stepSequence?.apply {
                        titles = company?.titles
                    }
                    stepSequence?.let { adapter.setSequence(it) }
                }
            }
        }
    }

    /**
     * Read-only access for step fragments. The other delegates below forward to multiEntry in the
     * same way.
     */
    val entries: ArrayList<Entry> get() {
        return multiEntry.entries
    }

    fun getServicesAt(entryPos: Int): ArrayList<Service> {
        return multiEntry.getServicesAt(entryPos)
    }

    fun getWorkerIDAt(position: Int): Int {
        return multiEntry.getWorkerIDAt(position)
    }

    /**
     * Like every mutator that calls clearState, it discards chosen times, copies and reservations
     * before the entry list changes.
     */
    private fun removeEntryByService(clickedService: Service) {
        clearState()
        multiEntry.removeEntryByService(clickedService)
    }

    val sources: ArrayList<Entry> get() {
        return multiEntry.sources
    }

    fun setServicesAt(entryPosition: Int, services: ArrayList<Service>) {
        clearState()
        multiEntry.setServicesAt(entryPosition, services)
    }

    fun addEntryByService(service: Service) {
        clearState()
        multiEntry.addEntryByService(service)
    }

    fun setWorker(position: Int, workerID: Int) {
        clearState()
        multiEntry.setWorker(position, workerID)
    }

    fun validateServicesAndWorkers(): Boolean {
        return multiEntry.validateServicesAndWorkers()
    }

    /**
     * Checks every element of multiEntries, copies included, and returns true when the list is
     * empty.
     */
    fun validateMultiEntryTimes(): Boolean {
        for (multiEntry in multiEntries) {
            if (multiEntry.time == null) {
                return false
            }
        }
        return true
    }

    fun validateEntriesTimes(): Boolean {
        return multiEntry.validateEntriesTimes()
    }

    fun addEntryByWorker(workerID: Int) {
        clearState()
        multiEntry.addEntryByWorker(workerID)
    }

    fun removeEntryByWorker(workerID: Int) {
        clearState()
        multiEntry.removeEntryByWorker(workerID)
    }


    var mode: Int get() = multiEntry.mode
        set(mode) {
            multiEntry.setMode(mode)
        }


    /**
     * Always targets entry 0, as does removeServiceFromEntry.
     */
    private fun addServiceToEntry(service: Service) {
        clearState()
        multiEntry.addServiceToEntryAt(0, service)
    }


    private fun removeServiceFromEntry(service: Service) {
        clearState()
        multiEntry.removeServiceFromEntry(0, service)
    }

    /**
     * Any change to entries invalidates later choices. Reservations are cancelled before the
     * copies are dropped, because the cancel request collects IDs from every element of
     * multiEntries. Setting the adapter step to selectedStep marks the later steps as not done.
     */
    fun clearState() {
        cancelAllReservations()
        multiEntry.isVisible = true
        multiEntry.clearCopies()
        multiEntry.clearTime()
        while (multiEntries.size > 1) {
            multiEntries.removeAt(1)
        }
        adapter.setStep(selectedStep)
        adapter.setSelectedStep(selectedStep)
    }

    /**
     * position indexes multiEntries, not entries. time keeps the raw string that
     * validateMultiEntryTimes checks, while timeBegin holds the parsed "date time" millis.
     */
    fun setMultiEntryTime(date: String, time: String, position: Int) {
        val multiEntry = multiEntries[position]
        multiEntry.time = time
        multiEntry.timeBegin = DateUtil.getMillisWithTime("$date $time")
    }

    /**
     * Unlike setMultiEntryTime, position here indexes entries inside the primary multiEntry.
     */
    fun setEntryTime(date: String, time: String, position: Int) {
        multiEntry.setTimeAt(position, date, time)
    }

    /**
     * The copy is built from the current primary state, and the next clearState removes it again.
     */
    fun addMultiCopy() {
        val multiCopy = MultiEntry(multiEntry)
        multiEntries.add(multiCopy)
    }

    fun addCopy(entriesForCopy: ArrayList<Entry>) {
        for (entry in entriesForCopy) {
            multiEntry.addEntryCopy(entry)
        }
    }

    /**
     * Toggles the tapped element. Other elements collapse only if they have a non-zero timeBegin,
     * so elements without a chosen time keep their visibility.
     */
    fun setupVisibilities(adapterPosition: Int) {
        for (index in multiEntries.indices) {
            val multiEntry = multiEntries[index]
            if (index == adapterPosition) {
                multiEntry.isVisible = !multiEntry.isVisible
            } else if (multiEntry.timeBegin != 0L) {
                multiEntry.isVisible = false
            }
        }
    }

    /**
     * position indexes multiEntries, while removeEntry below indexes the primary's entries.
     */
    fun removeMultiEntry(position: Int) {
        multiEntries.removeAt(position)
    }

    fun removeEntry(position: Int) {
        multiEntry.removeEntryAt(position)
    }

    /**
     * The IDs go to the element of multiEntries at position, not to the primary.
     */
    fun setReservedIDs(reservedIDs: ArrayList<Long>, position: Int) {
        val multiEntry = multiEntries[position]
        multiEntry.setIDsForOneTime(reservedIDs)
    }

    fun removeAllEntries() {
        clearState()
        multiEntry.clear()
    }

    /**
     * Collects every non-zero entry ID across all elements into one cancel request. On a response
     * without isError, only the primary multiEntry has its IDs reset, because the loop variable is
     * out of scope inside the callback.
     */
    private fun cancelAllReservations() {
        val appointmentIDs = arrayListOf<Long>()
        for (multiEntry in multiEntries) {
            for (sourceEntry in multiEntry.entries) {
                if (sourceEntry.id != 0L) {
                    appointmentIDs.add(sourceEntry.id)
                }
            }
        }
        viewModel.executeQuery(viewModel
            .repository
            .apiReservationCancel(
                ReservationCancelRequest(appointmentIDs, context.companyId)
            ),
            Consumer<ErrorResponse> {
                if (it.isError) return@Consumer
                multiEntry.resetIDS()
            }) {
            // cancellation errors are ignored
        }
    }

    /**
     * Sets the ID of the primary's entry at position. cancelAllReservations later collects it
     * because it is non-zero.
     */
    fun setReserveID(reserveID: Long, position: Int) {
        multiEntry.setIDat(position, reserveID)
    }

    override fun onPause() {
        super.onPause()
        context.toolbar?.navigationIcon = Garnetix.getImage(R.drawable.ic_close_white)
    }

    /**
     * Leaving before the summary cancels the reservations and drops the cached step fragments.
     * After the summary, both are kept.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Reservations are cancelled only when the flow did not reach the summary.
        if (!isDeep) {
            cancelAllReservations()
            fragments.clear()
        }
    }

    // A non-zero appointmentId is appended to the existing [reservation] instead of replacing it
    fun setReservationData(
        reservation: ReservationResponse.Data?,
        appointmentId: Long = 0L,
        condition: ReservationResponse.Condition? = null
    ) {
        // Example: with an existing record [5], calling with appointmentId 9 gives [5, 9], and the
        // reservation argument is ignored. The conditions list is created on the first condition.
        // With appointmentId 0 or no current reservation, the argument replaces the field, even
        // when it is null.
        if (appointmentId != 0L && this.reservation != null) {
            this.reservation?.record?.add(appointmentId)
            if (condition != null) {
                if (this.reservation?.conditions == null) {
                    this.reservation?.conditions = ArrayList()
                }
                this.reservation?.conditions?.add(condition)
            }
        } else {
            this.reservation = reservation
        }
    }

    /**
     * Cleared here, so code that runs while the view is gone goes through binding?. and does
     * nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Request codes are compared in onActivityResult and processServiceTaps to tell result types
     * apart.
     */
    companion object {
        const val ADD_SERVICE = 666
        const val NEXT_CODE = 888
        const val REMOVE_ALL_ENTRIES = 555
        const val REMOVE_SERVICE = 444
        const val TAG = "CreateEntryWrapper"

        /**
         * The bundle becomes arguments. onCreate and initEntryFromBundle read "master_id",
         * "beauty_shop", "services" and "entry_id" from it.
         */
        fun newInstance(createCreateBundle: Bundle?): CreateEntryContainer {
            val fragment = CreateEntryContainer()
            fragment.arguments = createCreateBundle
            return fragment
        }
    }
}
