/*
 * Bottom sheet that shows times through a TimeAdapter and hands the chosen one to
 * timeChooseListener. The caller must set timeChooseListener, hours and date, and position if
 * needed, before the dialog is created. onCreate copies these fields into the adapter, so
 * reassigning them later does not reach it.
 */
package ru.garnetix.common.view.time

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import droidninja.filepicker.utils.GridSpacingItemDecoration
import ru.garnetix.common.Garnetix
import ru.garnetix.common.R

class TimeDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme) {

    /**
     * Read in onCreate, so this and the other lateinit fields must be set before the dialog is
     * first shown, or the read throws.
     */
    lateinit var timeChooseListener: TimeChooseListener
    var position = 0
    val adapter = TimeAdapter(this)
    lateinit var hours: ArrayList<String>
    lateinit var date: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = View.inflate(context, R.layout.dialog_bottom_time_pick, null)
        this.setContentView(view)
        // Clears the window background and makes the sheet full width, with its height fitted to
        // the content.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        adapter.setHours(hours)
        adapter.date = date
        adapter.parentPosition = position
        val rvTime = view.findViewById<RecyclerView>(R.id.rvTime)
        rvTime?.adapter = adapter
        adapter.timeChooseListener = timeChooseListener
        // Up to five times go in a single column, for example five are listed vertically, while
        // six or more go into a two-column grid spaced by the margin_16dp dimension.
        if (hours.size < 6) {
            rvTime?.layoutManager = LinearLayoutManager(context)
        } else {
            rvTime?.layoutManager = GridLayoutManager(context, 2)
            rvTime?.addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    Garnetix.getDimen(R.dimen.margin_16dp),
                    true
                )
            )
        }
    }
}
