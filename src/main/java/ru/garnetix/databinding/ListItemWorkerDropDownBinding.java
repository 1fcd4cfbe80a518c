/*
 * Binds the list_item_worker_drop_down layout, whose root is a RelativeLayout, to typed fields.
 * inflate builds the tree and delegates to bind, and bind can also wrap an existing root. The root
 * itself fills two fields: rootView and actionList point at the same object, so seven of the eight
 * public fields come from lookups and one comes from the root. bind checks those seven lookups in
 * order and throws a NullPointerException naming the first absent ID.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class ListItemWorkerDropDownBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, so a change made through either reference affects the single root
   * view.
   */
  @NonNull
  public final RelativeLayout actionList;

  /**
   * Held as a plain View; callers that need a subtype must cast.
   */
  @NonNull
  public final View grayCardView;

  @NonNull
  public final ImageView ivCheckbox;

  @NonNull
  public final TextView tvWorkerName;

  @NonNull
  public final TextView userShortName;

  @NonNull
  public final RelativeLayout workerArea;

  @NonNull
  public final TextView workerCategory;

  @NonNull
  public final ImageView workerIcon;

  private ListItemWorkerDropDownBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionList, @NonNull View grayCardView,
      @NonNull ImageView ivCheckbox, @NonNull TextView tvWorkerName,
      @NonNull TextView userShortName, @NonNull RelativeLayout workerArea,
      @NonNull TextView workerCategory, @NonNull ImageView workerIcon) {
    this.rootView = rootView;
    this.actionList = actionList;
    this.grayCardView = grayCardView;
    this.ivCheckbox = ivCheckbox;
    this.tvWorkerName = tvWorkerName;
    this.userShortName = userShortName;
    this.workerArea = workerArea;
    this.workerCategory = workerCategory;
    this.workerIcon = workerIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWorkerDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWorkerDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here. When attachToParent is true, parent must be
    // non-null for addView below.
    View root = inflater.inflate(R.layout.list_item_worker_drop_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWorkerDropDownBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast, not looked up, so no ID is checked for it. A root that is not a
      // RelativeLayout fails here with ClassCastException before any lookup; id is still
      // unassigned at that point, and nothing reads it on that path.
      RelativeLayout actionList = (RelativeLayout) rootView;

      id = R.id.gray_card_view;
      View grayCardView = ViewBindings.findChildViewById(rootView, id);
      if (grayCardView == null) {
        break missingId;
      }

      id = R.id.ivCheckbox;
      ImageView ivCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckbox == null) {
        break missingId;
      }

      id = R.id.tvWorkerName;
      TextView tvWorkerName = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkerName == null) {
        break missingId;
      }

      id = R.id.user_short_name;
      TextView userShortName = ViewBindings.findChildViewById(rootView, id);
      if (userShortName == null) {
        break missingId;
      }

      id = R.id.worker_area;
      RelativeLayout workerArea = ViewBindings.findChildViewById(rootView, id);
      if (workerArea == null) {
        break missingId;
      }

      id = R.id.worker_category;
      TextView workerCategory = ViewBindings.findChildViewById(rootView, id);
      if (workerCategory == null) {
        break missingId;
      }

      id = R.id.worker_icon;
      ImageView workerIcon = ViewBindings.findChildViewById(rootView, id);
      if (workerIcon == null) {
        break missingId;
      }

      // The first and second arguments are the same root view.
      return new ListItemWorkerDropDownBinding((RelativeLayout) rootView, actionList, grayCardView,
          ivCheckbox, tvWorkerName, userShortName, workerArea, workerCategory, workerIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
