package ru.garnetix.common.utils;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Offset paging of a list: offset counts the items loaded so far. A page shorter than limit is the
 * last one; scrolling to the end of the bound list loads the next page until then.
 */
public class Paging {

	private static final String LIMIT = "limit";
	private static final String OFFSET = "offset";
	private static final String HAS_MORE = "has_more";

	private PagingCallback callback;
	private int limit = 20;
	private int offset = 0;
	private boolean hasMore = true;
	private boolean loading = false;

	public Paging(PagingCallback callback) {
		this.callback = callback;
	}

	protected Paging() {
	}

	public void onLoadMore(int limit, int offset) {
		callback.onLoadMore(limit, offset);
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public int getOffset() {
		return offset;
	}

	/**
	 * Requests the page at the current offset, also after a failed request (retry).
	 */
	public void load() {
		loading = true;
		onLoadMore(limit, offset);
	}

	/**
	 * Called with the number of items the requested page brought.
	 */
	public void updateState(int count) {
		offset += count;
		hasMore = count >= limit;
		loading = false;
	}

	public void reset() {
		offset = 0;
		hasMore = true;
		loading = false;
	}

	/**
	 * One loaded item was removed from the list, so the next page starts one item earlier.
	 */
	public void remove() {
		offset--;
	}

	/**
	 * Loads the first page unless pages are loaded already, then the next one whenever the list is
	 * scrolled to its end.
	 */
	public void bindRecyclerView(RecyclerView recyclerView) {
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
				if (!loading && hasMore && !view.canScrollVertically(1)) {
					load();
				}
			}
		});
		if (offset == 0 && hasMore && !loading) {
			load();
		}
	}

	public Bundle saveState() {
		Bundle state = new Bundle();
		state.putInt(LIMIT, limit);
		state.putInt(OFFSET, offset);
		state.putBoolean(HAS_MORE, hasMore);
		return state;
	}

	/**
	 * A null state leaves paging at its start.
	 */
	public void readState(Bundle state) {
		if (state == null) return;
		limit = state.getInt(LIMIT, limit);
		offset = state.getInt(OFFSET);
		hasMore = state.getBoolean(HAS_MORE, true);
	}

	public interface PagingCallback {
		void onLoadMore(int limit, int offset);
	}
}
