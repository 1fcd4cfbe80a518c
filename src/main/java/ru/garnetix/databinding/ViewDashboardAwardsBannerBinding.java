/*
 * View binding for the awards banner layout: inflate creates the view tree, and bind looks up its
 * six required child views by id and returns a holder whose fields point at them, with the top
 * LinearLayout as root. If any child is missing, binding stops with a NullPointerException that
 * names the id it could not find.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class ViewDashboardAwardsBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llAwards;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvHeader;

  private ViewDashboardAwardsBannerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBackground, @NonNull ImageView ivIcon, @NonNull LinearLayout llAwards,
      @NonNull TextView title, @NonNull TextView tvBody, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivIcon = ivIcon;
    this.llAwards = llAwards;
    this.title = title;
    this.tvBody = tvBody;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDashboardAwardsBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDashboardAwardsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens separately on the next lines,
    // so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.view_dashboard_awards_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDashboardAwardsBannerBinding bind(@NonNull View rootView) {
    // id holds the id currently being looked up, so when a lookup fails and the labeled block is
    // left, it still names that view for the error message.
    int id;
    missingId: {
      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llAwards;
      LinearLayout llAwards = ViewBindings.findChildViewById(rootView, id);
      if (llAwards == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvBody;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast expects the layout's root to be a
      // LinearLayout.
      return new ViewDashboardAwardsBannerBinding((LinearLayout) rootView, ivBackground, ivIcon,
          llAwards, title, tvBody, tvHeader);
    }
    // getResourceName turns the numeric id into its package:type/name form, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
