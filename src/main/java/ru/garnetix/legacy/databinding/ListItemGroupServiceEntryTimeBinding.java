/*
 * Gives typed access to list_item_group_service_entry_time: a ConstraintLayout root with five
 * TextViews. inflate creates the layout and passes it to bind. bind finds each TextView once in a
 * fixed order and returns the binding, or throws a NullPointerException naming the first id it
 * cannot find.
 */
package ru.garnetix.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.legacy.R;

public final class ListItemGroupServiceEntryTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView prepayment;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvResource;

  /**
   * Private, so instances come only from bind after every lookup has returned a non-null view.
   */
  private ListItemGroupServiceEntryTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView name, @NonNull TextView prepayment, @NonNull TextView price,
      @NonNull TextView time, @NonNull TextView tvResource) {
    this.rootView = rootView;
    this.name = name;
    this.prepayment = prepayment;
    this.price = price;
    this.time = time;
    this.tvResource = tvResource;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemGroupServiceEntryTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemGroupServiceEntryTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it. Passing false makes inflate
    // return the item root instead of parent, which bind requires.
    View root = inflater.inflate(R.layout.list_item_group_service_entry_time, parent, false);
    // Requires a non-null parent; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemGroupServiceEntryTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so breaking out leaves it naming the missing view. For
    // example, if time is absent but name, prepayment and price are found, the message names time.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.prepayment;
      TextView prepayment = ViewBindings.findChildViewById(rootView, id);
      if (prepayment == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tvResource;
      TextView tvResource = ViewBindings.findChildViewById(rootView, id);
      if (tvResource == null) {
        break missingId;
      }

      // The cast comes only after all five lookups succeed, so a root of another type fails with a
      // ClassCastException only when every child exists.
      return new ListItemGroupServiceEntryTimeBinding((ConstraintLayout) rootView, name, prepayment,
          price, time, tvResource);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
