/*
 * Holds typed references to the fragment_bonuses layout: a FrameLayout root, one RecyclerView and
 * one TextView. Both inflate overloads end in bind, which throws a NullPointerException naming the
 * first required view it cannot find.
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

public final class FragmentBonusesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvBonuses;

  @NonNull
  public final TextView tvEmpty;

  private FragmentBonusesBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvBonuses,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.rvBonuses = rvBonuses;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBonusesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBonusesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attaching kept false, inflate returns the layout root for bind, and the parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.fragment_bonuses, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBonusesBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its ID.
    int id;
    // If rv_bonuses is absent, id is R.id.rv_bonuses at the break, even if tv_empty is also
    // absent.
    missingId: {
      id = R.id.rv_bonuses;
      RecyclerView rvBonuses = ViewBindings.findChildViewById(rootView, id);
      if (rvBonuses == null) {
        break missingId;
      }

      // This ID also appears in FragmentBalanceBinding; the search under rootView keeps it local
      // to this layout.
      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout throws ClassCastException.
      return new FragmentBonusesBinding((FrameLayout) rootView, rvBonuses, tvEmpty);
    }
    // Converts the failing ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
