/*
 * Lets the user pick a time slot for the first entry of a multi-entry booking, then reserves or
 * edits that slot through the repository. onViewCreated takes the first MultiEntry from the parent
 * CreateEntryContainer. If its first entry already has a start time, it shows the worker and
 * service summary. Otherwise query() loads the available dates into availableDateList and
 * tabModel, and setupPager binds them to the pager adapter. A slot tap goes through
 * createTimeSelectListener, which opens a move confirmation, reserves new time or edits an
 * existing reservation. Results are written back to the wrapper, and setCheckedTime switches the
 * screen between the slider and the summary.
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

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import io.reactivex.Single

import java.util.ArrayList
import java.util.Calendar

import ru.garnetix.R
import ru.garnetix.activity.EntryActivity
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.base.ErrorView
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.Currency
import ru.garnetix.common.entity.Entry
import ru.garnetix.common.entity.JournalDay
import ru.garnetix.common.entity.MultiEntry
import ru.garnetix.common.entity.Service
import ru.garnetix.common.entity.retrofit.request.MultiReservationRequest
import ru.garnetix.common.entity.retrofit.request.ReservationEditRequest
import ru.garnetix.common.entity.retrofit.request.SimpleDatesRequest
import ru.garnetix.common.entity.retrofit.response.ReservationResponse
import ru.garnetix.common.utils.AmPmUtils
import ru.garnetix.common.utils.AnalyticsHelper
import ru.garnetix.common.utils.DateUtil
import ru.garnetix.common.utils.GarnetixUtils
import ru.garnetix.databinding.FragmentScheduleSliderBinding
import ru.garnetix.legacy.adapter.WorkerScheduleAdapter
import ru.garnetix.legacy.dialog.CalendarDialog
import ru.garnetix.legacy.dialog.ErrorDialog
import ru.garnetix.legacy.dialog.entry.MoveDialog
import ru.garnetix.legacy.dialog.entry.UpdateTimeDialog
import ru.garnetix.legacy.listener.SingleTimeChooseListener

/**
 * Компонент выборки записей:
 *   - выбор времени из конкретного рабочего дня
 */
