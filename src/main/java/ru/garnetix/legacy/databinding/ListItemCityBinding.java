/*
 * Gives typed access to the list_item_city layout: a RelativeLayout root holding the cityName
 * TextView and the citySeparator View. Both inflate overloads end in bind, which finds each child
 * once, so callers read fields instead of searching the tree. If a child is missing, bind throws
 * and names the first id it could not find.
 */
package ru.garnetix.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.legacy.R;

public final class ListItemCityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cityName;

  @NonNull
  public final View citySeparator;

  private ListItemCityBinding(@NonNull RelativeLayout rootView, @NonNull TextView cityName,
      @NonNull View citySeparator) {
    this.rootView = rootView;
    this.cityName = cityName;
    this.citySeparator = citySeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root the layout params that parent expects.
    // Passing false keeps the inflated root as the returned view, so bind searches the item and
    // not parent.
    View root = inflater.inflate(R.layout.list_item_city, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.city_name;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.city_separator;
      View citySeparator = ViewBindings.findChildViewById(rootView, id);
      if (citySeparator == null) {
        break missingId;
      }

      return new ListItemCityBinding((RelativeLayout) rootView, cityName, citySeparator);
    }
    // id still holds the id whose lookup failed. For example, if only city_separator is absent,
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
