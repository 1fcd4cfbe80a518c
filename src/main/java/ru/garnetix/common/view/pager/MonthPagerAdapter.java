/*
 * Supplies four pager pages, each a vertical seven-column RecyclerView bound to one
 * CalendarAdapter from the list CalendarView passes in. Binding also hands the shared date-click
 * listener to that adapter, so setListener and setAdapters must be called before any page is
 * bound.
 */
package ru.garnetix.common.view.pager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.garnetix.common.R;
import ru.garnetix.common.base.adapter.RecyclerPagerAdapter;

public class MonthPagerAdapter extends RecyclerPagerAdapter<MonthPagerAdapter.MonthHolder> {

    private ArrayList<CalendarAdapter> adapters;
    private DateClickListener listener;

    @Override
    public MonthHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_month_grid, parent, false);

        return new MonthHolder(view);
    }

    @Override
    protected void onNotifyItemChanged(ViewHolder holder) {

    }

    @Override
    public void onBindViewHolder(MonthHolder viewHolder, int position) {
        // The position indexes the supplied list, so it must stay below the list's size; the
        // listener is set again on each bind.
        adapters.get(position).setListener(listener);
        viewHolder.monthView.setAdapter(adapters.get(position));
    }

    void setAdapters(ArrayList<CalendarAdapter> adapters) {
        this.adapters = adapters;
    }

    @Override
    public int getItemCount() {
        // Fixed at four to match the ring CalendarView builds and NUMBER_OF_PAGES.
        return 4;
    }

    public void setListener(DateClickListener listener) {
        this.listener = listener;
    }

    class MonthHolder extends ViewHolder {
        private final RecyclerView monthView;

        MonthHolder(View itemView) {
            super(itemView);
            monthView = (RecyclerView) itemView;
            // Nested scrolling is off so the grid does not pass scroll events to an enclosing
            // scrolling parent.
            monthView.setNestedScrollingEnabled(false);
            monthView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 7, RecyclerView.VERTICAL, false));
        }
    }
}
