/*
 * Binds the fragment_group_services layout to typed fields: an empty-list panel, a reset-filters
 * text, and lists for calendar days, filter tags and group services. Both inflate overloads route
 * through bind, which resolves all five children once and stores them.
 */
package ru.garnetix.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.legacy.R;

public final class FragmentGroupServicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LinearLayout panel, typed as such so its layout members are available without a cast.
   */
  @NonNull
  public final LinearLayout emptyList;

  @NonNull
  public final TextView resetFilters;

  @NonNull
  public final RecyclerView rvCalendarDays;

  @NonNull
  public final RecyclerView rvFilterTags;

  @NonNull
  public final RecyclerView rvGroupServices;

  private FragmentGroupServicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout emptyList, @NonNull TextView resetFilters,
      @NonNull RecyclerView rvCalendarDays, @NonNull RecyclerView rvFilterTags,
      @NonNull RecyclerView rvGroupServices) {
    this.rootView = rootView;
    this.emptyList = emptyList;
    this.resetFilters = resetFilters;
    this.rvCalendarDays = rvCalendarDays;
    this.rvFilterTags = rvFilterTags;
    this.rvGroupServices = rvGroupServices;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach false lets the inflater build layout params. addView then attaches
   * the view only when requested, and a null parent in that case throws.
   */
  @NonNull
  public static FragmentGroupServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_group_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order emptyList, resetFilters, rvCalendarDays, rvFilterTags,
   * rvGroupServices. The first null breaks out of the labelled block with id still set to that
   * child. For example, if rvCalendarDays is absent, the exception names it, and the two remaining
   * lists are not searched.
   */
  @NonNull
  public static FragmentGroupServicesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyList;
      LinearLayout emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.resetFilters;
      TextView resetFilters = ViewBindings.findChildViewById(rootView, id);
      if (resetFilters == null) {
        break missingId;
      }

      id = R.id.rvCalendarDays;
      RecyclerView rvCalendarDays = ViewBindings.findChildViewById(rootView, id);
      if (rvCalendarDays == null) {
        break missingId;
      }

      id = R.id.rvFilterTags;
      RecyclerView rvFilterTags = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterTags == null) {
        break missingId;
      }

      id = R.id.rvGroupServices;
      RecyclerView rvGroupServices = ViewBindings.findChildViewById(rootView, id);
      if (rvGroupServices == null) {
        break missingId;
      }

      // All five children were found; the root must still be a ConstraintLayout for this cast.
      return new FragmentGroupServicesBinding((ConstraintLayout) rootView, emptyList, resetFilters,
          rvCalendarDays, rvFilterTags, rvGroupServices);
    }
    // The numeric id is expanded to its resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
