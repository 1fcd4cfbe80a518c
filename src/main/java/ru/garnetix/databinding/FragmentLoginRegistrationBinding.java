/*
 * Binds the fragment_login_registration layout, holding references to the name, email and password
 * inputs, their Material TextInputLayout wrappers, and the registration view. inflate builds the
 * tree, and bind looks up all seven children by id in the order the fields are declared. It
 * returns a binding only when every one of them is present. Each child reference is final and
 * non-null, so callers can attach listeners or read input straight from the fields.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.garnetix.R;

public final class FragmentLoginRegistrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a plain EditText, unlike etPassword and tvName, which are TextInputEditText, so
   * only EditText members are reachable through this field.
   */
  @NonNull
  public final EditText email;

  @NonNull
  public final TextInputLayout emailField;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputLayout nameField;

  @NonNull
  public final TextInputLayout passwordField;

  /**
   * Typed as TextView, so the view at registration_button must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView registrationButton;

  /**
   * Despite the tv prefix, this is a TextInputEditText, an editable input rather than a plain
   * TextView.
   */
  @NonNull
  public final TextInputEditText tvName;

  private FragmentLoginRegistrationBinding(@NonNull LinearLayout rootView, @NonNull EditText email,
      @NonNull TextInputLayout emailField, @NonNull TextInputEditText etPassword,
      @NonNull TextInputLayout nameField, @NonNull TextInputLayout passwordField,
      @NonNull TextView registrationButton, @NonNull TextInputEditText tvName) {
    this.rootView = rootView;
    this.email = email;
    this.emailField = emailField;
    this.etPassword = etPassword;
    this.nameField = nameField;
    this.passwordField = passwordField;
    this.registrationButton = registrationButton;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_login_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginRegistrationBinding bind(@NonNull View rootView) {
    // Tracks the last id tried, so the exception below reports the first missing view in lookup
    // order.
    int id;
    missingId: {
      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      // The wrapper and its inner field are looked up separately by their own ids, and each is
      // checked for null on its own.
      id = R.id.email_field;
      TextInputLayout emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.name_field;
      TextInputLayout nameField = ViewBindings.findChildViewById(rootView, id);
      if (nameField == null) {
        break missingId;
      }

      id = R.id.password_field;
      TextInputLayout passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.registration_button;
      TextView registrationButton = ViewBindings.findChildViewById(rootView, id);
      if (registrationButton == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextInputEditText tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentLoginRegistrationBinding((LinearLayout) rootView, email, emailField,
          etPassword, nameField, passwordField, registrationButton, tvName);
    }
    // Converts the failing id into a resource name for the message; for example, a missing
    // password_field gives a name ending in id/password_field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
