/*
 * Shows a month-paged date picker in a dialog and reports a tap only when the date is in the
 * "date" string list passed in the arguments. onCreate makes the pager adapter, and onCreateView
 * inflates the layout and wires the calendar view. The tap listener hands the date to a registered
 * SelectDateListener, or else to the parent fragment's onActivityResult, and then dismisses the
 * dialog.
 */
package ru.garnetix.legacy.dialog

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.ViewModelProvider
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.core.BaseAlertDialog
import ru.garnetix.common.utils.DateUtil
import ru.garnetix.common.view.CalendarChooseView
import ru.garnetix.common.view.pager.CalendarListener
import ru.garnetix.common.view.pager.MonthPagerAdapter
import ru.garnetix.legacy.R
import ru.garnetix.legacy.listener.SelectDateListener
import java.util.TreeMap

class CalendarDialog : BaseAlertDialog() {

  companion object {
    /**
     * Request code the parent fragment receives with the chosen date, sent as a Long extra under
     * "date".
     */
    const val CHOSEN_DATE = 999
  }

  override fun closeDialog(code: Int) {
    dismiss()
  }

  private val viewModelHolder by lazy { ViewModelProvider(this).get(BlankViewModel::class.java) }

  override val viewModel: BlankViewModel get() = viewModelHolder


  private var dialogView: View? = null

  /**
   * Filled from the arguments in setupCalendarView. onSelectDate accepts a tap only when the
   * DateUtil.createDate string for that date is in this list.
   */
  private var availableDates = ArrayList<String>()

  private var dateSelectedListener: SelectDateListener? = null
  private var monthsAdapter: MonthPagerAdapter? = null

  fun setDateSelectedListener(dateSelectedListener: SelectDateListener) {
    this.dateSelectedListener = dateSelectedListener
  }

  // calendar list adapters
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Created here so the adapter already exists when setupCalendarView runs later from
    // onCreateView.
    this.monthsAdapter = MonthPagerAdapter()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    dialogView = inflater.inflate(R.layout.dialog_calendar, container, false)
    dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    setupCalendarView()
    return dialogView
  }

  private fun setupCalendarView() {
    val calendarView = dialogView?.findViewById<CalendarChooseView>(R.id.calendar_view)
    calendarView?.setupPages(monthsAdapter)
    calendarView?.setCalendarListener(calendarListener())
    // The TreeMap keeps the date strings sorted and merges duplicates, and every value is left
    // empty. A missing argument gives an empty list and so an empty model.
    val dates = TreeMap<String, String>()
    availableDates = arguments?.getStringArrayList("date") ?: arrayListOf()
    availableDates.forEach {
      dates[it] = ""
    }
    setupWidth(calendarView)
    calendarView?.model?.setCalendarModel(dates)
  }

  private fun setupWidth(calendarView: CalendarChooseView?) {
    dialogView
      ?.viewTreeObserver
      ?.addOnGlobalLayoutListener {
        calendarView?.post {
          calendarView.setCustomWidth(dialogView?.width ?: 0)
          calendarView.refreshView()
        }
      }
  }

  private fun calendarListener(): CalendarListener {
    return object : CalendarListener {
      override fun onSelectDate(date: Long) {
        // A tap on a date outside the allowed list is ignored and the dialog stays open.
        if (availableDates.contains(DateUtil.createDate(date))) {
          sendResult(date)
          dialog?.dismiss()
        }
      }

      override fun onChangeMonth(month: Int, year: Int) {

      }
    }
  }

  private fun sendResult(dayToGo: Long) {
    // A set listener takes precedence. Without one, the parent fragment gets CHOSEN_DATE with
    // RESULT_OK. With neither, the date goes nowhere.
    if (dateSelectedListener != null) dateSelectedListener?.onSelectDate(dayToGo)
    else {
      val intent = Intent()
      intent.putExtra("date", dayToGo)
      parentFragment?.onActivityResult(CHOSEN_DATE, Activity.RESULT_OK, intent)
    }
  }
}
