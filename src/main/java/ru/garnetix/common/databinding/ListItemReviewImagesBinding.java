/*
 * Wraps a single image row whose root view is the ImageView itself. bind casts the root and stores
 * it both as the root and as ivImage, so both fields refer to one object and no child lookup can
 * fail. Only a null root or a root that is not an ImageView is rejected.
 */
package ru.garnetix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.garnetix.common.R;

public final class ListItemReviewImagesBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivImage;

  private ListItemReviewImagesBinding(@NonNull ImageView rootView, @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemReviewImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemReviewImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_review_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemReviewImagesBinding bind(@NonNull View rootView) {
    // This explicit check is needed because there is no lookup, and casting null succeeds, so a
    // null root would otherwise pass into the holder.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    ImageView ivImage = (ImageView) rootView;
    return new ListItemReviewImagesBinding((ImageView) rootView, ivImage);
  }
}
