/*
 * Binds list_item_review_1, a CardView root, to eleven typed child views, including a RatingBarSvg
 * and a RecyclerView. Either inflate overload creates the view tree and passes it to bind. bind
 * looks up each id in a fixed order and, if all are present, constructs the binding through the
 * private constructor. Otherwise it throws a NullPointerException naming the first missing id. The
 * references are final, so a binding always points at the tree it was created from.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;
import ru.garnetix.common.base.RatingBarSvg;

/**
 * {@link ViewBinding} class for {@code R.layout.list_item_review_1}.
 */
public final class ListItemReview1Binding implements ViewBinding {
  /**
   * Top view returned by getRoot; its CardView type comes from the cast in bind.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnComplaint;

  @NonNull
  public final RelativeLayout iconArea;

  /**
   * Declared as a TextView, so the view with id iv_delete must be a TextView or subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivDelete;

  @NonNull
  public final RelativeLayout llReviewLayout;

  @NonNull
  public final TextView reviewDate;

  /**
   * bind only checks that a view with review_rating exists and casts it to this type.
   */
  @NonNull
  public final RatingBarSvg reviewRating;

  @NonNull
  public final TextView reviewText;

  @NonNull
  public final TextView reviewerName;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final ImageView workerIcon;

  @NonNull
  public final TextView workerShortName;

  /**
   * Private, so the only way to get an instance is through bind, which passes non-null references
   * only.
   */
  private ListItemReview1Binding(@NonNull CardView rootView, @NonNull TextView btnComplaint,
      @NonNull RelativeLayout iconArea, @NonNull TextView ivDelete,
      @NonNull RelativeLayout llReviewLayout, @NonNull TextView reviewDate,
      @NonNull RatingBarSvg reviewRating, @NonNull TextView reviewText,
      @NonNull TextView reviewerName, @NonNull RecyclerView rvImages, @NonNull ImageView workerIcon,
      @NonNull TextView workerShortName) {
    this.rootView = rootView;
    this.btnComplaint = btnComplaint;
    this.iconArea = iconArea;
    this.ivDelete = ivDelete;
    this.llReviewLayout = llReviewLayout;
    this.reviewDate = reviewDate;
    this.reviewRating = reviewRating;
    this.reviewText = reviewText;
    this.reviewerName = reviewerName;
    this.rvImages = rvImages;
    this.workerIcon = workerIcon;
    this.workerShortName = workerShortName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemReview1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params while attachToRoot stays false, so the inflater returns the
   * layout root itself. With attachToParent true, parent must be non-null or addView throws.
   */
  @NonNull
  public static ListItemReview1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_review_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if the layout lacks review_text, btnComplaint through reviewRating are found and the
   * block is left with id equal to R.id.review_text. reviewerName, rvImages, workerIcon and
   * workerShortName are never looked up.
   */
  @NonNull
  public static ListItemReview1Binding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btnComplaint;
      TextView btnComplaint = ViewBindings.findChildViewById(rootView, id);
      if (btnComplaint == null) {
        break missingId;
      }

      id = R.id.icon_area;
      RelativeLayout iconArea = ViewBindings.findChildViewById(rootView, id);
      if (iconArea == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      TextView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_review_layout;
      RelativeLayout llReviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (llReviewLayout == null) {
        break missingId;
      }

      id = R.id.review_date;
      TextView reviewDate = ViewBindings.findChildViewById(rootView, id);
      if (reviewDate == null) {
        break missingId;
      }

      id = R.id.review_rating;
      RatingBarSvg reviewRating = ViewBindings.findChildViewById(rootView, id);
      if (reviewRating == null) {
        break missingId;
      }

      id = R.id.review_text;
      TextView reviewText = ViewBindings.findChildViewById(rootView, id);
      if (reviewText == null) {
        break missingId;
      }

      id = R.id.reviewer_name;
      TextView reviewerName = ViewBindings.findChildViewById(rootView, id);
      if (reviewerName == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      // worker_icon and worker_short_name are also looked up by the multy-entry binding. Each bind
      // searches only beneath its own root, so the shared ids do not mix the two layouts.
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

      return new ListItemReview1Binding((CardView) rootView, btnComplaint, iconArea, ivDelete,
          llReviewLayout, reviewDate, reviewRating, reviewText, reviewerName, rvImages, workerIcon,
          workerShortName);
    }
    // The resource name is looked up only after a failure, so the successful path builds no
    // strings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
