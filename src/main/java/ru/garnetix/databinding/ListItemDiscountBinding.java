/*
 * Binds the list_item_discount layout, a CardView root with eleven required descendants, to public
 * final fields. The inflate overloads inflate the layout without attaching, add the root to the
 * parent on request, and pass it to bind. bind takes cardView from the root itself, then looks up
 * the other ids in declaration order. It throws at the first one missing, so a returned binding
 * never holds a null field.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class ListItemDiscountBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, exposed as a public field, while rootView itself is private and
   * reachable only through getRoot.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView companyAddress;

  @NonNull
  public final ImageView companyIcon;

  @NonNull
  public final RelativeLayout companyInfo;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final LinearLayout counters;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView discountName;

  @NonNull
  public final TextView discountValue;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final TextView viewedCount;

  /**
   * Private: only bind constructs instances, once every looked-up view has been found.
   */
  private ListItemDiscountBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView companyAddress, @NonNull ImageView companyIcon,
      @NonNull RelativeLayout companyInfo, @NonNull TextView companyName,
      @NonNull LinearLayout counters, @NonNull TextView date, @NonNull TextView discountName,
      @NonNull TextView discountValue, @NonNull ImageView icon, @NonNull RelativeLayout rlImage,
      @NonNull TextView viewedCount) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.companyAddress = companyAddress;
    this.companyIcon = companyIcon;
    this.companyInfo = companyInfo;
    this.companyName = companyName;
    this.counters = counters;
    this.date = date;
    this.discountName = discountName;
    this.discountValue = discountValue;
    this.icon = icon;
    this.rlImage = rlImage;
    this.viewedCount = viewedCount;
  }

  /**
   * Returns the root typed as CardView rather than the plain View the interface declares.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static ListItemDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout parameters from the container without
    // attaching it. The manual addView below keeps the inflated view as what bind receives.
    View root = inflater.inflate(R.layout.list_item_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDiscountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // This cast runs first, before id is assigned, and a non-CardView root throws
      // ClassCastException here. The error path after the block can be reached only once a lookup
      // has set id.
      CardView cardView = (CardView) rootView;

      id = R.id.company_address;
      TextView companyAddress = ViewBindings.findChildViewById(rootView, id);
      if (companyAddress == null) {
        break missingId;
      }

      id = R.id.company_icon;
      ImageView companyIcon = ViewBindings.findChildViewById(rootView, id);
      if (companyIcon == null) {
        break missingId;
      }

      id = R.id.company_info;
      RelativeLayout companyInfo = ViewBindings.findChildViewById(rootView, id);
      if (companyInfo == null) {
        break missingId;
      }

      id = R.id.company_name;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.counters;
      LinearLayout counters = ViewBindings.findChildViewById(rootView, id);
      if (counters == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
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

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.rlImage;
      RelativeLayout rlImage = ViewBindings.findChildViewById(rootView, id);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.viewed_count;
      TextView viewedCount = ViewBindings.findChildViewById(rootView, id);
      if (viewedCount == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so both it and cardView refer to the
      // single root object.
      return new ListItemDiscountBinding((CardView) rootView, cardView, companyAddress, companyIcon,
          companyInfo, companyName, counters, date, discountName, discountValue, icon, rlImage,
          viewedCount);
    }
    // Builds the message from the resource name of the first missing id. For example, if every
    // view up to date is present but discount_name is absent, the name ends in discount_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
