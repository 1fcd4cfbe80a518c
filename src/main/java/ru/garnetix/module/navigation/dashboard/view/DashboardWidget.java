/*
 * Base FrameLayout for dashboard sections. The constructor lets the subclass inflate its layout
 * into this view and writes getTitle into the title text. Callers then supply data through
 * setModel and listeners through setEvents, and render with onBindView. Subclasses reach the
 * shared listeners through the protected events field, and setupCount shows or hides the count
 * label based on the stored count.
 */
package ru.garnetix.module.navigation.dashboard.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

import ru.garnetix.R;
import ru.garnetix.legacy.listener.dashboard.DashboardEvent;

public abstract class DashboardWidget<T> extends FrameLayout {

    /**
     * Holds whatever onCreateView returned; if that is null, the title setup is skipped and
     * getContainerView returns null.
     */
    private final View containerView;

    protected String title;
    protected int count;
    protected ArrayList<DashboardEvent> events;

    public DashboardWidget(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);

        // Runs inside the base constructor, before subclass field initializers, so onCreateView
        // and getTitle cannot rely on subclass fields being set.
        containerView = onCreateView(inflater, this);
        if (containerView == null) {
            return;
        }

        // The inflated layout must contain a view with the id title.
        TextView titleView = (TextView) containerView.findViewById(R.id.title);
        titleView.setText(getTitle());
    }

    protected abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    public abstract void onBindView();

    public abstract int getCount();

    public abstract String getTitle();

    public abstract void setModel(ArrayList<T> model);

    public abstract String getTag();

    protected void setupCount() {
        // Reads the count field set by setCount, not the result of getCount().
        int count = this.count;

        TextView tvCount = (TextView) containerView.findViewById(R.id.count);
        // Zero hides the label; a later non-zero call sets the text but does not make the label
        // visible again.
        if (count == 0) {
            tvCount.setVisibility(GONE);
        } else {
            tvCount.setText(String.valueOf(count));
        }
    }

    public void setEvents(ArrayList<DashboardEvent> events) {
        this.events = events;
        // Every setEvents call reruns initCallbacks with the new list.
        initCallbacks();
    }


    public abstract void initCallbacks();

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getEventsCount() {
        // Throws if setEvents has not been called, because events starts as null.
        return events.size();
    }

    /**
     * Does nothing by default; subclasses may override it to handle results.
     */
    public void onActivityResult(int requestCode, Intent data) {

    }

    public View getContainerView() {
        return containerView;
    }
}
