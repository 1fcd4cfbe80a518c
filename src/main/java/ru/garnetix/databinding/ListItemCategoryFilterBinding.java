/*
 * Binds the category filter row, a RelativeLayout root containing a CardView and a TextView,
 * exposed as cvCategory and tvCategory. inflate hands the freshly inflated root to bind. bind
 * looks up both views in order and builds the binding only if both exist. Otherwise it throws a
 * NullPointerException naming the first id that was absent.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class ListItemCategoryFilterBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView cvCategory;

    @NonNull
    public final TextView tvCategory;

    private ListItemCategoryFilterBinding(@NonNull RelativeLayout rootView,
            @NonNull CardView cvCategory, @NonNull TextView tvCategory) {
        this.rootView = rootView;
        this.cvCategory = cvCategory;
        this.tvCategory = tvCategory;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemCategoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemCategoryFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the root take layout params from the parent
        // without joining it yet.
        View root = inflater.inflate(R.layout.list_item_category_filter, parent, false);
        if (attachToParent) {
            // Manual attach; attachToParent true with a null parent ends in NullPointerException
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemCategoryFilterBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id for the error below.
        int id;
        // cvCategory is searched first, so if both views are absent the error names cvCategory,
        // not tvCategory.
        missingId: {
            id = R.id.cvCategory;
            // Looks only at views under the root; null means no descendant has this id.
            CardView cvCategory = ViewBindings.findChildViewById(rootView, id);
            if (cvCategory == null) {
                break missingId;
            }

            id = R.id.tvCategory;
            TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
            if (tvCategory == null) {
                break missingId;
            }

            // Root is cast to RelativeLayout, which throws ClassCastException for a layout with
            // another root type.
            return new ListItemCategoryFilterBinding((RelativeLayout) rootView, cvCategory,
                    tvCategory);
        }
        // Converts the failing id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
