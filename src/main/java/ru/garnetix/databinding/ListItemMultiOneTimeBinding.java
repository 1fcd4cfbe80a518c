/*
 * Binds list_item_multi_one_time, a LinearLayout root holding one RecyclerView with id entry_list.
 * bind checks for that single child and returns the binding, or throws naming the missing id.
 * inflate builds the view tree and passes it to bind.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class ListItemMultiOneTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nothing in this class sets an adapter or a layout manager on this RecyclerView; it only holds
   * the reference.
   */
  @NonNull
  public final RecyclerView entryList;

  private ListItemMultiOneTimeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView entryList) {
    this.rootView = rootView;
    this.entryList = entryList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMultiOneTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMultiOneTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. If attachToParent is true, the root is added
    // below before bind runs, so it stays attached even if bind throws.
    View root = inflater.inflate(R.layout.list_item_multi_one_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMultiOneTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.entry_list;
      RecyclerView entryList = ViewBindings.findChildViewById(rootView, id);
      if (entryList == null) {
        break missingId;
      }

      // Reached only when entry_list exists; the LinearLayout cast can still throw
      // ClassCastException for a root of another class.
      return new ListItemMultiOneTimeBinding((LinearLayout) rootView, entryList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
