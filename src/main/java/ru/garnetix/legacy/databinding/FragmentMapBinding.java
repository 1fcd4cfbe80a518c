/*
 * Binds the fragment_map layout, a RelativeLayout holding a find-me card and a Google Maps
 * MapView. Callers inflate it or bind an existing root, and either way both children are resolved
 * before the object is returned.
 */
package ru.garnetix.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import ru.garnetix.legacy.R;

public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView findMeButton;

  /**
   * Only a reference is held here. Forwarding lifecycle calls such as onCreate and onResume to
   * this MapView is left to the code using the binding.
   */
  @NonNull
  public final MapView mapBig;

  private FragmentMapBinding(@NonNull RelativeLayout rootView, @NonNull CardView findMeButton,
      @NonNull MapView mapBig) {
    this.rootView = rootView;
    this.findMeButton = findMeButton;
    this.mapBig = mapBig;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is false for the inflater, so parent only supplies layout params. addView is called
   * when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks find_me_button first, then mapBig. id holds whichever lookup failed, so a layout with
   * the card but no map reports mapBig in the exception.
   */
  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.find_me_button;
      CardView findMeButton = ViewBindings.findChildViewById(rootView, id);
      if (findMeButton == null) {
        break missingId;
      }

      id = R.id.mapBig;
      MapView mapBig = ViewBindings.findChildViewById(rootView, id);
      if (mapBig == null) {
        break missingId;
      }

      // Reached only when both children exist. The root must be a RelativeLayout for the cast.
      return new FragmentMapBinding((RelativeLayout) rootView, findMeButton, mapBig);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
