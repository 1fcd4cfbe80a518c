/*
 * Gives typed access to the item_balance_operations layout, a CardView root with date, description
 * and sum TextViews. bind resolves the three texts by id and throws a NullPointerException naming
 * the first missing id. The root itself is exposed twice, through getRoot and cvRoot.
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

public final class ItemBalanceOperationsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as the root, filled by a cast in bind rather than a lookup.
   */
  @NonNull
  public final CardView cvRoot;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSum;

  private ItemBalanceOperationsBinding(@NonNull CardView rootView, @NonNull CardView cvRoot,
      @NonNull TextView tvDate, @NonNull TextView tvDescription, @NonNull TextView tvSum) {
    this.rootView = rootView;
    this.cvRoot = cvRoot;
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
  public static ItemBalanceOperationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBalanceOperationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // false makes inflate return the card itself; attachment to parent, if requested, follows
    // through addView and needs parent non-null.
    View root = inflater.inflate(R.layout.item_balance_operations, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBalanceOperationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any id is assigned, so a non-CardView root fails here with
      // ClassCastException and never reaches the missing-id message.
      CardView cvRoot = (CardView) rootView;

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

      return new ItemBalanceOperationsBinding((CardView) rootView, cvRoot, tvDate, tvDescription,
          tvSum);
    }
    // For example, if tv_sum is missing, id holds R.id.tv_sum and the exception text ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
