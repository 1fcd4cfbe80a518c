/*
 * Feeds a list of MobileCode entries to an adapter view. The closed view shows the selected
 * entry's code, and each drop-down row shows the cleaned code in brackets with a plus sign, next
 * to the country name. setCountries replaces the whole list and tells the view to redraw.
 */
package ru.garnetix.module.auth.phone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.garnetix.R;
import ru.garnetix.common.entity.MobileCode;

public class PhoneAdapter extends ArrayAdapter {

    /**
     * Starts empty so that getCount and getView work before setCountries is called; the
     * ArrayAdapter's own item list is never filled.
     */
    private List<MobileCode> countries = new ArrayList<>();

    public PhoneAdapter(Context context) {
        super(context, R.layout.list_item_country_code, android.R.id.text1);
    }

    @Override
    public int getCount() {
        // The null check is needed because setCountries may store null; counts come from this
        // list, not from the superclass items.
        return countries == null ? 0 : countries.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so convertView is not reused.
        ViewGroup view = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_country_code, parent, false);
        TextView textView = (TextView) view.findViewById(android.R.id.text1);

        // If the list is empty, the text is left unset.
        if (!countries.isEmpty()) {
            textView.setText(countries.get(position).getCode());
        }

        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mobile_code, parent, false);

        TextView tvCode = (TextView) view.findViewById(R.id.tv_code);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);

        MobileCode code = countries.get(position);

        // For example, a clear code of 7 is shown as (+7).
        tvCode.setText("(+" + code.getClearCode() + ")");
        tvName.setText(code.getName());

        return view;
    }

    public void setCountries(List<MobileCode> countries) {
        this.countries = countries;

        notifyDataSetChanged();
    }
}
