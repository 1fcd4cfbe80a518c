/*
 * Wraps the item_discounts layout so callers reach its image, two text views and separator through
 * typed fields instead of repeated lookups. Either inflate overload creates the view tree and
 * passes its root to bind. bind looks up each child by ID, casts the root to RelativeLayout and
 * returns a holder. getRoot hands that root back to whoever places it on screen. A binding can
 * also be made from an already inflated view by calling bind directly.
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

public final class ItemDiscountsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewSeparator;

  private ItemDiscountsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImage,
      @NonNull TextView tvDiscount, @NonNull TextView tvName, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvDiscount = tvDiscount;
    this.tvName = tvName;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching forced off, so the parent only supplies layout parameters. Attaching
    // is done by hand below, which lets bind receive the item's own root rather than the parent
    // that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.item_discounts, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null. The single-argument overload passes
      // null with false, so it never reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscountsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching. On the first missing child the break
    // leaves the block with that ID still set, and the code below names it in the exception.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new ItemDiscountsBinding((RelativeLayout) rootView, ivImage, tvDiscount, tvName,
          viewSeparator);
    }
    // Turns the numeric ID into its resource name, in package:type/entry form, so the message
    // shows which view was absent; for example, a layout lacking tv_name reports that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