class ScheduleSliderFragment : BaseAppFragment(), View.OnClickListener, Toolbar.OnMenuItemClickListener,
    ErrorView.ErrorListener {

    /**
     * Exists only between onCreateView and onDestroyView, so asynchronous callbacks reach views
     * through null checks or safe calls.
     */
    private var binding: FragmentScheduleSliderBinding? = null
    /**
     * Taken from the first multi-entry's company in onViewCreated; setupService and
     * setupDiscountService append its abbreviation to every price.
     */
    private var currency: Currency? = null
    override val viewModel: BlankViewModel by lazy { ViewModelProvider(this).get(BlankViewModel::class.java) }
    /**
     * Created lazily once with the slot listener bound, so each later setupPager call reattaches
     * the same instance with a fresh model.
     */
    private val adapter by lazy { WorkerScheduleAdapter(createTimeSelectListener(), viewModel) }
    /**
     * The first MultiEntry of the container; throughout the fragment only its entry at index 0 is
     * read or written.
     */
    private var entry: MultiEntry? = null
    /**
     * Replaced on every slot tap; the summary methods read its price, discount, floating flag and
     * duration.
     */
    private var selectedService: Service? = null

    /**
     * Filled in step with tabModel by query, so index i in both lists refers to the same date;
     * moveToDate relies on this to map a date to a pager position.
     */
    private val availableDateList = ArrayList<String>()
    private val tabModel = ArrayList<JournalDay>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu is not invoked, and the next menu never appears.
        setHasOptionsMenu(true)
    }

    /**
     * Time arrives possibly in AM/PM form and is normalised before any use. In createMode 32 the
     * tap only opens a confirmation, and the actual reservation happens later through request code
     * 32123 in onActivityResult.
     */
    private fun createTimeSelectListener(): SingleTimeChooseListener {
        return SingleTimeChooseListener { date, time, workerID, service ->
            selectedService = service
            val reservationTime = AmPmUtils.convertFromAmPm(time)
            if (context.createMode == 32) {
                showConfirmDialog(date, reservationTime, workerID)
                return@SingleTimeChooseListener
            }
            // если запись уже создана — редактируем её, иначе резервируем время
            val reservationID: Long = wrapper?.entries?.get(0)?.id ?: 0L
            // The chosen worker is written onto the first entry before either request is built.
            entry?.getEntryAt(0)?.workerId = workerID
            if (reservationID == 0L || context.createMode == 32) {
                reserveTime(wrapper?.entries?.get(0), date, reservationTime, workerID)
            } else {
                editReservation(wrapper?.entries?.get(0)!!, date, reservationTime, workerID)
            }
        }
    }

    /**
     * Резервирует выбранное время для записи и переходит к следующему шагу
     */
    private fun reserveTime(record: Entry?, date: String, time: String, workerID: Int) {
        // record must be non-null because of the non-null assertion. On success the first returned
        // id is stored, the response is handed to the wrapper, the view switches to the summary
        // and nextStep tries to advance. API errors and thrown errors both go to
        // processReservationError, which also hides the progress dialog.
        showProgressDialog()
        val single: Single<ReservationResponse> = viewModel.repository
            .apiReservationAppointment(
                MultiReservationRequest(
                    record!!,
                    date,
                    time,
                    context.companyId,
                    context.discountID
                ),
                MultiReservationRequest(context.companyId, record.id)
            )
        viewModel.executeQuery(single, {
            if (it.isError) {
                processReservationError(it.error)
            } else {
                hideProgressDialog()
                // A missing record list becomes an empty list, so saveIDs stores reservation id 0.
                saveIDs(it.data.record ?: ArrayList(), date, time)
                wrapper?.setReservationData(it.data)
                setupDate()
                setupWorkerView(workerID)
                setCheckedTime(true)
                nextStep()
            }
        }, {
            processReservationError(viewModel.getApiError(it))
        })
    }

    /**
     * Stores the booked start as a date-time on the multi-entry, keeps the first id (or 0) at
     * index 0 in the wrapper, and redraws the slots.
     */
    private fun saveIDs(reservedIDs: List<Long>, date: String, time: String) {
        val idList = ArrayList(reservedIDs)
        entry?.timeBegin = DateUtil.createDateTime(date, AmPmUtils.convertFromAmPm(time))
        wrapper?.setReserveID(idList.firstOrNull() ?: 0L, 0)
        wrapper?.setEntryTime(date, AmPmUtils.convertFromAmPm(time), 0)
        adapter.notifyDataSetChanged()
    }

    /**
     * The label shows a formatted range only when the first entry has both a begin and an end
     * time; in every other case it is blank. Without a view it returns before touching anything.
     */
    private fun setupDate() {
        var entry: Entry? = null
        if (this.entry !== null) {
            entry = this.entry!!.getEntryAt(0)
        }
        if (binding == null) {
            return
        }

        if (entry?.timeBegin == null) {
            binding!!.date.text = ""
        } else {
            binding!!.date.text = if (entry.timeBegin != null && entry.timeEnd != null) {
                val startTime: Long = DateUtil.getMillisWithTime(entry.timeBegin)
                val endTime: Long = DateUtil.getMillisWithTime(entry.timeEnd)
                DateUtil.formatDateForEntry(startTime, endTime, entry.calculateLength())
            } else {
                ""
            }
        }
    }

    /**
     * Редактирует время у существующей записи
     */
    private fun editReservation(entry: Entry, date: String, time: String, workerID: Int) {
        // Sends the single entry with its new date, time and worker. Reservation data is replaced
        // only when the response carries acquiring. Unlike reserveTime it does not call nextStep,
        // so the user moves on through the menu.
        showProgressDialog()
        val single = viewModel.repository
            .apiReservationEdit(
                context.companyId,
                ReservationEditRequest(
                    date,
                    AmPmUtils.convertFromAmPm(time),
                    arrayListOf(entry),
                    workerID
                )
            )
        viewModel.executeQuery(single, {
            if (it.isError) {
                processReservationError(it.error)
            } else {
                hideProgressDialog()
                if (it.data.acquiring != null) {
                    wrapper!!.setReservationData(it.data)
                }
                // Stored as a "date time" string built from the normalised time.
                entry.timeBegin = "$date ${AmPmUtils.convertFromAmPm(time)}"
                wrapper?.setEntryTime(date, time, 0)
                setupDate()
                setupWorkerView(workerID)
                setCheckedTime(true)
            }
        }, {
            processReservationError(viewModel.getApiError(it))
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Registering this fragment on the activity toolbar routes the next item to
        // onMenuItemClick.
        val toolbar = context.toolbar
        toolbar?.setOnMenuItemClickListener(this)
        inflater.inflate(R.menu.next_menu, menu)
    }

    /**
     * Code "606" opens UpdateTimeDialog. Any other error shows ErrorDialog with the message under
     * "error_message", but only while the view exists.
     */
    private fun processReservationError(error: ApiError) {
        hideProgressDialog()
        if (error.code == "606") {
            UpdateTimeDialog().show(childFragmentManager, UpdateTimeDialog::class.java.simpleName)
        } else {
            if (binding != null) {
                val errorDialog = ErrorDialog()
                val b = Bundle()
                b.putString("error_message", error.message)
                errorDialog.arguments = b
                errorDialog.show(childFragmentManager, ErrorDialog::class.java.simpleName)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // An analytics view event is sent every time the view is created, not once per fragment.
        AnalyticsHelper.sendView("Выбор времени", this@ScheduleSliderFragment)
        binding = FragmentScheduleSliderBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Blocks advancing with a message while the multi-entry's timeBegin is 0; otherwise the
     * wrapper decides the next step. It returns false on both paths.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (entry != null && entry!!.timeBegin == 0L) {
            showMessage(R.string.time_not_checked)

            return false
        }
        wrapper?.nextStep()

        return false
    }

    /**
     * Отправляет данные сеанса и открывает диалог с календарем
     */
    private fun showCalendar() {
        // Hands the currently loaded dates to the dialog under the "date" key as a string list.
        val calendarDialog = CalendarDialog()
        val bundle = Bundle()
        bundle.putStringArrayList("date", availableDateList)
        calendarDialog.arguments = bundle
        val fm = childFragmentManager
        calendarDialog.show(fm, CalendarDialog::class.java.simpleName)
    }

    override fun onResume() {
        super.onResume()
        context.setCurrentTitle(R.string.choose_a_time)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // In createMode 32 the date label stays hidden.
        if (context.createMode == 32) {
            binding?.date?.visibility = View.GONE
        }
        this.entry = wrapper?.multiEntries?.get(0)
        // Without a chosen time, setCheckedTime(false) shows the slider and loads the dates.
        if (entry?.time == null) {
            setCheckedTime(false)
        }
        currency = entry?.company?.currency
        binding?.calendarButton?.setOnClickListener(this)
        binding?.moreArea?.setOnClickListener(this)
        // An entry that already has a start time goes straight to the summary using its stored
        // worker; otherwise the date list is loaded.
        if (entry?.getEntryAt(0) != null && entry?.getEntryAt(0)?.timeBegin != null) {
            setupWorkerView(entry?.getWorkerIDAt(0) ?: 0)
        } else {
            query()
        }
        setWarning()
    }

    /**
     * The warning card appears only for a non-null, non-empty company warning; the company itself
     * must be non-null.
     */
    private fun setWarning() {
        if (context.company!!.warning != null && context.company!!.warning != "") {
            binding!!.warning.text = context.company!!.warning
            binding!!.cardWarning.visibility = View.VISIBLE
        }
    }

    override fun onClick(view: View) {
        if (view.id == R.id.calendar_button) {
            showCalendar()
        }
        // The "more" area returns to the slider, which also reloads the dates.
        if (view.id == R.id.more_area) {
            setCheckedTime(false)
        }
    }

    /**
     * entry must be non-null; the worker id falls back to 0 when the wrapper has none. On success
     * the slider becomes visible, and both lists are cleared and rebuilt from the response. An
     * empty response raises a global empty-schedule error but still binds an empty pager. Failures
     * go to onGlobalError, and onReloadView retries.
     */
    private fun query() {
        showProgressBar()
        val request = SimpleDatesRequest(
            entry!!,
            wrapper?.workerId ?: 0,
            context.discountID,
            context.companyId
        )
        val single = viewModel.repository.apiGetDates(request)
        viewModel.executeQuery(single, {
            if (it.isError) {
                viewModel.onGlobalError(it.error)
            } else {
                binding?.sliderLayout?.visibility = View.VISIBLE
                binding?.sliderLayout?.setBackgroundColor(Garnetix.getClr(R.color.white))
                clearData()
                // One Calendar instance is reset to each date in turn and passed to a new
                // JournalDay.
                val current = Calendar.getInstance()
                for (date in it.data) {
                    availableDateList.add(date)

                    current.timeInMillis = DateUtil.getMillis(date)
                    tabModel.add(JournalDay(current))
                }
                if (it.data.isEmpty()) {
                    viewModel.onGlobalError(ApiError(isGlobal = true, message = Garnetix.getStr(R.string.empty_schedule_error)))
                }
                setupPager()
            }
        }, {
            viewModel.onGlobalError(it)
        })
    }

    /**
     * Shows the summary for the given worker; the image is loaded with circle cropping only while
     * the view exists. The cost and time texts set here are then overwritten by setupItem, and
     * setupDate refreshes the date. Example: price 1500 and floating true gives the from_ot
     * string, then "1500", then the currency abbreviation.
     */
    private fun setupWorkerView(workerId: Int) {
        binding?.workerArea?.visibility = View.VISIBLE
        val worker = context.getWorkerById(workerId)
        val price = selectedService?.price.toString()
        val costWithCurrency = price + " " + entry?.company?.currency?.abbr
        binding?.serviceCost?.text = if (selectedService != null && selectedService!!.floating) {
            Garnetix.getStr(R.string.from_ot) + " " + costWithCurrency
        } else {
            costWithCurrency
        }
        binding?.serviceTime?.text = DateUtil.getUiTime(selectedService?.time ?: 0, true)
        if (binding != null) {
            Glide.with(context)
                .load(worker?.image).apply(RequestOptions.circleCropTransform()).into(binding!!.workerIcon)
        }
        binding?.tvWorkerName?.text = worker?.username ?: null
        setupItem(selectedService)
        setupDate()
    }

    /**
     * A discounted service gets the two-price layout; a null service or one without a discount
     * gets the plain layout.
     */
    private fun setupItem(model: Service?) {
        if (model?.hasDiscount() == true) {
            setupDiscountService()
        } else {
            setupService()
        }
    }

    /**
     * The current cost shows discountPrice and the struck old cost shows price; each is prefixed
     * with the from_ot string when the price is floating.
     */
    private fun setupDiscountService() {
        binding?.serviceTime?.text = if (selectedService != null) {
            DateUtil.getUiTime(selectedService!!.time, true)
        } else {
            null
        }
        binding?.serviceCost?.text = (if (selectedService != null && selectedService!!.floating) {
            Garnetix.getStr(R.string.from_ot) + " " + selectedService!!.discountPrice
        } else {
            selectedService?.discountPrice.toString()
        }) + " " + currency?.abbr
        binding?.oldCost?.text = (if (selectedService != null && selectedService!!.floating) {
            Garnetix.getStr(R.string.from_ot) + " " + selectedService!!.price
        } else {
            selectedService?.price.toString()
        }) + " " + currency?.abbr
        binding?.oldCostArea?.visibility = View.VISIBLE
    }

    /**
     * Shows only the regular price and hides the old-cost area left over from a discounted
     * service.
     */
    private fun setupService() {
        binding?.serviceCost?.text = (if (selectedService != null && selectedService!!.floating) {
            Garnetix.getStr(R.string.from_ot) + " " + selectedService!!.price
        } else {
            selectedService?.price.toString()
        }) + " " + currency?.abbr
        binding?.serviceTime?.text = DateUtil.getUiTime(selectedService?.time ?: 0, true)
        binding?.oldCostArea?.visibility = View.GONE
    }

    /**
     * true shows the summary and hides the slider; false does the reverse and always reloads the
     * dates.
     */
    private fun setCheckedTime(state: Boolean) {
        binding?.workerArea?.visibility = if (state) View.VISIBLE else View.GONE
        binding?.sliderLayout?.visibility = if (state) View.GONE else View.VISIBLE
        if (!state) {
            query()
        }
    }

    /**
     * The worker name falls back to an empty string when the id is not in the activity's worker
     * list.
     */
    private fun showConfirmDialog(date: String, time: String, workerID: Int) {
        val bundle = Bundle()
        val worker = GarnetixUtils.findWorkerByID(workerID, context.workerList)
        bundle.putInt("master_id", workerID)
        bundle.putString("worker", worker?.username ?: "")
        bundle.putString("date", date)
        bundle.putString("time", AmPmUtils.convertFromAmPm(time))
        val moveDialog = MoveDialog()
        moveDialog.arguments = bundle
        moveDialog.show(childFragmentManager, MoveDialog::class.java.simpleName)
    }

    /**
     * Advances only when the wrapper accepts the entry times; otherwise it shows the same message
     * as the menu check.
     */
    private fun nextStep() {
        if (wrapper?.validateEntriesTimes() == true) {
            wrapper?.nextStep()
        } else {
            showMessage(R.string.time_not_checked)
        }
    }

    private fun clearData() {
        availableDateList.clear()
        tabModel.clear()
    }

    /**
     * Only RESULT_OK is handled. Code 999 moves the pager to the returned date, where missing
     * millis default to 0. Code 32123 stores the move details on the activity, sets the worker on
     * the first entry and reserves the returned slot. Both branches require data to be non-null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == AppCompatActivity.RESULT_OK) {
            if (requestCode == 999) {
                val dateMillis = data!!.getLongExtra("date", 0)
                moveToDate(DateUtil.createDate(dateMillis))
            }
            if (requestCode == 32123) {
                val time = AmPmUtils.convertFromAmPm(data?.getStringExtra("time"))
                val date = data!!.getStringExtra("date")
                val workerID = data.getIntExtra("master_id", 0)
                context.moveTime = time
                context.moveDate = date
                context.moveWorkerId = workerID
                context.moveRecordId = entry?.getEntryAt(0)?.id ?: 0
                entry?.getEntryAt(0)?.workerId = workerID
                reserveTime(entry?.getEntryAt(0), date!!, time, workerID)
            }
        }
    }

    private fun moveToDate(date: String?) {
        // indexOf gives -1 for a date that is not in the loaded list.
        binding?.schedulePager?.currentItem = availableDateList.indexOf(date)
    }



    private fun setupPager() {
        binding?.schedulePager?.adapter = adapter
        // An offscreen limit of 1 keeps one page on each side of the current date alive.
        binding?.schedulePager?.offscreenPageLimit = 1

        binding?.header?.setTabModel(tabModel)
        binding?.header?.setViewPager(binding?.schedulePager)
        // The model gets the dates, the first entry, the discount, the company and the wrapper's
        // worker id (0 when none).
        adapter.setModel(
            availableDateList,
            entry?.getEntryAt(0), context.discountID,
            entry?.company, wrapper?.workerId ?: 0
        )


    }

    /**
     * Every context use in this fragment expects EntryActivity; a null activity or any other host
     * activity fails this cast.
     */
    override fun getContext(): EntryActivity {
        return activity as EntryActivity
    }

    /**
     * The parent fragment must be a CreateEntryContainer; having no parent yields null.
     */
    val wrapper: CreateEntryContainer?
        get() = (parentFragment as CreateEntryContainer?)

    override fun onDestroyView() {
        // Cleared so that later callbacks see the view as gone.
        binding = null
        super.onDestroyView()
    }

    /**
     * The error view's retry simply repeats the date query.
     */
    override fun onReloadView() {
        query()
    }
}
