/*
 * Exposes the views of the view_phone_input layout, a LinearLayout root holding two
 * SelectableSpinner fields, a MonitoringEditText, an error TextView and an AppCompatTextView
 * label. Both inflate paths end in bind, which looks up the five children by id in field order and
 * throws on the first one it cannot find, so a built binding never holds a null view.
 */
package ru.garnetix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.common.R;
import ru.garnetix.common.view.MonitoringEditText;
import ru.garnetix.common.view.SelectableSpinner;

public final class ViewPhoneInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SelectableSpinner countries;

  @NonNull
  public final SelectableSpinner countryNames;

  @NonNull
  public final MonitoringEditText login;

  @NonNull
  public final TextView phoneError;

  /**
   * Declared as AppCompatTextView rather than TextView, so the view under phone_label must be that
   * class or a subclass.
   */
  @NonNull
  public final AppCompatTextView phoneLabel;

  private ViewPhoneInputBinding(@NonNull LinearLayout rootView,
      @NonNull SelectableSpinner countries, @NonNull SelectableSpinner countryNames,
      @NonNull MonitoringEditText login, @NonNull TextView phoneError,
      @NonNull AppCompatTextView phoneLabel) {
    this.rootView = rootView;
    this.countries = countries;
    this.countryNames = countryNames;
    this.login = login;
    this.phoneError = phoneError;
    this.phoneLabel = phoneLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhoneInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhoneInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. The addView branch below is what attaches,
    // and it dereferences parent, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_phone_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhoneInputBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Because id is reassigned before every lookup, a break reports the current one. If countries
    // is present but country_names is not, the exception message carries the resource name of
    // R.id.country_names.
    missingId: {
      id = R.id.countries;
      SelectableSpinner countries = ViewBindings.findChildViewById(rootView, id);
      if (countries == null) {
        break missingId;
      }

      id = R.id.country_names;
      SelectableSpinner countryNames = ViewBindings.findChildViewById(rootView, id);
      if (countryNames == null) {
        break missingId;
      }

      id = R.id.login;
      // The generic lookup result is cast on assignment, so a view under R.id.login that is not a
      // MonitoringEditText fails with ClassCastException instead of the missing-view error.
      MonitoringEditText login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.phone_error;
      TextView phoneError = ViewBindings.findChildViewById(rootView, id);
      if (phoneError == null) {
        break missingId;
      }

      id = R.id.phone_label;
      AppCompatTextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      return new ViewPhoneInputBinding((LinearLayout) rootView, countries, countryNames, login,
          phoneError, phoneLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
