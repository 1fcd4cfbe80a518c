/*
 * Binds the city-choice layout. bind looks up the country and city cards with their labels, the
 * country name, the search field and the city list. It also finds three included sub-layouts, each
 * wrapped by its own binding class before being stored. inflate feeds fragment_choose_city into
 * bind, so both paths enforce the same set of required views. The nested binding objects expose
 * the inner views of those includes instead of this class. A missing view stops binding with a
 * NullPointerException naming its resource.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;
import ru.garnetix.common.databinding.MessageLoadingErrorBinding;

public final class FragmentChooseCityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cityLabel;

  @NonNull
  public final CardView cityLayout;

  @NonNull
  public final TextView countryLabel;

  @NonNull
  public final CardView countryLayout;

  @NonNull
  public final TextView countryName;

  /**
   * Wrapper over the item_no_city include, built from the found view in bind; three fields of this
   * class are such wrappers rather than plain views.
   */
  @NonNull
  public final ListItemNoCityBinding itemNoCity;

  /**
   * Its class is imported from ru.garnetix.common, while its include root is found with this
   * module's R.id.message_loading_error.
   */
  @NonNull
  public final MessageLoadingErrorBinding messageLoadingError;

  @NonNull
  public final MessageNoCityBinding messageNoCity;

  @NonNull
  public final RecyclerView rvCities;

  /**
   * This is the androidx.appcompat SearchView, not android.widget.SearchView; the generic lookup
   * assigns to this type, so any other widget class under that id fails with a ClassCastException.
   */
  @NonNull
  public final SearchView search;

  /**
   * Arguments are positional, and cityLabel, countryLabel and countryName are all TextViews while
   * the two cards are both CardViews, so the order in bind's constructor call must follow this
   * list.
   */
  private FragmentChooseCityBinding(@NonNull RelativeLayout rootView, @NonNull TextView cityLabel,
      @NonNull CardView cityLayout, @NonNull TextView countryLabel,
      @NonNull CardView countryLayout, @NonNull TextView countryName,
      @NonNull ListItemNoCityBinding itemNoCity, @NonNull MessageLoadingErrorBinding messageLoadingError,
      @NonNull MessageNoCityBinding messageNoCity, @NonNull RecyclerView rvCities,
      @NonNull SearchView search) {
    this.rootView = rootView;
    this.cityLabel = cityLabel;
    this.cityLayout = cityLayout;
    this.countryLabel = countryLabel;
    this.countryLayout = countryLayout;
    this.countryName = countryName;
    this.itemNoCity = itemNoCity;
    this.messageLoadingError = messageLoadingError;
    this.messageNoCity = messageNoCity;
    this.rvCities = rvCities;
    this.search = search;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so only the parent's layout params are used; addView then adds
   * the root when attachToParent is true, which requires parent to be non-null.
   */
  @NonNull
  public static FragmentChooseCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_choose_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseCityBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.city_label;
      TextView cityLabel = ViewBindings.findChildViewById(rootView, id);
      if (cityLabel == null) {
        break missingId;
      }

      id = R.id.city_layout;
      CardView cityLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

      id = R.id.country_label;
      TextView countryLabel = ViewBindings.findChildViewById(rootView, id);
      if (countryLabel == null) {
        break missingId;
      }

      id = R.id.country_layout;
      CardView countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.country_name;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.item_no_city;
      // Fetched as a plain View because only the include's root is needed here; it is wrapped
      // right after its null check.
      View itemNoCity = ViewBindings.findChildViewById(rootView, id);
      if (itemNoCity == null) {
        break missingId;
      }
      // The constructor receives this wrapper, not itemNoCity itself; the same pattern follows for
      // both message includes.
      ListItemNoCityBinding itemNoCity_binding = ListItemNoCityBinding.bind(itemNoCity);

      id = R.id.message_loading_error;
      View messageLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (messageLoadingError == null) {
        break missingId;
      }
      // MessageLoadingErrorBinding comes from the ru.garnetix.common package, so that include
      // resolves ids from that module.
      MessageLoadingErrorBinding messageLoadingError_binding = MessageLoadingErrorBinding.bind(messageLoadingError);

      id = R.id.message_no_city;
      View messageNoCity = ViewBindings.findChildViewById(rootView, id);
      if (messageNoCity == null) {
        break missingId;
      }
      MessageNoCityBinding messageNoCity_binding = MessageNoCityBinding.bind(messageNoCity);

      id = R.id.rvCities;
      RecyclerView rvCities = ViewBindings.findChildViewById(rootView, id);
      if (rvCities == null) {
        break missingId;
      }

      id = R.id.search;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      return new FragmentChooseCityBinding((RelativeLayout) rootView, cityLabel, cityLayout,
          countryLabel, countryLayout, countryName, itemNoCity_binding, messageLoadingError_binding,
          messageNoCity_binding, rvCities, search);
    }
    // id keeps the last value set; for example, if every earlier lookup succeeds but the
    // message_no_city include is absent, the message ends with id/message_no_city.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
