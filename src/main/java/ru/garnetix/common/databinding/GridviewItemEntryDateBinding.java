/*
 * Holds typed references to the views of the gridview_item_entry_date layout: a day number text
 * and a day-intensity view under a LinearLayout root. inflate creates the layout and passes it to
 * bind, which requires both views and throws, naming the missing id, when either is absent.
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

public final class GridviewItemEntryDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dayNumber;

  /**
   * Typed as a plain View, so any view type with this id satisfies the binding.
   */
  @NonNull
  public final View workerDayIntensity;

  private GridviewItemEntryDateBinding(@NonNull LinearLayout rootView, @NonNull TextView dayNumber,
      @NonNull View workerDayIntensity) {
    this.rootView = rootView;
    this.dayNumber = dayNumber;
    this.workerDayIntensity = workerDayIntensity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridviewItemEntryDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params come from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridviewItemEntryDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added only when asked, so the parent still generates its
    // layout params; a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.gridview_item_entry_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridviewItemEntryDateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id follows the lookup in progress, dayNumber then workerDayIntensity, so the first missing
      // view is the one named.
      id = R.id.dayNumber;
      TextView dayNumber = ViewBindings.findChildViewById(rootView, id);
      if (dayNumber == null) {
        break missingId;
      }

      id = R.id.workerDayIntensity;
      View workerDayIntensity = ViewBindings.findChildViewById(rootView, id);
      if (workerDayIntensity == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new GridviewItemEntryDateBinding((LinearLayout) rootView, dayNumber,
          workerDayIntensity);
    }
    // The full resource name of the missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
