/*
 * Binds the entries page layout. inflate builds R.layout.fragment_entries_page, and bind finds the
 * nested layout with ID auth_layout, wrapped in MessageNoAuthEntriesBinding, plus a LinearLayout,
 * a TabLayout and a ViewPager. bind stores them with the RelativeLayout root in final fields. The
 * nested binding is built as soon as auth_layout is found, before the other lookups, so anything
 * it throws comes ahead of the checks on entries_layout, indicator and pager.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ru.garnetix.R;

public final class FragmentEntriesPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MessageNoAuthEntriesBinding authLayout;

  @NonNull
  public final LinearLayout entriesLayout;

  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final ViewPager pager;

  /**
   * Private, so instances come only from bind after every view and the nested binding exist.
   */
  private FragmentEntriesPageBinding(@NonNull RelativeLayout rootView,
      @NonNull MessageNoAuthEntriesBinding authLayout, @NonNull LinearLayout entriesLayout,
      @NonNull TabLayout indicator, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.authLayout = authLayout;
    this.entriesLayout = entriesLayout;
    this.indicator = indicator;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEntriesPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntriesPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind gets the layout root. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_entries_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntriesPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.auth_layout;
      // Kept as a plain View because the field holds the nested binding built from it, not the
      // view itself.
      View authLayout = ViewBindings.findChildViewById(rootView, id);
      if (authLayout == null) {
        break missingId;
      }
      MessageNoAuthEntriesBinding binding_authLayout = MessageNoAuthEntriesBinding.bind(authLayout);

      id = R.id.entries_layout;
      LinearLayout entriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (entriesLayout == null) {
        break missingId;
      }

      id = R.id.indicator;
      // Typed by the variable. A view with this ID that is not a TabLayout throws
      // ClassCastException instead of the missing-view error.
      TabLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all lookups
      // succeed.
      return new FragmentEntriesPageBinding((RelativeLayout) rootView, binding_authLayout,
          entriesLayout, indicator, pager);
    }
    // Reached only via break, with id still holding the first missing view, whose resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
