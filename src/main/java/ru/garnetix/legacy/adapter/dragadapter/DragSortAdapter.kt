package ru.garnetix.legacy.adapter.dragadapter

import android.graphics.Point
import android.graphics.PointF
import android.view.DragEvent
import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ru.garnetix.common.base.BaseViewHolder

/**
 * Reorders rows by drag and drop: a holder calls startDrag, and while the shadow moves over
 * another row, move(from, to) is asked to reorder the data. Rows are tracked by their stable item
 * id, so subclasses return a stable getItemId and the position of an id in getPositionForId.
 */
abstract class DragSortAdapter(recyclerView: RecyclerView?) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Id of the row being dragged, or RecyclerView.NO_ID; the dragged row hides itself while its
     * shadow is shown.
     */
    var draggingId = RecyclerView.NO_ID
        /**
         * Changed only by the drag events in onDrag.
         */
        private set

    private val lastTouchPoint = PointF()

    abstract fun getPositionForId(id: Long): Int

    /**
     * @return true if the data was moved, so the row is animated to its new position
     */
    abstract fun move(fromPosition: Int, toPosition: Int): Boolean

    init {
        // Drags are tracked by item id rather than position, because positions change as rows
        // move.
        setHasStableIds(true)
        recyclerView?.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Records every touch before a drag starts, so startDrag can place the shadow
                // under the finger. Returning false never takes the touch from the list.
                lastTouchPoint.set(e.x, e.y)
                return false
            }
        })
        // Drag events are received by the list as a whole, not by each row.
        recyclerView?.setOnDragListener { view, event -> onDrag(view as RecyclerView, event) }
    }

    private fun onDrag(recyclerView: RecyclerView, event: DragEvent): Boolean {
        // The local state is the item id that startDrag passes in; any other drag is refused.
        val itemId = event.localState as? Long ?: return false
        when (event.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                draggingId = itemId
                // Rebinding lets the dragged row hide itself.
                notifyItemChanged(getPositionForId(itemId))
            }
            DragEvent.ACTION_DRAG_LOCATION -> {
                // Waiting for the previous move to finish keeps the row from bouncing between two
                // positions while the views are still animating.
                if (recyclerView.itemAnimator?.isRunning == true) return true
                val from = getPositionForId(itemId)
                val child = recyclerView.findChildViewUnder(event.x, event.y) ?: return true
                // NO_POSITION is possible while the list is changing layout, so it is skipped
                // below.
                val to = recyclerView.getChildViewHolder(child).bindingAdapterPosition
                // notifyItemMoved is called only after move succeeds, so the list and the data
                // stay in the same order.
                if (to != RecyclerView.NO_POSITION && to != from && move(from, to)) notifyItemMoved(from, to)
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                draggingId = RecyclerView.NO_ID
                // The position is looked up again, because the row has probably moved during the
                // drag.
                notifyItemChanged(getPositionForId(itemId))
            }
        }
        // Returning true keeps further events of this drag coming.
        return true
    }

    abstract class ViewHolder(private val dragSortAdapter: DragSortAdapter, itemView: View) : BaseViewHolder(itemView) {

        fun startDrag() {
            val touchPoint = Point(
                (dragSortAdapter.lastTouchPoint.x - itemView.x).toInt(),
                (dragSortAdapter.lastTouchPoint.y - itemView.y).toInt()
            )
            // The row's item id travels as the local state. Flags 0 keep the drag inside this
            // window.
            itemView.startDragAndDrop(null, getShadowBuilder(itemView, touchPoint), itemId, 0)
        }

        open fun getShadowBuilder(itemView: View, touchPoint: Point): View.DragShadowBuilder? =
            NoForegroundShadowBuilder(itemView, touchPoint)
    }
}
