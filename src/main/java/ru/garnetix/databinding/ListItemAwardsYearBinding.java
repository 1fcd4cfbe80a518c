/*
 * Gives typed access to the list_item_awards_year row: three text views and a separator on a
 * RelativeLayout root. inflate builds the row and passes it to bind. bind finds tvCount, tvRating,
 * tvYear and vSeparator in that order. The first one missing aborts with its resource name in the
 * exception text, so no holder with null fields is produced.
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

public final class ListItemAwardsYearBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final View vSeparator;

  private ListItemAwardsYearBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvCount,
      @NonNull TextView tvRating, @NonNull TextView tvYear, @NonNull View vSeparator) {
    this.rootView = rootView;
    this.tvCount = tvCount;
    this.tvRating = tvRating;
    this.tvYear = tvYear;
    this.vSeparator = vSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAwardsYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAwardsYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the row root, not the parent.
    View root = inflater.inflate(R.layout.list_item_awards_year, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAwardsYearBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out here with id still naming the view that was searched for.
    missingId: {
      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvRating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.vSeparator;
      // vSeparator is taken as a plain View, so only its presence is required, not any particular
      // class.
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new ListItemAwardsYearBinding((RelativeLayout) rootView, tvCount, tvRating, tvYear,
          vSeparator);
    }
    // For example, if tvYear is absent, id still equals R.id.tvYear and the message ends with its
    // resource name; vSeparator is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
