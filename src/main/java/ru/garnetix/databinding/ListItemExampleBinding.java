/*
 * Binds the list_item_example layout: a LinearLayout root whose seven named children are text
 * views, two images and a RelativeLayout, each exposed as a final public field. inflate builds the
 * view tree and hands it to bind. bind checks the seven ids in declaration order and constructs
 * the binding only when every one is found; otherwise it throws.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class ListItemExampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final RelativeLayout companyArea;

  @NonNull
  public final TextView entryButton;

  @NonNull
  public final TextView favoritesCount;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  /**
   * Private; only bind calls it, and only after every lookup has produced a non-null view.
   */
  private ListItemExampleBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull RelativeLayout companyArea, @NonNull TextView entryButton,
      @NonNull TextView favoritesCount, @NonNull ImageView icon, @NonNull ImageView image,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.address = address;
    this.companyArea = companyArea;
    this.entryButton = entryButton;
    this.favoritesCount = favoritesCount;
    this.icon = icon;
    this.image = image;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemExampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only for layout parameters, and attaching is done by the
   * addView call here, so parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ListItemExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemExampleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup ids here are snake_case (company_area, entry_button, favorites_count) while the
    // fields are camelCase. Renaming an id in the layout means changing the matching R.id
    // reference in this method.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.company_area;
      RelativeLayout companyArea = ViewBindings.findChildViewById(rootView, id);
      if (companyArea == null) {
        break missingId;
      }

      id = R.id.entry_button;
      TextView entryButton = ViewBindings.findChildViewById(rootView, id);
      if (entryButton == null) {
        break missingId;
      }

      id = R.id.favorites_count;
      TextView favoritesCount = ViewBindings.findChildViewById(rootView, id);
      if (favoritesCount == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast to LinearLayout comes last, so a root of another class throws ClassCastException
      // only if all seven children exist.
      return new ListItemExampleBinding((LinearLayout) rootView, address, companyArea, entryButton,
          favoritesCount, icon, image, name);
    }
    // If image is missing, for example, id holds R.id.image and the message ends with that id's
    // resource name; name is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
