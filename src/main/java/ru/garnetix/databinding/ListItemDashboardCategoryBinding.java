/*
 * Binds the list_item_dashboard_category layout: the CardView root plus black_layer, ivBackground
 * and name. inflate builds the tree and passes it to bind, which finds each child by id in that
 * order and throws with the first missing id's name. A binding therefore exists only when all
 * three views are present.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;
import ru.garnetix.common.view.RoundedImageView;

public final class ListItemDashboardCategoryBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;
    /**
     * Reached only from bind, with each argument already checked for null.
     */
    private ListItemDashboardCategoryBinding(
                @NonNull final CardView rootView,
                @NonNull final ImageView blackLayer,
                @NonNull final RoundedImageView ivBackground,
                @NonNull final TextView name
    ) {
        this.rootView = rootView;
                this.blackLayer = blackLayer;
                this.ivBackground = ivBackground;
                this.name = name;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    public final ImageView blackLayer;

    
    public final RoundedImageView ivBackground;

    
    public final TextView name;

    @NonNull
    public static ListItemDashboardCategoryBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since addView is then called on it;
     * otherwise the parent only provides layout parameters.
     */
    @NonNull
    public static ListItemDashboardCategoryBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.list_item_dashboard_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemDashboardCategoryBinding bind(@NonNull final View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name
        int id;
        missingId: {
        // Example: if black_layer is found but ivBackground is not, id is R.id.ivBackground when
        // the block ends, and name is never looked up.
        id = R.id.black_layer;
        final ImageView blackLayer = ViewBindings.findChildViewById(rootView, id);
        
        if (blackLayer == null) {
            break missingId;
        }
        

        
        id = R.id.ivBackground;
        // The variable's type is RoundedImageView, so a view under ivBackground that is not of
        // that class fails with ClassCastException here.
        final RoundedImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
        
        if (ivBackground == null) {
            break missingId;
        }
        

        
        id = R.id.name;
        final TextView name = ViewBindings.findChildViewById(rootView, id);
        
        if (name == null) {
            break missingId;
        }
        

        // The root is cast to CardView only after all three lookups succeed.
        return new ListItemDashboardCategoryBinding((CardView) rootView, blackLayer, ivBackground, name
        );
        }
        final String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
