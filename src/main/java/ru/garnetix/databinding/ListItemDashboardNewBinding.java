/*
 * Binds list_item_dashboard_new, a CardView root holding the categories and name TextViews and an
 * icon ImageView. inflate builds the tree and defers to bind, which looks the three ids up in
 * order and throws, naming the first one absent. A returned binding therefore has every field
 * non-null.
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

public final class ListItemDashboardNewBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;
    /**
     * Private; reached only from bind with all three children found.
     */
    private ListItemDashboardNewBinding(
                @NonNull final CardView rootView,
                @NonNull final TextView categories,
                @NonNull final ImageView icon,
                @NonNull final TextView name
    ) {
        this.rootView = rootView;
                this.categories = categories;
                this.icon = icon;
                this.name = name;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    public final TextView categories;

    
    public final ImageView icon;

    
    public final TextView name;

    @NonNull
    public static ListItemDashboardNewBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemDashboardNewBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // The inflater does not attach; when attachToParent is true the addView below does, so
        // parent must then be non-null.
        final View root = inflater.inflate(R.layout.list_item_dashboard_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemDashboardNewBinding bind(@NonNull final View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name
        int id;
        missingId: {
        // If categories is missing, the block ends straight away with id equal to R.id.categories,
        // and icon and name are not looked up.
        id = R.id.categories;
        final TextView categories = ViewBindings.findChildViewById(rootView, id);
        
        if (categories == null) {
            break missingId;
        }
        

        
        id = R.id.icon;
        final ImageView icon = ViewBindings.findChildViewById(rootView, id);
        
        if (icon == null) {
            break missingId;
        }
        

        
        id = R.id.name;
        final TextView name = ViewBindings.findChildViewById(rootView, id);
        
        if (name == null) {
            break missingId;
        }
        

        // The cast throws ClassCastException if rootView is not a CardView.
        return new ListItemDashboardNewBinding((CardView) rootView, categories, icon, name
        );
        }
        // Maps the failing id to its package:type/entry name for the exception message.
        final String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
