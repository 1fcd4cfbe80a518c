/*
 * Binds the list_item_image layout: a LinearLayout root that holds one ImageView with the id
 * content. Inflation goes through bind, which finds that child by id below the root and throws a
 * NullPointerException naming the id if it is absent. Only after that is the root cast to
 * LinearLayout.
 */
package ru.garnetix.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.legacy.R;

public final class ListItemImageBinding implements ViewBinding {

    private final LinearLayout rootView;

    @NonNull public final ImageView content;

    private ListItemImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemImageBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout root, which bind needs. A given
        // parent still supplies the root's layout params, and attaching happens separately below.
        View root = inflater.inflate(R.layout.list_item_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemImageBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.content;
        ImageView content = ViewBindings.findChildViewById(rootView, id);
        if (content == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        return new ListItemImageBinding((LinearLayout) rootView, content);
    }
}
