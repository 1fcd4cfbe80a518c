/*
 * Binds the category service row, a LinearLayout root with one TextView exposed as category.
 * inflate creates the row, attaches it to the parent only on request, and passes it to bind. bind
 * returns a binding when the TextView is found and otherwise throws a NullPointerException naming
 * the id.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class ListItemCategoryServiceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView category;

    private ListItemCategoryServiceBinding(@NonNull LinearLayout rootView,
            @NonNull TextView category) {
        this.rootView = rootView;
        this.category = category;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemCategoryServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemCategoryServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only for the root's layout params at this point; attaching happens below
        // if requested.
        View root = inflater.inflate(R.layout.list_item_category_service, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true fails here with
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemCategoryServiceBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id for the error below.
        int id;
        // With a single lookup, any break reports the category id.
        missingId: {
            id = R.id.category;
            // Searched among the root's descendants; null when the layout has no such view.
            TextView category = ViewBindings.findChildViewById(rootView, id);
            if (category == null) {
                break missingId;
            }

            // The LinearLayout cast raises ClassCastException if the layout root has a different
            // type.
            return new ListItemCategoryServiceBinding((LinearLayout) rootView, category);
        }
        // Produces a readable resource name for the error instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
