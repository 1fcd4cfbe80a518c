/*
 * Binds the list_item_widget_group_services layout: a CardView root whose descendants include two
 * RecyclerViews (rvWorkers and tags), a RelativeLayout main, an image, a separator View and text
 * views for the record button, duration, price and title. bind resolves all nine children by id
 * one after another and throws a NullPointerException naming the first id it cannot find. The root
 * is cast to CardView only after every lookup succeeds. Both inflate overloads end in bind, so
 * every field of a constructed binding refers to a view that was found.
 */
package ru.garnetix.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.legacy.R;

/**
 * ViewBinding-класс для list_item_widget_group_services.xml.
 */
public final class ListItemWidgetGroupServicesBinding implements ViewBinding {

    private final CardView rootView;

    @NonNull public final TextView btnRecord;
    @NonNull public final TextView duration;
    @NonNull public final ImageView image;
    @NonNull public final RelativeLayout main;
    @NonNull public final RecyclerView rvWorkers;
    /**
     * Typed as plain View, so any view class under the separator id is accepted.
     */
    @NonNull public final View separator;
    @NonNull public final RecyclerView tags;
    @NonNull public final TextView tvPrice;
    @NonNull public final TextView tvTitle;

    /**
     * Parameter order must match the call at the end of bind. The four TextView and two
     * RecyclerView parameters share types, so transposing them would compile but bind the wrong
     * views.
     */
    private ListItemWidgetGroupServicesBinding(@NonNull CardView rootView,
                                               @NonNull TextView btnRecord,
                                               @NonNull TextView duration,
                                               @NonNull ImageView image,
                                               @NonNull RelativeLayout main,
                                               @NonNull RecyclerView rvWorkers,
                                               @NonNull View separator,
                                               @NonNull RecyclerView tags,
                                               @NonNull TextView tvPrice,
                                               @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnRecord = btnRecord;
        this.duration = duration;
        this.image = image;
        this.main = main;
        this.rvWorkers = rvWorkers;
        this.separator = separator;
        this.tags = tags;
        this.tvPrice = tvPrice;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemWidgetGroupServicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemWidgetGroupServicesBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // The inflater is told not to attach, so it returns the card root that bind casts. When
        // attachToParent is set, the root is added to parent afterwards.
        View root = inflater.inflate(R.layout.list_item_widget_group_services, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemWidgetGroupServicesBinding bind(@NonNull View rootView) {
        // A single id variable is reassigned before each lookup, so the failure message reports
        // whichever id was being resolved.
        int id;
        id = R.id.btnRecord;
        TextView btnRecord = ViewBindings.findChildViewById(rootView, id);
        if (btnRecord == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.duration;
        TextView duration = ViewBindings.findChildViewById(rootView, id);
        if (duration == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.image;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.main;
        // main is a separate RelativeLayout and not the CardView root, because findChildViewById
        // never returns the root itself.
        RelativeLayout main = ViewBindings.findChildViewById(rootView, id);
        if (main == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.rvWorkers;
        // findChildViewById is generic, so the declared type acts as the cast. A view of another
        // class under rvWorkers fails with ClassCastException, not with the NullPointerException
        // below.
        RecyclerView rvWorkers = ViewBindings.findChildViewById(rootView, id);
        if (rvWorkers == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.separator;
        View separator = ViewBindings.findChildViewById(rootView, id);
        if (separator == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.tags;
        RecyclerView tags = ViewBindings.findChildViewById(rootView, id);
        if (tags == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvPrice;
        TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
        if (tvPrice == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // Of these casts only the root's can fail, since each child already has its declared type
        // from the lookup above.
        return new ListItemWidgetGroupServicesBinding(
                (CardView) rootView,
                (TextView) btnRecord,
                (TextView) duration,
                (ImageView) image,
                (RelativeLayout) main,
                (RecyclerView) rvWorkers,
                separator,
                (RecyclerView) tags,
                (TextView) tvPrice,
                (TextView) tvTitle);
    }
}
