/*
 * Binds the list_item_company_map layout: the RelativeLayout root and thirteen child views, from
 * btnBook to vPremium, become public final fields. The inflate overloads create the view tree and
 * pass it to bind. bind resolves each child by id in a fixed order and either builds the binding
 * or throws with the name of the first missing id. The private constructor means every instance
 * has all thirteen references set.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class ListItemCompanyMapBinding implements ViewBinding {
    /**
     * Root of the inflated layout; getRoot returns it typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Only bind calls this, passing the views in the order it found them.
     */
    private ListItemCompanyMapBinding(
                @NonNull final RelativeLayout rootView,
                @NonNull final TextView btnBook,
                @NonNull final TextView btnMessage,
                @NonNull final TextView btnRoute,
                @NonNull final ImageView ivAwards,
                @NonNull final ImageView ivCompanyIcon,
                @NonNull final ImageView ivVip,
                @NonNull final LinearLayout rlStatutes,
                @NonNull final TextView tvCompanyAddress,
                @NonNull final TextView tvCompanyCategories,
                @NonNull final TextView tvCompanyName,
                @NonNull final TextView tvDistance,
                @NonNull final TextView tvRating,
                @NonNull final CardView vPremium
    ) {
        this.rootView = rootView;
                this.btnBook = btnBook;
                this.btnMessage = btnMessage;
                this.btnRoute = btnRoute;
                this.ivAwards = ivAwards;
                this.ivCompanyIcon = ivCompanyIcon;
                this.ivVip = ivVip;
                this.rlStatutes = rlStatutes;
                this.tvCompanyAddress = tvCompanyAddress;
                this.tvCompanyCategories = tvCompanyCategories;
                this.tvCompanyName = tvCompanyName;
                this.tvDistance = tvDistance;
                this.tvRating = tvRating;
                this.vPremium = vPremium;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Each field is final and non-null. Its declared type follows the matching lookup in bind: for
     * instance, btnBook is a TextView and rlStatutes is a LinearLayout.
     */
    public final TextView btnBook;

    
    public final TextView btnMessage;

    
    public final TextView btnRoute;

    
    public final ImageView ivAwards;

    
    public final ImageView ivCompanyIcon;

    
    public final ImageView ivVip;

    
    public final LinearLayout rlStatutes;

    
    public final TextView tvCompanyAddress;

    
    public final TextView tvCompanyCategories;

    
    public final TextView tvCompanyName;

    
    public final TextView tvDistance;

    
    public final TextView tvRating;

    
    public final CardView vPremium;

    /**
     * With no parent, the root gets no parent-derived layout parameters and is left detached for
     * the caller to place.
     */
    @NonNull
    public static ListItemCompanyMapBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemCompanyMapBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // The inflater never attaches, so a non-null parent only shapes layout parameters. The
        // addView below attaches when asked, which means attachToParent true requires a non-null
        // parent.
        final View root = inflater.inflate(R.layout.list_item_company_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attaching, so a layout lacking one of the ids is reported only
        // once the root is already in the parent.
        return bind(root);
    }

    /**
     * rootView must be this layout's RelativeLayout root; children are searched under it, and the
     * cast in the return throws ClassCastException for any other type.
     */
    @NonNull
    public static ListItemCompanyMapBinding bind(@NonNull final View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name
        int id;
        missingId: {
        // The first id whose lookup returns null ends the block. With btnBook missing, nothing
        // after it is looked up and the error names btnBook.
        id = R.id.btnBook;
        final TextView btnBook = ViewBindings.findChildViewById(rootView, id);
        
        if (btnBook == null) {
            break missingId;
        }
        

        
        id = R.id.btnMessage;
        final TextView btnMessage = ViewBindings.findChildViewById(rootView, id);
        
        if (btnMessage == null) {
            break missingId;
        }
        

        
        id = R.id.btnRoute;
        final TextView btnRoute = ViewBindings.findChildViewById(rootView, id);
        
        if (btnRoute == null) {
            break missingId;
        }
        

        
        id = R.id.ivAwards;
        final ImageView ivAwards = ViewBindings.findChildViewById(rootView, id);
        
        if (ivAwards == null) {
            break missingId;
        }
        

        
        id = R.id.ivCompanyIcon;
        final ImageView ivCompanyIcon = ViewBindings.findChildViewById(rootView, id);
        
        if (ivCompanyIcon == null) {
            break missingId;
        }
        

        
        id = R.id.ivVip;
        final ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
        
        if (ivVip == null) {
            break missingId;
        }
        

        
        id = R.id.rlStatutes;
        // The lookup result is typed by the variable it is assigned to, so a view of another class
        // under rlStatutes fails with ClassCastException instead of a null.
        final LinearLayout rlStatutes = ViewBindings.findChildViewById(rootView, id);
        
        if (rlStatutes == null) {
            break missingId;
        }
        

        
        id = R.id.tvCompanyAddress;
        final TextView tvCompanyAddress = ViewBindings.findChildViewById(rootView, id);
        
        if (tvCompanyAddress == null) {
            break missingId;
        }
        

        
        id = R.id.tvCompanyCategories;
        final TextView tvCompanyCategories = ViewBindings.findChildViewById(rootView, id);
        
        if (tvCompanyCategories == null) {
            break missingId;
        }
        

        
        id = R.id.tvCompanyName;
        final TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
        
        if (tvCompanyName == null) {
            break missingId;
        }
        

        
        id = R.id.tvDistance;
        final TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
        
        if (tvDistance == null) {
            break missingId;
        }
        

        
        id = R.id.tvRating;
        final TextView tvRating = ViewBindings.findChildViewById(rootView, id);
        
        if (tvRating == null) {
            break missingId;
        }
        

        
        id = R.id.vPremium;
        // vPremium is the last lookup: when it alone is missing, the twelve earlier views were all
        // found, yet no binding is returned.
        final CardView vPremium = ViewBindings.findChildViewById(rootView, id);
        
        if (vPremium == null) {
            break missingId;
        }
        

        // Reached only when none of the thirteen lookups broke out of the block.
        return new ListItemCompanyMapBinding((RelativeLayout) rootView, btnBook, btnMessage, btnRoute, ivAwards, ivCompanyIcon, ivVip, rlStatutes, tvCompanyAddress, tvCompanyCategories, tvCompanyName, tvDistance, tvRating, vPremium
        );
        }
        // getResourceName maps the int id to its package:type/entry name for the message, for
        // example one ending in id/vPremium.
        final String missingId =
                rootView.getResources().getResourceName(id);
        // Every path that leaves the block ends here, so a partial binding is never returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
