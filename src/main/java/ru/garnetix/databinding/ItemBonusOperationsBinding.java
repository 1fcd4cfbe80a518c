/*
 * Gives typed access to the item_bonus_operations layout: a CardView root with cashback, date,
 * description and sum TextViews. Its shape matches the balance-operations binding plus tvCashback.
 * bind looks the four texts up in order and throws a NullPointerException naming the first missing
 * id.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class ItemBonusOperationsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * References the root itself, so cvRoot and getRoot return the same CardView.
   */
  @NonNull
  public final CardView cvRoot;

  @NonNull
  public final TextView tvCashback;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSum;

  private ItemBonusOperationsBinding(@NonNull CardView rootView, @NonNull CardView cvRoot,
      @NonNull TextView tvCashback, @NonNull TextView tvDate, @NonNull TextView tvDescription,
      @NonNull TextView tvSum) {
    this.rootView = rootView;
    this.cvRoot = cvRoot;
    this.tvCashback = tvCashback;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvSum = tvSum;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBonusOperationsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the card is returned detached and without parent-generated layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBonusOperationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Always inflates with attach false so the card is returned; when attachToRoot is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.item_bonus_operations, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBonusOperationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast first, before any lookup, so a root of the wrong type throws ClassCastException
      // rather than the missing-id exception.
      CardView cvRoot = (CardView) rootView;

      // tv_cashback is looked up first, so if it and any later view are both absent the message
      // names tv_cashback.
      id = R.id.tv_cashback;
      TextView tvCashback = ViewBindings.findChildViewById(rootView, id);
      if (tvCashback == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_sum;
      TextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      return new ItemBonusOperationsBinding((CardView) rootView, cvRoot, tvCashback, tvDate,
          tvDescription, tvSum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
