/*
 * Holds typed references to the views of the dialog_user_info layout. Both inflate overloads end
 * in bind, which finds eight required views beneath the given root, casts the root to
 * NestedScrollView and hands them to the private constructor. The first view that cannot be found
 * aborts binding with a NullPointerException that names its resource.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.garnetix.R;

public final class DialogUserInfoBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(), typed as NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout btnChangeProfile;

  @NonNull
  public final ConstraintLayout clEmail;

  @NonNull
  public final ConstraintLayout clNew;

  @NonNull
  public final TextInputLayout emailField;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final TextInputLayout nameField;

  @NonNull
  public final TextView tvTitle;

  /**
   * Three arguments are ConstraintLayout, two are TextInputLayout and two are EditText. Same-typed
   * arguments swapped in bind would still compile, so the order here must match that call.
   */
  private DialogUserInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout btnChangeProfile, @NonNull ConstraintLayout clEmail,
      @NonNull ConstraintLayout clNew, @NonNull TextInputLayout emailField,
      @NonNull EditText etEmail, @NonNull EditText etUserName, @NonNull TextInputLayout nameField,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnChangeProfile = btnChangeProfile;
    this.clEmail = clEmail;
    this.clNew = clNew;
    this.emailField = emailField;
    this.etEmail = etEmail;
    this.etUserName = etUserName;
    this.nameField = nameField;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching stays false, so the returned view is this
    // layout's root, which bind expects.
    View root = inflater.inflate(R.layout.dialog_user_info, parent, false);
    // This needs a non-null parent; a null one throws NullPointerException when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserInfoBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its ID.
    int id;
    // Example: if etEmail is the first absent view, the checks for btnChangeProfile, clEmail,
    // clNew and email_field pass, id becomes R.id.etEmail, and the break skips the last three
    // lookups.
    missingId: {
      id = R.id.btnChangeProfile;
      ConstraintLayout btnChangeProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeProfile == null) {
        break missingId;
      }

      id = R.id.clEmail;
      ConstraintLayout clEmail = ViewBindings.findChildViewById(rootView, id);
      if (clEmail == null) {
        break missingId;
      }

      id = R.id.clNew;
      ConstraintLayout clNew = ViewBindings.findChildViewById(rootView, id);
      if (clNew == null) {
        break missingId;
      }

      // Unlike most IDs here, this one is written email_field, and its view fills the emailField
      // field. name_field below works the same way for nameField.
      id = R.id.email_field;
      TextInputLayout emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etUserName;
      EditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.name_field;
      TextInputLayout nameField = ViewBindings.findChildViewById(rootView, id);
      if (nameField == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only when all eight views were found. A root that is not a NestedScrollView throws
      // ClassCastException here.
      return new DialogUserInfoBinding((NestedScrollView) rootView, btnChangeProfile, clEmail,
          clNew, emailField, etEmail, etUserName, nameField, tvTitle);
    }
    // Converts the ID left in id into its package:type/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
