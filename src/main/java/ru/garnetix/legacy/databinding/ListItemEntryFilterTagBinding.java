/*
 * Gives typed access to list_item_entry_filter_tag, whose root is a CardView containing the tvTag
 * TextView. inflate creates the layout and calls bind, which finds tvTag once and returns the
 * binding.
 */
package ru.garnetix.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.legacy.R;

public final class ListItemEntryFilterTagBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView: bind fills both fields from the root view.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView tvTag;

  private ListItemEntryFilterTagBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEntryFilterTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemEntryFilterTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params. Attaching happens below, so the returned view
    // stays the item root that bind expects.
    View root = inflater.inflate(R.layout.list_item_entry_filter_tag, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEntryFilterTagBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    CardView cardView = (CardView) rootView;

    int id;
    missingId: {
      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      return new ListItemEntryFilterTagBinding((CardView) rootView, cardView, tvTag);
    }
    // Reached only when tvTag is absent; the exception gives that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
