/*
 * Gives typed access to the sixteen child views of list_item_group_service_confirm_entry under a
 * CardView root: eight TextViews, seven ImageViews and a ConstraintLayout. inflate creates the
 * layout from the inflater and passes the root to bind. bind finds every child once in a fixed
 * order and builds the binding through the private constructor. Any missing child stops the search
 * and raises a NullPointerException naming that id. This class sets no text, images or listeners;
 * it only exposes the views for other code to fill.
 */
package ru.garnetix.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.legacy.R;

public final class ListItemGroupServiceConfirmEntryBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns the CardView type instead of a plain View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView btnMinus;

  @NonNull
  public final ImageView btnPlus;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView dottedLine;

  @NonNull
  public final ImageView dottedLineEnd;

  @NonNull
  public final ImageView dottedLineStart;

  @NonNull
  public final ImageView icDelete;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView prepayment;

  @NonNull
  public final TextView tvLeftPlaces;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvResource;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind, which has already checked that each of the sixteen
   * views is non-null.
   */
  private ListItemGroupServiceConfirmEntryBinding(@NonNull CardView rootView,
      @NonNull ImageView btnMinus, @NonNull ImageView btnPlus, @NonNull TextView count,
      @NonNull TextView date, @NonNull ImageView dottedLine, @NonNull ImageView dottedLineEnd,
      @NonNull ImageView dottedLineStart, @NonNull ImageView icDelete, @NonNull ImageView image,
      @NonNull ConstraintLayout main, @NonNull TextView name, @NonNull TextView prepayment,
      @NonNull TextView tvLeftPlaces, @NonNull TextView tvPrice, @NonNull TextView tvResource,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.count = count;
    this.date = date;
    this.dottedLine = dottedLine;
    this.dottedLineEnd = dottedLineEnd;
    this.dottedLineStart = dottedLineStart;
    this.icDelete = icDelete;
    this.image = image;
    this.main = main;
    this.name = name;
    this.prepayment = prepayment;
    this.tvLeftPlaces = tvLeftPlaces;
    this.tvPrice = tvPrice;
    this.tvResource = tvResource;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the same CardView that was passed to bind, typed narrowly so callers can use
    // CardView methods without a cast.
    return rootView;
  }

  @NonNull
  public static ListItemGroupServiceConfirmEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params and the root is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemGroupServiceConfirmEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build fitting layout params. Passing false keeps the
    // inflated root as the result, so bind searches the item instead of parent.
    View root = inflater.inflate(R.layout.list_item_group_service_confirm_entry, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemGroupServiceConfirmEntryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: a failed lookup breaks out to the error path below, while success returns
    // from inside. The code after the block therefore only handles a missing view.
    missingId: {
      // Lookups run in this order. If btnMinus and date are both missing, btnMinus is reported
      // because it is checked first.
      id = R.id.btnMinus;
      ImageView btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btnPlus;
      ImageView btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dottedLine;
      ImageView dottedLine = ViewBindings.findChildViewById(rootView, id);
      if (dottedLine == null) {
        break missingId;
      }

      id = R.id.dottedLineEnd;
      ImageView dottedLineEnd = ViewBindings.findChildViewById(rootView, id);
      if (dottedLineEnd == null) {
        break missingId;
      }

      id = R.id.dottedLineStart;
      ImageView dottedLineStart = ViewBindings.findChildViewById(rootView, id);
      if (dottedLineStart == null) {
        break missingId;
      }

      id = R.id.icDelete;
      ImageView icDelete = ViewBindings.findChildViewById(rootView, id);
      if (icDelete == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // main is found by id under rootView like the other children; it is a separate
      // ConstraintLayout, not the CardView root.
      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.prepayment;
      TextView prepayment = ViewBindings.findChildViewById(rootView, id);
      if (prepayment == null) {
        break missingId;
      }

      id = R.id.tvLeftPlaces;
      TextView tvLeftPlaces = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftPlaces == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvResource;
      TextView tvResource = ViewBindings.findChildViewById(rootView, id);
      if (tvResource == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all sixteen lookups succeed. A root that is not a CardView
      // therefore throws a ClassCastException only when every child is present.
      return new ListItemGroupServiceConfirmEntryBinding((CardView) rootView, btnMinus, btnPlus,
          count, date, dottedLine, dottedLineEnd, dottedLineStart, icDelete, image, main, name,
          prepayment, tvLeftPlaces, tvPrice, tvResource, tvTitle);
    }
    // id still holds the view whose lookup failed, and getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
