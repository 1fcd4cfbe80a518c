/*
 * Holds typed references to the views of the list_item_group_service_worker layout: a LinearLayout
 * root with an ImageView and a TextView inside it. Both inflate overloads end in bind, which looks
 * up each child by id and throws a NullPointerException naming the missing id, so a binding is
 * built only when both children were found.
 */
package ru.garnetix.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.legacy.R;

/**
 * ViewBinding-класс для list_item_group_service_worker.xml.
 */
public final class ListItemGroupServiceWorkerBinding implements ViewBinding {

    private final LinearLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView tvName;

    private ListItemGroupServiceWorkerBinding(@NonNull LinearLayout rootView,
                                              @NonNull ImageView image,
                                              @NonNull TextView tvName) {
        this.rootView = rootView;
        this.image = image;
        this.tvName = tvName;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemGroupServiceWorkerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemGroupServiceWorkerBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is done by hand below, so bind always receives the layout's own root and not
        // the parent.
        View root = inflater.inflate(R.layout.list_item_group_service_worker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemGroupServiceWorkerBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.image;
        // findChildViewById searches only the root's descendants. Its generic result is cast to
        // ImageView here, so a view of another class under this id fails with ClassCastException
        // instead of returning null.
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvName;
        TextView tvName = ViewBindings.findChildViewById(rootView, id);
        if (tvName == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        return new ListItemGroupServiceWorkerBinding((LinearLayout) rootView, image, tvName);
    }
}
