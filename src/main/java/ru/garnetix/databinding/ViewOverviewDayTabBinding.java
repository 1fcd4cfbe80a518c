/*
 * Wraps the view_overview_day_tab layout and exposes ten child views of a RelativeLayout root: day
 * number and name labels, a month label, a divider, two LinearLayout containers and four plain
 * Views for morning, day, evening and night. The one-argument inflate uses no parent and no
 * attachment; the three-argument form inflates, optionally attaches, then calls bind. bind checks
 * the ten ids one after another, so an instance is built only once every reference is non-null.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

/** ViewBinding bindings for {@code view_overview_day_tab.xml}. */
public final class ViewOverviewDayTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so callers get none of the subclass methods of whatever widget the layout
   * declares here; morning, evening and night are the same.
   */
  @NonNull
  public final View day;

  @NonNull
  public final LinearLayout dayTimeArea;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView entryDay;

  @NonNull
  public final TextView entryDayName;

  @NonNull
  public final View evening;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final View morning;

  @NonNull
  public final View night;

  /**
   * Private, so bind is the only way to get an instance and every field has passed its null check
   * first.
   */
  private ViewOverviewDayTabBinding(@NonNull RelativeLayout rootView, @NonNull View day,
      @NonNull LinearLayout dayTimeArea, @NonNull View divider, @NonNull TextView entryDay,
      @NonNull TextView entryDayName, @NonNull View evening, @NonNull LinearLayout mainLayout,
      @NonNull TextView monthText, @NonNull View morning, @NonNull View night) {
    this.rootView = rootView;
    this.day = day;
    this.dayTimeArea = dayTimeArea;
    this.divider = divider;
    this.entryDay = entryDay;
    this.entryDayName = entryDayName;
    this.evening = evening;
    this.mainLayout = mainLayout;
    this.monthText = monthText;
    this.morning = morning;
    this.night = night;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOverviewDayTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOverviewDayTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true; otherwise the inflater would
    // return the parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.view_overview_day_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOverviewDayTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null leaves id set to that view's id and skips the
    // return. For example, a layout missing both entry_day and night reports entry_day.
    missingId: {
      id = R.id.day;
      View day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.day_time_area;
      LinearLayout dayTimeArea = ViewBindings.findChildViewById(rootView, id);
      if (dayTimeArea == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.entry_day;
      TextView entryDay = ViewBindings.findChildViewById(rootView, id);
      if (entryDay == null) {
        break missingId;
      }

      id = R.id.entry_day_name;
      TextView entryDayName = ViewBindings.findChildViewById(rootView, id);
      if (entryDayName == null) {
        break missingId;
      }

      id = R.id.evening;
      View evening = ViewBindings.findChildViewById(rootView, id);
      if (evening == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.month_text;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      id = R.id.morning;
      View morning = ViewBindings.findChildViewById(rootView, id);
      if (morning == null) {
        break missingId;
      }

      id = R.id.night;
      View night = ViewBindings.findChildViewById(rootView, id);
      if (night == null) {
        break missingId;
      }

      return new ViewOverviewDayTabBinding((RelativeLayout) rootView, day, dayTimeArea, divider,
          entryDay, entryDayName, evening, mainLayout, monthText, morning, night);
    }
    // getResourceName yields the full package:type/name form, so the message identifies the id
    // even when several layouts reuse the same short name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
