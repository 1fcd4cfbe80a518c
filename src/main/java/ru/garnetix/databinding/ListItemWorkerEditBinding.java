/*
 * Binds the list_item_worker_edit layout, whose root is a CardView, to typed fields. inflate
 * creates the tree and passes it to bind, which can also wrap a root inflated elsewhere. cardView
 * is the root cast directly, so it refers to the same object as rootView. The other six views are
 * found by ID in a fixed order, and the first one missing ends the process with a
 * NullPointerException naming it.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class ListItemWorkerEditBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView tvWorkerName;

  @NonNull
  public final RelativeLayout workerArea;

  @NonNull
  public final TextView workerCategory;

  @NonNull
  public final ImageView workerIcon;

  @NonNull
  public final TextView workerShortName;

  private ListItemWorkerEditBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView infoIcon, @NonNull TextView tvWorkerName,
      @NonNull RelativeLayout workerArea, @NonNull TextView workerCategory,
      @NonNull ImageView workerIcon, @NonNull TextView workerShortName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.infoIcon = infoIcon;
    this.tvWorkerName = tvWorkerName;
    this.workerArea = workerArea;
    this.workerCategory = workerCategory;
    this.workerIcon = workerIcon;
    this.workerShortName = workerShortName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWorkerEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWorkerEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout params from the parent without being
    // attached. Attaching happens only in addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_worker_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWorkerEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // A root that is not a CardView fails here with ClassCastException, before any ID lookup.
      CardView cardView = (CardView) rootView;

      // From here each step sets id before searching, so on a break id identifies the missing
      // view. For example, id names info_icon if the very first search fails.
      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.tvWorkerName;
      TextView tvWorkerName = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkerName == null) {
        break missingId;
      }

      id = R.id.worker_area;
      RelativeLayout workerArea = ViewBindings.findChildViewById(rootView, id);
      if (workerArea == null) {
        break missingId;
      }

      id = R.id.worker_category;
      TextView workerCategory = ViewBindings.findChildViewById(rootView, id);
      if (workerCategory == null) {
        break missingId;
      }

      id = R.id.worker_icon;
      ImageView workerIcon = ViewBindings.findChildViewById(rootView, id);
      if (workerIcon == null) {
        break missingId;
      }

      id = R.id.worker_short_name;
      TextView workerShortName = ViewBindings.findChildViewById(rootView, id);
      if (workerShortName == null) {
        break missingId;
      }

      return new ListItemWorkerEditBinding((CardView) rootView, cardView, infoIcon, tvWorkerName,
          workerArea, workerCategory, workerIcon, workerShortName);
    }
    // Reached only by a break, and every break comes after id has been assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
