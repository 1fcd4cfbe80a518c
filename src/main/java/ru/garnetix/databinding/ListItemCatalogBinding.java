/*
 * Wraps one inflated catalog row layout and exposes fifteen of its views as final public fields,
 * so callers do not repeat lookups by id. Both inflate overloads end in bind. bind looks up each
 * required view under the root and calls the private constructor only when every lookup succeeds.
 * If a view is absent, it throws a NullPointerException naming that id. The card field and getRoot
 * return the same root CardView, and no other state is kept, so an instance stays tied to the view
 * tree it was bound from.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;
import ru.garnetix.common.base.pager.AutoScrollViewPager;
import ru.garnetix.common.base.pager.progress.SegmentedProgressBar;

public final class ListItemCatalogBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView address;

    @NonNull
    public final AutoScrollViewPager autoScroll;

    /**
     * Same object as the root view, because bind fills it by casting rootView rather than by a
     * child lookup.
     */
    @NonNull
    public final CardView card;

    @NonNull
    public final View darkLayout;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final ImageView ivAwards;

    @NonNull
    public final ImageView ivAwards2;

    @NonNull
    public final AppCompatImageView ivIconVip;

    @NonNull
    public final ImageView ivStar;

    @NonNull
    public final ImageView ivVip;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView name;

    @NonNull
    public final SegmentedProgressBar progressBar;

    @NonNull
    public final RelativeLayout rlCompanyInfo;

    @NonNull
    public final TextView tvRating;

    /**
     * Private, so instances come only from bind, after every required view has been found;
     * arguments are stored as given.
     */
    private ListItemCatalogBinding(@NonNull CardView rootView, @NonNull TextView address,
            @NonNull AutoScrollViewPager autoScroll, @NonNull CardView card,
            @NonNull View darkLayout, @NonNull AppCompatImageView icon,
            @NonNull ImageView ivAwards, @NonNull ImageView ivAwards2,
            @NonNull AppCompatImageView ivIconVip, @NonNull ImageView ivStar,
            @NonNull ImageView ivVip, @NonNull ImageView logo, @NonNull TextView name,
            @NonNull SegmentedProgressBar progressBar, @NonNull RelativeLayout rlCompanyInfo,
            @NonNull TextView tvRating) {
        this.rootView = rootView;
        this.address = address;
        this.autoScroll = autoScroll;
        this.card = card;
        this.darkLayout = darkLayout;
        this.icon = icon;
        this.ivAwards = ivAwards;
        this.ivAwards2 = ivAwards2;
        this.ivIconVip = ivIconVip;
        this.ivStar = ivStar;
        this.ivVip = ivVip;
        this.logo = logo;
        this.name = name;
        this.progressBar = progressBar;
        this.rlCompanyInfo = rlCompanyInfo;
        this.tvRating = tvRating;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemCatalogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and attachToParent false, so the null parent is never dereferenced and
        // the row is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemCatalogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is handed to the inflater only so it can build layout params for the root;
        // attaching is always false here and done by hand below when asked.
        View root = inflater.inflate(R.layout.list_item_catalog, parent, false);
        // With attachToParent true the parent must be non-null, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both overloads end in bind, so a layout lacking any required id fails at inflation time
        // rather than at first use of a field.
        return bind(root);
    }

    @NonNull
    public static ListItemCatalogBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id for the error below.
        int id;
        // Lookups run in a fixed order and id is set before each one, so after a break id holds
        // the first id not found; for example, if address exists but autoScroll does not, the
        // error names the autoScroll resource.
        missingId: {
            id = R.id.address;
            // findChildViewById searches the views under rootView and gives null when none of them
            // carries the id.
            TextView address = ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }

            id = R.id.autoScroll;
            AutoScrollViewPager autoScroll = ViewBindings.findChildViewById(rootView, id);
            if (autoScroll == null) {
                break missingId;
            }

            // The root is taken by cast, so a layout whose root is not a CardView fails here with
            // ClassCastException instead of the missing-id error.
            CardView card = (CardView) rootView;

            id = R.id.darkLayout;
            View darkLayout = ViewBindings.findChildViewById(rootView, id);
            if (darkLayout == null) {
                break missingId;
            }

            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.ivAwards;
            ImageView ivAwards = ViewBindings.findChildViewById(rootView, id);
            if (ivAwards == null) {
                break missingId;
            }

            id = R.id.ivAwards2;
            ImageView ivAwards2 = ViewBindings.findChildViewById(rootView, id);
            if (ivAwards2 == null) {
                break missingId;
            }

            id = R.id.ivIconVip;
            AppCompatImageView ivIconVip = ViewBindings.findChildViewById(rootView, id);
            if (ivIconVip == null) {
                break missingId;
            }

            id = R.id.ivStar;
            ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
            if (ivStar == null) {
                break missingId;
            }

            id = R.id.ivVip;
            ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.progressBar;
            SegmentedProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rlCompanyInfo;
            RelativeLayout rlCompanyInfo = ViewBindings.findChildViewById(rootView, id);
            if (rlCompanyInfo == null) {
                break missingId;
            }

            id = R.id.tvRating;
            TextView tvRating = ViewBindings.findChildViewById(rootView, id);
            if (tvRating == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups returned non-null, which is what lets every
            // field keep its NonNull contract.
            return new ListItemCatalogBinding((CardView) rootView, address, autoScroll, card,
                    darkLayout, icon, ivAwards, ivAwards2, ivIconVip, ivStar, ivVip, logo, name,
                    progressBar, rlCompanyInfo, tvRating);
        }
        // getResourceName turns the numeric id back into its package, type and entry name, so the
        // message points at the layout id rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning a partial binding means every public field of a returned
        // instance is non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
