/*
 * Gives typed access to the views of the view_entry_info layout: a RelativeLayout root holding a
 * warning card, a date label and two RecyclerViews. Both inflate overloads build the view tree and
 * hand it to bind. bind resolves each child by id in a fixed order. It either returns an instance
 * holding all four child references or throws, naming the first id it could not find. Instances
 * hold only final references to views in that tree.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

/** ViewBinding bindings for {@code view_entry_info.xml}. */
public final class ViewEntryInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardWarning;

  @NonNull
  public final TextView date;

  @NonNull
  public final RecyclerView rvWarnings;

  @NonNull
  public final RecyclerView workers;

  private ViewEntryInfoBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardWarning,
      @NonNull TextView date, @NonNull RecyclerView rvWarnings, @NonNull RecyclerView workers) {
    this.rootView = rootView;
    this.cardWarning = cardWarning;
    this.date = date;
    this.rvWarnings = rvWarnings;
    this.workers = workers;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEntryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEntryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still supplies
    // layout parameters for the root. Attachment is done explicitly below, so bind always receives
    // the layout's own root and never the parent the inflater would otherwise return.
    View root = inflater.inflate(R.layout.view_entry_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEntryInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still set to that view's id. If date and
    // workers are both absent, the exception names date because it is checked first.
    missingId: {
      id = R.id.cardWarning;
      CardView cardWarning = ViewBindings.findChildViewById(rootView, id);
      if (cardWarning == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.rvWarnings;
      RecyclerView rvWarnings = ViewBindings.findChildViewById(rootView, id);
      if (rvWarnings == null) {
        break missingId;
      }

      id = R.id.workers;
      RecyclerView workers = ViewBindings.findChildViewById(rootView, id);
      if (workers == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new ViewEntryInfoBinding((RelativeLayout) rootView, cardWarning, date, rvWarnings,
          workers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
