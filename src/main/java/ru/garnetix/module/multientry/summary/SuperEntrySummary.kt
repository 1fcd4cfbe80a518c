/*
 * Shows the summary of one or more pending bookings and lets the user confirm, move, prepay or
 * cancel them. Booking groups and a reservation come in through the fragment arguments; onCreate
 * reads them, and onViewCreated fills the company header and chooses one of two list adapters
 * depending on the first group's mode. The adapters report deletes, comment taps and condition
 * taps through ChangeEntryListener; deletes also cancel the booking on the server. Confirming
 * either calls the move or reservation-confirm API directly or opens PaymentFragment first, whose
 * callbacks lead to the same calls. Success ends the host activity with the entries as its result.
 */
package ru.garnetix.module.multientry.summary

import android.app.Activity.RESULT_OK
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import io.reactivex.functions.Consumer
import ru.garnetix.R
import ru.garnetix.activity.EntryActivity
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.base.getParcelableArrayListExtra
import ru.garnetix.common.base.getParcelableExtra
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.entity.Entry
import ru.garnetix.common.entity.Master
import ru.garnetix.common.entity.MultiEntry
import ru.garnetix.common.entity.retrofit.request.MoveAppointmentRequest
import ru.garnetix.common.entity.retrofit.request.ReservationCancelRequest
import ru.garnetix.common.entity.retrofit.request.ReservationConfirmRequest
import ru.garnetix.common.entity.retrofit.response.AppointmentResponse
import ru.garnetix.common.entity.retrofit.response.ErrorResponse
import ru.garnetix.common.entity.retrofit.response.ReservationResponse.Condition
import ru.garnetix.common.entity.retrofit.response.ReservationResponse.Data
import ru.garnetix.common.entity.retrofit.response.SuccessResponse
import ru.garnetix.common.utils.AmPmUtils
import ru.garnetix.common.utils.AnalyticsHelper
import ru.garnetix.common.utils.GarnetixUtils
import ru.garnetix.databinding.FragmentSuperEntrySummaryBinding
import ru.garnetix.legacy.dialog.entry.DescriptionDialog
import ru.garnetix.module.multientry.prepayment.PaymentFragment
import ru.garnetix.module.navigation.entry.conditions.ConditionsBottomDialog

/**
 * Callers must host this fragment in an EntryActivity and pass a non-empty list of groups, because
 * several methods index multiEntries[0] without checking.
 */
class SuperEntrySummary : BaseAppFragment(), PaymentFragment.Callback {

    private var binding: FragmentSuperEntrySummaryBinding? = null

    /**
     * Position of the entry whose comment dialog is open; onDescriptionReceived uses it to write
     * the edited text back.
     */
    private var clickedEntry: Int = 0
    /**
     * Index of the group that entry belongs to; it is set together with clickedEntry in
     * onCommentClicked.
     */
    private var clickedMultiEntry: Int = 0

    var reservation: Data? = null
    /**
     * Set in onViewCreated from the first group's mode; it decides which adapter is used and how
     * deletes and comment updates are routed.
     */
    private var isOneTime: Boolean = false

    private var multiEntries = ArrayList<MultiEntry>()

    /**
     * Both adapters share listener logic through createDeleteListener, which checks isOneTime on
     * each call rather than when it is created.
     */
    private val multiOneAdapter: MultiOneTimeAdapter by lazy { MultiOneTimeAdapter(createDeleteListener()) }
    private val multiDiffTimeAdapter: MultiDiffTimeAdapter by lazy { MultiDiffTimeAdapter(createDeleteListener()) }

    override val viewModel: BlankViewModel by lazy { ViewModelProvider(this).get(BlankViewModel::class.java) }
    /**
     * The Kotlin as cast throws a ClassCastException if the host activity is anything other than
     * an EntryActivity.
     */
    override fun getContext(): EntryActivity = activity as EntryActivity

