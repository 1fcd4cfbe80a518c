/*
 * Binds the fragment_group_service_entry_time layout to typed fields: a continue text view, an
 * empty-list panel, a reset-filters text, and three lists for calendar days, entries and filter
 * tags. Whether the layout comes from inflate or an existing root, bind resolves all six children
 * before the object is built.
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

public final class FragmentGroupServiceEntryTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a TextView here, so Button-only members are not reachable through this field.
   */
  @NonNull
  public final TextView btnContinue;

  /**
   * A LinearLayout, so it can be shown or hidden as one unit through this field.
   */
  @NonNull
  public final LinearLayout emptyList;

  @NonNull
  public final TextView resetFilters;

  @NonNull
  public final RecyclerView rvCalendarDays;

  @NonNull
  public final RecyclerView rvEntries;

  @NonNull
  public final RecyclerView rvFilterTags;

  private FragmentGroupServiceEntryTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnContinue, @NonNull LinearLayout emptyList,
      @NonNull TextView resetFilters, @NonNull RecyclerView rvCalendarDays,
      @NonNull RecyclerView rvEntries, @NonNull RecyclerView rvFilterTags) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.emptyList = emptyList;
    this.resetFilters = resetFilters;
    this.rvCalendarDays = rvCalendarDays;
    this.rvEntries = rvEntries;
    this.rvFilterTags = rvFilterTags;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupServiceEntryTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is false for the inflater, so the parent only supplies layout params. The view is added
   * afterwards when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static FragmentGroupServiceEntryTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_group_service_entry_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labelled block lets every failed lookup share one throw. id is overwritten before each
   * search, so after a break it names the first child absent in the order btnContinue, emptyList,
   * resetFilters, rvCalendarDays, rvEntries, rvFilterTags. For example, a layout lacking only
   * rvEntries reports rvEntries.
   */
  @NonNull
  public static FragmentGroupServiceEntryTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnContinue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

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

      id = R.id.rvEntries;
      RecyclerView rvEntries = ViewBindings.findChildViewById(rootView, id);
      if (rvEntries == null) {
        break missingId;
      }

      id = R.id.rvFilterTags;
      RecyclerView rvFilterTags = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterTags == null) {
        break missingId;
      }

      // Reached only when all six children exist. The root must be a ConstraintLayout, or this
      // cast throws.
      return new FragmentGroupServiceEntryTimeBinding((ConstraintLayout) rootView, btnContinue,
          emptyList, resetFilters, rvCalendarDays, rvEntries, rvFilterTags);
    }
    // getResourceName gives the full resource name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
