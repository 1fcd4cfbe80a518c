/*
 * Binds the view_time_day_line layout, whose root is itself a DayTimeLine with no child views to
 * look up. The inflate overloads create that root, and bind only checks it and casts it.
 */
package ru.garnetix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.garnetix.common.R;
import ru.garnetix.common.view.time.DayTimeLine;

public final class ViewTimeDayLineBinding implements ViewBinding {
  @NonNull
  private final DayTimeLine rootView;

  private ViewTimeDayLineBinding(@NonNull DayTimeLine rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DayTimeLine getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimeDayLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimeDayLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_time_day_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimeDayLineBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so null is the only input rejected with
    // NullPointerException before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a DayTimeLine throws ClassCastException.
    return new ViewTimeDayLineBinding((DayTimeLine) rootView);
  }
}
