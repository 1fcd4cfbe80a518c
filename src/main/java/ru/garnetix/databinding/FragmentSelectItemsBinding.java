/*
 * Binds the fragment_select_items layout. bind finds two TextViews, btnClear and btnFilter, and a
 * RecyclerView named items beneath a RelativeLayout root, then stores them with the root through
 * the private constructor. Callers either inflate the layout through inflate, which forwards to
 * bind, or call bind on a tree inflated elsewhere. bind throws a NullPointerException naming the
 * first id it cannot find.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class FragmentSelectItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnClear;

  @NonNull
  public final TextView btnFilter;

  @NonNull
  public final RecyclerView items;

  /**
   * Private, so bind is the only way to build an instance and its null checks cannot be skipped.
   */
  private FragmentSelectItemsBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnClear,
      @NonNull TextView btnFilter, @NonNull RecyclerView items) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnFilter = btnFilter;
    this.items = items;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params built from its XML layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectItemsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // btnClear is checked first. If it and items were both missing, the message would name
      // btnClear only.
      id = R.id.btnClear;
      TextView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnFilter;
      TextView btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top view is not a
      // RelativeLayout.
      return new FragmentSelectItemsBinding((RelativeLayout) rootView, btnClear, btnFilter, items);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
