/*
 * Gives typed access to list_item_group_service_entry: a ConstraintLayout root with a title
 * TextView and the rvEntryTime RecyclerView. inflate creates the layout and calls bind, which
 * finds both children once and returns the binding. If either child is missing, bind throws a
 * NullPointerException naming the first absent id.
 */
package ru.garnetix.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.legacy.R;

public final class ListItemGroupServiceEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvEntryTime;

  @NonNull
  public final TextView title;

  private ListItemGroupServiceEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvEntryTime, @NonNull TextView title) {
    this.rootView = rootView;
    this.rvEntryTime = rvEntryTime;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemGroupServiceEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemGroupServiceEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params, while false keeps the inflated root as the return
    // value. With true, inflate would return parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.list_item_group_service_entry, parent, false);
    // parent must be non-null on this path, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemGroupServiceEntryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // rvEntryTime is looked up before title, so if both are missing only rvEntryTime is reported.
    missingId: {
      id = R.id.rvEntryTime;
      RecyclerView rvEntryTime = ViewBindings.findChildViewById(rootView, id);
      if (rvEntryTime == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast happens after both lookups, so a root that is not a ConstraintLayout fails here
      // with a ClassCastException.
      return new ListItemGroupServiceEntryBinding((ConstraintLayout) rootView, rvEntryTime, title);
    }
    // id holds the failed lookup's id, named by its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
