/*
 * Binds the fragment_new_review layout, whose root is a NestedScrollView, to typed view
 * references, among them a RecyclerView, an EditText and a RatingBarSvg. Both inflate methods end
 * in bind, which finds each child by id in a fixed order. It either throws with the first missing
 * id's resource name or passes all the views to the private constructor.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;
import ru.garnetix.common.base.RatingBarSvg;

public final class FragmentNewReviewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView imagesList;

  @NonNull
  public final ImageView ivAddIcon;

  /**
   * bind fails with a ClassCastException if the view under rating_bar is not a RatingBarSvg or a
   * subclass of it.
   */
  @NonNull
  public final RatingBarSvg ratingBar;

  @NonNull
  public final TextView remain;

  @NonNull
  public final EditText reviewEdit;

  @NonNull
  public final LinearLayout reviewLayout;

  @NonNull
  public final TextView sendButton;

  private FragmentNewReviewBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView imagesList, @NonNull ImageView ivAddIcon,
      @NonNull RatingBarSvg ratingBar, @NonNull TextView remain, @NonNull EditText reviewEdit,
      @NonNull LinearLayout reviewLayout, @NonNull TextView sendButton) {
    this.rootView = rootView;
    this.imagesList = imagesList;
    this.ivAddIcon = ivAddIcon;
    this.ratingBar = ratingBar;
    this.remain = remain;
    this.reviewEdit = reviewEdit;
    this.reviewLayout = reviewLayout;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand only when attachToParent is true, and bind runs after that, so
    // a bind failure can leave the root already added to parent.
    View root = inflater.inflate(R.layout.fragment_new_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewReviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Failed lookups break out of this block to the throw after it; only a complete set of views
    // reaches the return inside.
    missingId: {
      id = R.id.images_list;
      RecyclerView imagesList = ViewBindings.findChildViewById(rootView, id);
      if (imagesList == null) {
        break missingId;
      }

      id = R.id.ivAddIcon;
      ImageView ivAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAddIcon == null) {
        break missingId;
      }

      // Lookup order follows the constructor parameters. With images_list, ivAddIcon and
      // rating_bar present but remain missing, the lookups stop at remain, and remain is the name
      // reported.
      id = R.id.rating_bar;
      RatingBarSvg ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.remain;
      TextView remain = ViewBindings.findChildViewById(rootView, id);
      if (remain == null) {
        break missingId;
      }

      id = R.id.review_edit;
      EditText reviewEdit = ViewBindings.findChildViewById(rootView, id);
      if (reviewEdit == null) {
        break missingId;
      }

      id = R.id.review_layout;
      LinearLayout reviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewLayout == null) {
        break missingId;
      }

      id = R.id.send_button;
      TextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView; reaching this line means every lookup
      // above returned a view.
      return new FragmentNewReviewBinding((NestedScrollView) rootView, imagesList, ivAddIcon,
          ratingBar, remain, reviewEdit, reviewLayout, sendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
