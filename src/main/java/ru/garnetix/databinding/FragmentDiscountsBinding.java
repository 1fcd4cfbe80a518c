/*
 * Binds the discount list layout. inflate builds R.layout.fragment_discounts and passes the root
 * to bind, which finds a RecyclerView, an ImageView, a RelativeLayout and a TextView by ID and
 * stores them with the ConstraintLayout root in final fields. The list and the message views are
 * all required, so a tree lacking any of them cannot be bound. bind throws a NullPointerException
 * naming the first missing ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class FragmentDiscountsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView discountList;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final RelativeLayout message;

  @NonNull
  public final TextView messageText;

  /**
   * Private, so every instance comes from bind with all four views found and none null.
   */
  private FragmentDiscountsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView discountList, @NonNull ImageView emptyImage,
      @NonNull RelativeLayout message, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.discountList = discountList;
    this.emptyImage = emptyImage;
    this.message = message;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind gets the layout root. addView follows only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_discounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscountsBinding bind(@NonNull View rootView) {
    int id;
    // Each step records id before searching, so a break leaves id naming the view that was not
    // found. For example, with message absent, message_text is never looked up.
    missingId: {
      id = R.id.discount_list;
      RecyclerView discountList = ViewBindings.findChildViewById(rootView, id);
      if (discountList == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.message;
      RelativeLayout message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all lookups
      // pass.
      return new FragmentDiscountsBinding((ConstraintLayout) rootView, discountList, emptyImage,
          message, messageText);
    }
    // Reached only through a break. The resource name of the first missing ID becomes part of the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
