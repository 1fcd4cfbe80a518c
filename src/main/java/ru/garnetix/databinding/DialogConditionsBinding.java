/*
 * Binds the dialog_conditions layout: a NestedScrollView root holding a close TextView, a
 * RecyclerView, and title and warning TextViews, each exposed as a public final field. Callers use
 * inflate, or bind on an existing view; both paths check every id in declaration order and
 * construct the object only when all four are present.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class DialogConditionsBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final TextView btnClose;

  public final RecyclerView rvConditions;

  public final TextView tvTitle;

  public final TextView tvWarning;

  private DialogConditionsBinding(NestedScrollView rootView, TextView btnClose,
      RecyclerView rvConditions, TextView tvTitle, TextView tvWarning) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.rvConditions = rvConditions;
    this.tvTitle = tvTitle;
    this.tvWarning = tvWarning;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static DialogConditionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogConditionsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_conditions, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly; the one-argument overload avoids this by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogConditionsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnClose;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rvConditions;
      // Each lookup returns null rather than throwing when the id is absent from rootView's
      // descendants, and the null checks rely on that.
      RecyclerView rvConditions = ViewBindings.findChildViewById(rootView, id);
      if (rvConditions == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWarning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      return new DialogConditionsBinding((NestedScrollView) rootView, btnClose, rvConditions,
          tvTitle, tvWarning);
    }
    // getResourceName turns the stored integer id into its package:id/name form, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
