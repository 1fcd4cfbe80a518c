/*
 * Settings screen whose three checkboxes act as one exclusive choice of the first day of the week.
 * The choice is stored in the repository singleton as 0 for the locale default, 1 for Monday and 2
 * for Sunday. Listeners are attached before restoreStatus, so restoring a check goes through
 * onCheckedChanged and saves the same value back. Every checkbox change recomputes and saves the
 * value.
 */
package ru.garnetix.legacy.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.legacy.R
import ru.garnetix.legacy.databinding.DialogChangeCalendarDayBinding

class ChangeStartOfWeekDialog : BaseAppFragment(), CompoundButton.OnCheckedChangeListener {

  private val viewModelHolder by lazy { ViewModelProvider(this).get(BlankViewModel::class.java) }

  override val viewModel: BlankViewModel get() = viewModelHolder

  private var binding: DialogChangeCalendarDayBinding? = null

  override fun onResume() {
    super.onResume()
    // Sets the title each time the screen resumes, so it is back in place after returning from
    // another screen.
    context.setCurrentTitle(R.string.start_day_of_week_dialog_title)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = DialogChangeCalendarDayBinding.inflate(inflater, container, false)
    return binding?.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding?.cbMenuSunday?.setOnCheckedChangeListener(this)
    binding?.cbMenuMonday?.setOnCheckedChangeListener(this)
    binding?.cbLocalDefault?.setOnCheckedChangeListener(this)
    restoreStatus()

    binding?.cbMenuMonday?.findViewById<View>(R.id.cb_menu_monday)
    binding?.cbMenuSunday?.findViewById<View>(R.id.cb_menu_sunday)
    binding?.cbLocalDefault?.findViewById<View>(R.id.cb_local_default)
  }

  private fun restoreStatus() {
    val state: Int = RepositoryImpl.getInstance().currentStartDayOfWeek
    // Any other stored value leaves all three boxes unchecked.
    if (state == 0) {
      binding?.cbLocalDefault?.isChecked = true
    } else if (state == 1) {
      binding?.cbMenuMonday?.isChecked = true
    } else if (state == 2) {
      binding?.cbMenuSunday?.isChecked = true
    }
  }

  override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
    // Unchecking the other boxes calls this method again for each box whose state changes. Those
    // nested calls take no branch, since their box is now unchecked, but each still saves the
    // value. For example, checking Monday while Sunday is on: the nested call for Sunday saves 1,
    // then the outer call saves 1 again.
    if (buttonView == binding?.cbMenuMonday && buttonView.isChecked) {
      binding?.cbMenuSunday?.isChecked = false
      binding?.cbLocalDefault?.isChecked = false
    }
    if (buttonView == binding?.cbMenuSunday && buttonView.isChecked) {
      binding?.cbMenuMonday?.isChecked = false
      binding?.cbLocalDefault?.isChecked = false
    }
    if (buttonView == binding?.cbLocalDefault && buttonView.isChecked) {
      binding?.cbMenuMonday?.isChecked = false
      binding?.cbMenuSunday?.isChecked = false
    }
    // When several boxes are checked, Monday beats Sunday, which beats the default. Unchecking the
    // only checked box leaves none checked and saves 0, the locale default.
    val status: Int = when {
      binding?.cbMenuMonday?.isChecked == true -> 1
      binding?.cbMenuSunday?.isChecked == true -> 2
      binding?.cbLocalDefault?.isChecked == true -> 0
      else -> 0
    }
    RepositoryImpl.getInstance().setStartDayOfWeek(status)
  }

  companion object {
    /**
     * Passes an empty arguments bundle, so each call returns a fresh instance with no settings.
     */
    fun newInstance(): ChangeStartOfWeekDialog {
      val args = Bundle()
      val dialog = ChangeStartOfWeekDialog()
      dialog.arguments = args
      return dialog
    }
  }
}
