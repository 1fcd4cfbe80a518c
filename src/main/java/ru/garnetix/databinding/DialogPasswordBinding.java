/*
 * Binds the dialog_password layout: a scrolling root with a title, two Material TextInputLayouts
 * with their EditTexts for a new and a repeated password, two ConstraintLayout containers and a
 * send ConstraintLayout, all exposed as fields. bind resolves all eight ids against the inflated
 * tree before constructing anything, so a caller gets either every view or a NullPointerException
 * naming the first absent one.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.garnetix.R;

public final class DialogPasswordBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final ConstraintLayout btnSend;

  public final ConstraintLayout clNew;

  public final ConstraintLayout clRepeat;

  /**
   * The EditTexts and their TextInputLayouts are bound as independent fields; bind does not check
   * that each EditText sits inside the matching layout, only that every id exists somewhere under
   * the root.
   */
  public final EditText etNew;

  public final EditText etRepeat;

  public final TextInputLayout newPasswordField;

  public final TextInputLayout repeatPasswordField;

  public final TextView tvTitle;

  private DialogPasswordBinding(NestedScrollView rootView, ConstraintLayout btnSend,
      ConstraintLayout clNew, ConstraintLayout clRepeat, EditText etNew, EditText etRepeat,
      TextInputLayout newPasswordField, TextInputLayout repeatPasswordField, TextView tvTitle) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.clNew = clNew;
    this.clRepeat = clRepeat;
    this.etNew = etNew;
    this.etRepeat = etRepeat;
    this.newPasswordField = newPasswordField;
    this.repeatPasswordField = repeatPasswordField;
    this.tvTitle = tvTitle;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static DialogPasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false lets its layout params size the root, while the binding
    // still receives the root itself rather than the parent LayoutInflater would return when
    // attaching.
    View root = inflater.inflate(R.layout.dialog_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPasswordBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnSend;
      ConstraintLayout btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.clNew;
      ConstraintLayout clNew = ViewBindings.findChildViewById(rootView, id);
      if (clNew == null) {
        break missingId;
      }

      id = R.id.clRepeat;
      ConstraintLayout clRepeat = ViewBindings.findChildViewById(rootView, id);
      if (clRepeat == null) {
        break missingId;
      }

      id = R.id.etNew;
      EditText etNew = ViewBindings.findChildViewById(rootView, id);
      if (etNew == null) {
        break missingId;
      }

      id = R.id.etRepeat;
      EditText etRepeat = ViewBindings.findChildViewById(rootView, id);
      if (etRepeat == null) {
        break missingId;
      }

      // The resource id here is snake case while the field is camel case; the lookup uses the id,
      // so renaming the Java field leaves the lookup unchanged.
      id = R.id.new_password_field;
      TextInputLayout newPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordField == null) {
        break missingId;
      }

      id = R.id.repeat_password_field;
      TextInputLayout repeatPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (repeatPasswordField == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The unchecked cast to NestedScrollView runs only after every child is found, so a wrong
      // root type surfaces as ClassCastException rather than the missing-view message.
      return new DialogPasswordBinding((NestedScrollView) rootView, btnSend, clNew, clRepeat, etNew,
          etRepeat, newPasswordField, repeatPasswordField, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
