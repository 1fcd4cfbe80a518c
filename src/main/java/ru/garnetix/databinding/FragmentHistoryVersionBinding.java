/*
 * Binds the fragment_history_version layout to typed fields. inflate builds the view tree from
 * that layout and hands its root to bind, which looks up each of the sixteen child views by id and
 * fails fast if any is absent. The resulting object holds final references to the NestedScrollView
 * root and to every child found. Callers reach the views through these fields instead of repeating
 * lookups. The fields are set once in the private constructor, so a binding stays tied to the one
 * view tree it was built from.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;
import ru.garnetix.common.base.htmltextview.ExpandableTextView;

/**
 * The constructor is private, so instances come only from bind, and every field is non-null once
 * the object exists.
 */
public final class FragmentHistoryVersionBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot with its concrete
   * NestedScrollView type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView btnUpdate;

  @NonNull
  public final CardView cvCurrentVersion;

  @NonNull
  public final CardView cvHistoryVersions;

  @NonNull
  public final CardView cvUpdateVersion;

  @NonNull
  public final ImageView ivNewVersion;

  @NonNull
  public final LinearLayout layoutHead;

  @NonNull
  public final ConstraintLayout mainConstraint;

  @NonNull
  public final TextView tvActualVersion;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvCurrentVersionDate;

  /**
   * The declared type is the project's ExpandableTextView, so the assignment in bind throws
   * ClassCastException if the layout has another view class at this id.
   */
  @NonNull
  public final ExpandableTextView tvDescription;

  @NonNull
  public final TextView tvListVersions;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvVersionAccessAlert;

  @NonNull
  public final TextView tvVersionDate;

  @NonNull
  public final TextView tvVersionName;

  /**
   * Only bind calls this, and only after every lookup has succeeded; the arguments arrive in field
   * order.
   */
  private FragmentHistoryVersionBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView btnUpdate, @NonNull CardView cvCurrentVersion,
      @NonNull CardView cvHistoryVersions, @NonNull CardView cvUpdateVersion,
      @NonNull ImageView ivNewVersion, @NonNull LinearLayout layoutHead,
      @NonNull ConstraintLayout mainConstraint, @NonNull TextView tvActualVersion,
      @NonNull TextView tvCurrentVersion, @NonNull TextView tvCurrentVersionDate,
      @NonNull ExpandableTextView tvDescription, @NonNull TextView tvListVersions,
      @NonNull TextView tvMore, @NonNull TextView tvVersionAccessAlert,
      @NonNull TextView tvVersionDate, @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.cvCurrentVersion = cvCurrentVersion;
    this.cvHistoryVersions = cvHistoryVersions;
    this.cvUpdateVersion = cvUpdateVersion;
    this.ivNewVersion = ivNewVersion;
    this.layoutHead = layoutHead;
    this.mainConstraint = mainConstraint;
    this.tvActualVersion = tvActualVersion;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvCurrentVersionDate = tvCurrentVersionDate;
    this.tvDescription = tvDescription;
    this.tvListVersions = tvListVersions;
    this.tvMore = tvMore;
    this.tvVersionAccessAlert = tvVersionAccessAlert;
    this.tvVersionDate = tvVersionDate;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static FragmentHistoryVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater apply the parent's layout params
    // to the root, while any attaching is done explicitly below; with attachToParent true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_history_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryVersionBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup; when a lookup breaks out of the block, this is the
    // id that was not found.
    int id;
    // Labelled block: a missing view jumps past the return to the exception, so the first absent
    // view in this order stops the search and later views are not checked.
    missingId: {
      id = R.id.btnUpdate;
      // findChildViewById searches the views below rootView; null here means the layout has no
      // view with this id.
      CardView btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.cvCurrentVersion;
      CardView cvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (cvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.cvHistoryVersions;
      CardView cvHistoryVersions = ViewBindings.findChildViewById(rootView, id);
      if (cvHistoryVersions == null) {
        break missingId;
      }

      id = R.id.cvUpdateVersion;
      CardView cvUpdateVersion = ViewBindings.findChildViewById(rootView, id);
      if (cvUpdateVersion == null) {
        break missingId;
      }

      id = R.id.ivNewVersion;
      ImageView ivNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (ivNewVersion == null) {
        break missingId;
      }

      id = R.id.layoutHead;
      LinearLayout layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }

      // The field mainConstraint is looked up by the id main_constraint, so the field name and the
      // id differ here.
      id = R.id.main_constraint;
      ConstraintLayout mainConstraint = ViewBindings.findChildViewById(rootView, id);
      if (mainConstraint == null) {
        break missingId;
      }

      id = R.id.tvActualVersion;
      TextView tvActualVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvActualVersion == null) {
        break missingId;
      }

      id = R.id.tvCurrentVersion;
      TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tvCurrentVersionDate;
      TextView tvCurrentVersionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersionDate == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      ExpandableTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvListVersions;
      TextView tvListVersions = ViewBindings.findChildViewById(rootView, id);
      if (tvListVersions == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvVersionAccessAlert;
      TextView tvVersionAccessAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionAccessAlert == null) {
        break missingId;
      }

      id = R.id.tvVersionDate;
      TextView tvVersionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionDate == null) {
        break missingId;
      }

      id = R.id.tvVersionName;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a NestedScrollView; any other root type throws
      // ClassCastException here, even after all lookups have passed.
      return new FragmentHistoryVersionBinding((NestedScrollView) rootView, btnUpdate,
          cvCurrentVersion, cvHistoryVersions, cvUpdateVersion, ivNewVersion, layoutHead,
          mainConstraint, tvActualVersion, tvCurrentVersion, tvCurrentVersionDate, tvDescription,
          tvListVersions, tvMore, tvVersionAccessAlert, tvVersionDate, tvVersionName);
    }
    // The id is turned into its resource name so the exception names the view, for example
    // "ru.garnetix:id/tvMore" instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used because a required non-null view could not be supplied.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
