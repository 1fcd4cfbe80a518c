/*
 * Binds the dialog_goto_entry layout, a CardView holding a header and message, three Buttons and
 * three plain View separators. bind checks all eight children in the order the fields are
 * declared, throwing at the first absent id, and passes them to the private constructor; inflate
 * only builds the tree and forwards it to bind.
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

public final class DialogGotoEntryBinding implements ViewBinding {
  private final CardView rootView;

  public final Button btnAddEventToCalendar;

  /**
   * The separators are typed as plain View, so callers get only base View methods on them, yet
   * bind still treats each one as required and throws if it is absent.
   */
  public final View calendarSeparator;

  public final Button cancelButton;

  public final View cancelSeparator;

  public final TextView header;

  public final TextView message;

  public final Button positiveButton;

  public final View turnOnSeparator;

  private DialogGotoEntryBinding(CardView rootView, Button btnAddEventToCalendar,
      View calendarSeparator, Button cancelButton, View cancelSeparator, TextView header,
      TextView message, Button positiveButton, View turnOnSeparator) {
    this.rootView = rootView;
    this.btnAddEventToCalendar = btnAddEventToCalendar;
    this.calendarSeparator = calendarSeparator;
    this.cancelButton = cancelButton;
    this.cancelSeparator = cancelSeparator;
    this.header = header;
    this.message = message;
    this.positiveButton = positiveButton;
    this.turnOnSeparator = turnOnSeparator;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static DialogGotoEntryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogGotoEntryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, supplies layout params for the root even though attaching is
    // deferred; addView below then inserts the root as the parent's last child.
    View root = inflater.inflate(R.layout.dialog_goto_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogGotoEntryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnAddEventToCalendar;
      // findChildViewById is generic in its return type, so assigning to Button is an unchecked
      // cast; a view with this id but an unrelated class fails with ClassCastException here.
      Button btnAddEventToCalendar = ViewBindings.findChildViewById(rootView, id);
      if (btnAddEventToCalendar == null) {
        break missingId;
      }

      id = R.id.calendarSeparator;
      View calendarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (calendarSeparator == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cancelSeparator;
      View cancelSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cancelSeparator == null) {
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

      id = R.id.turnOnSeparator;
      View turnOnSeparator = ViewBindings.findChildViewById(rootView, id);
      if (turnOnSeparator == null) {
        break missingId;
      }

      return new DialogGotoEntryBinding((CardView) rootView, btnAddEventToCalendar, calendarSeparator,
          cancelButton, cancelSeparator, header, message, positiveButton, turnOnSeparator);
    }
    // With the whole layout present this line is unreachable; otherwise, say only turnOnSeparator
    // is absent, all seven earlier lookups succeed and the message names turnOnSeparator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
