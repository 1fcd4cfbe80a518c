/*
 * Binds the dashboard layout. inflate builds R.layout.fragment_dashboard and passes its root to
 * bind, which keeps the FrameLayout root and the RecyclerView with ID widgets in final fields. It
 * throws a NullPointerException naming widgets if that list is absent.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout nsvDashboard;

  @NonNull
  public final RecyclerView widgets;

  private FragmentDashboardBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout nsvDashboard, @NonNull RecyclerView widgets) {
    this.rootView = rootView;
    this.nsvDashboard = nsvDashboard;
    this.widgets = widgets;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and attaching happens separately so bind gets the layout
    // root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // nsvDashboard is the root itself, cast rather than searched, because findChildViewById looks
    // only below the root. It and getRoot() return the same FrameLayout, and a non-FrameLayout
    // root throws ClassCastException here, before the widgets lookup.
    FrameLayout nsv_dashboard = (FrameLayout) rootView;

    int id = R.id.widgets;
    RecyclerView widgets = ViewBindings.findChildViewById(rootView, id);
    if (widgets == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The same root object is passed twice, once as rootView and once as nsvDashboard.
    return new FragmentDashboardBinding((FrameLayout) rootView, nsv_dashboard, widgets);
  }
}
