/*
 * Binds the category row layout, whose root is a RelativeLayout holding a RecyclerView, and
 * exposes that list as rvServices. inflate builds the row and passes it to bind. bind returns a
 * binding only if the RecyclerView is found, and otherwise throws a NullPointerException naming
 * the missing id.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class ListItemCategoryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView rvServices;

    private ListItemCategoryBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView rvServices) {
        this.rootView = rootView;
        this.rvServices = rvServices;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the row is attached by the next step, and
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.list_item_category, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemCategoryBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id for the error below.
        int id;
        // Only one view is required, so a break here always reports the rvServices id.
        missingId: {
            id = R.id.rvServices;
            RecyclerView rvServices = ViewBindings.findChildViewById(rootView, id);
            if (rvServices == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a RelativeLayout; that
            // case is separate from the missing-id path.
            return new ListItemCategoryBinding((RelativeLayout) rootView, rvServices);
        }
        // Resolves the int id to its resource name for a readable error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
