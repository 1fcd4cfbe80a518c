package ru.garnetix.common.base.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Equal spacing around the cells of a GridLayoutManager list, counting each cell's span size:
 * spacing between cells, at both sides, above the first row and below every row.
 */
class GridSpanDecoration(private val spacingPx: Int) : RecyclerView.ItemDecoration() {

    /**
     * Example, spacingPx 12 and spanCount 3: columns 0, 1 and 2 get left/right 12/4, 8/8 and 4/12;
     * a cell spanning columns 0–1 gets 12/8.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Outside a GridLayoutManager the offsets stay zero.
        val manager = parent.layoutManager as? GridLayoutManager ?: return
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = manager.spanCount
        val column = manager.spanSizeLookup.getSpanIndex(position, spanCount)
        val spanSize = manager.spanSizeLookup.getSpanSize(position)
        // Both sides use the same integer term, so the touching sides of neighbours always add up
        // to spacingPx.
        outRect.left = spacingPx - column * spacingPx / spanCount
        outRect.right = (column + spanSize) * spacingPx / spanCount
        // Span group 0 is the first row.
        if (manager.spanSizeLookup.getSpanGroupIndex(position, spanCount) == 0) outRect.top = spacingPx
        outRect.bottom = spacingPx
    }
}
