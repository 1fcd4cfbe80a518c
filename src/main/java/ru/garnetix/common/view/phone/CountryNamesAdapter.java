/*
 * Feeds the country-name Spinner from the same kind of MobileCode list as the code spinner. Both
 * the closed view and the drop-down rows show only the name. Each call inflates a new view and
 * ignores convertView. Text colour follows the dark-theme flag. Entries come only from
 * setCountries, and getCount reads that list.
 */
package ru.garnetix.common.view.phone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.garnetix.common.Garnetix;
import ru.garnetix.common.R;
import ru.garnetix.common.data.RepositoryImpl;
import ru.garnetix.common.entity.MobileCode;

public class CountryNamesAdapter extends ArrayAdapter {

  /**
   * Empty until setCountries is called; only the reference is held.
   */
  private List<MobileCode> countries = new ArrayList<>();

  public CountryNamesAdapter(Context context) {
    super(context, R.layout.list_item_country_name, android.R.id.text1);
  }

  @Override
  public int getCount() {
    return countries.size();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.list_item_country_name, parent, false);

    TextView countryName = view.findViewById(R.id.text1);
    countryName.setText(countries.get(position).getName());
    if (RepositoryImpl.getInstance().isDarkTheme()) {
      countryName.setTextColor(Garnetix.getClr(R.color.white));
    } else {
      countryName.setTextColor(Garnetix.getClr(R.color.black));
    }

    return view;
  }

  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    // Drop-down rows use a layout separate from the closed view, which gives a name-only row.
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.list_item_country_without_code, parent, false);

    TextView country = view.findViewById(R.id.country_name);
    country.setText(countries.get(position).getName());
    if (RepositoryImpl.getInstance().isDarkTheme()) {
      country.setTextColor(Garnetix.getClr(R.color.white));
    } else {
      country.setTextColor(Garnetix.getClr(R.color.black));
    }
    return view;
  }

  /**
   * Swaps the list reference and notifies, so both the closed view and the open list re-read it by
   * position.
   */
  public void setCountries(List<MobileCode> countries) {
    this.countries = countries;
    notifyDataSetChanged();
  }
}
