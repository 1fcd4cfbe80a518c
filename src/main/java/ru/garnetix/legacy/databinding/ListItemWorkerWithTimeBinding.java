/*
 * Binds the list_item_worker_with_time layout: a LinearLayout root whose descendants show a worker
 * (name, icon, area), service cost and time, an old-cost area with a cross line, a separator, and
 * a MultiEntryTimeView from the ru.garnetix.common.view.time package. bind resolves the ten
 * children by id in a fixed order, stops at the first missing one with a NullPointerException
 * naming its id, and casts the root to LinearLayout last. The constructor is private and called
 * only from bind, so a constructed binding has no null field.
 */
package ru.garnetix.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.common.view.time.MultiEntryTimeView;
import ru.garnetix.legacy.R;

public final class ListItemWorkerWithTimeBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * crossLine and separator are typed as plain View, so any view class under those ids is
     * accepted.
     */
    @NonNull public final View crossLine;
    @NonNull public final TextView oldCost;
    @NonNull public final RelativeLayout oldCostArea;
    @NonNull public final View separator;
    @NonNull public final TextView serviceCost;
    @NonNull public final TextView serviceTime;
    @NonNull public final MultiEntryTimeView timeView;
    @NonNull public final TextView tvWorkerName;
    @NonNull public final RelativeLayout workerArea;
    @NonNull public final ImageView workerIcon;

    /**
     * Takes eleven views in a fixed order, matched by the call at the end of bind. Several share
     * the TextView, View or RelativeLayout type, so a transposed argument would compile but bind
     * the wrong view.
     */
    private ListItemWorkerWithTimeBinding(@NonNull LinearLayout rootView, @NonNull View crossLine,
            @NonNull TextView oldCost, @NonNull RelativeLayout oldCostArea, @NonNull View separator,
            @NonNull TextView serviceCost, @NonNull TextView serviceTime,
            @NonNull MultiEntryTimeView timeView, @NonNull TextView tvWorkerName,
            @NonNull RelativeLayout workerArea, @NonNull ImageView workerIcon) {
        this.rootView = rootView;
        this.crossLine = crossLine;
        this.oldCost = oldCost;
        this.oldCostArea = oldCostArea;
        this.separator = separator;
        this.serviceCost = serviceCost;
        this.serviceTime = serviceTime;
        this.timeView = timeView;
        this.tvWorkerName = tvWorkerName;
        this.workerArea = workerArea;
        this.workerIcon = workerIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemWorkerWithTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemWorkerWithTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that the layout root, not parent, is returned for
        // bind to cast. The optional parent still shapes the root's layout params.
        View root = inflater.inflate(R.layout.list_item_worker_with_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemWorkerWithTimeBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so the error message names the id of the view that
        // was not found, for example old_cost when that text view is absent.
        int id;
        id = R.id.cross_line;
        View crossLine = ViewBindings.findChildViewById(rootView, id);
        if (crossLine == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.old_cost;
        TextView oldCost = ViewBindings.findChildViewById(rootView, id);
        if (oldCost == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.old_cost_area;
        RelativeLayout oldCostArea = ViewBindings.findChildViewById(rootView, id);
        if (oldCostArea == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.separator;
        View separator = ViewBindings.findChildViewById(rootView, id);
        if (separator == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.service_cost;
        TextView serviceCost = ViewBindings.findChildViewById(rootView, id);
        if (serviceCost == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.service_time;
        TextView serviceTime = ViewBindings.findChildViewById(rootView, id);
        if (serviceTime == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.time_view;
        // The custom time view is looked up the same way as the platform views. A view of a
        // different class under time_view fails with ClassCastException from the generic return,
        // not with a NullPointerException.
        MultiEntryTimeView timeView = ViewBindings.findChildViewById(rootView, id);
        if (timeView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvWorkerName;
        TextView tvWorkerName = ViewBindings.findChildViewById(rootView, id);
        if (tvWorkerName == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.worker_area;
        RelativeLayout workerArea = ViewBindings.findChildViewById(rootView, id);
        if (workerArea == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.worker_icon;
        ImageView workerIcon = ViewBindings.findChildViewById(rootView, id);
        if (workerIcon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // The root cast is the last step and the only one here that can fail, as each child
        // already carries its type from the lookups above.
        return new ListItemWorkerWithTimeBinding(
                (LinearLayout) rootView,
                crossLine,
                (TextView) oldCost,
                (RelativeLayout) oldCostArea,
                separator,
                (TextView) serviceCost,
                (TextView) serviceTime,
                (MultiEntryTimeView) timeView,
                (TextView) tvWorkerName,
                (RelativeLayout) workerArea,
                (ImageView) workerIcon);
    }
}
