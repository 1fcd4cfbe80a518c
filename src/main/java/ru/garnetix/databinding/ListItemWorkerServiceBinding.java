/*
 * Binds the list_item_worker_service layout, whose root is a RelativeLayout, to eight typed view
 * fields. The inflate overloads create the tree and pass it to bind, which may also wrap a root
 * created elsewhere. bind looks up each of the eight views by ID in a fixed order and constructs
 * the binding only after all of them are found. The first missing ID ends the process with a
 * NullPointerException naming it. Each field is final and set once by the private constructor.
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

public final class ListItemWorkerServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cost;

  /**
   * Held as a plain View, so callers must cast for anything beyond View methods.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvWorkerName;

  @NonNull
  public final ImageView workerIcon;

  @NonNull
  public final LinearLayout workerInfo;

  @NonNull
  public final RelativeLayout workerItemLayout;

  @NonNull
  public final TextView workerSpecialization;

  /**
   * Private, so the only way to get an instance is through bind after every lookup has succeeded.
   */
  private ListItemWorkerServiceBinding(@NonNull RelativeLayout rootView, @NonNull TextView cost,
      @NonNull View separator, @NonNull TextView time, @NonNull TextView tvWorkerName,
      @NonNull ImageView workerIcon, @NonNull LinearLayout workerInfo,
      @NonNull RelativeLayout workerItemLayout, @NonNull TextView workerSpecialization) {
    this.rootView = rootView;
    this.cost = cost;
    this.separator = separator;
    this.time = time;
    this.tvWorkerName = tvWorkerName;
    this.workerIcon = workerIcon;
    this.workerInfo = workerInfo;
    this.workerItemLayout = workerItemLayout;
    this.workerSpecialization = workerSpecialization;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWorkerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWorkerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. addView below does it only when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_worker_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWorkerServiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is stored in id before its search, so a break leaves id equal to the missing one. If
    // worker_info is absent, five lookups succeed and the message names worker_info.
    missingId: {
      id = R.id.cost;
      TextView cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tvWorkerName;
      TextView tvWorkerName = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkerName == null) {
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

      id = R.id.worker_item_layout;
      RelativeLayout workerItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (workerItemLayout == null) {
        break missingId;
      }

      id = R.id.worker_specialization;
      TextView workerSpecialization = ViewBindings.findChildViewById(rootView, id);
      if (workerSpecialization == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a RelativeLayout.
      return new ListItemWorkerServiceBinding((RelativeLayout) rootView, cost, separator, time,
          tvWorkerName, workerIcon, workerInfo, workerItemLayout, workerSpecialization);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
