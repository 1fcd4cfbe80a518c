/*
 * Holds typed references to the eleven named child views of the list_item_worker_services layout,
 * whose root is a CardView, so callers don't have to look them up themselves. Either inflate
 * overload builds the view tree and passes its root to bind. bind can also be called directly on a
 * tree that already exists; it resolves each child by ID in a fixed order and creates the instance
 * through the private constructor. The fields are final, so one instance keeps pointing at the
 * same views, and getRoot hands back the CardView that callers place on screen.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class ListItemWorkerServicesBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the return type from View to
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout actionList;

  @NonNull
  public final TextView changeButton;

  @NonNull
  public final ImageView dragButton;

  @NonNull
  public final RelativeLayout rlIcon;

  /**
   * A nested RecyclerView inside this layout; the binding only holds the reference and sets no
   * adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView servicesList;

  @NonNull
  public final TextView tvWorkerName;

  @NonNull
  public final RelativeLayout workerArea;

  @NonNull
  public final TextView workerCategory;

  @NonNull
  public final ImageView workerIcon;

  @NonNull
  public final LinearLayout workerInfo;

  @NonNull
  public final TextView workerShortName;

  /**
   * Private so that every instance comes from bind, after each argument has passed its null check
   * there.
   */
  private ListItemWorkerServicesBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout actionList, @NonNull TextView changeButton,
      @NonNull ImageView dragButton, @NonNull RelativeLayout rlIcon,
      @NonNull RecyclerView servicesList, @NonNull TextView tvWorkerName,
      @NonNull RelativeLayout workerArea, @NonNull TextView workerCategory,
      @NonNull ImageView workerIcon, @NonNull LinearLayout workerInfo,
      @NonNull TextView workerShortName) {
    this.rootView = rootView;
    this.actionList = actionList;
    this.changeButton = changeButton;
    this.dragButton = dragButton;
    this.rlIcon = rlIcon;
    this.servicesList = servicesList;
    this.tvWorkerName = tvWorkerName;
    this.workerArea = workerArea;
    this.workerCategory = workerCategory;
    this.workerIcon = workerIcon;
    this.workerInfo = workerInfo;
    this.workerShortName = workerShortName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWorkerServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams for the root, so the
    // root's layout_ attributes are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWorkerServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching LayoutParams, and attaching is
    // done by hand below so that root stays the layout's own root rather than the parent. A true
    // attachToParent with a null parent calls addView on null and throws NullPointerException.
    View root = inflater.inflate(R.layout.list_item_worker_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWorkerServicesBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup, so after a failed one it still names the view that was
    // missing.
    int id;
    // Each break leaves this labelled block, skips the constructor and lands on the error path
    // below. Because lookups run in the order written, only the first missing ID is reported: if
    // action_list is found but change_button is not, id equals R.id.change_button at the break,
    // and drag_button onward is never searched.
    missingId: {
      id = R.id.action_list;
      // findChildViewById searches the root's descendants, not the root itself. A view found under
      // this ID but of another class fails this assignment with ClassCastException.
      RelativeLayout actionList = ViewBindings.findChildViewById(rootView, id);
      if (actionList == null) {
        break missingId;
      }

      id = R.id.change_button;
      TextView changeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.drag_button;
      ImageView dragButton = ViewBindings.findChildViewById(rootView, id);
      if (dragButton == null) {
        break missingId;
      }

      id = R.id.rlIcon;
      RelativeLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlIcon == null) {
        break missingId;
      }

      id = R.id.services_list;
      RecyclerView servicesList = ViewBindings.findChildViewById(rootView, id);
      if (servicesList == null) {
        break missingId;
      }

      id = R.id.tvWorkerName;
      TextView tvWorkerName = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkerName == null) {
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

      id = R.id.worker_info;
      LinearLayout workerInfo = ViewBindings.findChildViewById(rootView, id);
      if (workerInfo == null) {
        break missingId;
      }

      id = R.id.worker_short_name;
      TextView workerShortName = ViewBindings.findChildViewById(rootView, id);
      if (workerShortName == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView; any other root type throws ClassCastException
      // here, even after every lookup has passed.
      return new ListItemWorkerServicesBinding((CardView) rootView, actionList, changeButton,
          dragButton, rlIcon, servicesList, tvWorkerName, workerArea, workerCategory, workerIcon,
          workerInfo, workerShortName);
    }
    // getResourceName returns the package:type/entry form of the ID, so the message points at the
    // exact missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
