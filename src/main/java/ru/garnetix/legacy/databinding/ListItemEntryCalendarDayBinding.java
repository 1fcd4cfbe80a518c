/*
 * Gives typed access to the eight child views of the list_item_entry_calendar_day layout, whose
 * root is a ConstraintLayout: six TextViews, a badge View and a CardView. inflate creates the
 * layout and hands it to bind. bind finds each child once and returns the binding, so one instance
 * can serve an item view for its whole life. bind checks the children in a fixed order and stops
 * at the first one missing, so an error names a single id even when several are absent.
 */
package ru.garnetix.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.legacy.R;

public final class ListItemEntryCalendarDayBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the ConstraintLayout type so callers
   * need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView all;

  @NonNull
  public final View badge;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView monthDay;

  @NonNull
  public final TextView monthSeparator;

  @NonNull
  public final TextView today;

  @NonNull
  public final TextView weekDay;

  private ListItemEntryCalendarDayBinding(@NonNull ConstraintLayout rootView, @NonNull TextView all,
      @NonNull View badge, @NonNull CardView cardView, @NonNull TextView month,
      @NonNull TextView monthDay, @NonNull TextView monthSeparator, @NonNull TextView today,
      @NonNull TextView weekDay) {
    this.rootView = rootView;
    this.all = all;
    this.badge = badge;
    this.cardView = cardView;
    this.month = month;
    this.monthDay = monthDay;
    this.monthSeparator = monthSeparator;
    this.today = today;
    this.weekDay = weekDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEntryCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container supplies layout params for the root and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemEntryCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root rather than parent, which bind
    // needs. Passing parent still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.list_item_entry_calendar_day, parent, false);
    // Requires a non-null parent; with a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEntryCalendarDayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so breaking out of this block leaves id set to
    // the view that was not found. The code below then turns that id into the error message.
    missingId: {
      id = R.id.all;
      TextView all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.monthDay;
      TextView monthDay = ViewBindings.findChildViewById(rootView, id);
      if (monthDay == null) {
        break missingId;
      }

      id = R.id.monthSeparator;
      TextView monthSeparator = ViewBindings.findChildViewById(rootView, id);
      if (monthSeparator == null) {
        break missingId;
      }

      id = R.id.today;
      TextView today = ViewBindings.findChildViewById(rootView, id);
      if (today == null) {
        break missingId;
      }

      id = R.id.weekDay;
      TextView weekDay = ViewBindings.findChildViewById(rootView, id);
      if (weekDay == null) {
        break missingId;
      }

      // The cast comes after all lookups succeed. A root that is not a ConstraintLayout therefore
      // fails with a ClassCastException only when every child is present.
      return new ListItemEntryCalendarDayBinding((ConstraintLayout) rootView, all, badge, cardView,
          month, monthDay, monthSeparator, today, weekDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
