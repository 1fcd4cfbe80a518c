/*
 * Binds the fragment_reviews layout. bind finds the no-reviews TextView and the reviews
 * RecyclerView below a RelativeLayout root. It exposes that root twice, through getRoot() and as
 * reviewsArea. The constructor stores all four references only after every lookup succeeded. A
 * failed lookup leaves id holding the missing view's id and ends in a NullPointerException.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class FragmentReviewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView noReviews;

  /**
   * Same object as rootView: bind casts the root rather than searching for it, so any change made
   * through one is seen through the other.
   */
  @NonNull
  public final RelativeLayout reviewsArea;

  @NonNull
  public final RecyclerView rvReviews;

  private FragmentReviewsBinding(@NonNull RelativeLayout rootView, @NonNull TextView noReviews,
      @NonNull RelativeLayout reviewsArea, @NonNull RecyclerView rvReviews) {
    this.rootView = rootView;
    this.noReviews = noReviews;
    this.reviewsArea = reviewsArea;
    this.rvReviews = rvReviews;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes from the XML are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.no_reviews;
      TextView noReviews = ViewBindings.findChildViewById(rootView, id);
      if (noReviews == null) {
        break missingId;
      }

      // No lookup and no null check for the root. A root that is not a RelativeLayout throws
      // ClassCastException here, not the missing-view error.
      RelativeLayout reviewsArea = (RelativeLayout) rootView;

      id = R.id.rvReviews;
      RecyclerView rvReviews = ViewBindings.findChildViewById(rootView, id);
      if (rvReviews == null) {
        break missingId;
      }

      // The root appears twice in this call, once as rootView and once as reviewsArea.
      return new FragmentReviewsBinding((RelativeLayout) rootView, noReviews, reviewsArea,
          rvReviews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
