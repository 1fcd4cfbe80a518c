/*
 * Combines a country-code spinner, a country-name spinner and an edit text for the number without
 * its code. The two spinners share one list index over countriesList. A selection in either
 * spinner goes through onItemSelected, which moves the other spinner to the same index, stores the
 * country and its limits, and resets the length filter. setText, which paste also calls, keeps
 * only the digits, turns a leading 8 into 7, selects the longest matching code and leaves the
 * remaining digits in the edit text. Only the two-argument constructor inflates and wires the
 * views.
 */
package ru.garnetix.common.view.phone;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.garnetix.common.Garnetix;
import ru.garnetix.common.R;
import ru.garnetix.common.data.RepositoryImpl;
import ru.garnetix.common.entity.MobileCode;
import ru.garnetix.common.utils.FormatUtils;
import ru.garnetix.common.view.MonitoringEditText;

public class PhoneField extends LinearLayout
    implements AdapterView.OnItemSelectedListener {

  private CountriesAdapter adapter;
  private CountryNamesAdapter countryNamesAdapter;
  private List<MobileCode> countriesList = new ArrayList<>();
  private MonitoringEditText phone;
  /**
   * Set only in onItemSelected. getPhone, getTag and the text watcher read it.
   */
  private MobileCode checkedCountry;
  private TextView phoneError;
  private Spinner countries;
  private Spinner countryNames;
  private TextView label;
  private boolean isHideLabel;
  private boolean showCountries = true;
  private ValidationLengthListener lengthListener;
  /**
   * The exact digit count testPhone requires, copied from the selected country's getLimit.
   */
  private int checkedLimit;

  public PhoneField(Context context) {
    super(context);
  }

  public PhoneField(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View v = inflater.inflate(R.layout.view_phone_input, this);
    phone = v.findViewById(R.id.login);
    phone.setPasteListener(createPasteListener());
    phone.addTextChangedListener(createDigitTextWatcher());
    adapter = new CountriesAdapter(getContext());
    countryNamesAdapter = new CountryNamesAdapter(getContext());
    phoneError = v.findViewById(R.id.phone_error);
    adapter.setDropDownViewResource(R.layout.list_item_country_code);
    countryNamesAdapter.setDropDownViewResource(R.layout.list_item_country_name);
    label = v.findViewById(R.id.phone_label);
    if (isHideLabel) {
      label.setVisibility(View.GONE);
    }
    countries = v.findViewById(R.id.countries);
    countryNames = v.findViewById(R.id.country_names);
    countries.setAdapter(adapter);
    countryNames.setAdapter(countryNamesAdapter);
    countryNames.setVisibility(showCountries ? View.VISIBLE : View.GONE);

    setupAdapter();
    countries.setOnItemSelectedListener(this);
    countryNames.setOnItemSelectedListener(this);
    // Both branches select the stored country code; the else branch first reloads the list from
    // the repository.
    if (!countriesList.isEmpty()) {
      checkNeededItem(RepositoryImpl.getInstance().getCheckedCountryCode());
    } else {
      countriesList = RepositoryImpl.getInstance().getMobileCodes();
      checkNeededItem(RepositoryImpl.getInstance().getCheckedCountryCode());
    }
    if(RepositoryImpl.getInstance()
        .isDarkTheme()) {
      phone.setTextColor(Garnetix.getClr(R.color.white));
      phone.setHintTextColor(Garnetix.getClr(R.color.gray_3));
    } else {
      phone.setTextColor(Garnetix.getClr(R.color.black));
      phone.setHintTextColor(Garnetix.getClr(R.color.gray_3));
    }
  }

  public PhoneField(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void setEnabled(boolean enabled) {
    phone.setEnabled(enabled);
    countries.setEnabled(enabled);
    countryNames.setEnabled(enabled);
  }

  public void setShowCountries(boolean showCountries) {
    this.showCountries = showCountries;
    countryNames.setVisibility(showCountries ? View.VISIBLE : View.GONE);
  }

  /**
   * The field and both adapters hold the same list instance, so one index means the same country
   * in every place.
   */
  public void setupAdapter() {
    countriesList = RepositoryImpl.getInstance().getMobileCodes();
    adapter.setCountries(countriesList);
    countryNamesAdapter.setCountries(countriesList);
  }

  private MonitoringEditText.PasteListener createPasteListener() {
    return content -> {
      setText(content);
    };
  }

  private TextWatcher createDigitTextWatcher() {
    return new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        FormatUtils.getDigits(editable.toString());
        if (lengthListener !=  null) {
          // Reports a valid length once the text reaches the country's limit; a longer text also
          // counts as valid here.
          if (editable.length() >= checkedCountry.getLimit()) {
            lengthListener.onValidLength();
          } else {
            lengthListener.onInvalidLength();
          }
        }
      }
    };
  }

  private void checkNeededItem() {
    String code = RepositoryImpl.getInstance().getCheckedCountryCode();
    checkNeededItem(code);
  }

  /**
   * Scans the whole list, and the last entry whose tag equals code wins. With no match, index 0 is
   * selected. An empty code leaves the selection unchanged.
   */
  public void checkNeededItem(String code) {
    if (code.isEmpty()) {
      return;
    }

    int id = 0;
    for (int i = 0; i < this.countriesList.size(); i++) {
      MobileCode checkedCountry = this.countriesList.get(i);
      if (!TextUtils.isEmpty(checkedCountry.getTag())
          && checkedCountry.getTag().equals(code)) {
        id = i;
      }
    }

    countries.setSelection(id);
    countryNames.setSelection(id);
  }

  @Override
  public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
    // The other spinner is moved only when it differs, so the mirrored callback just repeats the
    // same state update.
    if (countries.getSelectedItemPosition() != i) countries.setSelection(i);
    if (countryNames.getSelectedItemPosition() != i) countryNames.setSelection(i);

    checkedCountry = countriesList.get(i);
    // The code digits are subtracted: a limitMax of 11 with clear code "7" allows 10 typed digits.
    int limitMax = checkedCountry.getLimitMax() - checkedCountry.getClearCode().length();
    checkedLimit = checkedCountry.getLimit();
    phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limitMax)});
    // Setting the same text again runs the current content through the new length filter.
    phone.setText(phone.getText());
  }

  public String getPhone() {
    return this.checkedCountry.getCode() + this.phone.getText().toString();
  }

  public String getPhoneWithoutCode() {
    return this.phone.getText().toString();
  }

  public boolean isEmpty() {
    return this.phone.getText().toString().isEmpty();
  }

  public int textLength() {
    return this.phone.getText().length();
  }

  /**
   * Empty text gives the must-not-be-empty error, and any length other than checkedLimit gives the
   * not-valid error. Only a passing check hides the error view.
   */
  public boolean testPhone() {
    if (this.phone.getText().length() == 0) {
      phoneError.setText(Garnetix.getStr(R.string.error_field_must_not_be_empty));
      phoneError.setVisibility(View.VISIBLE);
      return false;
    }

    if (this.phone.getText().length() != this.checkedLimit) {
      phoneError.setText(Garnetix.getStr(R.string.error_phone_not_valid));
      phoneError.setVisibility(View.VISIBLE);
      return false;
    }

    phoneError.setVisibility(View.GONE);
    return true;
  }

  public void hideLabel(boolean hide) {
    isHideLabel = hide;
    label.setVisibility(hide ? GONE : VISIBLE);
  }

  public void setText(final String value) {
    if (value == null) {
      return;
    }
    if (countriesList.isEmpty()){
      return;
    }
    if (value.isEmpty()) {
      return;
    }
    // For "8 (912) 345-67-89" the digits are "89123456789", which becomes "79123456789" below.
    String clearValue = FormatUtils.getDigits(value);
    // A leading 8 is treated as the 7 country code
    if (!clearValue.isEmpty() && clearValue.charAt(0) == '8') {
      clearValue = "7" + clearValue.substring(1, clearValue.length());
    }

    // Pick the longest country code the number starts with
    int selectionId = 0;
    String selectionCode = "";
    boolean isCheckedAny = false;
    for (int i = 0; i < countriesList.size(); i++) {
      String countryCode = countriesList.get(i).getClearCode();
      // With codes "7" and "79", a number starting "79" ends on "79" whatever their order. A code
      // that is a prefix of the one already chosen is skipped.
      if (clearValue.startsWith(countryCode) && !selectionCode.startsWith(countryCode)) {
        if (countryCode.length() > selectionCode.length()) {
          isCheckedAny = true;
          selectionId = i;
          selectionCode = countryCode;
        }
      }
    }
    if (isCheckedAny) {
      MobileCode selectedCountry = countriesList.get(selectionId);
      phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
          selectedCountry.getLimitMax() - selectedCountry.getClearCode().length())});
      countries.setSelection(selectionId);
      countryNames.setSelection(selectionId);
    } else {
      // With no match, the stored country is selected and selectionCode stays empty, so all digits
      // go into the field.
      checkNeededItem();
    }
    // Spinner selection is applied later through onItemSelected, which sets the length filter again
    // and runs this text through it.
    String phoneNumber = clearValue
        .substring(selectionCode.length());
    // For "79123456789" with code "7" this leaves "9123456789".
    phone.setText(phoneNumber);
  }

  /**
   * Overrides View.getTag to return the selected country's tag instead of any view tag.
   */
  @Override
  public String getTag() {
    return checkedCountry.getTag();
  }

  public void clear() {
    // Clears only the number; the country selection and any shown error stay as they are.
    this.phone.setText("");
  }

  public int getLimit() {
    return checkedLimit;
  }

  public interface ValidationLengthListener {
    void onValidLength();
    void onInvalidLength();
  }

  @Override
  public void onNothingSelected(AdapterView<?> adapterView) {
  }
}