    override fun onResume() {
        super.onResume()
        context.setCurrentTitle(R.string.entry_saving)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsHelper.sendView("Подтверждение записи", this)

        // A missing argument gives an empty list, which later makes multiEntries[0] in
        // onViewCreated throw.
        multiEntries = arguments?.getParcelableArrayListExtra(SUPER_ENTRY, MultiEntry::class.java) ?: arrayListOf()
        reservation = arguments?.getParcelableExtra(RESERVATION, Data::class.java)

        // The adapters are created lazily here, before any view exists, so the reservation and
        // currency are in place before setupAdapter binds them.
        multiOneAdapter.reservation = reservation
        multiOneAdapter.currency = context.company?.currency

        multiDiffTimeAdapter.reservation = reservation
        multiDiffTimeAdapter.currency = context.company?.currency
    }

    private fun createDeleteListener(): ChangeEntryListener {
        return object : ChangeEntryListener {
            override fun onDelete(position: Int) {
                // In one-time mode each list row is a whole group, so the group is removed;
                // otherwise rows are entries of the single first group.
                if (isOneTime) {
                    // The cancel call must run before removeAt because it reads the group at the
                    // same position, and after removal that index would point at the next row.
                    cancelOne(position)
                    multiEntries.removeAt(position)
                    multiOneAdapter.notifyDataSetChanged()
                } else {
                    cancelDiff(position)
                    multiEntries[0].removeEntryAt(position)
                    multiDiffTimeAdapter.notifyDataSetChanged()
                }
            }

            override fun onCommentClicked(position: Int, multiEntryPosition: Int) {
                clickedEntry = position
                clickedMultiEntry = multiEntryPosition
                // The result comes back through onActivityResult under DESCRIPTION_CODE.
                showDescription()
            }

            override fun onConditionsClicked(condition: Condition) {
                val conditionsDialog = ConditionsBottomDialog.newInstance(condition)
                conditionsDialog.show(childFragmentManager)
            }
        }
    }

    private fun showDescription() {
        val args = Bundle()
        // The key description matches the extra that onDescriptionReceived reads back.
        args.putString("description", multiEntries[clickedMultiEntry].getEntryAt(clickedEntry)?.comment)
        val dialog = DescriptionDialog()
        dialog.setCustomTitle(Garnetix.getStr(R.string.comment))
        dialog.setCustomMessage(Garnetix.getStr(R.string.leave_comment))
        dialog.arguments = args
        dialog.show(childFragmentManager, DescriptionDialog::class.java.simpleName)
    }

    /**
     * Cancels on the server every booked entry in one group's sources; entries with id 0 were
     * never created there and are skipped. For example, sources with ids 5, 0 and 7 send ids [5,
     * 7], and a group whose ids are all 0 sends no request.
     */
    fun cancelOne(position: Int) {
        val ids = ArrayList<Long>()
        val multiEntry = multiEntries[position]
        for (entry in multiEntry.sources) {
            if (entry.id != 0L) {
                ids.add(entry.id)
            }
        }
        if (ids.isEmpty()) return

        // Only errors are handled: an error flag in the response or a thrown error goes to the
        // view model, and success needs no further action because the row is already removed
        // locally.
        viewModel.executeQuery(viewModel.repository.apiReservationCancel(ReservationCancelRequest(ids, context.companyId)),
                Consumer { response: ErrorResponse -> if (response.isError) viewModel.onError(response.error) },
                Consumer { viewModel.onError(it) })
    }

