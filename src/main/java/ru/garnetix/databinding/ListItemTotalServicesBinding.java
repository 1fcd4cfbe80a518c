/*
 * Binds the list_item_total_services layout, whose LinearLayout root is exposed both as getRoot
 * and as the contentLayout field, plus five required children. inflate creates the tree and hands
 * its root to bind. bind casts the root, looks up cross_line, old_cost, old_cost_area,
 * overall_cost and time in that order, and constructs the binding only when all five are found.
 * Any missing child aborts with an exception naming it, so no partly filled instance is ever
 * returned.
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

public final class ListItemTotalServicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns the root cast to LinearLayout to this
   * field.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View crossLine;

  @NonNull
  public final TextView oldCost;

  @NonNull
  public final RelativeLayout oldCostArea;

  @NonNull
  public final TextView overallCost;

  @NonNull
  public final TextView time;

  private ListItemTotalServicesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull View crossLine, @NonNull TextView oldCost,
      @NonNull RelativeLayout oldCostArea, @NonNull TextView overallCost, @NonNull TextView time) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.crossLine = crossLine;
    this.oldCost = oldCost;
    this.oldCostArea = oldCostArea;
    this.overallCost = overallCost;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTotalServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTotalServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the new root, which is added to parent only if
    // requested; parent must then be non-null.
    View root = inflater.inflate(R.layout.list_item_total_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTotalServicesBinding bind(@NonNull View rootView) {
    // The root itself serves as the content layout; any missing child view breaks out with its id.
    LinearLayout contentLayout = (LinearLayout) rootView;
    // contentLayout is cast before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException even when every child exists.
    int id;
    // The id variable tracks the lookup in progress; for example, if overall_cost is missing, the
    // first three lookups succeed, the break leaves id at R.id.overall_cost, and time is never
    // searched.
    missingId: {
      id = R.id.cross_line;
      View crossLine = ViewBindings.findChildViewById(rootView, id);
      if (crossLine == null) {
        break missingId;
      }

      id = R.id.old_cost;
      TextView oldCost = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oldCost == null) {
        break missingId;
      }

      id = R.id.old_cost_area;
      RelativeLayout oldCostArea = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (oldCostArea == null) {
        break missingId;
      }

      id = R.id.overall_cost;
      TextView overallCost = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (overallCost == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as contentLayout, so both fields refer to the
      // same LinearLayout.
      return new ListItemTotalServicesBinding((LinearLayout) rootView, contentLayout, crossLine,
          oldCost, oldCostArea, overallCost, time);
    }
    // Reports the missing view by its resource name, resolved through the root view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
