/*
 * Wraps a review card: a CardView root holding the reviewer's name, date, rating and text, a
 * worker icon and short name, an answer block with its title, text and date, a complaint TextView,
 * a delete TextView and a RecyclerView of images. Both inflate overloads end in bind, which finds
 * sixteen children by id one after another and passes all of them to the constructor. The lookup
 * order decides which id appears in the error when several are missing, and no holder is built
 * with a null field.
 */
package ru.garnetix.common.databinding;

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

import ru.garnetix.common.R;
import ru.garnetix.common.base.RatingBarSvg;

public final class ListItemReviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView answerText;

  @NonNull
  public final TextView btnComplaint;

  @NonNull
  public final RelativeLayout iconArea;

  /**
   * Held as a TextView, so the view under iv_delete in the layout must be a TextView or bind
   * throws ClassCastException.
   */
  @NonNull
  public final TextView ivDelete;

  @NonNull
  public final RelativeLayout llReviewLayout;

  @NonNull
  public final TextView reviewAnswerDate;

  @NonNull
  public final TextView reviewDate;

  /**
   * RatingBarSvg is the project's own view class, and bind requires the view under review_rating
   * to be of that type.
   */
  @NonNull
  public final RatingBarSvg reviewRating;

  @NonNull
  public final TextView reviewText;

  @NonNull
  public final TextView reviewerName;

  @NonNull
  public final RelativeLayout rlAnswer;

  @NonNull
  public final RelativeLayout rlAnswerContent;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final TextView tvAnswerTitle;

  @NonNull
  public final ImageView workerIcon;

  @NonNull
  public final TextView workerShortName;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private ListItemReviewBinding(@NonNull CardView rootView, @NonNull TextView answerText,
      @NonNull TextView btnComplaint, @NonNull RelativeLayout iconArea, @NonNull TextView ivDelete,
      @NonNull RelativeLayout llReviewLayout, @NonNull TextView reviewAnswerDate,
      @NonNull TextView reviewDate, @NonNull RatingBarSvg reviewRating,
      @NonNull TextView reviewText, @NonNull TextView reviewerName, @NonNull RelativeLayout rlAnswer,
      @NonNull RelativeLayout rlAnswerContent, @NonNull RecyclerView rvImages,
      @NonNull TextView tvAnswerTitle, @NonNull ImageView workerIcon,
      @NonNull TextView workerShortName) {
    this.rootView = rootView;
    this.answerText = answerText;
    this.btnComplaint = btnComplaint;
    this.iconArea = iconArea;
    this.ivDelete = ivDelete;
    this.llReviewLayout = llReviewLayout;
    this.reviewAnswerDate = reviewAnswerDate;
    this.reviewDate = reviewDate;
    this.reviewRating = reviewRating;
    this.reviewText = reviewText;
    this.reviewerName = reviewerName;
    this.rlAnswer = rlAnswer;
    this.rlAnswerContent = rlAnswerContent;
    this.rvImages = rvImages;
    this.tvAnswerTitle = tvAnswerTitle;
    this.workerIcon = workerIcon;
    this.workerShortName = workerShortName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card has no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for its layout params but is never attached by the
    // inflater. When attachToParent is true it is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemReviewBinding bind(@NonNull View rootView) {
    // Each lookup below assigns id first and breaks on null. So a card layout missing both
    // reviewer_name and rv_images reports reviewer_name, the earlier of the two.
    int id;
    missingId: {
      id = R.id.answer_text;
      TextView answerText = ViewBindings.findChildViewById(rootView, id);
      if (answerText == null) {
        break missingId;
      }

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

      id = R.id.review_answer_date;
      TextView reviewAnswerDate = ViewBindings.findChildViewById(rootView, id);
      if (reviewAnswerDate == null) {
        break missingId;
      }

      id = R.id.review_date;
      TextView reviewDate = ViewBindings.findChildViewById(rootView, id);
      if (reviewDate == null) {
        break missingId;
      }

      id = R.id.review_rating;
      // Like every lookup here, the assignment casts the result to the declared type. A view of
      // another class under this id therefore throws ClassCastException instead of taking the null
      // branch.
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

      // rlAnswer and rlAnswerContent are two separate RelativeLayouts, each looked up by its own
      // id, and both must exist in the layout for bind to succeed.
      id = R.id.rl_answer;
      RelativeLayout rlAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rlAnswer == null) {
        break missingId;
      }

      id = R.id.rl_answer_content;
      RelativeLayout rlAnswerContent = ViewBindings.findChildViewById(rootView, id);
      if (rlAnswerContent == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.tv_answer_title;
      TextView tvAnswerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerTitle == null) {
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

      // Reached only after all sixteen lookups succeed, and the root cast requires a CardView.
      return new ListItemReviewBinding((CardView) rootView, answerText, btnComplaint, iconArea,
          ivDelete, llReviewLayout, reviewAnswerDate, reviewDate, reviewRating, reviewText,
          reviewerName, rlAnswer, rlAnswerContent, rvImages, tvAnswerTitle, workerIcon,
          workerShortName);
    }
    // After a break, id still names the failed lookup, which getResourceName renders for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
