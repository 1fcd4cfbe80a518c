/*
 * Binds the message_empty_entries layout, a LinearLayout root holding one required TextView,
 * catalogButton. The inflate overloads inflate the layout and pass its root to bind, which finds
 * the button by ID and then builds the instance.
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

public final class MessageEmptyEntriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView catalogButton;

  private MessageEmptyEntriesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView catalogButton) {
    this.rootView = rootView;
    this.catalogButton = catalogButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageEmptyEntriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageEmptyEntriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that bind receives the layout's own root. A true
    // attachToParent with a null parent throws NullPointerException on addView.
    View root = inflater.inflate(R.layout.message_empty_entries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageEmptyEntriesBinding bind(@NonNull View rootView) {
    int id;
    // The only lookup in this block: if catalog_button is not under the root, the break skips the
    // constructor and the exception names catalog_button.
    missingId: {
      id = R.id.catalog_button;
      TextView catalogButton = ViewBindings.findChildViewById(rootView, id);
      if (catalogButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new MessageEmptyEntriesBinding((LinearLayout) rootView, catalogButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
