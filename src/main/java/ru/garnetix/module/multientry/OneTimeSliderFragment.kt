/*
 * Shows a list of multi-entry time slots and keeps server-side reservations in step with the date
 * and time picked for each slot. Adapter events go to private handlers that change the grandparent
 * CreateEntryContainer's state first and then redraw the whole list. A pick creates a reservation
 * when the slot's first source has id 0 and edits the existing one otherwise. Successful replies
 * store reservation data, warnings and ids back on the container, and failures open a dialog
 * chosen by error code. The toolbar item moves to the next step only when the container validates
 * every slot's time.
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
import androidx.recyclerview.widget.LinearLayoutManager
import ru.garnetix.R
import ru.garnetix.activity.EntryActivity
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.Entry
import ru.garnetix.common.entity.MultiEntry
import ru.garnetix.common.entity.retrofit.request.MultiReservationRequest
import ru.garnetix.common.entity.retrofit.request.ReservationCancelRequest
import ru.garnetix.common.entity.retrofit.request.ReservationEditRequest
import ru.garnetix.common.utils.AnalyticsHelper
import ru.garnetix.common.view.time.TimeChooseListener
import ru.garnetix.databinding.FragmentEntryOneTimeBinding
import ru.garnetix.legacy.dialog.ErrorDialog
import ru.garnetix.legacy.dialog.entry.UpdateTimeDialog
import ru.garnetix.module.multientry.adapter.OneTimeAdapter

class OneTimeSliderFragment : BaseAppFragment(), Toolbar.OnMenuItemClickListener {

    /**
     * Resolved once, on first access, and scoped to this fragment; the overridden viewModel
     * property just returns it.
     */
    private val viewModelLazy by lazy { ViewModelProvider(this).get(BlankViewModel::class.java) }
    override val viewModel: BlankViewModel
        get() = viewModelLazy

    /**
     * Set only between onCreateView and onDestroyView, so every use goes through safe calls.
     */
    private var binding: FragmentEntryOneTimeBinding? = null

    override fun onResume() {
        super.onResume()
        context?.setCurrentTitle(Garnetix.getStr(R.string.choose_time))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the next_menu item is never
        // installed.
        setHasOptionsMenu(true)
    }

    /**
     * Created on first use in onViewCreated, so childFragmentManager and viewModel are only read
     * once the fragment is attached.
     */
    private val adapter by lazy {
        return@lazy OneTimeAdapter(createAddClickListener(), childFragmentManager, viewModel)
    }

    private fun createAddClickListener(): TimeChooseListener {
        return object : TimeChooseListener {
            override fun onTimeChoose(date: String, time: String, position: Int) =
                timeChoose(date, time, position)

            override fun onAddClicked(adapterPosition: Int) = addClicked(adapterPosition)

            override fun onHeaderClicked(position: Int) = headerClicked(position)

            override fun onDeleteClicked(position: Int) = deleteClicked(position)
        }
    }

    private fun headerClicked(position: Int) {
        // The handlers don't track which rows changed, so each one redraws every row after
        // updating the container.
        wrapper?.setupVisibilities(position)
        adapter.notifyDataSetChanged()
    }

    private fun deleteClicked(position: Int) {
        // Must run before removeMultiEntry, because it reads the ids of the entry at this
        // position; in the other order it would cancel the following entry's reservations or index
        // past the end.
        cancelReservation(position)
        wrapper?.removeMultiEntry(position)
        adapter.notifyDataSetChanged()
    }

    private fun addClicked(adapterPosition: Int) {
        wrapper?.addMultiCopy()
        wrapper?.setupVisibilities(adapterPosition)
        adapter.notifyDataSetChanged()
    }

    private fun timeChoose(date: String, time: String, position: Int) {
        wrapper?.setupVisibilities(position)
        // Falls back to 0 when the container or its entry list is null; an id of 0 means the slot
        // has no reservation yet.
        val reservedId = wrapper
            ?.multiEntries
            ?.get(position)
            ?.sources
            ?.get(0)
            ?.id
            ?: 0L
        // For example, an untouched slot with id 0 goes to reserveTime; once saveIDs has stored
        // nonzero ids, a later pick for that slot goes to editReservation with all its sources.
        if (reservedId == 0L) {
            reserveTime(wrapper!!.multiEntries!![position], date, time, position)
        } else {
            editReservation(wrapper!!.multiEntries!![position].sources, date, time, position)
        }
    }

    private fun editReservation(
        entries: ArrayList<Entry>,
        date: String,
        time: String,
        position: Int
    ) {
        // Both the result callback and the failure callback hide this progress dialog.
        showProgressDialog()
        viewModel.executeQuery(viewModel.repository
            .apiReservationEdit(
                context.companyId,
                ReservationEditRequest(date, time, entries)
            ), {
            hideProgressDialog()
            if (it.isError)
                processReservationError(it.error!!)
            else {
                // The new date and time are written only after a successful reply, so a failed
                // edit leaves the previous time in place.
                wrapper?.setReservationData(it.data)
                adapter.setWarnings(it.data!!.warnings)
                wrapper?.setMultiEntryTime(date, time, position)
                adapter.notifyDataSetChanged()
            }
        }, {
            hideProgressDialog()
            processReservationError(viewModel.getApiError(it))
        })
    }

    private fun cancelReservation(position: Int) {
        // Only nonzero ids are collected, and when none are found no request is sent.
        val ids: ArrayList<Long> = arrayListOf()
        wrapper
            ?.multiEntries
            ?.get(position)
            ?.sources
            ?.forEach {
                if (it.id != 0L)
                    ids.add(it.id)
            }
        if (ids.isEmpty())
            return

        // Unlike reserve and edit, this shows no progress dialog and reports failures through
        // viewModel.onError rather than the dialogs.
        viewModel.executeQuery(
            viewModel.repository
                .apiReservationCancel(ReservationCancelRequest(ids, context.companyId)),
            {
                if (it.isError)
                    viewModel.onError(it.error!!)
            },
            {
                viewModel.onError(it)
            }
        )
    }

    private fun reserveTime(multiEntry: MultiEntry, date: String, time: String, position: Int) {
        showProgressDialog()
        // The first request carries the entry, the chosen date and time, the company id and the
        // discount id; the second carries only the company id.
        viewModel.executeQuery(
            viewModel.repository
                .apiReservationAppointment(
                    MultiReservationRequest(
                        multiEntry,
                        date,
                        time,
                        context.companyId,
                        context.discountID
                    ),
                    MultiReservationRequest(context.companyId)
                ), {
                hideProgressDialog()
                if (it.isError)
                    processReservationError(it.error!!)
                else {
                    wrapper?.setReservationData(it.data)
                    adapter.setWarnings(it.data!!.warnings)
                    // record is cast to a list of ids, with an empty list used when it is null;
                    // the stored ids make the next pick for this slot an edit.
                    saveIDs((it.data!!.record as ArrayList<Long>?) ?: arrayListOf(), date, time, position)
                }
            },
            {
                hideProgressDialog()
                processReservationError(viewModel.getApiError(it))
            })
    }

    private fun processReservationError(error: ApiError) {
        // Code "606" opens UpdateTimeDialog; any other code opens ErrorDialog with the message
        // passed under "error_message".
        if (error.code == "606")
            UpdateTimeDialog().show(
                childFragmentManager,
                UpdateTimeDialog::class.java.simpleName
            )
        else {
            val args = Bundle().apply { putString("error_message", error.message) }
            val errDlg = ErrorDialog()
            errDlg.arguments = args
            errDlg.show(childFragmentManager, ErrorDialog::class.java.simpleName)
        }
    }

    private fun saveIDs(reservedIDs: List<Long>, date: String, time: String, position: Int) {
        // The container receives a new ArrayList rather than the list from the reply.
        val ids = arrayListOf<Long>()
        ids.addAll(reservedIDs)
        wrapper?.setReservedIDs(ids, position)
        wrapper?.setMultiEntryTime(date, time, position)
        adapter.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEntryOneTimeBinding.inflate(inflater, container, false)
        // Sent every time the view is created, so returning to this page counts again.
        AnalyticsHelper.sendView("Выбор времени: одно", this)
        return binding?.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clicks come from the activity's toolbar rather than the fragment menu callback, and they
        // reach onMenuItemClick below.
        context.getToolbar()?.setOnMenuItemClickListener(this)
        inflater.inflate(R.menu.next_menu, menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.hint?.setText(R.string.hint_one_time)
        binding?.timesList?.isNestedScrollingEnabled = false
        binding?.timesList?.layoutManager = LinearLayoutManager(context)
        binding?.timesList?.adapter = adapter

        // Binds the adapter to the container's own entry list, or to an empty list when there is
        // no container, together with the activity's worker list.
        adapter.setModel(wrapper?.multiEntries ?: arrayListOf(), context.workerList)
    }

    // The entry container is the grandparent fragment of this page
    val wrapper: CreateEntryContainer?
        get() = parentFragment?.parentFragment as CreateEntryContainer?

    override fun getContext(): EntryActivity {
        // Throws when the fragment is detached or hosted by any activity other than EntryActivity;
        // companyId, discountID, workerList and getToolbar above all depend on this cast.
        return activity!! as EntryActivity
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Moves on only when every slot's time validates; otherwise it shows a message. False is
        // returned in both cases, leaving the click unconsumed.
        if (wrapper?.validateMultiEntryTimes() == true)
            wrapper?.nextStep()
        else
            showMessage(R.string.time_not_checked)
        return false
    }

    override fun onDestroyView() {
        // Cleared when the view is destroyed, so the fragment does not hold the released view.
        binding = null
        super.onDestroyView()
    }
}
