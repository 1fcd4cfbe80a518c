/*
 * Wraps a pager adapter so that it reports Integer.MAX_VALUE pages and maps each position onto the
 * wrapped adapter's pages by remainder. Page creation, removal and the update and state callbacks
 * are forwarded with that mapping or unchanged, so a pager can swipe through a small fixed set of
 * pages again and again.
 */
package ru.garnetix.common.view.pager;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class InfinitePagerAdapter extends PagerAdapter {

    private final PagerAdapter adapter;

    public InfinitePagerAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getCount() {
        // The huge count lets a pager start deep inside the range, as InfiniteViewPager does at
        // 1000, and swipe both ways.
        return Integer.MAX_VALUE;
    }

    public int getRealCount() {
        return adapter.getCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Example: with four real pages, position 1001 maps to 1. The wrapped adapter must have at
        // least one page, or the remainder divides by zero.
        int realPosition = position % getRealCount();
        return adapter.instantiateItem(container, realPosition);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        int realPosition = position % getRealCount();
        adapter.destroyItem(container, realPosition, object);
    }

    //adapter просто проксируем
    @Override
    public void finishUpdate(ViewGroup container) {
        adapter.finishUpdate(container);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return adapter.isViewFromObject(view, object);
    }

    @Override
    public void restoreState(Parcelable bundle, ClassLoader classLoader) {
        adapter.restoreState(bundle, classLoader);
    }

    @Override
    public Parcelable saveState() {
        return adapter.saveState();
    }

    @Override
    public void startUpdate(ViewGroup container) {
        adapter.startUpdate(container);
    }
}
