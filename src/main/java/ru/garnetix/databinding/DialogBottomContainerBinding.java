/*
 * Binds the dialog_bottom_container layout, a NestedScrollView holding an app bar, a collapsing
 * toolbar, a fragment container and an included company header, to typed fields. The header is not
 * kept as a plain view: bind wraps it in its own CollapsingCompanyBinding, so its children are
 * reached through the collapsingCompany field. Lookups run in a fixed order and stop at the first
 * missing view with an exception naming it, and the inflate overloads end in the same bind.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ru.garnetix.R;

/**
 * @see R.layout dialog_bottom_container
 */
public final class DialogBottomContainerBinding implements ViewBinding {
    /**
     * The top-level view is {@code androidx.core.widget.NestedScrollView}.
     */
    private final NestedScrollView rootScrollView;

    /**
     * @see R.id app_bar
     */
    @NonNull
    public final AppBarLayout appBar;

    /**
     * @see R.id collapsing_company
     */
    @NonNull
    public final CollapsingCompanyBinding collapsingCompany;

    /**
     * @see R.id collapsing_toolbar
     */
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * @see R.id fragment_container
     */
    @NonNull
    public final FragmentContainerView fragmentContainer;

    /**
     * @see R.id root_view
     */
    @NonNull
    public final LinearLayoutCompat rootView;

    /**
     * Private, and called only from bind once every view, including the nested binding, has been
     * resolved.
     */
    private DialogBottomContainerBinding(@NonNull NestedScrollView rootScrollView,
                                         @NonNull AppBarLayout appBar,
                                         @NonNull CollapsingCompanyBinding collapsingCompany,
                                         @NonNull CollapsingToolbarLayout collapsingToolbar,
                                         @NonNull FragmentContainerView fragmentContainer,
                                         @NonNull LinearLayoutCompat rootView) {
        this.rootScrollView = rootScrollView;
        this.appBar = appBar;
        this.collapsingCompany = collapsingCompany;
        this.collapsingToolbar = collapsingToolbar;
        this.fragmentContainer = fragmentContainer;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        // The root is the NestedScrollView. The public field named rootView is a separate
        // LinearLayoutCompat found by the id root_view, so getRoot and rootView are different
        // views.
        return rootScrollView;
    }

    @NonNull
    public static DialogBottomContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomContainerBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // attachToRoot is false so that parent only supplies layout params. A true attachToParent
        // then adds the root through addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_bottom_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomContainerBinding bind(@NonNull View rootView) {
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

            id = R.id.collapsing_company;
            // Found as a plain View because it is handed straight to CollapsingCompanyBinding.bind
            // below, not stored as itself.
            View collapsingCompany = ViewBindings.findChildViewById(rootView, id);
            if (collapsingCompany == null) {
                break missingId;
            }
            // The nested bind checks the header's own children and casts the found view to
            // RelativeLayout. If one of those children is missing, that call throws its own
            // exception naming the inner id, and the toolbar, fragment container and root_view
            // lookups below never run.
            CollapsingCompanyBinding binding_collapsingCompany = CollapsingCompanyBinding.bind(collapsingCompany);

            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.root_view;
            // The local name gets a trailing underscore because the parameter rootView already
            // holds the layout root.
            LinearLayoutCompat rootView_ = ViewBindings.findChildViewById(rootView, id);
            if (rootView_ == null) {
                break missingId;
            }

            // Reached only when every lookup, including the nested bind, has succeeded. The outer
            // root is cast to NestedScrollView, and a root of another class throws
            // ClassCastException here.
            return new DialogBottomContainerBinding((NestedScrollView) rootView, appBar,
                    binding_collapsingCompany, collapsingToolbar, fragmentContainer, rootView_);
        }
        // Built from the id left by the last assignment, such as R.id.fragment_container when only
        // that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
