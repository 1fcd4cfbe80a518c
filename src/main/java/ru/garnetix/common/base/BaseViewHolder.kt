/*
 * Base ViewHolder whose subclasses bind the item at a position through render.
 */
package ru.garnetix.common.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(open val containerView: View) : RecyclerView.ViewHolder(containerView) {
    abstract fun render(pos: Int)
}
