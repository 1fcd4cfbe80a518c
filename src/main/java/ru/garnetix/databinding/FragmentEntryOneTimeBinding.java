/*
 * Gives typed access to the views of the fragment_entry_one_time layout: a NestedScrollView root
 * plus three required children. Both inflate overloads build the tree and pass it to bind, which
 * finds each child by id and fills the final fields. bind also works alone on a tree inflated
 * elsewhere.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class FragmentEntryOneTimeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView hint;

  @NonNull
  public final LinearLayout hintArea;

  @NonNull
  public final RecyclerView timesList;

  private FragmentEntryOneTimeBinding(@NonNull NestedScrollView rootView, @NonNull TextView hint,
      @NonNull LinearLayout hintArea, @NonNull RecyclerView timesList) {
    this.rootView = rootView;
    this.hint = hint;
    this.hintArea = hintArea;
    this.timesList = timesList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEntryOneTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntryOneTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from it but
    // still returns the inflated view rather than the parent. Attaching afterwards then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_entry_one_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntryOneTimeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.hint_area;
      LinearLayout hintArea = ViewBindings.findChildViewById(rootView, id);
      if (hintArea == null) {
        break missingId;
      }

      id = R.id.times_list;
      RecyclerView timesList = ViewBindings.findChildViewById(rootView, id);
      if (timesList == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast throws ClassCastException unless the
      // root is a NestedScrollView.
      return new FragmentEntryOneTimeBinding((NestedScrollView) rootView, hint, hintArea,
          timesList);
    }
    // Only the first absent view is reported: with hint present but hint_area absent, id holds
    // R.id.hint_area and the message ends with a name like <package>:id/hint_area.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
