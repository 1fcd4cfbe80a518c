/*
 * Feeds the phone-code Spinner. The closed field shows only the code, and the opened list shows
 * "(code)" followed by the country name. Data arrives only through setCountries, which swaps the
 * list reference and notifies. getCount reads this list rather than the ArrayAdapter's own
 * storage, so every view looks entries up by position here. The closed view is inflated fresh on
 * each call, while drop-down rows reuse convertView through a tagged ViewHolder.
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

public class CountriesAdapter extends ArrayAdapter {

  /**
   * Empty until setCountries is called, so the spinner shows nothing. Only the reference is
   * stored, so the caller's list is read directly.
   */
  private List<MobileCode> countries = new ArrayList<>();

  public CountriesAdapter(Context context) {
    super(context, R.layout.list_item_country_code, android.R.id.text1);
  }

  /**
   * The base ArrayAdapter storage stays empty, and this count alone drives the spinner.
   */
  @Override
  public int getCount() {
    return countries.size();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewGroup mainView = (ViewGroup) LayoutInflater.from(parent.getContext())
        .inflate(R.layout.list_item_country_code, parent, false);

    TextView text = mainView.findViewById(R.id.text1);
    // The closed view picks white or black from the theme flag, while drop-down rows use the
    // single black_or_white colour resource.
    if (RepositoryImpl.getInstance().isDarkTheme()) {
      text.setTextColor(Garnetix.getClr(R.color.white));
    } else {
      text.setTextColor(Garnetix.getClr(R.color.black));
    }
    text.setText(countries.get(position).getCode());

    return mainView;
  }

  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    // A new row caches its two TextViews in a tag; a recycled row reads them back instead of
    // searching again.
    if (convertView == null) {
      convertView = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.list_item_country, parent, false);
      holder = new ViewHolder();
      holder.position = position;
      holder.countryCode = convertView.findViewById(R.id.country_code);
      holder.countryName = convertView.findViewById(R.id.country_name);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    MobileCode country = countries.get(position);
    String countryCode = "(" + country.getCode() + ")";
    holder.countryCode.setText(countryCode);
    holder.countryName.setText(country.getName());
    // Rewritten on every bind because a recycled holder may still carry the position of an earlier
    // row.
    holder.position = position;
    holder.countryCode.setTextColor(Garnetix.getClr(R.color.black_or_white));
    holder.countryName.setTextColor(Garnetix.getClr(R.color.black_or_white));

    return convertView;
  }

  /**
   * Replaces the list rather than copying it, then redraws both the closed view and any open
   * drop-down.
   */
  public void setCountries(List<MobileCode> countries) {
    this.countries = countries;
    notifyDataSetChanged();
  }

  static class ViewHolder {
    int position;
    TextView countryCode;
    TextView countryName;
  }
}
