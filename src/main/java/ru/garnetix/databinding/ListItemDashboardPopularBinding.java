/*
 * Binds the views of the list_item_dashboard_popular layout into final fields so callers reach
 * them without repeated lookups. Callers either use one of the two inflate overloads, which end in
 * bind, or pass an already inflated root straight to bind. bind treats the root itself as the card
 * and looks up each other child by id in a fixed order. It throws at the first child that is
 * absent, so a returned object holds every field non-null.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;
import ru.garnetix.common.view.QuadImageView;

public final class ListItemDashboardPopularBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView address;

  /**
   * Refers to the same object as rootView: bind casts the root to CardView instead of searching
   * for a child with this id.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView distance;

  @NonNull
  public final QuadImageView icon;

  @NonNull
  public final ImageView ivAwards;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView rating;

  @NonNull
  public final RelativeLayout ratingArea;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * Private so that instances come only from bind, which has checked every looked-up argument
   * before calling it.
   */
  private ListItemDashboardPopularBinding(@NonNull CardView rootView, @NonNull TextView address,
      @NonNull CardView card, @NonNull TextView distance, @NonNull QuadImageView icon,
      @NonNull ImageView ivAwards, @NonNull ImageView ivVip, @NonNull TextView name,
      @NonNull TextView rating, @NonNull RelativeLayout ratingArea, @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.address = address;
    this.card = card;
    this.distance = distance;
    this.icon = icon;
    this.ivAwards = ivAwards;
    this.ivVip = ivVip;
    this.name = name;
    this.rating = rating;
    this.ratingArea = ratingArea;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout parameters are not resolved
   * against any container.
   */
  @NonNull
  public static ListItemDashboardPopularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, since parent.addView is
   * called on it.
   */
  @NonNull
  public static ListItemDashboardPopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it. Attachment is always
    // false here and is done by hand below, so the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.list_item_dashboard_popular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDashboardPopularBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      // The root is itself the card, so there is no lookup or null check here. A root that is not
      // a CardView makes this cast throw ClassCastException.
      CardView card = (CardView) rootView;

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.icon;
      QuadImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivAwards;
      ImageView ivAwards = ViewBindings.findChildViewById(rootView, id);
      if (ivAwards == null) {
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

      id = R.id.rating;
      TextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.rating_area;
      RelativeLayout ratingArea = ViewBindings.findChildViewById(rootView, id);
      if (ratingArea == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      return new ListItemDashboardPopularBinding((CardView) rootView, address, card, distance, icon,
          ivAwards, ivVip, name, rating, ratingArea, ratingBar);
    }
    // Reached only through a break, with id holding the first missing view in lookup order. For
    // example, if address is present but distance is absent, the message names the distance id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
