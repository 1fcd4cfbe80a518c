/*
 * Wraps the dialog_complaint layout so callers reach its root scroll view, two ConstraintLayout
 * rows and a title TextView through typed fields. Both inflate overloads end in bind, which looks
 * up each child id once and either builds the object or throws, naming the first missing view.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class DialogComplaintBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final ConstraintLayout btnReview;

  public final ConstraintLayout btnUser;

  public final TextView tvTitle;

  private DialogComplaintBinding(NestedScrollView rootView, ConstraintLayout btnReview,
      ConstraintLayout btnUser, TextView tvTitle) {
    this.rootView = rootView;
    this.btnReview = btnReview;
    this.btnUser = btnUser;
    this.tvTitle = tvTitle;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static DialogComplaintBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogComplaintBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root rather than
    // the parent, so bind always receives the inflated tree; attaching is done afterwards by hand.
    View root = inflater.inflate(R.layout.dialog_complaint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogComplaintBinding bind(View rootView) {
    int id;
    // Because id is reassigned before each lookup, a break leaves it holding the first id not
    // found, for example R.id.btnUser when btnReview exists but btnUser does not.
    missingId: {
      id = R.id.btnReview;
      ConstraintLayout btnReview = ViewBindings.findChildViewById(rootView, id);
      if (btnReview == null) {
        break missingId;
      }

      id = R.id.btnUser;
      ConstraintLayout btnUser = ViewBindings.findChildViewById(rootView, id);
      if (btnUser == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogComplaintBinding((NestedScrollView) rootView, btnReview, btnUser, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
