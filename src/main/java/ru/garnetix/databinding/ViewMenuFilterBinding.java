/*
 * Binds the view_menu_filter layout, a RelativeLayout root with a filter icon and a badge label,
 * to typed fields. inflate builds the tree and delegates to bind. bind fetches the icon and then
 * the badge by id, and throws a NullPointerException carrying the resource name of the first one
 * missing.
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

/** ViewBinding bindings for {@code view_menu_filter.xml}. */
public final class ViewMenuFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFilterIcon;

  @NonNull
  public final TextView tvBadge;

  private ViewMenuFilterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivFilterIcon,
      @NonNull TextView tvBadge) {
    this.rootView = rootView;
    this.ivFilterIcon = ivFilterIcon;
    this.tvBadge = tvBadge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMenuFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMenuFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, so its return value is always the layout root
    // that bind expects. The parent, when given, only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.view_menu_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMenuFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivFilterIcon;
      ImageView ivFilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterIcon == null) {
        break missingId;
      }

      id = R.id.tvBadge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root must be a RelativeLayout or the cast
      // throws.
      return new ViewMenuFilterBinding((RelativeLayout) rootView, ivFilterIcon, tvBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
