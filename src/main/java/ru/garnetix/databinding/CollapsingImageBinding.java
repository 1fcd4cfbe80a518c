/*
 * Binds the collapsing_image layout's children, including a search field, a city row and a
 * dashboard title, to typed public fields. The inflate overloads inflate the layout and hand its
 * root to bind, and bind can also be called on a view that is already inflated. bind looks up
 * eight children by id, uses the root itself as containerCollapsing, and throws with the resource
 * name of the first child it cannot find. On success the private constructor stores the
 * references, and no lookup happens after that.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

/**
 * @see R.layout collapsing_image
 */
public final class CollapsingImageBinding implements ViewBinding {
    /**
     * The top-level view is {@code android.widget.RelativeLayout}.
     */
    private final RelativeLayout rootView;

    /**
     * @see R.id background_image
     */
    @NonNull
    public final ImageView backgroundImage;

    /**
     * @see R.id container_collapsing
     */
    @NonNull
    public final RelativeLayout containerCollapsing;

    /**
     * @see R.id etCatalogSearch
     */
    @NonNull
    public final EditText etCatalogSearch;

    /**
     * @see R.id menuMapCatalog
     */
    @NonNull
    public final ImageView menuMapCatalog;

    /**
     * @see R.id name_area
     */
    @NonNull
    public final CardView nameArea;

    /**
     * @see R.id rlCity
     */
    @NonNull
    public final RelativeLayout rlCity;

    /**
     * @see R.id titleDashboard
     */
    @NonNull
    public final TextView titleDashboard;

    /**
     * @see R.id tvCity
     */
    @NonNull
    public final TextView tvCity;

    /**
     * @see R.id viewDashboardContent
     */
    @NonNull
    public final RelativeLayout viewDashboardContent;

    /**
     * Reachable only from bind, after every argument has been checked against null, so each public
     * field is set and non-null for the life of the binding.
     */
    private CollapsingImageBinding(@NonNull RelativeLayout rootView,
                                   @NonNull ImageView backgroundImage,
                                   @NonNull RelativeLayout containerCollapsing,
                                   @NonNull EditText etCatalogSearch,
                                   @NonNull ImageView menuMapCatalog, @NonNull CardView nameArea,
                                   @NonNull RelativeLayout rlCity, @NonNull TextView titleDashboard,
                                   @NonNull TextView tvCity,
                                   @NonNull RelativeLayout viewDashboardContent) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.containerCollapsing = containerCollapsing;
        this.etCatalogSearch = etCatalogSearch;
        this.menuMapCatalog = menuMapCatalog;
        this.nameArea = nameArea;
        this.rlCity = rlCity;
        this.titleDashboard = titleDashboard;
        this.tvCity = tvCity;
        this.viewDashboardContent = viewDashboardContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Gives back the top-level RelativeLayout, which is also the object held in
        // containerCollapsing.
        return rootView;
    }

    @NonNull
    public static CollapsingImageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root has no container-supplied layout params, and the caller must
        // attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CollapsingImageBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the root's layout params at this point. Attaching happens below
        // through addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.collapsing_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind always gets the inflated layout root, whether or not it was just added to parent.
        return bind(root);
    }

    @NonNull
    public static CollapsingImageBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id left in {@code id}.
        int id;
        // A return ends this block, so the code after it runs only through a break. Because
        // lookups follow the order below, the reported id is always the earliest missing one in
        // this sequence.
        missingId: {
            id = R.id.background_image;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            // containerCollapsing is the root view cast to RelativeLayout, not a searched child,
            // so it has no null check. A root of another class throws ClassCastException here.
            RelativeLayout containerCollapsing = (RelativeLayout) rootView;

            id = R.id.etCatalogSearch;
            EditText etCatalogSearch = ViewBindings.findChildViewById(rootView, id);
            if (etCatalogSearch == null) {
                break missingId;
            }

            id = R.id.menuMapCatalog;
            ImageView menuMapCatalog = ViewBindings.findChildViewById(rootView, id);
            if (menuMapCatalog == null) {
                break missingId;
            }

            id = R.id.name_area;
            CardView nameArea = ViewBindings.findChildViewById(rootView, id);
            if (nameArea == null) {
                break missingId;
            }

            id = R.id.rlCity;
            RelativeLayout rlCity = ViewBindings.findChildViewById(rootView, id);
            if (rlCity == null) {
                break missingId;
            }

            id = R.id.titleDashboard;
            TextView titleDashboard = ViewBindings.findChildViewById(rootView, id);
            if (titleDashboard == null) {
                break missingId;
            }

            id = R.id.tvCity;
            TextView tvCity = ViewBindings.findChildViewById(rootView, id);
            if (tvCity == null) {
                break missingId;
            }

            id = R.id.viewDashboardContent;
            RelativeLayout viewDashboardContent = ViewBindings.findChildViewById(rootView, id);
            if (viewDashboardContent == null) {
                break missingId;
            }

            // Reached only when all eight lookups found their views. The root is passed twice,
            // once as the private root and once already cast as containerCollapsing.
            return new CollapsingImageBinding((RelativeLayout) rootView, backgroundImage,
                    containerCollapsing, etCatalogSearch, menuMapCatalog, nameArea, rlCity,
                    titleDashboard, tvCity, viewDashboardContent);
        }
        // id still holds the last id assigned before the break. For example, a missing rlCity
        // stops the search before titleDashboard, and the message names rlCity's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
