/*
 * Fits the pager base class to subclasses typed by their own holder. getCount forwards to
 * getItemCount, and virtual positions equal real ones. The final base hooks for bind and change
 * cast the base holder to VH or to the inner ViewHolder, then call the subclass overloads. The
 * inner ViewHolder belongs to the enclosing adapter instance, renders nothing itself and uses its
 * item view as its container.
 */
package ru.garnetix.common.base.adapter;

import android.view.View;

/**
 * One-type-argument form of {@link ru.garnetix.common.base.pager.RecyclerPagerAdapter} for
 * adapters that keep their own data: they give the page count in getItemCount, bind by page
 * position and use holders without render.
 */
public abstract class RecyclerPagerAdapter<VH extends RecyclerPagerAdapter.ViewHolder>
        extends ru.garnetix.common.base.pager.RecyclerPagerAdapter<Object, ru.garnetix.common.base.pager.RecyclerPagerAdapter.ViewHolder> {

    public abstract int getItemCount();

    public abstract void onBindViewHolder(VH holder, int position);

    protected abstract void onNotifyItemChanged(ViewHolder holder);

    @Override
    public int getCount() {
        return getItemCount();
    }

    @Override
    public int getVirtualPosition(int position) {
        // No looping or offset: page 3 is item 3.
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(ru.garnetix.common.base.pager.RecyclerPagerAdapter.ViewHolder holder, int position) {
        onBindViewHolder((VH) holder, position);
    }

    @Override
    protected final void onNotifyItemChanged(ru.garnetix.common.base.pager.RecyclerPagerAdapter.ViewHolder holder) {
        onNotifyItemChanged((ViewHolder) holder);
    }

    public abstract class ViewHolder extends ru.garnetix.common.base.pager.RecyclerPagerAdapter.ViewHolder {

        public ViewHolder(View itemView) {
            RecyclerPagerAdapter.this.super(itemView);
        }

        @Override
        public void render(int position) {
        }

        @Override
        public View getContainerView() {
            return itemView;
        }
    }
}
