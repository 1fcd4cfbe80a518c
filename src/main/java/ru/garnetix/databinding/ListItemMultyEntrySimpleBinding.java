/*
 * Wraps one inflated list_item_multy_entry_simple view tree, keeping references to fourteen child
 * views plus the CardView root. Either inflate overload builds the tree and hands it to bind. bind
 * looks up each required id in a fixed order, then either builds the binding through the private
 * constructor or throws, naming the first id it did not find. bind can also be called directly on
 * a view inflated elsewhere, as long as its root is a CardView. The fields are final, so a binding
 * stays tied to the one tree it was bound to.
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

/**
 * {@link ViewBinding} class for {@code R.layout.list_item_multy_entry_simple}.
 */
public final class ListItemMultyEntrySimpleBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, exposed through getRoot; its CardView type relies on the
   * cast made in bind.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout btnConditions;

  @NonNull
  public final CardView cvWarning;

  @NonNull
  public final LinearLayout llSummaryArea;

  @NonNull
  public final TextView note;

  @NonNull
  public final RecyclerView rvServices;

  @NonNull
  public final TextView tvEntryLength;

  @NonNull
  public final TextView tvEntryTime;

  @NonNull
  public final TextView tvWorkerCategory;

  @NonNull
  public final TextView tvWorkerName;

  @NonNull
  public final TextView warning;

  @NonNull
  public final ImageView warningImage;

  @NonNull
  public final RelativeLayout workerArea;

  @NonNull
  public final ImageView workerIcon;

  @NonNull
  public final TextView workerShortName;

  /**
   * Private, so instances come only from bind, after every reference has been checked as non-null.
   */
  private ListItemMultyEntrySimpleBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout btnConditions, @NonNull CardView cvWarning,
      @NonNull LinearLayout llSummaryArea, @NonNull TextView note,
      @NonNull RecyclerView rvServices, @NonNull TextView tvEntryLength,
      @NonNull TextView tvEntryTime, @NonNull TextView tvWorkerCategory,
      @NonNull TextView tvWorkerName, @NonNull TextView warning, @NonNull ImageView warningImage,
      @NonNull RelativeLayout workerArea, @NonNull ImageView workerIcon,
      @NonNull TextView workerShortName) {
    this.rootView = rootView;
    this.btnConditions = btnConditions;
    this.cvWarning = cvWarning;
    this.llSummaryArea = llSummaryArea;
    this.note = note;
    this.rvServices = rvServices;
    this.tvEntryLength = tvEntryLength;
    this.tvEntryTime = tvEntryTime;
    this.tvWorkerCategory = tvWorkerCategory;
    this.tvWorkerName = tvWorkerName;
    this.warning = warning;
    this.warningImage = warningImage;
    this.workerArea = workerArea;
    this.workerIcon = workerIcon;
    this.workerShortName = workerShortName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the XML root's layout params are not generated against any container, and the
   * view is not attached anywhere.
   */
  @NonNull
  public static ListItemMultyEntrySimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach false makes LayoutInflater return the layout root rather than parent, so
   * bind always gets the right view; parent still supplies layout params. With attachToParent
   * true, parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static ListItemMultyEntrySimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_multy_entry_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first null, so the message names only the earliest missing id in this
   * order. For example, if the layout lacks note, then btnConditions, cvWarning and llSummaryArea
   * are found but discarded, and id is left at R.id.note. The final cast throws ClassCastException
   * if rootView is not a CardView.
   */
  @NonNull
  public static ListItemMultyEntrySimpleBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path,
    // with id still holding the failed lookup.
    missingId: {
      id = R.id.btnConditions;
      RelativeLayout btnConditions = ViewBindings.findChildViewById(rootView, id);
      if (btnConditions == null) {
        break missingId;
      }

      id = R.id.cvWarning;
      CardView cvWarning = ViewBindings.findChildViewById(rootView, id);
      if (cvWarning == null) {
        break missingId;
      }

      id = R.id.llSummaryArea;
      LinearLayout llSummaryArea = ViewBindings.findChildViewById(rootView, id);
      if (llSummaryArea == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.rvServices;
      RecyclerView rvServices = ViewBindings.findChildViewById(rootView, id);
      if (rvServices == null) {
        break missingId;
      }

      id = R.id.tvEntryLength;
      TextView tvEntryLength = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryLength == null) {
        break missingId;
      }

      id = R.id.tvEntryTime;
      TextView tvEntryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryTime == null) {
        break missingId;
      }

      id = R.id.tvWorkerCategory;
      TextView tvWorkerCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkerCategory == null) {
        break missingId;
      }

      id = R.id.tvWorkerName;
      TextView tvWorkerName = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkerName == null) {
        break missingId;
      }

      id = R.id.warning;
      TextView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      id = R.id.warningImage;
      ImageView warningImage = ViewBindings.findChildViewById(rootView, id);
      if (warningImage == null) {
        break missingId;
      }

      // From here the ids are snake case while the matching fields are camel case, so search the
      // layout for worker_area rather than workerArea.
      id = R.id.worker_area;
      RelativeLayout workerArea = ViewBindings.findChildViewById(rootView, id);
      if (workerArea == null) {
        break missingId;
      }

      id = R.id.worker_icon;
      ImageView workerIcon = ViewBindings.findChildViewById(rootView, id);
      if (workerIcon == null) {
        break missingId;
      }

      id = R.id.worker_short_name;
      TextView workerShortName = ViewBindings.findChildViewById(rootView, id);
      if (workerShortName == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null, which is what lets every public
      // field carry @NonNull.
      return new ListItemMultyEntrySimpleBinding((CardView) rootView, btnConditions, cvWarning,
          llSummaryArea, note, rvServices, tvEntryLength, tvEntryTime, tvWorkerCategory,
          tvWorkerName, warning, warningImage, workerArea, workerIcon, workerShortName);
    }
    // getResourceName turns the numeric id into its package-qualified name, so the message reads
    // as an id such as "ru.garnetix:id/note".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
