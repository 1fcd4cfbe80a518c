/*
 * Binds the view_day_time layout, a RelativeLayout root that wraps one DayTimeView, exposed as
 * spinnersArea. Both inflate overloads lead into bind, so the field is set only after a successful
 * lookup.
 */
package ru.garnetix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.common.R;
import ru.garnetix.common.view.time.DayTimeView;

public final class ViewDayTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DayTimeView spinnersArea;

  private ViewDayTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull DayTimeView spinnersArea) {
    this.rootView = rootView;
    this.spinnersArea = spinnersArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDayTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDayTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater only borrows parent's layout params. Attaching
    // happens in the following branch, which throws NullPointerException if attachToParent is true
    // and parent is null.
    View root = inflater.inflate(R.layout.view_day_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDayTimeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.spinners_area;
      // If spinners_area exists but is not a DayTimeView, the assignment throws
      // ClassCastException; only an absent view takes the break.
      DayTimeView spinnersArea = ViewBindings.findChildViewById(rootView, id);
      if (spinnersArea == null) {
        break missingId;
      }

      return new ViewDayTimeBinding((RelativeLayout) rootView, spinnersArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
