/*
 * Binds the fragment_history_versions layout, whose root view is itself the list: inflate builds
 * the tree and bind wraps that root without any child lookups, so rvVersions and getRoot return
 * the same RecyclerView object.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.garnetix.R;

public final class FragmentHistoryVersionsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvVersions;

  private FragmentHistoryVersionsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvVersions) {
    this.rootView = rootView;
    this.rvVersions = rvVersions;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryVersionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryVersionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_history_versions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryVersionsBinding bind(@NonNull View rootView) {
    // There is no child search here that would fail on a null root, so null is rejected explicitly
    // with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly; a root that is not a RecyclerView throws ClassCastException.
    RecyclerView rvVersions = (RecyclerView) rootView;

    return new FragmentHistoryVersionsBinding((RecyclerView) rootView, rvVersions);
  }
}
