/*
 * Binds the fragment_choose_time layout, whose root is a RelativeLayout holding one RecyclerView.
 * inflate creates the view tree and hands its root to bind. bind finds the list by ID or throws a
 * NullPointerException naming the missing view.
 */
package ru.garnetix.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.legacy.R;

public final class FragmentChooseTimeBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView availableWorkersList;

  /**
   * Only bind calls this, after checking that availableWorkersList is not null.
   */
  private FragmentChooseTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView availableWorkersList) {
    this.rootView = rootView;
    this.availableWorkersList = availableWorkersList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root layout parameters, and attachToRoot false makes the inflater
    // return the root itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_choose_time, parent, false);
    // addView is called on parent directly, so parent must be non-null when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseTimeBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block with one lookup; a null result breaks out with id still set to
    // R.id.available_workers_list.
    missingId: {
      id = R.id.available_workers_list;
      RecyclerView availableWorkersList = ViewBindings.findChildViewById(rootView, id);
      if (availableWorkersList == null) {
        break missingId;
      }

      // Casts the root, which holds only if the layout's top element is a RelativeLayout.
      return new FragmentChooseTimeBinding((RelativeLayout) rootView, availableWorkersList);
    }
    // Builds a message such as "Missing required view with ID:
    // <package>:id/available_workers_list" from the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
