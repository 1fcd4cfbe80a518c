/*
 * Holds typed references to the views of the activity_screen layout, with the same view set as the
 * auth binding: app bar, collapsing toolbar, containers, loader, error view and an included
 * toolbar. bind receives the inflated root, looks up each required child by id in order and stops
 * at the first one that is absent, reporting its resource name in a NullPointerException. The
 * CoordinatorLayout root is stored twice: as the private field behind getRoot() and as the public
 * rootView field.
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

import ru.garnetix.common.R;
import ru.garnetix.common.base.ErrorView;
import ru.garnetix.common.base.Loader;

/**
 * Diese Klasse wurde automatisch von ViewBinding generiert.
 */
public final class ActivityScreenBinding implements ViewBinding {
  /**
   * Same object as the public rootView field; bind passes one CoordinatorLayout to both
   * constructor parameters.
   */
  @NonNull
  private final CoordinatorLayout rootView_;

  @NonNull
  public final AppBarLayout appBar;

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

  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Binding of the included toolbar layout rather than a bare View.
   */
  @NonNull
  public final LayoutToolbarBinding toolbarActionbar;

  @NonNull
  public final View toolbarShadow;

  @NonNull
  public final ErrorView viewError;

  private ActivityScreenBinding(@NonNull CoordinatorLayout rootView__, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull FrameLayout containerCollapsing,
      @NonNull FragmentContainerView fragmentContainer, @NonNull Loader progressBar,
      @NonNull RelativeLayout rlActivityView, @NonNull CoordinatorLayout rootView,
      @NonNull LayoutToolbarBinding toolbarActionbar, @NonNull View toolbarShadow,
      @NonNull ErrorView viewError) {
    this.rootView_ = rootView__;
    this.appBar = appBar;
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
  public CoordinatorLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so LayoutInflater drops any layout params set on the layout root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root that bind needs. Until
    // the manual addView, parent only supplies layout params, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenBinding bind(@NonNull View rootView) {
    // Prüft, ob eine der Views null ist, und meldet die ID der fehlenden View.
    int id;
    missingId: {
      // Lookups run in this order and the first null ends the block, so only one missing id is
      // reported even when several are absent.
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

      // The root is cast, not searched for, so a root that is not a CoordinatorLayout raises
      // ClassCastException before any later lookup.
      CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

      id = R.id.toolbar_actionbar;
      View toolbarActionbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbarActionbar == null) {
        break missingId;
      }
      // The include is wrapped by LayoutToolbarBinding.bind, which binds the toolbar layout's own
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

      return new ActivityScreenBinding(rootView_, appBar, collapsingToolbar,
          containerCollapsing, fragmentContainer, progressBar, rlActivityView, rootView_,
          binding_toolbarActionbar, toolbarShadow, viewError);
    }
    // id is the last value assigned before the break, that is, the lookup that failed;
    // getResourceName converts it to a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
