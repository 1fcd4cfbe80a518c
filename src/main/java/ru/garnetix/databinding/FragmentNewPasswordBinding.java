/*
 * Binds the fragment_new_password layout, whose root is a LinearLayout, to typed references for
 * two TextInputLayout containers, two TextInputEditText fields and a TextView. Both inflate
 * methods end in bind, which looks up each child by id. It throws with the first id that has no
 * view, and otherwise builds the binding through the private constructor.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.garnetix.R;

public final class FragmentNewPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout confirmPasswordField;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText newPassword;

  @NonNull
  public final TextInputLayout newPasswordField;

  @NonNull
  public final TextView saveButton;

  /**
   * The two TextInputEditText and the two TextInputLayout parameters share types, so bind must
   * pass them in exactly this order or fields would silently swap views.
   */
  private FragmentNewPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout confirmPasswordField, @NonNull TextInputEditText etPassword,
      @NonNull TextInputEditText newPassword, @NonNull TextInputLayout newPasswordField,
      @NonNull TextView saveButton) {
    this.rootView = rootView;
    this.confirmPasswordField = confirmPasswordField;
    this.etPassword = etPassword;
    this.newPassword = newPassword;
    this.newPasswordField = newPasswordField;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only supplies layout params. It must be non-null if
    // attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_new_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding all five views, or a lookup or the cast in the return
   * fails.
   */
  @NonNull
  public static FragmentNewPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.confirm_password_field;
      TextInputLayout confirmPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordField == null) {
        break missingId;
      }

      // This lookup is separate from the one for confirm_password_field, and it searches all of
      // the root's descendants, so success does not depend on how the two views are nested.
      id = R.id.etPassword;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.new_password;
      TextInputEditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.new_password_field;
      TextInputLayout newPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordField == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      return new FragmentNewPasswordBinding((LinearLayout) rootView, confirmPasswordField,
          etPassword, newPassword, newPasswordField, saveButton);
    }
    // id holds the last id tried. A layout that has confirm_password_field and etPassword but
    // lacks new_password therefore reports the new_password name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
