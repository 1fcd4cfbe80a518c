/*
 * View binding for the album fragment layout: it inflates the layout and binds its empty-state
 * image and its ViewPager, with a FrameLayout as root. Both children are required, and bind throws
 * a NullPointerException naming the first one it cannot find.
 */
package ru.garnetix.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import ru.garnetix.legacy.R;

public final class FragmentAlbumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final ViewPager garnetixAdPager;

  private FragmentAlbumBinding(@NonNull FrameLayout rootView, @NonNull ImageView emptyImage,
      @NonNull ViewPager garnetixAdPager) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.garnetixAdPager = garnetixAdPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the parent only supplies layout params; when attaching
    // is asked for, addView does it right after.
    View root = inflater.inflate(R.layout.fragment_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves the labeled block with id naming that view, so the object is never
    // constructed.
    missingId: {
      id = R.id.emptyImage;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.garnetixAdPager;
      ViewPager garnetixAdPager = ViewBindings.findChildViewById(rootView, id);
      if (garnetixAdPager == null) {
        break missingId;
      }

      // Runs only when both views exist; the cast expects the layout's root to be a FrameLayout.
      return new FragmentAlbumBinding((FrameLayout) rootView, emptyImage, garnetixAdPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
