/*
 * Holds typed references to the eight child views of the list_item_service_summary layout, which
 * include the discount pair discountInfo and discountText, plus its RelativeLayout root. The
 * inflate overloads create the view tree and hand its root to bind. bind resolves every child by
 * id in a fixed order and reaches the private constructor only if all of them are present. Because
 * the constructor is private, every instance has passed this check, so callers may use any field
 * without a null test.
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

public final class ListItemServiceSummaryBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View crossLine;

  @NonNull
  public final LinearLayout discountInfo;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView oldCost;

  @NonNull
  public final RelativeLayout oldCostArea;

  @NonNull
  public final TextView serviceCost;

  @NonNull
  public final TextView serviceTime;

  @NonNull
  public final TextView tvName;

  private ListItemServiceSummaryBinding(@NonNull RelativeLayout rootView, @NonNull View crossLine,
      @NonNull LinearLayout discountInfo, @NonNull TextView discountText,
      @NonNull TextView oldCost, @NonNull RelativeLayout oldCostArea,
      @NonNull TextView serviceCost, @NonNull TextView serviceTime, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.crossLine = crossLine;
    this.discountInfo = discountInfo;
    this.discountText = discountText;
    this.oldCost = oldCost;
    this.oldCostArea = oldCostArea;
    this.serviceCost = serviceCost;
    this.serviceTime = serviceTime;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemServiceSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemServiceSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the inflated root; if attachToParent
    // is true, that root is then added to parent with addView, so parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.list_item_service_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemServiceSummaryBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Lookups run in the order cross_line, discount_info, discount_text, old_cost, old_cost_area,
    // service_cost, service_time, tvName. The first one that returns null stops the sequence, and
    // its id is the one reported below.
    missingId: {
      id = R.id.cross_line;
      View crossLine = ViewBindings.findChildViewById(rootView, id);
      if (crossLine == null) {
        break missingId;
      }

      id = R.id.discount_info;
      LinearLayout discountInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (discountInfo == null) {
        break missingId;
      }

      id = R.id.discount_text;
      TextView discountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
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

      id = R.id.service_cost;
      TextView serviceCost = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (serviceCost == null) {
        break missingId;
      }

      id = R.id.service_time;
      TextView serviceTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (serviceTime == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Every lookup succeeded, so the constructor receives eight non-null children; the root cast
      // to RelativeLayout throws ClassCastException if the layout root has another type.
      return new ListItemServiceSummaryBinding((RelativeLayout) rootView, crossLine, discountInfo,
          discountText, oldCost, oldCostArea, serviceCost, serviceTime, tvName);
    }
    // The id that caused the break is turned into its resource name so the message names the view,
    // for example package:id/old_cost_area.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
