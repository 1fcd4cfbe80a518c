/*
 * Binds the message_no_city layout: a LinearLayout root, a RelativeLayout write button and a
 * message TextView. The root is exposed twice, through getRoot and through the noCity field, and
 * both hold the same object. The inflate overloads pass the tree to bind, which checks the two
 * children by ID in order before constructing the binding.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class MessageNoCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout messageNoCityWriteButton;

  /**
   * The same object as rootView, set by casting the root instead of by a lookup.
   */
  @NonNull
  public final LinearLayout noCity;

  @NonNull
  public final TextView noCityMessage;

  private MessageNoCityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout messageNoCityWriteButton, @NonNull LinearLayout noCity,
      @NonNull TextView noCityMessage) {
    this.rootView = rootView;
    this.messageNoCityWriteButton = messageNoCityWriteButton;
    this.noCity = noCity;
    this.noCityMessage = noCityMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageNoCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageNoCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so bind always gets the layout root; a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.message_no_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageNoCityBinding bind(@NonNull View rootView) {
    int id;
    // IDs are checked in the order message_no_city_write_button, then no_city_message. If both are
    // missing, only the first is named in the exception.
    missingId: {
      id = R.id.message_no_city_write_button;
      RelativeLayout messageNoCityWriteButton = ViewBindings.findChildViewById(rootView, id);
      if (messageNoCityWriteButton == null) {
        break missingId;
      }

      // The root is cast rather than searched, because findChildViewById only looks at
      // descendants. This step therefore has no null check and no break, and a root of another
      // type throws ClassCastException.
      LinearLayout noCity = (LinearLayout) rootView;

      id = R.id.no_city_message;
      TextView noCityMessage = ViewBindings.findChildViewById(rootView, id);
      if (noCityMessage == null) {
        break missingId;
      }

      return new MessageNoCityBinding((LinearLayout) rootView, messageNoCityWriteButton, noCity,
          noCityMessage);
    }
    // id still holds the ID assigned just before the failed lookup, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
