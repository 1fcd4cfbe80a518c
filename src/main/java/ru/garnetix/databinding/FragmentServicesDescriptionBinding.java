/*
 * Binds the fragment_services_description layout, whose root is a NestedScrollView, to 14 typed
 * fields. These are seven TextViews, two ImageViews, two RecyclerViews, a RelativeLayout, a
 * LinearLayout, and the root itself under the name serviceView. inflate builds the tree and passes
 * it to bind, which looks up 13 children by id in field order and stops at the first null. Success
 * hands every reference, plus the root, to the private constructor. Failure throws a
 * NullPointerException naming the id that was not found.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class FragmentServicesDescriptionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView cost;

  @NonNull
  public final RelativeLayout descriptionButton;

  @NonNull
  public final ImageView ivAddIcon;

  @NonNull
  public final ImageView ivWs;

  @NonNull
  public final TextView recordButton;

  /**
   * Same object as rootView and getRoot(), because bind casts the root instead of searching for
   * it.
   */
  @NonNull
  public final NestedScrollView serviceView;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView titleDescription;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvWorkersName;

  /**
   * One of two RecyclerViews in this binding. work_examples and workers_list are separate ids, so
   * each field is looked up on its own.
   */
  @NonNull
  public final RecyclerView workExamples;

  @NonNull
  public final LinearLayout workersArea;

  @NonNull
  public final RecyclerView workersList;

  /**
   * Parameters are positional with seven TextViews among them, so their order must match the
   * argument list in bind. A swap would compile and mix up the views.
   */
  private FragmentServicesDescriptionBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView cost, @NonNull RelativeLayout descriptionButton,
      @NonNull ImageView ivAddIcon, @NonNull ImageView ivWs, @NonNull TextView recordButton,
      @NonNull NestedScrollView serviceView, @NonNull TextView time,
      @NonNull TextView titleDescription, @NonNull TextView tvDescription, @NonNull TextView tvName,
      @NonNull TextView tvWorkersName, @NonNull RecyclerView workExamples,
      @NonNull LinearLayout workersArea, @NonNull RecyclerView workersList) {
    this.rootView = rootView;
    this.cost = cost;
    this.descriptionButton = descriptionButton;
    this.ivAddIcon = ivAddIcon;
    this.ivWs = ivWs;
    this.recordButton = recordButton;
    this.serviceView = serviceView;
    this.time = time;
    this.titleDescription = titleDescription;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvWorkersName = tvWorkersName;
    this.workExamples = workExamples;
    this.workersArea = workersArea;
    this.workersList = workersList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServicesDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicesDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater only uses the parent for layout params. The explicit
    // addView then attaches the root, and throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_services_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServicesDescriptionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cost;
      TextView cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.description_button;
      RelativeLayout descriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (descriptionButton == null) {
        break missingId;
      }

      id = R.id.ivAddIcon;
      ImageView ivAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAddIcon == null) {
        break missingId;
      }

      // Field names are the ids in camel case, so iv_ws becomes ivWs, while ivAddIcon keeps its
      // camel-case id unchanged.
      id = R.id.iv_ws;
      ImageView ivWs = ViewBindings.findChildViewById(rootView, id);
      if (ivWs == null) {
        break missingId;
      }

      id = R.id.record_button;
      TextView recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      // Not looked up: the root is cast directly, so no null check applies. A root that is not a
      // NestedScrollView throws ClassCastException.
      NestedScrollView serviceView = (NestedScrollView) rootView;

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title_description;
      TextView titleDescription = ViewBindings.findChildViewById(rootView, id);
      if (titleDescription == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvWorkersName;
      TextView tvWorkersName = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkersName == null) {
        break missingId;
      }

      id = R.id.work_examples;
      RecyclerView workExamples = ViewBindings.findChildViewById(rootView, id);
      if (workExamples == null) {
        break missingId;
      }

      id = R.id.workers_area;
      LinearLayout workersArea = ViewBindings.findChildViewById(rootView, id);
      if (workersArea == null) {
        break missingId;
      }

      id = R.id.workers_list;
      RecyclerView workersList = ViewBindings.findChildViewById(rootView, id);
      if (workersList == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as serviceView, so both fields point at one
      // NestedScrollView.
      return new FragmentServicesDescriptionBinding((NestedScrollView) rootView, cost,
          descriptionButton, ivAddIcon, ivWs, recordButton, serviceView, time, titleDescription,
          tvDescription, tvName, tvWorkersName, workExamples, workersArea, workersList);
    }
    // Example: if tvName were absent, the block breaks right after that lookup with id set to
    // R.id.tvName, and tvWorkersName and later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
