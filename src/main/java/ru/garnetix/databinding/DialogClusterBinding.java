/*
 * Binds the dialog_cluster layout, a CoordinatorLayout with an app bar, a collapsing toolbar, a
 * toolbar and a RecyclerView list, to typed public fields. inflate builds the layout and delegates
 * to bind, and bind finds four children by id in order and throws with the name of the first one
 * missing. The ids app_bar and collapsing_toolbar also appear in the dialog_bottom_container
 * binding. That causes no clash, because each lookup searches only under the root it is given.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ru.garnetix.R;

/**
 * @see R.layout dialog_cluster
 */
public final class DialogClusterBinding implements ViewBinding {
    /**
     * The top-level view is {@code androidx.coordinatorlayout.widget.CoordinatorLayout}.
     */
    private final CoordinatorLayout rootView;

    /**
     * @see R.id app_bar
     */
    @NonNull
    public final AppBarLayout appBar;

    /**
     * @see R.id collapsing_toolbar
     */
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * @see R.id rvList
     */
    @NonNull
    public final RecyclerView rvList;

    /**
     * @see R.id toolbar_actionbar
     */
    @NonNull
    public final Toolbar toolbarActionbar;

    /**
     * Private, and reached only from bind with four non-null children and the root.
     */
    private DialogClusterBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
                                 @NonNull CollapsingToolbarLayout collapsingToolbar,
                                 @NonNull RecyclerView rvList, @NonNull Toolbar toolbarActionbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.rvList = rvList;
        this.toolbarActionbar = toolbarActionbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the CoordinatorLayout that contains the whole dialog layout.
        return rootView;
    }

    @NonNull
    public static DialogClusterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogClusterBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. A true attachToParent adds the root next
        // through addView, so parent must then be non-null.
        View root = inflater.inflate(R.layout.dialog_cluster, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogClusterBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id left in {@code id}.
        int id;
        // The block ends in a return, so the code after it runs only on a break. The first missing
        // id in this order is the one reported.
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.rvList;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.toolbar_actionbar;
            Toolbar toolbarActionbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbarActionbar == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded. A root that is not a CoordinatorLayout
            // fails this cast with ClassCastException.
            return new DialogClusterBinding((CoordinatorLayout) rootView, appBar, collapsingToolbar,
                    rvList, toolbarActionbar);
        }
        // Uses the id left by the last assignment. For example, a missing rvList stops the search
        // before toolbar_actionbar, and the message names rvList.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