    /**
     * Works like cancelOne, but only for the single entry at the given position in the first
     * group; a missing entry or id 0 skips the request.
     */
    fun cancelDiff(position: Int) {
        val ids = ArrayList<Long>()

        val entry = multiEntries[0].getEntryAt(position)
        if (entry != null) if (entry.id != 0L) ids.add(entry.id)

        if (ids.isEmpty()) return

        viewModel.executeQuery(viewModel.repository.apiReservationCancel(ReservationCancelRequest(ids, context.companyId)),
                Consumer { response: ErrorResponse -> if (response.isError) viewModel.onError(response.error) },
                Consumer { viewModel.onError(it) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSuperEntrySummaryBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Company data for the header comes only from the first group.
        val beautyShop = multiEntries[0].company
        // Mode 1 selects the one-time layout; this must be set before setupAdapter and
        // setupButtons run below.
        isOneTime = multiEntries[0].mode == 1
        if (beautyShop?.images != null) {
            // When the big image is null the load gets an empty string.
            val logoUrl = if (beautyShop.images?.big != null) beautyShop.images?.big else ""
            binding?.logo?.let { logo ->
                Glide.with(context as FragmentActivity).load(logoUrl).apply(RequestOptions.circleCropTransform()).into(logo)
            }
        }
        binding?.companyName?.text = beautyShop?.name
        if (beautyShop?.address != null) {
            binding?.beautyShopAddress?.text = beautyShop.addressString
        } else {
            binding?.beautyShopAddress?.visibility = View.GONE
        }

        setupAdapter()
        setupButtons()

        // This listener is registered before the box is pre-checked below, so setting isChecked
        // there fires it and applies the green button style.
        binding?.cbAccept?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding?.btnConditions?.background = Garnetix.getDrwbl(R.drawable.green_gradient)
                binding?.btnConditions?.setTextColor(Garnetix.getClr(R.color.white))
            } else {
                binding?.btnConditions?.setBackgroundColor(Garnetix.getClr(R.color.gray_6))
                binding?.btnConditions?.setTextColor(Garnetix.getClr(R.color.gray_tertiary))
            }
        }

        // Without conditions there is nothing to accept: pre-check and hide the box
        if (reservation?.conditions == null) {
            binding?.cbAccept?.isChecked = true
            binding?.cbAccept?.visibility = View.GONE
        }

        binding?.btnPayment?.setOnClickListener {
            if (binding?.cbAccept?.isChecked == true) {
                // Without acquiringV2 the booking is sent directly; with it the user first goes to
                // the payment page.
                if (reservation?.acquiringV2 == null) {
                    if (context.createMode == 32) {
                        moveRecordApiCall()
                    } else {
                        createRecordApiCall()
                    }
                } else {
                    val builder = Uri.parse(reservation?.acquiringV2).buildUpon()
                    // The payment URL lists sources first and then copies. For example, sources
                    // with ids 10 and 11 plus one copy with id 12 give records[0]=10,
                    // records[1]=11 and records[2]=12.
                    val entries: List<Entry> = buildList {
                        addAll(multiEntries.flatMap { it.sources })
                        addAll(multiEntries.flatMap { it.copies })
                    }
                    entries.forEachIndexed { index, entry ->
                        builder.appendQueryParameter("records[$index]", entry.id.toString())
                    }
                    builder.appendQueryParameter("company", beautyShop?.id.toString())
                    builder.appendQueryParameter("token", RepositoryImpl.instance.token)
                    builder.appendQueryParameter("theme", if (RepositoryImpl.instance.isDarkTheme) "dark" else "light")
                    // This fragment is passed as the payment callback, so onSuccessPay or
                    // onFailurePay runs when payment finishes.
                    context.replaceFragment(PaymentFragment.newInstance(builder.build().toString(), this))
                }
            }
        }
        // The plain record button has no acceptance check, because setupButtons shows it only when
        // there are no conditions and at most one entry.
        binding?.recordButton?.setOnClickListener {
            if (context.createMode == 32) {
                moveRecordApiCall()
            } else {
                createRecordApiCall()
            }
        }
        // This is the older payment path, using acquiring rather than acquiringV2; it is visible
        // only in the single-entry case without conditions.
        binding?.paymentButton?.setOnClickListener { context.replaceFragment(PaymentFragment.newInstance(reservation?.acquiring, this)) }
    }

