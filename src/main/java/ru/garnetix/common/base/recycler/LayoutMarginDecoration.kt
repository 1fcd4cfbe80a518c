package ru.garnetix.common.base.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Equal margins around the items of a vertical list laid out in spanCount columns: marginPx
 * between items, at both sides, above the first row and below every row.
 */
class LayoutMarginDecoration(private val spanCount: Int, private val marginPx: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // Assumes every item takes one column and rows fill in adapter order; spanCount 0 throws
        // ArithmeticException.
        val column = position % spanCount
        // Example, marginPx 10 and spanCount 2: column 0 gets left 10 and right 5, column 1 left 5
        // and right 10.
        outRect.left = marginPx - column * marginPx / spanCount
        outRect.right = (column + 1) * marginPx / spanCount
        // Positions below spanCount make up the first row.
        if (position < spanCount) outRect.top = marginPx
        outRect.bottom = marginPx
    }
}
