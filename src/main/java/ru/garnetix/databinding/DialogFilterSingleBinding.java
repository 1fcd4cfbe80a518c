/*
 * Binds the dialog_filter_single layout, a scrolling root with a RecyclerView of items under a
 * title TextView. The static inflate and bind factories are the only way to build an instance,
 * since the constructor is private, and bind returns one only after both child views are found.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class DialogFilterSingleBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final RecyclerView rvItems;

  public final TextView tvTitle;

  private DialogFilterSingleBinding(NestedScrollView rootView, RecyclerView rvItems,
      TextView tvTitle) {
    this.rootView = rootView;
    this.rvItems = rvItems;
    this.tvTitle = tvTitle;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static DialogFilterSingleBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the inflated root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  public static DialogFilterSingleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_filter_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogFilterSingleBinding bind(View rootView) {
    int id;
    missingId: {
      // If rvItems is missing the block is left at once and tvTitle is never looked up, so only
      // rvItems appears in the exception.
      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogFilterSingleBinding((NestedScrollView) rootView, rvItems, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
