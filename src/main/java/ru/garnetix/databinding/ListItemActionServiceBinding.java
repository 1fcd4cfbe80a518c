/*
 * Collects the eleven child views of the list_item_action_service layout into public fields on a
 * RelativeLayout root. Callers get it either by inflating the layout, which routes through bind,
 * or by passing an existing root straight to bind. bind checks the children one at a time in
 * declaration order and rejects the whole row with a NullPointerException if any is absent, so no
 * partial binding is returned. The layout mixes ID styles, with snake_case such as old_cost next
 * to camelCase such as ivCheckbox and tvName. Each field maps to one exact ID, so renaming an ID
 * in the layout requires the matching change here.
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

public final class ListItemActionServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View crossLine;

  @NonNull
  public final LinearLayout discountInfo;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final View grayCardView;

  @NonNull
  public final ImageView ivAddIcon;

  @NonNull
  public final ImageView ivCheckbox;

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

  private ListItemActionServiceBinding(@NonNull RelativeLayout rootView, @NonNull View crossLine,
      @NonNull LinearLayout discountInfo, @NonNull TextView discountText,
      @NonNull View grayCardView, @NonNull ImageView ivAddIcon, @NonNull ImageView ivCheckbox,
      @NonNull TextView oldCost, @NonNull RelativeLayout oldCostArea, @NonNull TextView serviceCost,
      @NonNull TextView serviceTime, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.crossLine = crossLine;
    this.discountInfo = discountInfo;
    this.discountText = discountText;
    this.grayCardView = grayCardView;
    this.ivAddIcon = ivAddIcon;
    this.ivCheckbox = ivCheckbox;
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
  public static ListItemActionServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemActionServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; attaching is deferred to the next step, so root
    // stays the row itself.
    View root = inflater.inflate(R.layout.list_item_action_service, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemActionServiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block; the code after it builds the error from
    // id.
    missingId: {
      id = R.id.cross_line;
      // crossLine, and later grayCardView, are looked up as plain View, so any view class under
      // those IDs satisfies them; only their presence is checked.
      View crossLine = ViewBindings.findChildViewById(rootView, id);
      if (crossLine == null) {
        break missingId;
      }

      id = R.id.discount_info;
      LinearLayout discountInfo = ViewBindings.findChildViewById(rootView, id);
      if (discountInfo == null) {
        break missingId;
      }

      id = R.id.discount_text;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.gray_card_view;
      View grayCardView = ViewBindings.findChildViewById(rootView, id);
      if (grayCardView == null) {
        break missingId;
      }

      id = R.id.ivAddIcon;
      ImageView ivAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAddIcon == null) {
        break missingId;
      }

      id = R.id.ivCheckbox;
      ImageView ivCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckbox == null) {
        break missingId;
      }

      id = R.id.old_cost;
      TextView oldCost = ViewBindings.findChildViewById(rootView, id);
      if (oldCost == null) {
        break missingId;
      }

      id = R.id.old_cost_area;
      RelativeLayout oldCostArea = ViewBindings.findChildViewById(rootView, id);
      if (oldCostArea == null) {
        break missingId;
      }

      id = R.id.service_cost;
      TextView serviceCost = ViewBindings.findChildViewById(rootView, id);
      if (serviceCost == null) {
        break missingId;
      }

      id = R.id.service_time;
      TextView serviceTime = ViewBindings.findChildViewById(rootView, id);
      if (serviceTime == null) {
        break missingId;
      }

      // Looks up the camelCase R.id.tvName, unlike the tv_name ID used by ItemDiscountsBinding and
      // others above. A layout that uses tv_name here fails with tvName in the message.
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Only reached when all eleven lookups returned non-null.
      return new ListItemActionServiceBinding((RelativeLayout) rootView, crossLine, discountInfo,
          discountText, grayCardView, ivAddIcon, ivCheckbox, oldCost, oldCostArea, serviceCost,
          serviceTime, tvName);
    }
    // For example, a layout that has everything up to but not including old_cost_area reports that
    // ID; service_cost, service_time and tvName are then not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
