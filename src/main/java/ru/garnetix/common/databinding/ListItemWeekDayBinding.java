/*
 * Wraps a weekday row made of a LinearLayout root and a TextView under week_day. The layout_2
 * field is the root itself rather than a child. So bind looks up only week_day and stores the root
 * twice, once as rootView and once as layout_2.
 */
package ru.garnetix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.common.R;

public final class ListItemWeekDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, so changes made through one are visible through the other.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final TextView weekDay;

  private ListItemWeekDayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout_2,
      @NonNull TextView weekDay) {
    this.rootView = rootView;
    this.layout_2 = layout_2;
    this.weekDay = weekDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWeekDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWeekDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_week_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWeekDayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken straight from the root by cast with no id lookup, so it never causes the
      // missing-view exception below. A root that is not a LinearLayout throws ClassCastException
      // here.
      LinearLayout layout_2 = (LinearLayout) rootView;

      id = R.id.week_day;
      TextView weekDay = ViewBindings.findChildViewById(rootView, id);
      if (weekDay == null) {
        break missingId;
      }

      return new ListItemWeekDayBinding((LinearLayout) rootView, layout_2, weekDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
