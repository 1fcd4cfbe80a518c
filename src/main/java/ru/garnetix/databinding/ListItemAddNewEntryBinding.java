/*
 * Wraps list_item_add_new_entry, whose only referenced view is its RelativeLayout root. That root
 * is exposed both through getRoot and as timeHeader. Inflation goes through bind, which needs no
 * ID lookups and so can fail only on a null root or one that is not a RelativeLayout.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.garnetix.R;

public final class ListItemAddNewEntryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout timeHeader;

  private ListItemAddNewEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout timeHeader) {
    this.rootView = rootView;
    this.timeHeader = timeHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAddNewEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAddNewEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_add_new_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAddNewEntryBinding bind(@NonNull View rootView) {
    // The explicit null check is needed because no lookup runs that would otherwise touch
    // rootView; it gives the exception a message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // timeHeader is the root itself, so both fields refer to one view, and a root of another class
    // fails this cast with ClassCastException.
    RelativeLayout timeHeader = (RelativeLayout) rootView;

    return new ListItemAddNewEntryBinding((RelativeLayout) rootView, timeHeader);
  }
}
