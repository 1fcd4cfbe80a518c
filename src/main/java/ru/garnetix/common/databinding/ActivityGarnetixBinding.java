/*
 * Holds typed references to the views of the activity_garnetix layout: a bottom navigation view
 * plus the app bar, containers, loader, error view and included toolbar. inflate hands the
 * inflated root to bind, which checks each child id in the listed order and reports the first
 * absent one in a NullPointerException. Here the outer root is a RelativeLayout returned by
 * getRoot(). The public rootView field is a separate CoordinatorLayout, found among the children
 * by its own id.
 */
package ru.garnetix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import ru.garnetix.common.R;
import ru.garnetix.common.base.ErrorView;
import ru.garnetix.common.base.Loader;

/**
 * Diese Klasse wurde automatisch von ViewBinding generiert.
 */
public final class ActivityGarnetixBinding implements ViewBinding {
  /**
   * Outer RelativeLayout returned by getRoot(); this is not the same view as the public rootView
   * field.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout containerCollapsing;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final Loader progressBar;

  @NonNull
  public final RelativeLayout rlActivityView;

  /**
   * Inner CoordinatorLayout located via R.id.root_view, so it is a required child and a missing
   * one aborts bind.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Wraps the included toolbar layout in its own binding.
   */
  @NonNull
  public final LayoutToolbarBinding toolbarActionbar;

  @NonNull
  public final View toolbarShadow;

  @NonNull
  public final ErrorView viewError;

  private ActivityGarnetixBinding(@NonNull RelativeLayout rootView__, @NonNull AppBarLayout appBar,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull FrameLayout containerCollapsing,
      @NonNull FragmentContainerView fragmentContainer, @NonNull Loader progressBar,
      @NonNull RelativeLayout rlActivityView, @NonNull CoordinatorLayout rootView,
      @NonNull LayoutToolbarBinding toolbarActionbar, @NonNull View toolbarShadow,
      @NonNull ErrorView viewError) {
    this.rootView_ = rootView__;
    this.appBar = appBar;
    this.bottomNavigation = bottomNavigation;
    this.collapsingToolbar = collapsingToolbar;
    this.containerCollapsing = containerCollapsing;
    this.fragmentContainer = fragmentContainer;
    this.progressBar = progressBar;
    this.rlActivityView = rlActivityView;
    this.rootView = rootView;
    this.toolbarActionbar = toolbarActionbar;
    this.toolbarShadow = toolbarShadow;
    this.viewError = viewError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityGarnetixBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the layout params set on the layout root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGarnetixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root rather than the parent, while parent
    // still supplies layout params. When attachToParent is true, parent must be non-null for the
    // manual addView.
    View root = inflater.inflate(R.layout.activity_garnetix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGarnetixBinding bind(@NonNull View rootView) {
    // Prüft, ob eine der Views null ist, und meldet die ID der fehlenden View.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Checked second, so if both app_bar and bottomNavigation are absent, only app_bar is
      // reported.
      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.container_collapsing;
      FrameLayout containerCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (containerCollapsing == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      Loader progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_activity_view;
      RelativeLayout rlActivityView = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityView == null) {
        break missingId;
      }

      // Unlike the other activity bindings here, the CoordinatorLayout is a child in this layout
      // and is checked like any other required view.
      id = R.id.root_view;
      CoordinatorLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.toolbar_actionbar;
      View toolbarActionbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbarActionbar == null) {
        break missingId;
      }
      // The include is found as a plain View, then wrapped by LayoutToolbarBinding.bind for its
      // children.
      LayoutToolbarBinding binding_toolbarActionbar = LayoutToolbarBinding.bind(toolbarActionbar);

      id = R.id.toolbar_shadow;
      View toolbarShadow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarShadow == null) {
        break missingId;
      }

      id = R.id.view_error;
      ErrorView viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so bind needs a RelativeLayout root; a root
      // of another type fails with ClassCastException.
      return new ActivityGarnetixBinding((RelativeLayout) rootView, appBar, bottomNavigation,
          collapsingToolbar, containerCollapsing, fragmentContainer, progressBar, rlActivityView,
          rootView_, binding_toolbarActionbar, toolbarShadow, viewError);
    }
    // id holds the last attempted id, the one whose lookup returned null, and is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
