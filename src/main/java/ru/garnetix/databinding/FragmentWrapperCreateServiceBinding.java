/*
 * Gives typed access to the fragment_wrapper_create_service layout, a LinearLayout root holding a
 * FragmentContainerView, a RecyclerView and a nested LinearLayout. Inflation always ends in bind,
 * which finds the three children by id in order and throws a NullPointerException naming the first
 * missing one. Once built, the object only caches the references.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class FragmentWrapperCreateServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container view in which child fragments can be placed; the binding exposes it but performs no
   * fragment transactions itself.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final RecyclerView progressView;

  @NonNull
  public final LinearLayout stepArea;

  private FragmentWrapperCreateServiceBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull RecyclerView progressView,
      @NonNull LinearLayout stepArea) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.progressView = progressView;
    this.stepArea = stepArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWrapperCreateServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-generated layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWrapperCreateServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // false keeps the return value as the layout root; attachment, if requested, is done by
    // addView and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_wrapper_create_service, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWrapperCreateServiceBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so the error path after the block can report exactly which
    // view was not found.
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.progress_view;
      RecyclerView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.step_area;
      LinearLayout stepArea = ViewBindings.findChildViewById(rootView, id);
      if (stepArea == null) {
        break missingId;
      }

      return new FragmentWrapperCreateServiceBinding((LinearLayout) rootView, fragmentContainer,
          progressView, stepArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
