/*
 * Binds the fragment_photo layout, a RelativeLayout root holding one ImageView. Both inflate
 * overloads end in bind, which finds that image before building the object.
 */
package ru.garnetix.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.legacy.R;

public final class FragmentPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView photo;

  private FragmentPhotoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView photo) {
    this.rootView = rootView;
    this.photo = photo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only gives layout params during inflation. Attaching happens through addView when
   * attachToParent is true, and that needs a non-null parent.
   */
  @NonNull
  public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single child, no labelled block is needed, and the null check throws directly.
   */
  @NonNull
  public static FragmentPhotoBinding bind(@NonNull View rootView) {
    int id = R.id.photo;
    ImageView photo = ViewBindings.findChildViewById(rootView, id);
    if (photo == null) {
      // The id is turned into its full resource name, so the message names the missing photo view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a RelativeLayout, or this cast throws a ClassCastException.
    return new FragmentPhotoBinding((RelativeLayout) rootView, photo);
  }
}
