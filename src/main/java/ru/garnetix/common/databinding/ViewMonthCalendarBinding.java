/*
 * Gives typed access to the view_month_calendar layout, a LinearLayout root with a month-year text
 * and left and right arrow images. The inflate overloads create the hierarchy and call bind, which
 * finds the three children in order and builds the binding only when all are present.
 */
package ru.garnetix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.common.R;

public final class ViewMonthCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView calendarMonthYear;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final ImageView rightArrow;

  private ViewMonthCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView calendarMonthYear, @NonNull ImageView leftArrow,
      @NonNull ImageView rightArrow) {
    this.rootView = rootView;
    this.calendarMonthYear = calendarMonthYear;
    this.leftArrow = leftArrow;
    this.rightArrow = rightArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMonthCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, returning a detached root that the caller adds to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMonthCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can create matching layout params; the false flag
    // keeps the root detached until the addView below.
    View root = inflater.inflate(R.layout.view_month_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMonthCalendarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups run in a fixed order. If calendar_month_year is found but both arrows are missing,
      // the error names left_arrow, the first one checked.
      id = R.id.calendar_month_year;
      TextView calendarMonthYear = ViewBindings.findChildViewById(rootView, id);
      if (calendarMonthYear == null) {
        break missingId;
      }

      id = R.id.left_arrow;
      ImageView leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      // Casting rootView requires a LinearLayout root; any other class throws ClassCastException.
      return new ViewMonthCalendarBinding((LinearLayout) rootView, calendarMonthYear, leftArrow,
          rightArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
