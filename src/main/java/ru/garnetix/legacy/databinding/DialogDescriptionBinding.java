/*
 * Binds the dialog_description layout. Its LinearLayout root holds a title and a message text, an
 * editable description field, a separator and one button. inflate produces the views and passes
 * them to bind. bind resolves the five children by id in a fixed order and throws naming the first
 * one missing, so a returned binding has no null fields.
 */
package ru.garnetix.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.legacy.R;

public final class DialogDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only editable view in this binding; the other text views are plain TextViews.
   */
  @NonNull
  public final EditText descriptionText;

  @NonNull
  public final Button dialogButton;

  @NonNull
  public final TextView message;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView title;

  private DialogDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull EditText descriptionText, @NonNull Button dialogButton, @NonNull TextView message,
      @NonNull View separator, @NonNull TextView title) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.dialogButton = dialogButton;
    this.message = message;
    this.separator = separator;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and uses only the layout params declared in the
    // layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root that bind casts.
    // Attaching, when requested, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDescriptionBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      // Lookups go description_text, dialog_button, message, separator, title. If both message and
      // title are absent, the error names message, since the walk stops there.
      id = R.id.description_text;
      EditText descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.dialog_button;
      Button dialogButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogButton == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException despite all five
      // children being present.
      return new DialogDescriptionBinding((LinearLayout) rootView, descriptionText, dialogButton,
          message, separator, title);
    }
    // Reached only through a break, with id still holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
