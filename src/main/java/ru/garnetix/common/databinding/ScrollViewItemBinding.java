/*
 * Wraps the scroll_view_item layout, a RelativeLayout root with day, day-name and month texts plus
 * a LinearLayout, and exposes each as a final field. The inflate overloads create the view and
 * pass it to bind, which finds all four children by id before it builds the object, so no instance
 * holds a null view.
 */
package ru.garnetix.common.databinding;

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

import ru.garnetix.common.R;

public final class ScrollViewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView entryDay;

  @NonNull
  public final TextView entryDayName;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView monthText;

  private ScrollViewItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView entryDay,
      @NonNull TextView entryDayName, @NonNull LinearLayout mainLayout,
      @NonNull TextView monthText) {
    this.rootView = rootView;
    this.entryDay = entryDay;
    this.entryDayName = entryDayName;
    this.mainLayout = mainLayout;
    this.monthText = monthText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scroll_view_item, parent, false);
    // The view was inflated unattached above, so this explicit add is the only way it joins
    // parent. Passing true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollViewItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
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

      id = R.id.main_layout;
      // ViewBindings.findChildViewById returns a generically typed result, so if this id names a
      // view that is not a LinearLayout, the assignment throws ClassCastException instead of
      // taking the missing-view path.
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.month_text;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      return new ScrollViewItemBinding((RelativeLayout) rootView, entryDay, entryDayName,
          mainLayout, monthText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
