/*
 * Binds the list_item_simple_worker layout, a LinearLayout root with two required children: a
 * TextView for the name and an ImageView icon. inflate builds the tree and delegates to bind,
 * which fails with a named error if either child is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class ListItemSimpleWorkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvWorkerName;

  @NonNull
  public final ImageView workerIcon;

  private ListItemSimpleWorkerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvWorkerName, @NonNull ImageView workerIcon) {
    this.rootView = rootView;
    this.tvWorkerName = tvWorkerName;
    this.workerIcon = workerIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSimpleWorkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSimpleWorkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root itself because attach is false here; it is added to parent only
    // when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_simple_worker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSimpleWorkerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Only two lookups are made. If tvWorkerName is missing, the break happens before worker_icon
    // is searched, so id still equals R.id.tvWorkerName.
    missingId: {
      id = R.id.tvWorkerName;
      TextView tvWorkerName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWorkerName == null) {
        break missingId;
      }

      id = R.id.worker_icon;
      ImageView workerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (workerIcon == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws even though both children were found.
      return new ListItemSimpleWorkerBinding((LinearLayout) rootView, tvWorkerName, workerIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
