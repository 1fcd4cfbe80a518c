/*
 * Binds the dialog_delete_account layout, a CardView root with header and message TextViews and
 * cancel and positive Buttons. inflate creates the view tree and passes it to bind, which resolves
 * the four children in a fixed order and throws a NullPointerException naming the first missing
 * one, so a constructed binding never has null fields.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class DialogDeleteAccountBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as CardView; bind casts the incoming view to
   * CardView, so binding a layout with another root type throws ClassCastException.
   */
  private final CardView rootView;

  public final Button cancelButton;

  public final TextView header;

  public final TextView message;

  public final Button positiveButton;

  private DialogDeleteAccountBinding(CardView rootView, Button cancelButton, TextView header,
      TextView message, Button positiveButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.header = header;
    this.message = message;
    this.positiveButton = positiveButton;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static DialogDeleteAccountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogDeleteAccountBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogDeleteAccountBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing: with both buttons
      // absent, the message names cancel_button, not positive_button.
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.positive_button;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      return new DialogDeleteAccountBinding((CardView) rootView, cancelButton, header, message,
          positiveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
