/*
 * Binds the choose-country row, a RelativeLayout root with one TextView exposed as countryName.
 * inflate creates the row and hands it to bind. bind finds the country_name view and returns the
 * binding, or throws a NullPointerException naming the id if the view is absent.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class ListItemChooseCountryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView countryName;

    private ListItemChooseCountryBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView countryName) {
        this.rootView = rootView;
        this.countryName = countryName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemChooseCountryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemChooseCountryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies the root's layout params without attaching; the flag below decides
        // the attach.
        View root = inflater.inflate(R.layout.list_item_choose_country, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, or this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemChooseCountryBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id for the error below.
        int id;
        // A single lookup, so a break here always reports country_name.
        missingId: {
            // Layout id country_name feeds the countryName field; renaming one side means changing
            // this line.
            id = R.id.country_name;
            TextView countryName = ViewBindings.findChildViewById(rootView, id);
            if (countryName == null) {
                break missingId;
            }

            // The RelativeLayout cast throws ClassCastException if the layout root has another
            // type.
            return new ListItemChooseCountryBinding((RelativeLayout) rootView, countryName);
        }
        // Turns the id into its resource name so the message identifies the layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
