/*
 * Binds the list_item_dashboard_vip layout, rooted in a RelativeLayout, to final view fields.
 * inflate inflates the layout and hands the root to bind. bind looks up six children by id in
 * declaration order and either builds the binding or throws, naming the first one absent. Every
 * field here comes from a child lookup; none is the root itself.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class ListItemDashboardVipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView categories;

  @NonNull
  public final TextView entryButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView name;

  /**
   * Typed as plain View, so callers can use only View methods on it unless they cast.
   */
  @NonNull
  public final View separator;

  private ListItemDashboardVipBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView categories, @NonNull TextView entryButton, @NonNull ImageView icon,
      @NonNull ImageView ivVip, @NonNull TextView name, @NonNull View separator) {
    this.rootView = rootView;
    this.categories = categories;
    this.entryButton = entryButton;
    this.icon = icon;
    this.ivVip = ivVip;
    this.name = name;
    this.separator = separator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDashboardVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ListItemDashboardVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. Passing parent lets the root take its layout parameters from it,
    // and the manual addView below keeps the inflated root as what bind receives.
    View root = inflater.inflate(R.layout.list_item_dashboard_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDashboardVipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.categories;
      TextView categories = ViewBindings.findChildViewById(rootView, id);
      if (categories == null) {
        break missingId;
      }

      id = R.id.entry_button;
      TextView entryButton = ViewBindings.findChildViewById(rootView, id);
      if (entryButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all six lookups have succeeded; a root
      // of another type throws ClassCastException at this point.
      return new ListItemDashboardVipBinding((RelativeLayout) rootView, categories, entryButton,
          icon, ivVip, name, separator);
    }
    // id still holds the identifier set just before the failed lookup, for example the separator
    // id when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
