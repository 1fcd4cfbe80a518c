/*
 * Holds typed references to the views of the dialog_accept_sms layout: a CardView root, a cancel
 * button, an install button and a message text. Both inflate overloads end in bind. bind looks up
 * each child by id and throws, naming the first missing view, so a binding is only built when all
 * three are present.
 */
package ru.garnetix.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.legacy.R;

public final class DialogAcceptSmsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button installButton;

  @NonNull
  public final TextView message;

  private DialogAcceptSmsBinding(@NonNull CardView rootView, @NonNull Button cancelButton,
      @NonNull Button installButton, @NonNull TextView message) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.installButton = installButton;
    this.message = message;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAcceptSmsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAcceptSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false even when attaching, because LayoutInflater would otherwise
    // return the parent instead of the layout root that bind needs. The parent still supplies
    // layout params. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_accept_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAcceptSmsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.cancel_button;
      // The three lookups run in a fixed order and stop at the first null.
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.install_button;
      Button installButton = ViewBindings.findChildViewById(rootView, id);
      if (installButton == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other root type throws
      // ClassCastException here.
      return new DialogAcceptSmsBinding((CardView) rootView, cancelButton, installButton, message);
    }
    // Reached only through a break. For example, if install_button is absent, id still holds
    // R.id.install_button, and getResourceName returns a name of the form
    // package:id/install_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
