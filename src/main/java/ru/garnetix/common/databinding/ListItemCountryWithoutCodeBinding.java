/*
 * Wraps a country row that shows only a name: a LinearLayout root with one TextView under
 * country_name. It matches the two-field country row minus the code view, so code binding this
 * layout has no countryCode field to use. bind searches below the root for country_name and throws
 * a NullPointerException naming the id when the search returns null.
 */
package ru.garnetix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.common.R;

public final class ListItemCountryWithoutCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countryName;

  private ListItemCountryWithoutCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countryName) {
    this.rootView = rootView;
    this.countryName = countryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCountryWithoutCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCountryWithoutCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row the parent's layout params. Adding
    // it to the parent is left to the attachToParent branch.
    View root = inflater.inflate(R.layout.list_item_country_without_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCountryWithoutCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.country_name;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout, and any other root type throws ClassCastException.
      return new ListItemCountryWithoutCodeBinding((LinearLayout) rootView, countryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
