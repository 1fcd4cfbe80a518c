/*
 * Binds the list_item_choose_service_worker layout: its LinearLayout root and eleven child views
 * end up as typed fields of one object. Both inflate overloads build the view tree and hand it to
 * bind. bind finds each child by resource id in a fixed order. It either returns a binding holding
 * all of them or throws, naming the first id it could not find. Instances come only from bind, so
 * a caller holding a binding can read any field without a null check.
 */
package ru.garnetix.databinding;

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

import ru.garnetix.R;

public final class ListItemChooseServiceWorkerBinding implements ViewBinding {
    /**
     * Top view of the inflated layout, kept private and returned by getRoot with its concrete
     * LinearLayout type, so callers need no cast.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Private so that bind, after every lookup has succeeded, is the only way to build an
     * instance; the arguments arrive in the order bind finds them.
     */
    private ListItemChooseServiceWorkerBinding(
                @NonNull final LinearLayout rootView,
                @NonNull final RelativeLayout costArea,
                @NonNull final TextView costText,
                @NonNull final RelativeLayout durationArea,
                @NonNull final ImageView durationIcon,
                @NonNull final TextView durationText,
                @NonNull final TextView floating,
                @NonNull final ImageView rubleIcon,
                @NonNull final TextView tvWorkerName,
                @NonNull final RelativeLayout workerArea,
                @NonNull final ImageView workerIcon,
                @NonNull final TextView workerShortName
    ) {
        this.rootView = rootView;
                this.costArea = costArea;
                this.costText = costText;
                this.durationArea = durationArea;
                this.durationIcon = durationIcon;
                this.durationText = durationText;
                this.floating = floating;
                this.rubleIcon = rubleIcon;
                this.tvWorkerName = tvWorkerName;
                this.workerArea = workerArea;
                this.workerIcon = workerIcon;
                this.workerShortName = workerShortName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Each public view field is assigned once in the constructor and cannot be null, because bind
     * throws before construction if any lookup fails.
     */
    public final RelativeLayout costArea;

    
    public final TextView costText;

    
    public final RelativeLayout durationArea;

    
    public final ImageView durationIcon;

    
    public final TextView durationText;

    
    public final TextView floating;

    
    public final ImageView rubleIcon;

    
    public final TextView tvWorkerName;

    
    public final RelativeLayout workerArea;

    
    public final ImageView workerIcon;

    
    public final TextView workerShortName;

    /**
     * With no parent, the root's layout parameters are not resolved against any container, and the
     * caller must add getRoot() to a parent itself.
     */
    @NonNull
    public static ListItemChooseServiceWorkerBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemChooseServiceWorkerBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // The inflater is never told to attach, so a given parent only supplies layout parameters;
        // attaching is left to the addView below, which needs a non-null parent when
        // attachToParent is true.
        final View root = inflater.inflate(R.layout.list_item_choose_service_worker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a child is missing the exception comes after the root
        // is already in the parent.
        return bind(root);
    }

    /**
     * rootView must be this layout's LinearLayout root: ViewBindings.findChildViewById searches
     * below it, and the cast at construction throws ClassCastException for any other root type.
     */
    @NonNull
    public static ListItemChooseServiceWorkerBinding bind(@NonNull final View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name
        int id;
        missingId: {
        // Lookups stop at the first null. For example, if cost_area and cost_text exist but
        // duration_area does not, the block is left with id equal to R.id.duration_area, and the
        // eight later ids are never checked.
        id = R.id.cost_area;
        final RelativeLayout costArea = ViewBindings.findChildViewById(rootView, id);
        
        if (costArea == null) {
            break missingId;
        }
        

        
        id = R.id.cost_text;
        final TextView costText = ViewBindings.findChildViewById(rootView, id);
        
        if (costText == null) {
            break missingId;
        }
        

        
        id = R.id.duration_area;
        final RelativeLayout durationArea = ViewBindings.findChildViewById(rootView, id);
        
        if (durationArea == null) {
            break missingId;
        }
        

        
        id = R.id.duration_icon;
        final ImageView durationIcon = ViewBindings.findChildViewById(rootView, id);
        
        if (durationIcon == null) {
            break missingId;
        }
        

        
        id = R.id.duration_text;
        final TextView durationText = ViewBindings.findChildViewById(rootView, id);
        
        if (durationText == null) {
            break missingId;
        }
        

        
        id = R.id.floating;
        final TextView floating = ViewBindings.findChildViewById(rootView, id);
        
        if (floating == null) {
            break missingId;
        }
        

        
        id = R.id.ruble_icon;
        final ImageView rubleIcon = ViewBindings.findChildViewById(rootView, id);
        
        if (rubleIcon == null) {
            break missingId;
        }
        

        
        id = R.id.tvWorkerName;
        final TextView tvWorkerName = ViewBindings.findChildViewById(rootView, id);
        
        if (tvWorkerName == null) {
            break missingId;
        }
        

        
        id = R.id.worker_area;
        final RelativeLayout workerArea = ViewBindings.findChildViewById(rootView, id);
        
        if (workerArea == null) {
            break missingId;
        }
        

        
        id = R.id.worker_icon;
        final ImageView workerIcon = ViewBindings.findChildViewById(rootView, id);
        
        if (workerIcon == null) {
            break missingId;
        }
        

        
        id = R.id.worker_short_name;
        final TextView workerShortName = ViewBindings.findChildViewById(rootView, id);
        
        if (workerShortName == null) {
            break missingId;
        }
        

        // Reached only when all eleven lookups returned a view.
        return new ListItemChooseServiceWorkerBinding((LinearLayout) rootView, costArea, costText, durationArea, durationIcon, durationText, floating, rubleIcon, tvWorkerName, workerArea, workerIcon, workerShortName
        );
        }
        // Converts the failing integer id back into its package:type/entry resource name, so in
        // the example above the message ends in id/duration_area.
        final String missingId =
                rootView.getResources().getResourceName(id);
        // Thrown rather than returned, so bind never yields a binding with a view missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
