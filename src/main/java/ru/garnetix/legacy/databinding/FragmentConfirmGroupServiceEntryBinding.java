/*
 * Binds the fragment_confirm_group_service_entry layout, a ConstraintLayout with a continue
 * button, a warning card with its text and a list, to typed fields. Both inflate overloads end in
 * bind, so every child is resolved once when the object is built and never looked up again.
 */
package ru.garnetix.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.legacy.R;

public final class FragmentConfirmGroupServiceEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final CardView cardWarning;

  @NonNull
  public final RecyclerView rvConfirmEntries;

  @NonNull
  public final TextView warning;

  private FragmentConfirmGroupServiceEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue, @NonNull CardView cardWarning,
      @NonNull RecyclerView rvConfirmEntries, @NonNull TextView warning) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.cardWarning = cardWarning;
    this.rvConfirmEntries = rvConfirmEntries;
    this.warning = warning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmGroupServiceEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so it can supply layout params, and
   * addView runs separately only on request. When attachToParent is true, parent must be non-null,
   * because addView is called on it.
   */
  @NonNull
  public static FragmentConfirmGroupServiceEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_confirm_group_service_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in a fixed order, and id always holds the id being searched. A break
   * out of the labelled block therefore leaves the missing id in it. For example, if btnContinue
   * is found but cardWarning is not, the message names cardWarning's resource, and
   * rvConfirmEntries and warning are never checked.
   */
  @NonNull
  public static FragmentConfirmGroupServiceEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cardWarning;
      CardView cardWarning = ViewBindings.findChildViewById(rootView, id);
      if (cardWarning == null) {
        break missingId;
      }

      id = R.id.rvConfirmEntries;
      RecyclerView rvConfirmEntries = ViewBindings.findChildViewById(rootView, id);
      if (rvConfirmEntries == null) {
        break missingId;
      }

      id = R.id.warning;
      TextView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root type fails here with a
      // ClassCastException.
      return new FragmentConfirmGroupServiceEntryBinding((ConstraintLayout) rootView, btnContinue,
          cardWarning, rvConfirmEntries, warning);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
