/*
 * Gives typed access to the views of the catalog fragment layout. inflate turns the layout
 * resource into a view tree and hands its root to bind, which looks up each required child by id
 * and fails with the resource name of the first one it cannot find. The resulting object keeps a
 * final reference to every found view plus the root, so callers read fields instead of repeating
 * lookups. The awards banner include is held as its own binding object, and clCatalog is the root
 * itself rather than a looked-up child. Instances come only from bind, since the constructor is
 * private.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ru.garnetix.R;

public final class FragmentCatalogMvvmBinding implements ViewBinding {
  /**
   * Same object as clCatalog; it is private and reached only through getRoot, which the
   * ViewBinding contract uses to return the layout's top view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout ablCatalog;

  /**
   * Holds the wrapper produced by the banner binding's own bind call, so the include's inner views
   * are reached through this object rather than by id from this class.
   */
  @NonNull
  public final ViewDashboardAwardsBannerBinding awardsBanner;

  @NonNull
  public final View awardsSpacing;

  @NonNull
  public final TextView btnCity;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnFilter;

  @NonNull
  public final View circleRed;

  /**
   * Not found by lookup: bind casts the root to this type, so this is the same CoordinatorLayout
   * that getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout clCatalog;

  @NonNull
  public final RecyclerView companies;

  @NonNull
  public final CollapsingToolbarLayout ctlCatalog;

  @NonNull
  public final EditText etCatalogSearch;

  @NonNull
  public final CardView nameArea;

  @NonNull
  public final RelativeLayout viewDashboardContent;

  private FragmentCatalogMvvmBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout ablCatalog, @NonNull ViewDashboardAwardsBannerBinding awardsBanner,
      @NonNull View awardsSpacing, @NonNull TextView btnCity, @NonNull ImageView btnClose,
      @NonNull ImageView btnFilter, @NonNull View circleRed, @NonNull CoordinatorLayout clCatalog,
      @NonNull RecyclerView companies, @NonNull CollapsingToolbarLayout ctlCatalog,
      @NonNull EditText etCatalogSearch, @NonNull CardView nameArea,
      @NonNull RelativeLayout viewDashboardContent) {
    this.rootView = rootView;
    this.ablCatalog = ablCatalog;
    this.awardsBanner = awardsBanner;
    this.awardsSpacing = awardsSpacing;
    this.btnCity = btnCity;
    this.btnClose = btnClose;
    this.btnFilter = btnFilter;
    this.circleRed = circleRed;
    this.clCatalog = clCatalog;
    this.companies = companies;
    this.ctlCatalog = ctlCatalog;
    this.etCatalogSearch = etCatalogSearch;
    this.nameArea = nameArea;
    this.viewDashboardContent = viewDashboardContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no container layout params are applied and the root stays
   * detached until the caller attaches it.
   */
  @NonNull
  public static FragmentCatalogMvvmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only supplies layout params; attaching,
   * when requested, is an explicit addView after inflation, and it needs a non-null parent when
   * attachToParent is true.
   */
  @NonNull
  public static FragmentCatalogMvvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_catalog_mvvm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws only once the root has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * Checks the views in field order and stops at the first missing one, so the exception names
   * only that id even if several are absent; rootView must be a CoordinatorLayout because it is
   * cast to that type.
   */
  @NonNull
  public static FragmentCatalogMvvmBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.ablCatalog;
      // ViewBindings.findChildViewById searches through the root's children, so the root's own id
      // is never matched here; that is why clCatalog is taken from rootView by a cast below.
      AppBarLayout ablCatalog = ViewBindings.findChildViewById(rootView, id);
      if (ablCatalog == null) {
        break missingId;
      }

      id = R.id.awardsBanner;
      View awardsBanner = ViewBindings.findChildViewById(rootView, id);
      if (awardsBanner == null) {
        break missingId;
      }
      // Runs only after the null check, so the banner binding's bind never receives null; the
      // wrapper, not the raw view, goes to the constructor.
      ViewDashboardAwardsBannerBinding awardsBinding = ViewDashboardAwardsBannerBinding.bind(awardsBanner);

      id = R.id.awardsSpacing;
      View awardsSpacing = ViewBindings.findChildViewById(rootView, id);
      if (awardsSpacing == null) {
        break missingId;
      }

      id = R.id.btnCity;
      TextView btnCity = ViewBindings.findChildViewById(rootView, id);
      if (btnCity == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnFilter;
      ImageView btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.circle_red;
      View circleRed = ViewBindings.findChildViewById(rootView, id);
      if (circleRed == null) {
        break missingId;
      }

      // Has no id assignment or null check because the root cannot be absent; a root of another
      // type fails here with a ClassCastException, but only after the seven earlier lookups
      // succeed.
      CoordinatorLayout clCatalog = (CoordinatorLayout) rootView;

      id = R.id.companies;
      RecyclerView companies = ViewBindings.findChildViewById(rootView, id);
      if (companies == null) {
        break missingId;
      }

      id = R.id.ctlCatalog;
      CollapsingToolbarLayout ctlCatalog = ViewBindings.findChildViewById(rootView, id);
      if (ctlCatalog == null) {
        break missingId;
      }

      id = R.id.etCatalogSearch;
      EditText etCatalogSearch = ViewBindings.findChildViewById(rootView, id);
      if (etCatalogSearch == null) {
        break missingId;
      }

      id = R.id.name_area;
      CardView nameArea = ViewBindings.findChildViewById(rootView, id);
      if (nameArea == null) {
        break missingId;
      }

      id = R.id.viewDashboardContent;
      RelativeLayout viewDashboardContent = ViewBindings.findChildViewById(rootView, id);
      if (viewDashboardContent == null) {
        break missingId;
      }

      return new FragmentCatalogMvvmBinding((CoordinatorLayout) rootView, ablCatalog, awardsBinding,
          awardsSpacing, btnCity, btnClose, btnFilter, circleRed, clCatalog, companies, ctlCatalog,
          etCatalogSearch, nameArea, viewDashboardContent);
    }
    // Reached only through a break, with id holding the last id assigned; getResourceName gives
    // the package:type/entry form, so a missing R.id.btnFilter yields "Missing required view with
    // ID: <package>:id/btnFilter".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
