package ru.garnetix.common.base.recycler.sticky

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter side of the sticky headers: items with the same header id share one header, and a
 * negative id means no header.
 */
interface StickyRecyclerHeadersAdapter<VH : RecyclerView.ViewHolder> {

    /**
     * Compared with the neighbouring position's id to find where a group starts.
     */
    fun getHeaderId(position: Int): Long

    fun onCreateHeaderViewHolder(parent: ViewGroup): VH

    /**
     * Called once per header id until the decoration's headers are invalidated.
     */
    fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int)

    fun getItemCount(): Int
}
