/*
 * Binds list_item_no_city, a LinearLayout root with two required children: the write-button
 * container and the message text. inflate builds the tree and hands it to bind, which checks both
 * ids before constructing the binding, or throws naming the missing one.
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

/**
 * {@link ViewBinding} class for {@code R.layout.list_item_no_city}.
 */
public final class ListItemNoCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout listItemNoCityWriteButton;

  @NonNull
  public final TextView message;

  private ListItemNoCityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout listItemNoCityWriteButton, @NonNull TextView message) {
    this.rootView = rootView;
    this.listItemNoCityWriteButton = listItemNoCityWriteButton;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNoCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation; the view is added afterwards when asked,
   * and a null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static ListItemNoCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_no_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNoCityBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // If list_item_no_city_write_button is absent, message is never searched, so the error names
    // the write button even when message is missing too.
    missingId: {
      id = R.id.list_item_no_city_write_button;
      RelativeLayout listItemNoCityWriteButton = ViewBindings.findChildViewById(rootView, id);
      if (listItemNoCityWriteButton == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even though both
      // children were found.
      return new ListItemNoCityBinding((LinearLayout) rootView, listItemNoCityWriteButton, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
