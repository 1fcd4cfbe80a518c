/*
 * Binds list_item_message_info, a RelativeLayout root with a date TextView and a label TextView.
 * bind looks up action_date before action_label, so when both are absent only action_date is named
 * in the exception. inflate builds the view tree and then calls bind.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class ListItemMessageInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionDate;

  @NonNull
  public final TextView actionLabel;

  /**
   * Private constructor; bind passes it only views it has already checked for null.
   */
  private ListItemMessageInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actionDate, @NonNull TextView actionLabel) {
    this.rootView = rootView;
    this.actionDate = actionDate;
    this.actionLabel = actionLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMessageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMessageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; attaching is handled by the addView branch below, which also needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.list_item_message_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMessageInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action_date;
      TextView actionDate = ViewBindings.findChildViewById(rootView, id);
      if (actionDate == null) {
        break missingId;
      }

      id = R.id.action_label;
      TextView actionLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionLabel == null) {
        break missingId;
      }

      // rootView is cast only here, so a root that is not a RelativeLayout throws
      // ClassCastException after both lookups succeed.
      return new ListItemMessageInfoBinding((RelativeLayout) rootView, actionDate, actionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
