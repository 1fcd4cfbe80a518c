/*
 * Binds pager_item_company_certificate, a CardView root whose two ImageViews and five TextViews
 * make up one certificate card. Callers get an instance from an inflate overload, which inflates
 * the layout and forwards the root to bind, or by calling bind on an existing tree. bind looks up
 * the seven children by ID in a fixed order and constructs the object only when all of them are
 * present, so every public field is non-null afterwards.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class PagerItemCompanyCertificateBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView certificateItemBackground;

  @NonNull
  public final TextView discountValue;

  @NonNull
  public final ImageView ivDark;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsedFor;

  /**
   * Reached only from bind, after each argument has passed its null check.
   */
  private PagerItemCompanyCertificateBinding(@NonNull CardView rootView,
      @NonNull ImageView certificateItemBackground, @NonNull TextView discountValue,
      @NonNull ImageView ivDark, @NonNull TextView tvDate, @NonNull TextView tvPrice,
      @NonNull TextView tvTitle, @NonNull TextView tvUsedFor) {
    this.rootView = rootView;
    this.certificateItemBackground = certificateItemBackground;
    this.discountValue = discountValue;
    this.ivDark = ivDark;
    this.tvDate = tvDate;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.tvUsedFor = tvUsedFor;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerItemCompanyCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerItemCompanyCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build fitting LayoutParams without attaching. Attaching
    // happens through addView below, which throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.pager_item_company_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerItemCompanyCertificateBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is certificate_item_background, discount_value, ivDark, tvDate, tvPrice,
    // tvTitle, tvUsedFor. A tree that lacks both tvDate and tvTitle reports only tvDate, because
    // the first break ends the search.
    missingId: {
      id = R.id.certificate_item_background;
      ImageView certificateItemBackground = ViewBindings.findChildViewById(rootView, id);
      if (certificateItemBackground == null) {
        break missingId;
      }

      id = R.id.discount_value;
      TextView discountValue = ViewBindings.findChildViewById(rootView, id);
      if (discountValue == null) {
        break missingId;
      }

      id = R.id.ivDark;
      ImageView ivDark = ViewBindings.findChildViewById(rootView, id);
      if (ivDark == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUsedFor;
      TextView tvUsedFor = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedFor == null) {
        break missingId;
      }

      // The CardView cast is the last requirement; a different root type throws ClassCastException
      // even when all seven children exist.
      return new PagerItemCompanyCertificateBinding((CardView) rootView, certificateItemBackground,
          discountValue, ivDark, tvDate, tvPrice, tvTitle, tvUsedFor);
    }
    // id still holds the value assigned just before the failed lookup, so the resource name it
    // resolves belongs to the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
