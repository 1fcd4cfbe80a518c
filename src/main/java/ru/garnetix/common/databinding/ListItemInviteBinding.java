/*
 * Wraps an invite card: a CardView root with a LinearLayout under card_view and two TextViews, the
 * invite button and the worker category. inflate builds the card and passes it to bind, which
 * fetches the three children in the order card_view, invite_button, worker_category. The first one
 * absent stops the search, so the NullPointerException names only that id. The holder is created
 * only when all three are found.
 */
package ru.garnetix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.common.R;

public final class ListItemInviteBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Although named cardView, this field holds a LinearLayout inside the card; the CardView itself
   * is the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final TextView inviteButton;

  @NonNull
  public final TextView workerCategory;

  private ListItemInviteBinding(@NonNull CardView rootView, @NonNull LinearLayout cardView,
      @NonNull TextView inviteButton, @NonNull TextView workerCategory) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.inviteButton = inviteButton;
    this.workerCategory = workerCategory;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attaching happens only when asked. In that case the
    // card is added to parent, which then cannot be null.
    View root = inflater.inflate(R.layout.list_item_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemInviteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_view;
      LinearLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.invite_button;
      TextView inviteButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }

      id = R.id.worker_category;
      TextView workerCategory = ViewBindings.findChildViewById(rootView, id);
      if (workerCategory == null) {
        break missingId;
      }

      return new ListItemInviteBinding((CardView) rootView, cardView, inviteButton, workerCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
