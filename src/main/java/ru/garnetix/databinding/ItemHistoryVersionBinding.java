/*
 * Holds typed references to the views of the item_history_version layout, whose root is a
 * CardView. inflate builds the view tree and hands it to bind. bind searches the tree for each
 * required ID in a fixed order and either returns a holder or throws, naming the first ID it could
 * not find. The root is exposed twice, through getRoot and as cvUpdateVersion, so code addressing
 * either works on the same CardView. tvDescription is typed as the project's ExpandableTextView,
 * so the layout must declare that class under its ID.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;
import ru.garnetix.common.base.htmltextview.ExpandableTextView;

public final class ItemHistoryVersionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView btnUpdate;

  @NonNull
  public final CardView cvUpdateVersion;

  @NonNull
  public final ImageView ivNewVersion;

  @NonNull
  public final LinearLayout layoutHead;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final ExpandableTextView tvDescription;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvVersionAccessAlert;

  @NonNull
  public final TextView tvVersionDate;

  @NonNull
  public final TextView tvVersionName;

  private ItemHistoryVersionBinding(@NonNull CardView rootView, @NonNull CardView btnUpdate,
      @NonNull CardView cvUpdateVersion, @NonNull ImageView ivNewVersion,
      @NonNull LinearLayout layoutHead, @NonNull TextView tvCurrentVersion,
      @NonNull ExpandableTextView tvDescription, @NonNull TextView tvMore,
      @NonNull TextView tvVersionAccessAlert, @NonNull TextView tvVersionDate,
      @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.cvUpdateVersion = cvUpdateVersion;
    this.ivNewVersion = ivNewVersion;
    this.layoutHead = layoutHead;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvDescription = tvDescription;
    this.tvMore = tvMore;
    this.tvVersionAccessAlert = tvVersionAccessAlert;
    this.tvVersionDate = tvVersionDate;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here; the layout_ attributes on the item's root are then not turned into
    // layout parameters.
    View root = inflater.inflate(R.layout.item_history_version, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflating keeps root pointing at the item itself, which bind needs
      // in order to cast it to CardView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryVersionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labeled block skips construction and falls through to the exception,
    // with id holding the ID that failed.
    missingId: {
      id = R.id.btnUpdate;
      CardView btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      // Takes no lookup: this field is the root view itself cast to CardView, so it cannot be
      // missing and id keeps its previous value.
      CardView cvUpdateVersion = (CardView) rootView;

      id = R.id.ivNewVersion;
      ImageView ivNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (ivNewVersion == null) {
        break missingId;
      }

      id = R.id.layoutHead;
      LinearLayout layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }

      id = R.id.tvCurrentVersion;
      TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      // The result is typed as ExpandableTextView. If the layout declares a plain TextView under
      // this ID, the call fails with ClassCastException rather than the missing-view exception.
      ExpandableTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvVersionAccessAlert;
      TextView tvVersionAccessAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionAccessAlert == null) {
        break missingId;
      }

      id = R.id.tvVersionDate;
      TextView tvVersionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionDate == null) {
        break missingId;
      }

      id = R.id.tvVersionName;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root is passed both as rootView and,
      // through cvUpdateVersion, as a named field.
      return new ItemHistoryVersionBinding((CardView) rootView, btnUpdate, cvUpdateVersion, ivNewVersion,
          layoutHead, tvCurrentVersion, tvDescription, tvMore, tvVersionAccessAlert,
          tvVersionDate, tvVersionName);
    }
    // Builds the message from the resource name of whichever ID broke out first; views after it
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
