/*
 * Gives typed access to the fragment_workers_services layout: a LinearLayout root with a TextView
 * and a RecyclerView that bind must both find by id. The inflate overloads create the tree and
 * delegate to bind, which throws a NullPointerException naming whichever required id is missing
 * first.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class FragmentWorkersServicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dropHint;

  @NonNull
  public final RecyclerView workersList;

  private FragmentWorkersServicesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dropHint, @NonNull RecyclerView workersList) {
    this.rootView = rootView;
    this.dropHint = dropHint;
    this.workersList = workersList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkersServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkersServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing false lets the returned view be the layout root; a true attachToRoot is honoured
    // afterwards with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_workers_services, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkersServicesBinding bind(@NonNull View rootView) {
    int id;
    // drop_hint is checked before workers_list, so if both are absent the message names drop_hint.
    missingId: {
      id = R.id.drop_hint;
      TextView dropHint = ViewBindings.findChildViewById(rootView, id);
      if (dropHint == null) {
        break missingId;
      }

      id = R.id.workers_list;
      RecyclerView workersList = ViewBindings.findChildViewById(rootView, id);
      if (workersList == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentWorkersServicesBinding((LinearLayout) rootView, dropHint, workersList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
