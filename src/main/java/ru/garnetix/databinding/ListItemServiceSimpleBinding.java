/*
 * Holds typed references to the six child views of the list_item_service_simple layout plus its
 * RelativeLayout root. inflate creates the tree and always ends in bind. bind finds each child by
 * id in declaration order and builds the instance only when none is missing. Every field is final
 * and non-null once construction succeeds.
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

public final class ListItemServiceSimpleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View crossLine;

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

  private ListItemServiceSimpleBinding(@NonNull RelativeLayout rootView, @NonNull View crossLine,
      @NonNull TextView oldCost, @NonNull RelativeLayout oldCostArea,
      @NonNull TextView serviceCost, @NonNull TextView serviceTime, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.crossLine = crossLine;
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
  public static ListItemServiceSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemServiceSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root itself; when attachToParent is true
    // it is added to parent afterwards, which then must not be null.
    View root = inflater.inflate(R.layout.list_item_service_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemServiceSimpleBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // id always holds the last id tried. For example, if cross_line is found but old_cost is
    // absent, the break leaves id equal to R.id.old_cost and the four later lookups never run.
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

      // The root is cast to RelativeLayout only at this point, after every child has been found.
      return new ListItemServiceSimpleBinding((RelativeLayout) rootView, crossLine, oldCost,
          oldCostArea, serviceCost, serviceTime, tvName);
    }
    // The failure is raised as a NullPointerException carrying the resolved resource name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
