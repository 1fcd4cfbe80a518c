/*
 * Binds list_item_progress_entry, a RelativeLayout root holding two plain View indicators, a
 * number container and two TextViews. inflate builds the tree and passes it to bind. bind resolves
 * left_indicator, number_area, right_indicator, step_label and step_number in order. It then
 * either constructs the binding or throws, naming the first id it could not find.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

/**
 * {@link ViewBinding} class for {@code R.layout.list_item_progress_entry}.
 */
public final class ListItemProgressEntryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so any View subclass in the layout satisfies the lookup, and callers get
   * no widget-specific methods on it.
   */
  @NonNull
  public final View leftIndicator;

  @NonNull
  public final RelativeLayout numberArea;

  @NonNull
  public final View rightIndicator;

  @NonNull
  public final TextView stepLabel;

  @NonNull
  public final TextView stepNumber;

  private ListItemProgressEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull View leftIndicator, @NonNull RelativeLayout numberArea,
      @NonNull View rightIndicator, @NonNull TextView stepLabel, @NonNull TextView stepNumber) {
    this.rootView = rootView;
    this.leftIndicator = leftIndicator;
    this.numberArea = numberArea;
    this.rightIndicator = rightIndicator;
    this.stepLabel = stepLabel;
    this.stepNumber = stepNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProgressEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach false keeps the returned view as the layout root. It is added to parent
   * only when attachToParent is true, which needs parent to be non-null.
   */
  @NonNull
  public static ListItemProgressEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_progress_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The five lookups stop at the first miss. If step_label is absent, the first three succeed, id
   * is R.id.step_label at the break, and step_number is never checked.
   */
  @NonNull
  public static ListItemProgressEntryBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.left_indicator;
      View leftIndicator = ViewBindings.findChildViewById(rootView, id);
      if (leftIndicator == null) {
        break missingId;
      }

      id = R.id.number_area;
      RelativeLayout numberArea = ViewBindings.findChildViewById(rootView, id);
      if (numberArea == null) {
        break missingId;
      }

      id = R.id.right_indicator;
      View rightIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rightIndicator == null) {
        break missingId;
      }

      id = R.id.step_label;
      TextView stepLabel = ViewBindings.findChildViewById(rootView, id);
      if (stepLabel == null) {
        break missingId;
      }

      id = R.id.step_number;
      TextView stepNumber = ViewBindings.findChildViewById(rootView, id);
      if (stepNumber == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a RelativeLayout.
      return new ListItemProgressEntryBinding((RelativeLayout) rootView, leftIndicator, numberArea,
          rightIndicator, stepLabel, stepNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
