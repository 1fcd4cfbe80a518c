/*
 * Binds the message_no_auth_entries layout, a LinearLayout root with one required TextView,
 * authButton. The inflate overloads inflate the layout and hand its root to bind, which looks up
 * auth_button and constructs the binding only if it is found.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class MessageNoAuthEntriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView authButton;

  private MessageNoAuthEntriesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView authButton) {
    this.rootView = rootView;
    this.authButton = authButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageNoAuthEntriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageNoAuthEntriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the manual addView keeps root as the layout's own root, and it
    // throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.message_no_auth_entries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageNoAuthEntriesBinding bind(@NonNull View rootView) {
    int id;
    // There is a single lookup, so the only ID this error path can report is auth_button.
    missingId: {
      id = R.id.auth_button;
      TextView authButton = ViewBindings.findChildViewById(rootView, id);
      if (authButton == null) {
        break missingId;
      }

      // The cast demands a LinearLayout root; any other type throws ClassCastException.
      return new MessageNoAuthEntriesBinding((LinearLayout) rootView, authButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
