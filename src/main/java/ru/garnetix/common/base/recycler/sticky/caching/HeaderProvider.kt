package ru.garnetix.common.base.recycler.sticky.caching

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Supplies header views for adapter positions; implementations may reuse views until invalidate
 * clears them.
 */
interface HeaderProvider {

  /** @return the header for position. If none is available, null is returned.
   */
  fun getHeader(recyclerView: RecyclerView?, position: Int): View?

  /**
   * Clear this list of all existing views, so new ones will be created.
   */
  fun invalidate()
}
