/*
 * Binds list_item_bonuses, a CardView card with three image views and four text views. inflate
 * builds the card and hands it to bind. bind first takes the root itself as cvRoot, then finds
 * iv_background, iv_dark, iv_image, tv_cashback, tv_entry, tv_name and tv_price in that order. The
 * first missing ID ends the search and is reported by name in a NullPointerException; otherwise a
 * holder with every field set is returned. cvRoot and getRoot return the same CardView.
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

public final class ListItemBonusesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvRoot;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivDark;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvCashback;

  @NonNull
  public final TextView tvEntry;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  private ListItemBonusesBinding(@NonNull CardView rootView, @NonNull CardView cvRoot,
      @NonNull ImageView ivBackground, @NonNull ImageView ivDark, @NonNull ImageView ivImage,
      @NonNull TextView tvCashback, @NonNull TextView tvEntry, @NonNull TextView tvName,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.cvRoot = cvRoot;
    this.ivBackground = ivBackground;
    this.ivDark = ivDark;
    this.ivImage = ivImage;
    this.tvCashback = tvCashback;
    this.tvEntry = tvEntry;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBonusesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBonusesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off and adding the view afterwards leaves root as the card rather than
    // the parent.
    View root = inflater.inflate(R.layout.list_item_bonuses, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBonusesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labeled block skips the constructor. id is set before each break, as
    // Java's definite-assignment rule requires for its use after the block.
    missingId: {
      // cvRoot is the root cast to CardView, not a looked-up child, so it cannot trigger the
      // missing-view path. A root that is not a CardView throws ClassCastException here, before
      // any lookup.
      CardView cvRoot = (CardView) rootView;

      id = R.id.iv_background;
      // iv_background, iv_dark and iv_image are three separate ImageView lookups, and each is
      // required.
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_dark;
      ImageView ivDark = ViewBindings.findChildViewById(rootView, id);
      if (ivDark == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_cashback;
      TextView tvCashback = ViewBindings.findChildViewById(rootView, id);
      if (tvCashback == null) {
        break missingId;
      }

      id = R.id.tv_entry;
      TextView tvEntry = ViewBindings.findChildViewById(rootView, id);
      if (tvEntry == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; rootView is passed again alongside cvRoot,
      // which is the same object.
      return new ListItemBonusesBinding((CardView) rootView, cvRoot, ivBackground, ivDark, ivImage,
          tvCashback, tvEntry, tvName, tvPrice);
    }
    // For example, a card lacking tv_entry reports that ID, and tv_name and tv_price are not
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
