/*
 * Lets the user choose a separate date and time for each row of a multi-entry booking, and
 * reserves or edits that row on the server as soon as a time is picked. Row state lives in the
 * CreateEntryContainer reached through wrapper. The adapter draws that state and reports clicks
 * through the listener from createAddClickListener, which routes them to timeChoose, addClicked
 * and deleteClicked. Both the reserve and edit paths write the response back into the wrapper and
 * rebuild the adapter's visibility state before redrawing. The menu action moves on only when the
 * wrapper accepts every row's time.
 */
package ru.garnetix.module.multientry

import android.content.Intent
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
import ru.garnetix.common.base.getParcelableArrayList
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
import ru.garnetix.legacy.dialog.entry.ChooseWorkerDialog
import ru.garnetix.legacy.dialog.entry.UpdateTimeDialog
import ru.garnetix.module.multientry.adapter.DiffTimeAdapter

class DiffTimeSliderFragment : BaseAppFragment(), Toolbar.OnMenuItemClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView; the !! reads in onViewCreated rely on
     * that window.
     */
    private var binding: FragmentEntryOneTimeBinding? = null

    /**
     * Scoped to this fragment; it runs every reservation query and supplies the repository and
     * error mapping used below.
     */
    override val viewModel by lazy {
        ViewModelProvider(this).get(BlankViewModel::class.java)
    }

    /**
     * Lazy, so childFragmentManager and viewModel are first read only when the adapter is needed;
     * the adapter shares this fragment's view model.
     */
    private val adapter by lazy {
        DiffTimeAdapter(
            listener = createAddClickListener(),
            fragmentManager = childFragmentManager,
            viewModel = viewModel
        )
    }

    /**
     * Company id, discount, worker list and toolbar are all read from the host, so any host other
     * than EntryActivity makes this cast throw.
     */
    override fun getContext() = activity as EntryActivity

    override fun onResume() {
        super.onResume()
        // Applied on each resume rather than once, so the title is set again whenever this
        // fragment comes back to the foreground.
        context.setCurrentTitle(Garnetix.getStr(R.string.choose_time))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the next-step item never appears.
        setHasOptionsMenu(true)
        AnalyticsHelper.sendView("Выбор времени: разное", this)
    }

    private fun createAddClickListener(): TimeChooseListener {
        return object : TimeChooseListener {
            override fun onTimeChoose(date: String, time: String, position: Int) {
                timeChoose(date, time, position)
            }

            /**
             * Header clicks have no effect on this screen.
             */
            override fun onHeaderClicked(position: Int) {}

            override fun onAddClicked(position: Int) {
                addClicked()
            }

            override fun onDeleteClicked(position: Int) {
                deleteClicked(position)
            }
        }
    }

    private fun deleteClicked(position: Int) {
        // Cancel runs before removal because cancelReservation reads the entry at position;
        // removing first would shift the list so the wrong row, or an out-of-range index, is read.
        cancelReservation(position)
        wrapper?.removeEntry(position)
        // The whole visibility array is rebuilt because every later row moves up one position.
        adapter.createVisibilityArray()
        adapter.notifyDataSetChanged()
    }

    private fun addClicked() {
        // With exactly one source, copies are made from it directly. With zero or several sources,
        // or no wrapper, the user picks which entries to copy in ChooseWorkerDialog.
        if (wrapper != null && wrapper!!.sources != null && wrapper!!.sources?.size == 1) {
            addCopies(wrapper?.sources ?: ArrayList())
        } else {
            val chooseDialog = ChooseWorkerDialog()
            val bundle = Bundle()
            // The dialog gets the full worker list and the current source entries as its
            // arguments.
            bundle.putParcelableArrayList("worker_list", context.workerList)
            bundle.putParcelableArrayList("entries", wrapper?.sources)
            chooseDialog.arguments = bundle
            chooseDialog.show(childFragmentManager, ChooseWorkerDialog::class.java.simpleName)
        }
    }

    private fun timeChoose(date: String, time: String, position: Int) {
        // An id of 0, or a missing wrapper or entry, means the row holds no reservation yet, so it
        // is reserved. Any other id means it is already held and is edited instead. For example,
        // id 0 goes to reserveTime and id 42 goes to editReservation.
        val id = wrapper?.entries?.get(position)?.id ?: 0L
        if (id == 0L) {
            val entry = wrapper!!.entries[position]
            reserveTime(entry, date, time, position)
        } else {
            val entry = wrapper!!.entries[position]
            editReservation(entry, date, time, position)
        }
    }

    private fun reserveTime(entry: Entry, date: String, time: String, position: Int) {
        showProgressDialog()

        // The company id goes into both the payload and the query request; discountID goes only
        // into the payload.
        viewModel.executeQuery(
            viewModel.repository.apiReservationAppointment(
                pRequest = MultiReservationRequest(
                    entry = entry,
                    date = date,
                    time = time,
                    company = context.companyId,
                    discountID = context.discountID
                ),
                qRequest = MultiReservationRequest(context.companyId)
            ),
            { responce ->
                hideProgressDialog()
                if (responce.isError) {
                    processReservationError(responce.error)
                } else {
                    // The wrapper receives the whole response, its first record id (0 when there
                    // is none) and its first condition.
                    wrapper?.setReservationData(
                        responce.data,
                        responce.data.record?.firstOrNull() ?: 0L,
                        responce.data?.conditions?.get(0)
                    )

                    adapter.setWarnings(responce.data.warnings)
                    // Storing the record id on the row sends the next time choice for that row
                    // down the edit path.
                    saveIDs(responce.data.record ?: ArrayList(), date, time, position)
                }
            },
            {
                hideProgressDialog()
                processReservationError(viewModel.getApiError(it))
            }
        )
    }

    private fun saveIDs(
        reservedIDs: List<Long>,
        date: String,
        time: String,
        position: Int
    ) {
        val copyList = ArrayList(reservedIDs)
        // Only the first returned record id is kept for this row; an empty record list stores 0.
        wrapper?.setReserveID(copyList.firstOrNull() ?: 0L, position)
        // The row time is written only after a successful response, so on error the row keeps its
        // previous time.
        wrapper?.setEntryTime(date, time, position)
        // Only the changed row's visibility is refreshed here; adding or removing rows uses
        // createVisibilityArray instead.
        adapter.buildVisibilityArray(position)
        adapter.notifyDataSetChanged()
    }

    private fun editReservation(entry: Entry, date: String, time: String, position: Int) {
        showProgressDialog()

        // Only this one entry is sent, and unlike reserveTime the row's id is not replaced from
        // the response; only its time is updated.
        viewModel.executeQuery(
            viewModel.repository.apiReservationEdit(
                company = context.companyId,
                request = ReservationEditRequest(
                    date = date,
                    time = time,
                    entries = arrayListOf(entry)
                )
            ),
            { responce ->
                hideProgressDialog()
                if (responce.isError) {
                    processReservationError(responce.error)
                } else {
                    wrapper?.setReservationData(
                        responce.data,
                        responce.data.record?.firstOrNull() ?: 0L,
                        responce.data?.conditions?.get(0)
                    )

                    adapter.setWarnings(responce.data.warnings)
                    wrapper?.setEntryTime(date, time, position)
                    adapter.buildVisibilityArray(position)
                    adapter.notifyDataSetChanged()
                }
            },
            {
                hideProgressDialog()
                processReservationError(viewModel.getApiError(it))
            }
        )
    }

    private fun processReservationError(error: ApiError) {
        // Server errors and thrown failures (mapped through getApiError) both land here. Code
        // "606" gets its own dialog, and any other code shows error.message in ErrorDialog.
        if (error.code == "606") {
            val updateTimeDialog = UpdateTimeDialog()
            updateTimeDialog.show(
                childFragmentManager,
                UpdateTimeDialog::class.java.simpleName
            )
        } else {
            val bundle = Bundle()
            bundle.putString("error_message", error.message)
            val errorDialog = ErrorDialog()
            errorDialog.arguments = bundle
            errorDialog.show(childFragmentManager, ErrorDialog::class.java.simpleName)
        }
    }

    private fun cancelReservation(position: Int) {
        // Only a non-zero id is sent, so a row that was never reserved returns without a network
        // call.
        val reservedIds = ArrayList<Long>()
        val entry = wrapper!!.entries[position]
        if (entry.id != 0L) {
            reservedIds.add(entry.id)
        }
        if (reservedIds.isEmpty()) return

        // No progress dialog is shown and failures go to viewModel.onError, because the row is
        // removed locally whatever the server answers.
        viewModel.executeQuery(
            viewModel.repository.apiReservationCancel(
                ReservationCancelRequest(
                    ids = reservedIds,
                    company = context.companyId
                )
            ),
            { response ->
                if (response.isError) {
                    viewModel.onError(response.error)
                }
            },
            { viewModel.onError(it) }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEntryOneTimeBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        super.onCreateOptionsMenu(menu, inflater)
        // The activity's shared toolbar is pointed at this fragment so that onMenuItemClick
        // handles the next-step item.
        context.toolbar?.setOnMenuItemClickListener(this)
        inflater.inflate(R.menu.next_menu, menu)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // With a single source the hint area is hidden.
        if (wrapper!!.sources.size == 1) {
            binding!!.hintArea.visibility = View.GONE
        }
        binding!!.hint.setText(R.string.hint_diff_time)

        // Turning off nested scrolling keeps the list from scrolling on its own inside its parent.
        binding!!.timesList.isNestedScrollingEnabled = false
        binding!!.timesList.layoutManager = LinearLayoutManager(context)
        binding!!.timesList.adapter = adapter

        adapter.setWorkers(context.workerList)
        // The adapter is given the first multi-entry; the cast throws if that item is not a
        // MultiEntry.
        adapter.setModel(wrapper!!.multiEntries[0] as MultiEntry)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Results with this request code carry entries to copy; a missing intent or list copies
        // nothing. The other code only redraws the list.
        if (requestCode == 123312) {
                (data?.getParcelableArrayList("entries", Entry::class.java) ?: ArrayList<Entry>()).let {
                    addCopies(it)
                }
        }
        if (requestCode == 1231) {
            adapter.notifyDataSetChanged()
        }
    }

    private fun addCopies(entriesForCopy: ArrayList<Entry>) {
        // Visibility is rebuilt for the whole list because the number of rows has changed.
        wrapper?.addCopy(entriesForCopy)
        adapter.createVisibilityArray()
        adapter.notifyDataSetChanged()
    }

    // The entry container is the grandparent of this fragment
    val wrapper: CreateEntryContainer?
        get() = parentFragment?.parentFragment as CreateEntryContainer?

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // A null wrapper counts as a failed check, so the message is shown instead of moving on.
        if (wrapper?.validateEntriesTimes() == true) {
            wrapper?.nextStep()
        } else {
            showMessage(R.string.time_not_checked)
        }
        return false
    }

    override fun onDestroyView() {
        // Cleared before super so the view hierarchy is not held after destruction; any later
        // binding!! read would throw.
        binding = null
        super.onDestroyView()
    }

    companion object
}
