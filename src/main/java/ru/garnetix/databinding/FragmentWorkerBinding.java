/*
 * Gives typed access to the views of the fragment_worker layout, whose root is a NestedScrollView
 * holding two RecyclerViews, six TextViews, two ImageViews and two RelativeLayouts. Both inflate
 * overloads build the view tree and hand its root to bind. bind looks up every required child by
 * id and fails with a NullPointerException naming the first id it cannot find. The resulting
 * object only holds references and never searches the tree again, so it stays tied to the exact
 * views it was built from.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class FragmentWorkerBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; the same object is also exposed as
   * workerView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout descriptionButton;

  @NonNull
  public final ImageView ivWs;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout logoArea;

  @NonNull
  public final TextView recordButton;

  @NonNull
  public final RecyclerView servicesList;

  @NonNull
  public final TextView showAllWorkerServices;

  @NonNull
  public final TextView titleDescription;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvWorkerName;

  @NonNull
  public final RecyclerView workExamples;

  @NonNull
  public final TextView workerType;

  /**
   * Not a child lookup: bind fills it by casting the root itself, so it is identical to the value
   * getRoot returns.
   */
  @NonNull
  public final NestedScrollView workerView;

  private FragmentWorkerBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout descriptionButton, @NonNull ImageView ivWs, @NonNull ImageView logo,
      @NonNull RelativeLayout logoArea, @NonNull TextView recordButton,
      @NonNull RecyclerView servicesList, @NonNull TextView showAllWorkerServices,
      @NonNull TextView titleDescription, @NonNull TextView tvDescription,
      @NonNull TextView tvWorkerName, @NonNull RecyclerView workExamples,
      @NonNull TextView workerType, @NonNull NestedScrollView workerView) {
    this.rootView = rootView;
    this.descriptionButton = descriptionButton;
    this.ivWs = ivWs;
    this.logo = logo;
    this.logoArea = logoArea;
    this.recordButton = recordButton;
    this.servicesList = servicesList;
    this.showAllWorkerServices = showAllWorkerServices;
    this.titleDescription = titleDescription;
    this.tvDescription = tvDescription;
    this.tvWorkerName = tvWorkerName;
    this.workExamples = workExamples;
    this.workerType = workerType;
    this.workerView = workerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Always passes false here so the call returns the layout root rather than the parent; parent
    // is still used to generate the root's layout params.
    View root = inflater.inflate(R.layout.fragment_worker, parent, false);
    // When attachToRoot is true, parent must be non-null, since addView is called on it directly.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this labeled block skips the
    // return and leaves id naming the first missing view.
    missingId: {
      id = R.id.description_button;
      // Lookups run in a fixed order; the order only decides which id is reported when more than
      // one is absent.
      RelativeLayout descriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (descriptionButton == null) {
        break missingId;
      }

      id = R.id.iv_ws;
      ImageView ivWs = ViewBindings.findChildViewById(rootView, id);
      if (ivWs == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logo_area;
      RelativeLayout logoArea = ViewBindings.findChildViewById(rootView, id);
      if (logoArea == null) {
        break missingId;
      }

      id = R.id.record_button;
      TextView recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.services_list;
      RecyclerView servicesList = ViewBindings.findChildViewById(rootView, id);
      if (servicesList == null) {
        break missingId;
      }

      id = R.id.show_all_worker_services;
      TextView showAllWorkerServices = ViewBindings.findChildViewById(rootView, id);
      if (showAllWorkerServices == null) {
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

      id = R.id.tvWorkerName;
      TextView tvWorkerName = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkerName == null) {
        break missingId;
      }

      id = R.id.work_examples;
      RecyclerView workExamples = ViewBindings.findChildViewById(rootView, id);
      if (workExamples == null) {
        break missingId;
      }

      id = R.id.worker_type;
      TextView workerType = ViewBindings.findChildViewById(rootView, id);
      if (workerType == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a NestedScrollView
      // fails here with a ClassCastException instead of the missing-id error.
      NestedScrollView workerView = (NestedScrollView) rootView;

      return new FragmentWorkerBinding((NestedScrollView) rootView, descriptionButton, ivWs, logo,
          logoArea, recordButton, servicesList, showAllWorkerServices, titleDescription,
          tvDescription, tvWorkerName, workExamples, workerType, workerView);
    }
    // For example, if tvWorkerName is absent, id still equals R.id.tvWorkerName and
    // getResourceName yields a package:id/tvWorkerName style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
