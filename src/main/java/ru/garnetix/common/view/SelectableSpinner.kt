package ru.garnetix.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSpinner

/**
 * Spinner that reports a selection to its OnItemSelectedListener even when the position is the
 * one already selected.
 */
class SelectableSpinner(context: Context, attrs: AttributeSet?) : AppCompatSpinner(context, attrs) {

    override fun setSelection(position: Int) {
        // Read before super, because super moves selectedItemPosition. The platform notifies the
        // listener only on a change, so a repeated position is reported here.
        val same = position == selectedItemPosition
        super.setSelection(position)
        if (same) onItemSelectedListener?.onItemSelected(this, selectedView, position, selectedItemId)
    }
}
