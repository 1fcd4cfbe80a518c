/*
 * Binds list_item_dashboard_favorites: a RelativeLayout root with the cvIcon CardView, the icon
 * and ivVip ImageViews, the name TextView and a nested rlIcon RelativeLayout. inflate creates the
 * views and calls bind. bind resolves the five ids in order and throws on the first missing one;
 * otherwise it returns a binding with every field set.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class ListItemDashboardFavoritesBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Private; only bind constructs instances, after all five lookups have succeeded.
     */
    private ListItemDashboardFavoritesBinding(
                @NonNull final RelativeLayout rootView,
                @NonNull final CardView cvIcon,
                @NonNull final ImageView icon,
                @NonNull final ImageView ivVip,
                @NonNull final TextView name,
                @NonNull final RelativeLayout rlIcon
    ) {
        this.rootView = rootView;
                this.cvIcon = cvIcon;
                this.icon = icon;
                this.ivVip = ivVip;
                this.name = name;
                this.rlIcon = rlIcon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    public final CardView cvIcon;

    
    public final ImageView icon;

    
    public final ImageView ivVip;

    
    public final TextView name;

    
    /**
     * rlIcon is found below the root, so it is never the RelativeLayout returned by getRoot; the
     * lookup does not match rootView itself.
     */
    public final RelativeLayout rlIcon;

    @NonNull
    public static ListItemDashboardFavoritesBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemDashboardFavoritesBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // The inflater never attaches; the addView below does, so attachToParent true needs a
        // non-null parent.
        final View root = inflater.inflate(R.layout.list_item_dashboard_favorites, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemDashboardFavoritesBinding bind(@NonNull final View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name
        int id;
        missingId: {
        // If cvIcon is absent, the block ends at once with id equal to R.id.cvIcon, and none of
        // the four later ids are checked.
        id = R.id.cvIcon;
        final CardView cvIcon = ViewBindings.findChildViewById(rootView, id);
        
        if (cvIcon == null) {
            break missingId;
        }
        

        
        id = R.id.icon;
        final ImageView icon = ViewBindings.findChildViewById(rootView, id);
        
        if (icon == null) {
            break missingId;
        }
        

        
        id = R.id.ivVip;
        // The company map binding also uses the ivVip id, but each bind searches only below its
        // own root.
        final ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
        
        if (ivVip == null) {
            break missingId;
        }
        

        
        id = R.id.name;
        final TextView name = ViewBindings.findChildViewById(rootView, id);
        
        if (name == null) {
            break missingId;
        }
        

        
        id = R.id.rlIcon;
        final RelativeLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
        
        if (rlIcon == null) {
            break missingId;
        }
        

        return new ListItemDashboardFavoritesBinding((RelativeLayout) rootView, cvIcon, icon, ivVip, name, rlIcon
        );
        }
        // Turns the failing id into its package:type/entry name so the message identifies the
        // missing view.
        final String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
