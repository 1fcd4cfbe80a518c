/*
 * Binds the list_item_my_message layout, whose root is a RelativeLayout, to six typed child
 * references. inflate creates the view tree and passes it to bind. bind looks up error_view,
 * message_layout, message_text, message_time, rvFiles and user_name in that order. It then either
 * constructs the binding or throws a NullPointerException naming the first id it could not find.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

/**
 * {@link ViewBinding} class for {@code R.layout.list_item_my_message}.
 */
public final class ListItemMyMessageBinding implements ViewBinding {
  /**
   * The view getRoot returns; its RelativeLayout type comes from the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView errorView;

  @NonNull
  public final RelativeLayout messageLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final RecyclerView rvFiles;

  @NonNull
  public final TextView userName;

  private ListItemMyMessageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView errorView,
      @NonNull RelativeLayout messageLayout, @NonNull TextView messageText,
      @NonNull TextView messageTime, @NonNull RecyclerView rvFiles, @NonNull TextView userName) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.messageLayout = messageLayout;
    this.messageText = messageText;
    this.messageTime = messageTime;
    this.rvFiles = rvFiles;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so the returned view is the layout root, not
   * parent; attaching afterwards needs a non-null parent.
   */
  @NonNull
  public static ListItemMyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_my_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if the layout has no message_time, the first three lookups succeed and id stays at
   * R.id.message_time. The message then ends with id/message_time, and rvFiles and user_name are
   * never searched. A root that is not a RelativeLayout passes every lookup but fails the cast
   * with ClassCastException.
   */
  @NonNull
  public static ListItemMyMessageBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.error_view;
      ImageView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.message_layout;
      RelativeLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.message_time;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      // This id is camel case while its neighbours are snake case, so search the layout for
      // rvFiles as written.
      id = R.id.rvFiles;
      RecyclerView rvFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvFiles == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new ListItemMyMessageBinding((RelativeLayout) rootView, errorView, messageLayout,
          messageText, messageTime, rvFiles, userName);
    }
    // Converts the numeric id into its resource name, so the error identifies the view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
