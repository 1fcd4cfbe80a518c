/*
 * Binds the list_item_service_filter layout: a RelativeLayout root containing an ImageView
 * ivCheckbox and a TextView tvName. Both inflate overloads call bind, which resolves the children
 * in a fixed order. It stops at the first missing child with a NullPointerException whose message
 * carries the resource name of that id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.legacy.R;

/**
 * ViewBinding-класс для list_item_service_filter.xml.
 */
public final class ListItemServiceFilterBinding implements ViewBinding {

    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivCheckbox;

    @NonNull
    public final TextView tvName;

    private ListItemServiceFilterBinding(@NonNull RelativeLayout rootView,
                                         @NonNull ImageView ivCheckbox,
                                         @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivCheckbox = ivCheckbox;
        this.tvName = tvName;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemServiceFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemServiceFilterBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root, which bind needs. A given
        // parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.list_item_service_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemServiceFilterBinding bind(@NonNull View rootView) {
        int id;
        // id is reused for each lookup, so the error message always names the id that just failed.
        id = R.id.ivCheckbox;
        ImageView ivCheckbox = ViewBindings.findChildViewById(rootView, id);
        if (ivCheckbox == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvName;
        TextView tvName = ViewBindings.findChildViewById(rootView, id);
        if (tvName == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // The root is cast only after both children are found. A root that is not a RelativeLayout
        // fails here with ClassCastException.
        return new ListItemServiceFilterBinding((RelativeLayout) rootView, ivCheckbox, tvName);
    }
}
