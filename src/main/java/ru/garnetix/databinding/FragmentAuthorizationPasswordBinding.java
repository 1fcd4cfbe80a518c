/*
 * Holds typed references to the four required views of the fragment_authorization_password layout,
 * with a LinearLayout root. Both inflate overloads pass the inflated root to bind, which looks the
 * views up in a fixed order and builds the binding only when all are found. Otherwise it throws a
 * NullPointerException that names the first missing view's resource.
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

import ru.garnetix.R;

public final class FragmentAuthorizationPasswordBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(), typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final EditText passwordText;

  @NonNull
  public final TextView phoneHint;

  @NonNull
  public final TextView remindPassword;

  /**
   * loginButton, phoneHint and remindPassword are all TextView, so their order here must match the
   * call in bind; a swap would compile unnoticed.
   */
  private FragmentAuthorizationPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loginButton, @NonNull EditText passwordText, @NonNull TextView phoneHint,
      @NonNull TextView remindPassword) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.passwordText = passwordText;
    this.phoneHint = phoneHint;
    this.remindPassword = remindPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthorizationPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthorizationPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is done by hand below so that the
    // returned view is this layout's root.
    View root = inflater.inflate(R.layout.fragment_authorization_password, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthorizationPasswordBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its ID.
    int id;
    // If both phone_hint and remind_password are missing, checking stops at phone_hint, so only
    // that name appears in the message.
    missingId: {
      id = R.id.login_button;
      TextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.password_text;
      EditText passwordText = ViewBindings.findChildViewById(rootView, id);
      if (passwordText == null) {
        break missingId;
      }

      id = R.id.phone_hint;
      TextView phoneHint = ViewBindings.findChildViewById(rootView, id);
      if (phoneHint == null) {
        break missingId;
      }

      id = R.id.remind_password;
      TextView remindPassword = ViewBindings.findChildViewById(rootView, id);
      if (remindPassword == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all four lookups
      // have passed.
      return new FragmentAuthorizationPasswordBinding((LinearLayout) rootView, loginButton,
          passwordText, phoneHint, remindPassword);
    }
    // Resolves the ID still held in id into its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
