/*
 * Binds the country-choice layout, a ScrollView root holding a search card, its text field and the
 * country list. inflate creates the tree from fragment_choose_country and passes the root to bind.
 * bind resolves the three children by id and either constructs the holder or throws naming the
 * first one it cannot find.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class FragmentChooseCountryBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RecyclerView countryList;

  @NonNull
  public final EditText countrySearch;

  @NonNull
  public final CardView searchCard;

  private FragmentChooseCountryBinding(@NonNull ScrollView rootView,
      @NonNull RecyclerView countryList, @NonNull EditText countrySearch,
      @NonNull CardView searchCard) {
    this.rootView = rootView;
    this.countryList = countryList;
    this.countrySearch = countrySearch;
    this.searchCard = searchCard;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent only contributes layout params during inflation; attaching happens through addView and
   * needs a non-null parent.
   */
  @NonNull
  public static FragmentChooseCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_choose_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run country_list, country_search, search_card; for example, with the list present but
   * the search field absent, the exception names id/country_search and search_card is never
   * checked. The root must be a ScrollView for the final cast.
   */
  @NonNull
  public static FragmentChooseCountryBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.country_list;
      RecyclerView countryList = ViewBindings.findChildViewById(rootView, id);
      if (countryList == null) {
        break missingId;
      }

      id = R.id.country_search;
      EditText countrySearch = ViewBindings.findChildViewById(rootView, id);
      if (countrySearch == null) {
        break missingId;
      }

      id = R.id.search_card;
      CardView searchCard = ViewBindings.findChildViewById(rootView, id);
      if (searchCard == null) {
        break missingId;
      }

      return new FragmentChooseCountryBinding((ScrollView) rootView, countryList, countrySearch,
          searchCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