    private fun setupButtons() {
        // Conditions or more than one entry: use the conditions block instead of the plain record button
        if (!reservation?.conditions.isNullOrEmpty() || multiEntries.sumOf { it.allSize() } > 1) {
            binding?.recordButton?.visibility = View.GONE
            binding?.llConditionsAccept?.visibility = View.VISIBLE

            if (reservation?.acquiringV2 != null) {
                binding?.btnConditions?.text = Garnetix.getStr(R.string.title_payment_button)
            } else {
                if (context.createMode == 32) {
                    binding?.btnConditions?.let { button -> button.setText(R.string.move) }
                } else {
                    binding?.btnConditions?.setText(R.string.entry)
                }
            }
        } else {
            binding?.llConditionsAccept?.visibility = View.GONE
            // When the conditions block is hidden, acquiring chooses between the record button and
            // the payment button.
            if (reservation?.acquiring == null) {
                binding?.recordButton?.visibility = View.VISIBLE
                binding?.paymentButton?.visibility = View.GONE
                if (context.createMode == 32) {
                    binding?.recordButton?.let { button -> button.setText(R.string.move) }
                } else {
                    binding?.recordButton?.setText(R.string.entry)
                }
            } else {
                binding?.recordButton?.visibility = View.GONE
                binding?.paymentButton?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * One-time mode hands every group to its adapter, while the other mode shows only the entries
     * of the first group.
     */
    private fun setupAdapter() {
        if (isOneTime) {
            multiOneAdapter.setMultiEntries(multiEntries)
            multiOneAdapter.workers = context.workerList
            binding?.multiEntryList?.adapter = multiOneAdapter
        } else {
            multiDiffTimeAdapter.setModel(multiEntries[0])
            multiDiffTimeAdapter.workers = context.workerList
            binding?.multiEntryList?.adapter = multiDiffTimeAdapter
        }
    }

    /**
     * Only comment results are handled; any other request code is ignored, and super is not
     * called.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            DESCRIPTION_CODE -> onDescriptionReceived(data)
        }
    }

    private fun onDescriptionReceived(data: Intent?) {
        val description = data?.getStringExtra("description")
        // A null result, for example when no data came back, stores null as the comment.
        multiEntries[clickedMultiEntry].getEntryAt(clickedEntry)?.comment = description

        if (isOneTime) {
            multiOneAdapter.notifyDataSetChanged()
        } else {
            multiDiffTimeAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Clears the chosen times and resets every entry id to 0 so the earlier screen treats them as
     * unbooked, then goes back to it.
     */
    private fun returnToTime() {
        multiEntries.forEach {
            it.clearTime()
            it.getEntries().forEach { entry ->
                entry.id = 0L
            }
        }
        popBackStack()
    }

    /**
     * Fills each entry with company, worker, master and currency data before returning it. The
     * list and company go back to the caller under the keys super and beauty_shop with result code
     * 221, and the activity finishes.
     */
    private fun sendEntriesToGarnetix() {
        val data = Bundle()
        val finalList = ArrayList<Entry>()
        for (multiEntry in multiEntries) {
            for (entry in multiEntry.getEntries()) {
                entry.company = context.company
                // The worker is looked up by id in the activity's worker list for each entry.
                val worker = GarnetixUtils.findWorkerByID(entry.workerId, context.workerList)
                entry.workerImage = worker.image
                entry.workerName = worker.username
                entry.master = Master(name = worker.username)
                entry.currency = context.company?.currency
                finalList.add(entry)
            }
        }
        sendEvent(finalList)

        data.putParcelableArrayList("super", finalList)
        data.putParcelable("beauty_shop", context.company)
        context.setResult(221, Intent().putExtras(data))
        context.finish()
    }

    /**
     * Sends up to three analytics events: one for more than one entry, one for create mode 22, and
     * one for more than one distinct worker. For example, worker ids 3, 3 and 5 count as 2
     * distinct workers, so that event is sent.
     */
    private fun sendEvent(entries: ArrayList<Entry>) {
        if (entries.size > 1) {
            AnalyticsHelper.sendEvent("создание", "запись", entries.size.toString())
        }

        if (context.createMode == 22) {
            AnalyticsHelper.sendEvent(
                "создание",
                "запись",
                "через сотрудника"
            )
        }

        val workerIds = ArrayList<Int>()
        for (multiEntry in multiEntries) {
            for (entry in multiEntry.getEntries()) {
                if (!workerIds.contains(entry.workerId)) workerIds.add(entry.workerId)
            }
        }
        if (workerIds.size > 1)
            AnalyticsHelper.sendEvent(
                "создание",
                "запись",
                "несколько сотрудников: " + workerIds.size
            )
    }

    private fun moveRecordApiCall() {
        // Only the first entry of the first group is moved; if it is absent, id 0 is sent.
        val firsEntry = multiEntries[0].getEntryAt(0)
        val entryId = firsEntry?.id ?: 0L
        // The stored move time is converted from AM/PM form before it goes into the request.
        val time = AmPmUtils.convertFromAmPm(context.moveTime)
        showProgressDialog()
        viewModel.executeQuery(viewModel.repository.apiMoveAppointment(
                MoveAppointmentRequest(context.moveRecordId, entryId,
                        context.moveDate, time, context.moveWorkerId)),
                Consumer { response: AppointmentResponse ->
                    if (response.isError) {
                        viewModel.onError(response.error)
                        return@Consumer
                    }
                    hideProgressDialog()
                    val data = Intent()
                    // On success the moved appointment and the company go back with RESULT_OK, and
                    // the activity finishes.
                    data.putExtra("entry", response.data)
                    data.putExtra("beauty_shop", context.company)
                    context.setResult(RESULT_OK, data)
                    context.finish()
                },
                Consumer { viewModel.onError(it) }
        )
    }

    private fun createRecordApiCall() {
        showProgressDialog()
        // Sends all groups in a single request for the current company.
        viewModel.executeQuery(viewModel.repository.apiReservationConfirm(
                ReservationConfirmRequest(multiEntries, context.companyId)),
                Consumer { response: SuccessResponse ->
                    if (response.isError) {
                        viewModel.onError(response.error)
                        // "333": the chosen time is no longer available
                        if (response.error.code == "333") {
                            returnToTime()
                        }
                        return@Consumer
                    }
                    // sendEntriesToGarnetix finishes the activity, so the message is shown just
                    // before the screen closes.
                    showMessage(response.data.message ?: "")
                    sendEntriesToGarnetix()
                },
                Consumer {
                    viewModel.onError(it)
                    // A thrown error carrying code 333 also sends the user back to pick a time,
                    // the same as an error inside the response.
                    if (viewModel.getApiError(it).code == "333")
                        returnToTime()
                }
        )
    }

    override fun onSuccessPay() {
        // The title is reset because the payment screen had replaced it.
        context.setCurrentTitle(getString(R.string.entry_saving))

        // After payment a move still needs its API call, while a new booking is treated as already
        // saved and is returned straight away.
        if (context.createMode == 32) {
            moveRecordApiCall()
        } else {
            showMessage(R.string.entry_prepayment_succes)
            sendEntriesToGarnetix()
        }
    }

    /**
     * On failed payment only a dialog is shown; the user stays on this screen and can try again.
     */
    override fun onFailurePay() {
        val ctx = context
        ctx.setCurrentTitle(getString(R.string.entry_saving))
        val builder = AlertDialog.Builder(ctx)
                .setTitle(R.string.attention)
                .setMessage(R.string.entry_prepayment_failed)
                .setPositiveButton(R.string.ok) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
        builder.create().show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets the views be freed while the fragment lives on, which is
        // why every view access above uses binding?.
        binding = null
    }

    /**
     * Both list adapters report user actions through this interface, and createDeleteListener
     * implements it.
     */
    interface ChangeEntryListener {
        fun onConditionsClicked(condition: Condition)
        fun onDelete(position: Int)
        fun onCommentClicked(position: Int, multiEntryPosition: Int)
    }

    companion object {

        private const val SUPER_ENTRY = "super_entry"
        const val RESERVATION = "RESERVATION"
        /**
         * Request code that onActivityResult matches to route comment results to
         * onDescriptionReceived.
         */
        const val DESCRIPTION_CODE = 21312

        /**
         * Packs the groups and the reservation into the arguments that onCreate reads; the
         * reservation may be null.
         */
        fun newInstance(
                multiEntries: ArrayList<MultiEntry>,
                reservation: Data?
        ): SuperEntrySummary {
            return SuperEntrySummary().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(SUPER_ENTRY, multiEntries)
                    putParcelable(RESERVATION, reservation)
                }
            }
        }
    }
}
