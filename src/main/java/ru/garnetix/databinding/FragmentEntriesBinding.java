/*
 * Binds the entries layout, which nests another layout. inflate builds R.layout.fragment_entries,
 * and bind finds the RecyclerView futureVisitList and the view with ID no_entries. bind wraps that
 * view in MessageEmptyEntriesBinding, so the field holds the nested binding rather than the view.
 * Both are required, and the first one missing is named in a NullPointerException.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class FragmentEntriesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView futureVisitList;

  @NonNull
  public final MessageEmptyEntriesBinding noEntries;

  private FragmentEntriesBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView futureVisitList, @NonNull MessageEmptyEntriesBinding noEntries) {
    this.rootView = rootView;
    this.futureVisitList = futureVisitList;
    this.noEntries = noEntries;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEntriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is applied by hand after inflating, so bind receives the layout root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_entries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.future_visit_list;
      RecyclerView futureVisitList = ViewBindings.findChildViewById(rootView, id);
      if (futureVisitList == null) {
        break missingId;
      }

      id = R.id.no_entries;
      // Found as a plain View because the field stores a binding, not the view. This null check
      // covers only the nested root; whatever the nested bind requires of its children lies
      // outside it.
      View noEntries = ViewBindings.findChildViewById(rootView, id);
      if (noEntries == null) {
        break missingId;
      }
      MessageEmptyEntriesBinding binding_noEntries = MessageEmptyEntriesBinding.bind(noEntries);

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new FragmentEntriesBinding((RelativeLayout) rootView, futureVisitList,
          binding_noEntries);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
