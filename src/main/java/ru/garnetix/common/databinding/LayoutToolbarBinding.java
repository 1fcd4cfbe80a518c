/*
 * Gives typed access to the toolbar layout, whose root view is itself the MaterialToolbar. Both
 * inflate overloads build the layout and pass it to bind. bind casts the root and stores it twice,
 * as the root and as toolbarActionbar, so both fields hold the same object and no child lookup is
 * needed.
 */
package ru.garnetix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

import ru.garnetix.common.R;

public final class LayoutToolbarBinding implements ViewBinding {
  @NonNull
  private final MaterialToolbar rootView;

  @NonNull
  public final MaterialToolbar toolbarActionbar;

  private LayoutToolbarBinding(@NonNull MaterialToolbar rootView,
      @NonNull MaterialToolbar toolbarActionbar) {
    this.rootView = rootView;
    this.toolbarActionbar = toolbarActionbar;
  }

  @Override
  @NonNull
  public MaterialToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only lets the inflater derive layout params, and attaching is done by hand
    // below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // This is the same cast as the root argument, so a root of another view type throws
    // ClassCastException here.
    MaterialToolbar toolbarActionbar = (MaterialToolbar) rootView;
    return new LayoutToolbarBinding((MaterialToolbar) rootView, toolbarActionbar);
  }
}
