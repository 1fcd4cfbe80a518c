/*
 * Binds pager_item_company_discount, a RelativeLayout root that holds a CardView, a
 * RoundedImageView icon, four TextViews, a RelativeLayout area and a plain View separator. The
 * inflate overloads produce the tree and hand it to bind. bind resolves each of the eight children
 * by ID and builds the instance only when none is missing; otherwise it throws with the first
 * missing ID. getRoot returns the RelativeLayout, not the CardView.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;
import ru.garnetix.common.view.RoundedImageView;

public final class PagerItemCompanyDiscountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A descendant found by the card_view ID, separate from the root that getRoot returns.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout discountArea;

  /**
   * Typed as the app's RoundedImageView, so a view of another class under discount_icon fails the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final RoundedImageView discountIcon;

  @NonNull
  public final TextView discountName;

  @NonNull
  public final TextView discountValue;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView viewedCount;

  /**
   * Held as a bare View, so any view class under white_separator is accepted.
   */
  @NonNull
  public final View whiteSeparator;

  private PagerItemCompanyDiscountBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull RelativeLayout discountArea,
      @NonNull RoundedImageView discountIcon, @NonNull TextView discountName,
      @NonNull TextView discountValue, @NonNull TextView endDate, @NonNull TextView viewedCount,
      @NonNull View whiteSeparator) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.discountArea = discountArea;
    this.discountIcon = discountIcon;
    this.discountName = discountName;
    this.discountValue = discountValue;
    this.endDate = endDate;
    this.viewedCount = viewedCount;
    this.whiteSeparator = whiteSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerItemCompanyDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerItemCompanyDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Attaching is done through addView below, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.pager_item_company_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerItemCompanyDiscountBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps to the error path. For example, if discount_icon is missing, id is
    // R.id.discount_icon at the break; card_view and discount_area have already been found, and
    // discount_name and later IDs are not searched.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.discount_area;
      RelativeLayout discountArea = ViewBindings.findChildViewById(rootView, id);
      if (discountArea == null) {
        break missingId;
      }

      id = R.id.discount_icon;
      RoundedImageView discountIcon = ViewBindings.findChildViewById(rootView, id);
      if (discountIcon == null) {
        break missingId;
      }

      id = R.id.discount_name;
      TextView discountName = ViewBindings.findChildViewById(rootView, id);
      if (discountName == null) {
        break missingId;
      }

      id = R.id.discount_value;
      TextView discountValue = ViewBindings.findChildViewById(rootView, id);
      if (discountValue == null) {
        break missingId;
      }

      id = R.id.end_date;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.viewed_count;
      TextView viewedCount = ViewBindings.findChildViewById(rootView, id);
      if (viewedCount == null) {
        break missingId;
      }

      id = R.id.white_separator;
      View whiteSeparator = ViewBindings.findChildViewById(rootView, id);
      if (whiteSeparator == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a RelativeLayout, even after all
      // eight lookups succeed.
      return new PagerItemCompanyDiscountBinding((RelativeLayout) rootView, cardView, discountArea,
          discountIcon, discountName, discountValue, endDate, viewedCount, whiteSeparator);
    }
    // The resource name comes from whichever ID was assigned last, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
