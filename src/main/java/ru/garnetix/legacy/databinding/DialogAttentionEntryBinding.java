/*
 * Binds the dialog_attention_entry layout. Its LinearLayout root contains a buttons container, a
 * buttons separator, a separator and cancel and ok text views. inflate creates the views and
 * delegates to bind. bind fills the five child fields by id lookup and sets dialogView from the
 * root itself. If any looked-up child is absent, bind throws naming it, so a returned binding has
 * no null fields.
 */
package ru.garnetix.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.legacy.R;

public final class DialogAttentionEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout buttonsContainer;

  @NonNull
  public final View buttonsSeparator;

  @NonNull
  public final TextView cancelButton;

  /**
   * Always the same LinearLayout object as getRoot(). It is taken from the root in bind rather
   * than found by id.
   */
  @NonNull
  public final LinearLayout dialogView;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final View separator;

  private DialogAttentionEntryBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout buttonsContainer, @NonNull View buttonsSeparator,
      @NonNull TextView cancelButton, @NonNull LinearLayout dialogView, @NonNull TextView okButton,
      @NonNull View separator) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.buttonsSeparator = buttonsSeparator;
    this.cancelButton = cancelButton;
    this.dialogView = dialogView;
    this.okButton = okButton;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAttentionEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root has only the layout params declared in the
    // layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAttentionEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view equal to the layout root, which
    // bind casts to LinearLayout. When attaching, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_attention_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAttentionEntryBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      // The children are checked in this order, and the first one absent ends the lookup. For
      // example, a layout lacking ok_button and separator fails on ok_button.
      id = R.id.buttons_container;
      ConstraintLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.buttons_separator;
      View buttonsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (buttonsSeparator == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The root is used directly, so no id is set and no failure is possible at this step. id is
      // overwritten by the next lookup before it can be read.
      LinearLayout dialogView = (LinearLayout) rootView;

      id = R.id.ok_button;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root is cast here and at the dialogView step, so it must be a LinearLayout for bind to
      // succeed.
      return new DialogAttentionEntryBinding((LinearLayout) rootView, buttonsContainer,
          buttonsSeparator, cancelButton, dialogView, okButton, separator);
    }
    // Only a break reaches this line, with id naming the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
