/*
 * Holds typed references to the eleven child views of the list_item_service layout and to its
 * RelativeLayout root, so callers reach them without repeated lookups. Instances come only from
 * the static factories. inflate builds the tree from R.layout.list_item_service and passes the
 * root to bind, and bind can also be called on a tree inflated elsewhere. bind looks up each child
 * by id in a fixed order and calls the private constructor only after all are found, so every
 * public field of any instance is non-null. All fields are final, so a binding stays tied to the
 * one tree it was built from.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class ListItemServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View crossLine;

  @NonNull
  public final LinearLayout discountInfo;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final ImageView ivAddIcon;

  @NonNull
  public final TextView oldCost;

  @NonNull
  public final RelativeLayout oldCostArea;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView serviceCost;

  @NonNull
  public final TextView serviceTime;

  @NonNull
  public final TextView tvName;

  private ListItemServiceBinding(@NonNull RelativeLayout rootView, @NonNull View crossLine,
      @NonNull LinearLayout discountInfo, @NonNull TextView discountText,
      @NonNull ImageView infoIcon, @NonNull ImageView ivAddIcon, @NonNull TextView oldCost,
      @NonNull RelativeLayout oldCostArea, @NonNull View separator, @NonNull TextView serviceCost,
      @NonNull TextView serviceTime, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.crossLine = crossLine;
    this.discountInfo = discountInfo;
    this.discountText = discountText;
    this.infoIcon = infoIcon;
    this.ivAddIcon = ivAddIcon;
    this.oldCost = oldCost;
    this.oldCostArea = oldCostArea;
    this.separator = separator;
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
  public static ListItemServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout params are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false so that it returns the inflated root rather than the
    // parent, and attaching is done by hand below; when attachToParent is true the caller must
    // supply a non-null parent.
    View root = inflater.inflate(R.layout.list_item_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemServiceBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Each step sets id before its lookup, so after a break id names the view that was missing,
    // and only the first missing view in this order is reported. A view that exists under the id
    // but has another type fails its cast with ClassCastException instead.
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

      id = R.id.info_icon;
      ImageView infoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.ivAddIcon;
      ImageView ivAddIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAddIcon == null) {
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

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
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

      // Reached only when all eleven lookups succeeded; the root itself is cast to RelativeLayout,
      // so a layout whose root is another type fails here.
      return new ListItemServiceBinding((RelativeLayout) rootView, crossLine, discountInfo,
          discountText, infoIcon, ivAddIcon, oldCost, oldCostArea, separator, serviceCost,
          serviceTime, tvName);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing discount_text
    // is reported in the form package:id/discount_text rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
