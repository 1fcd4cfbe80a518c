/*
 * Holds typed references to the views of the list_item_entry layout, so callers read and set them
 * through fields instead of repeated id lookups. Callers get an instance from one of the inflate
 * methods, which inflate the layout and then call bind, or by calling bind directly on a view tree
 * they already inflated. bind looks up each of the twenty child views in a fixed order. It either
 * builds the binding from all of them or throws for the first one it cannot find. Every field is
 * final, so an instance never changes after construction.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class ListItemEntryBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; it is typed as
   * LinearLayoutCompat because bind casts the root view to that class.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Each public field below is final and non-null, because bind reaches the constructor only after
   * every lookup has returned a view.
   */
  @NonNull
  public final TextView btnConditions;

  @NonNull
  public final RelativeLayout companyArea;

  @NonNull
  public final ImageView ivWorkerIcon;

  @NonNull
  public final LinearLayout llConditions;

  @NonNull
  public final ImageView projectIcon;

  @NonNull
  public final RecyclerView rvConditions;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEntryLengthCost;

  @NonNull
  public final TextView tvMove;

  @NonNull
  public final TextView tvProjectName;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvServiceName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitleWarning;

  @NonNull
  public final TextView tvWarning;

  @NonNull
  public final TextView tvWorkerName;

  /**
   * Private, so an instance can only come from bind, which has already checked every argument for
   * null; the constructor itself only stores them.
   */
  private ListItemEntryBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView btnConditions,
      @NonNull RelativeLayout companyArea, @NonNull ImageView ivWorkerIcon,
      @NonNull LinearLayout llConditions, @NonNull ImageView projectIcon,
      @NonNull RecyclerView rvConditions, @NonNull TextView tvAddress, @NonNull TextView tvCancel,
      @NonNull TextView tvCompany, @NonNull TextView tvContact, @NonNull TextView tvDate,
      @NonNull TextView tvEntryLengthCost, @NonNull TextView tvMove,
      @NonNull TextView tvProjectName, @NonNull TextView tvRetry, @NonNull TextView tvServiceName,
      @NonNull TextView tvStatus, @NonNull TextView tvTitleWarning,
      @NonNull TextView tvWarning, @NonNull TextView tvWorkerName) {
    this.rootView = rootView;
    this.btnConditions = btnConditions;
    this.companyArea = companyArea;
    this.ivWorkerIcon = ivWorkerIcon;
    this.llConditions = llConditions;
    this.projectIcon = projectIcon;
    this.rvConditions = rvConditions;
    this.tvAddress = tvAddress;
    this.tvCancel = tvCancel;
    this.tvCompany = tvCompany;
    this.tvContact = tvContact;
    this.tvDate = tvDate;
    this.tvEntryLengthCost = tvEntryLengthCost;
    this.tvMove = tvMove;
    this.tvProjectName = tvProjectName;
    this.tvRetry = tvRetry;
    this.tvServiceName = tvServiceName;
    this.tvStatus = tvStatus;
    this.tvTitleWarning = tvTitleWarning;
    this.tvWarning = tvWarning;
    this.tvWorkerName = tvWorkerName;
  }

  /**
   * Returns the same view object that was passed to bind, without any lookup.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached anywhere nor given layout parameters
   * from a container; this is the same as calling inflate(inflater, null, false).
   */
  @NonNull
  public static ListItemEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so the parent only supplies layout parameters for the
   * root, and then adds the root by hand when attachToParent is true. A null parent with
   * attachToParent true fails with a NullPointerException at addView.
   */
  @NonNull
  public static ListItemEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a layout that lacks a required id is already inside parent
    // when bind throws.
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayoutCompat whose descendants carry all twenty ids; otherwise
   * the cast throws ClassCastException, or the lookups end in the exception below.
   */
  @NonNull
  public static ListItemEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so it is definitely assigned at the code after the block,
    // whichever break fires.
    missingId: {
      id = R.id.btnConditions;
      TextView btnConditions = ViewBindings.findChildViewById(rootView, id);
      if (btnConditions == null) {
        break missingId;
      }

      id = R.id.companyArea;
      RelativeLayout companyArea = ViewBindings.findChildViewById(rootView, id);
      if (companyArea == null) {
        break missingId;
      }

      id = R.id.ivWorkerIcon;
      ImageView ivWorkerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkerIcon == null) {
        break missingId;
      }

      id = R.id.llConditions;
      LinearLayout llConditions = ViewBindings.findChildViewById(rootView, id);
      if (llConditions == null) {
        break missingId;
      }

      id = R.id.projectIcon;
      ImageView projectIcon = ViewBindings.findChildViewById(rootView, id);
      if (projectIcon == null) {
        break missingId;
      }

      id = R.id.rvConditions;
      RecyclerView rvConditions = ViewBindings.findChildViewById(rootView, id);
      if (rvConditions == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCompany;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tvContact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvEntryLengthCost;
      TextView tvEntryLengthCost = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryLengthCost == null) {
        break missingId;
      }

      id = R.id.tvMove;
      TextView tvMove = ViewBindings.findChildViewById(rootView, id);
      if (tvMove == null) {
        break missingId;
      }

      id = R.id.tvProjectName;
      TextView tvProjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectName == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tvServiceName;
      TextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitleWarning;
      TextView tvTitleWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWarning == null) {
        break missingId;
      }

      id = R.id.tvWarning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      id = R.id.tvWorkerName;
      TextView tvWorkerName = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkerName == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned a view. The cast happens here, after the
      // lookups, so a root of the wrong class that also lacks an id fails with the missing-id
      // error rather than with a ClassCastException.
      return new ListItemEntryBinding((LinearLayoutCompat) rootView, btnConditions, companyArea,
          ivWorkerIcon, llConditions, projectIcon, rvConditions, tvAddress, tvCancel, tvCompany,
          tvContact, tvDate, tvEntryLengthCost, tvMove, tvProjectName, tvRetry, tvServiceName,
          tvStatus, tvTitleWarning, tvWarning, tvWorkerName);
    }
    // Turns the numeric id into its full resource name in package:id/name form, for example ending
    // in id/tvDate when tvDate is missing. Lookups after the missing view are never tried, so only
    // the first gap is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
