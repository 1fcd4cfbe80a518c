/*
 * Wraps the list_item_group_service_worker_image layout, whose root is a single ImageView with no
 * children to look up. bind does no id search and stores the root as both getRoot and the image
 * field, so the two always refer to the same view.
 */
package ru.garnetix.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.garnetix.legacy.R;

/**
 * ViewBinding-класс для list_item_group_service_worker_image.xml.
 * Корень макета — сам ImageView.
 */
public final class ListItemGroupServiceWorkerImageBinding implements ViewBinding {

    private final ImageView rootView;

    @NonNull
    public final ImageView image;

    private ListItemGroupServiceWorkerImageBinding(@NonNull ImageView rootView,
                                                   @NonNull ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @NonNull
    @Override
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemGroupServiceWorkerImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemGroupServiceWorkerImageBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent,
                                                                 boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_group_service_worker_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemGroupServiceWorkerImageBinding bind(@NonNull View rootView) {
        // Casting null to ImageView would succeed, so without this check bind(null) would build a
        // binding whose non-null fields hold null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root is the image itself, so there is nothing to look up. The cast throws
        // ClassCastException if bind is given a view of another class.
        ImageView picker = (ImageView) rootView;
        return new ListItemGroupServiceWorkerImageBinding(picker, picker);
    }
}
