/*
 * Shows one CalendarAdapter as a seven-column grid, one column per weekday.
 */
package ru.garnetix.common.view.pager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ru.garnetix.common.R;

public class DateGridFragment extends Fragment {
    private CalendarAdapter gridAdapter;

    /**
     * сетка дат
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The adapter is read only here, so setGridAdapter must be called before the view is
        // created; if none is set, the grid stays empty.
        RecyclerView gridView = (RecyclerView) inflater.inflate(R.layout.fragment_month_grid, container, false);
        gridView.setAdapter(gridAdapter);
        gridView.setLayoutManager(new GridLayoutManager(getActivity(), 7));
        gridView.setHasFixedSize(true);
        return gridView;
    }

    public void setGridAdapter(CalendarAdapter gridAdapter) {
        this.gridAdapter = gridAdapter;
    }
}
