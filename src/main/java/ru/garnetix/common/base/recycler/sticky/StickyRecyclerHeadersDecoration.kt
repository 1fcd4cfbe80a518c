/*
 * Decides with hasNewHeader which rows start a header group, reserves room above those rows in
 * getItemOffsets, and paints the headers in onDrawOver after the rows are drawn. HeaderViewCache
 * creates, binds, measures and lays out one view per header id and keeps it, so both passes see
 * the same view and height. A header's content and size change only after invalidateHeaders, so
 * getHeaderId must give a position the same id until then.
 */
package ru.garnetix.common.base.recycler.sticky

import android.graphics.Canvas
import android.graphics.Rect
import android.util.LongSparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.garnetix.common.base.recycler.sticky.caching.HeaderProvider
import ru.garnetix.common.base.recycler.sticky.util.LinearLayoutOrientationProvider
import ru.garnetix.common.base.recycler.sticky.util.OrientationProvider

/**
 * Draws a header above the first item of each header group of a vertical LinearLayoutManager
 * list; the header of the topmost group stays pinned to the top until the next header pushes it
 * out. Headers are cached by header id until invalidateHeaders.
 */
class StickyRecyclerHeadersDecoration(
    private val adapter: StickyRecyclerHeadersAdapter<*>
) : RecyclerView.ItemDecoration() {

    /**
     * Only asked whether the layout is reversed, which decides which neighbour hasNewHeader
     * compares with.
     */
    private val orientationProvider: OrientationProvider = LinearLayoutOrientationProvider()
    private val headerProvider: HeaderProvider = HeaderViewCache()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && hasNewHeader(parent, position)) {
            // The first call for a header id creates and measures the header, so the reserved gap
            // equals the header's measured height.
            outRect.top = headerProvider.getHeader(parent, position)?.height ?: 0
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Rows whose adapter position is outside the adapter, such as NO_POSITION (-1) for rows
        // being removed, are skipped. Sorting by top makes index 0 the topmost row whatever the
        // child order is.
        val children = (0 until parent.childCount).map { parent.getChildAt(it) }
            .filter { parent.getChildAdapterPosition(it) in 0 until adapter.getItemCount() }
            .sortedBy { it.top }
        children.forEachIndexed { index, child ->
            val position = parent.getChildAdapterPosition(child)
            // The topmost row keeps its group's header pinned even when it is not the group's
            // first row; a negative id pins nothing.
            val sticky = index == 0 && adapter.getHeaderId(position) >= 0
            if (!sticky && !hasNewHeader(parent, position)) return@forEachIndexed
            val header = headerProvider.getHeader(parent, position) ?: return@forEachIndexed
            // The header sits directly above its row: with the row top at 300 and a header height
            // of 48, it is drawn from 252.
            var top = child.top - header.height
            if (sticky) {
                // The pinned header never rises above the top padding: with the row top at -20 and
                // a header height of 48, -68 becomes paddingTop.
                top = maxOf(top, parent.paddingTop)
                // The next group's header pushes the pinned one up as it arrives.
                children.drop(1).firstOrNull { hasNewHeader(parent, parent.getChildAdapterPosition(it)) }?.let { next ->
                    val nextHeader = headerProvider.getHeader(parent, parent.getChildAdapterPosition(next))
                    // With the next group's row at 80 and both headers 48 tall, the incoming
                    // header starts at 32, and the pinned one gets min(0, 80 - 48 - 48) = -16, so
                    // it slides up 16 px.
                    top = minOf(top, next.top - (nextHeader?.height ?: 0) - header.height)
                }
            }
            // createHeader lays the header out at 0,0, so the translation places it; save and
            // restore keep the shift from affecting later drawing.
            canvas.save()
            canvas.translate(child.left.toFloat(), top.toFloat())
            header.draw(canvas)
            canvas.restore()
        }
    }

    fun invalidateHeaders() {
        headerProvider.invalidate()
    }

    private fun hasNewHeader(parent: RecyclerView, position: Int): Boolean {
        val headerId = adapter.getHeaderId(position)
        if (headerId < 0) return false
        // The previous row in layout order is position - 1, or position + 1 when the layout is
        // reversed. With ids [5, 5, 7], positions 0 and 2 start groups and position 1 does not.
        val previous = position + if (orientationProvider.isReverseLayout(parent)) 1 else -1
        return previous !in 0 until adapter.getItemCount() || adapter.getHeaderId(previous) != headerId
    }

    private inner class HeaderViewCache : HeaderProvider {
        private val headers = LongSparseArray<View>()

        override fun getHeader(recyclerView: RecyclerView?, position: Int): View? {
            val headerId = adapter.getHeaderId(position)
            // On a cache miss with a null recyclerView, this returns null and caches nothing.
            return headers[headerId] ?: recyclerView?.let { createHeader(it, position) }?.also { headers.put(headerId, it) }
        }

        override fun invalidate() {
            headers.clear()
        }

        private fun createHeader(parent: RecyclerView, position: Int): View {
            val holder = adapter.onCreateHeaderViewHolder(parent)
            adapter.onBindHeaderViewHolder(holder, position)
            val header = holder.itemView
            val params = header.layoutParams
                ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
            // The width is exactly the list width minus horizontal padding for MATCH_PARENT, and
            // the height is unspecified so a WRAP_CONTENT header takes its natural height.
            header.measure(
                ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, params.width),
                ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, params.height)
            )
            // The header is never added to the list, so it needs its own layout pass before it can
            // be drawn.
            header.layout(0, 0, header.measuredWidth, header.measuredHeight)
            return header
        }
    }
}
