/*
 * Wraps the list_item_system_message layout, whose root is itself a TextView, so bind makes no
 * child lookups and getRoot and systemMessage return the same object.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.garnetix.R;

public final class ListItemSystemMessageBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView systemMessage;

  private ListItemSystemMessageBinding(@NonNull TextView rootView,
      @NonNull TextView systemMessage) {
    this.rootView = rootView;
    this.systemMessage = systemMessage;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_system_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSystemMessageBinding bind(@NonNull View rootView) {
    // Needed because there is no lookup to fail: casting null succeeds in Java, so without this
    // check a null root would produce a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the root throws ClassCastException if the layout's top view is not a TextView; the
    // same object then fills both fields.
    TextView systemMessage = (TextView) rootView;

    return new ListItemSystemMessageBinding((TextView) rootView, systemMessage);
  }
}
