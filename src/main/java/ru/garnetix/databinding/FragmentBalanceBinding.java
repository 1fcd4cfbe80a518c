/*
 * Holds typed references to the fragment_balance layout: a FrameLayout root with two required
 * views. Either inflate overload leads to bind, which builds the binding only when both views are
 * found and otherwise throws a NullPointerException naming the missing one.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class FragmentBalanceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvBalance;

  @NonNull
  public final TextView tvEmpty;

  private FragmentBalanceBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvBalance,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.rvBalance = rvBalance;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false so that the layout root reaches bind; the parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.fragment_balance, parent, false);
    // This needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBalanceBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its ID.
    int id;
    // If rv_balance is missing, the break comes at the first step and tv_empty is never searched.
    missingId: {
      id = R.id.rv_balance;
      RecyclerView rvBalance = ViewBindings.findChildViewById(rootView, id);
      if (rvBalance == null) {
        break missingId;
      }

      // FragmentBonusesBinding uses the same tv_empty ID. Lookups are scoped to rootView, so here
      // it resolves within this layout's tree only.
      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout.
      return new FragmentBalanceBinding((FrameLayout) rootView, rvBalance, tvEmpty);
    }
    // Names the missing view's resource in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
