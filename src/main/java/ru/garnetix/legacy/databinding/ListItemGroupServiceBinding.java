/*
 * Gives typed access to the eleven child views of list_item_group_service under a CardView root:
 * five TextViews, an ImageView, two RecyclerViews, a ConstraintLayout, a RelativeLayout and a
 * plain View. inflate creates the layout and passes it to bind. bind looks up every child once in
 * the order written and returns a binding that holds them all. The two RecyclerView fields are
 * only references; this class sets no adapter or layout manager on them.
 */
package ru.garnetix.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.legacy.R;

public final class ListItemGroupServiceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnOrder;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout main;

  /**
   * Nested list inside the item; this binding only holds the reference and configures nothing on
   * it.
   */
  @NonNull
  public final RecyclerView rvWorkers;

  @NonNull
  public final View separator;

  @NonNull
  public final RecyclerView tags;

  @NonNull
  public final TextView tvDisable;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as RelativeLayout, so the view carrying this id must be a RelativeLayout or a subclass.
   * Otherwise the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final RelativeLayout vDisableBackground;

  private ListItemGroupServiceBinding(@NonNull CardView rootView, @NonNull TextView btnOrder,
      @NonNull TextView duration, @NonNull ImageView image, @NonNull ConstraintLayout main,
      @NonNull RecyclerView rvWorkers, @NonNull View separator, @NonNull RecyclerView tags,
      @NonNull TextView tvDisable, @NonNull TextView tvPrice, @NonNull TextView tvTitle,
      @NonNull RelativeLayout vDisableBackground) {
    this.rootView = rootView;
    this.btnOrder = btnOrder;
    this.duration = duration;
    this.image = image;
    this.main = main;
    this.rvWorkers = rvWorkers;
    this.separator = separator;
    this.tags = tags;
    this.tvDisable = tvDisable;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.vDisableBackground = vDisableBackground;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemGroupServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemGroupServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent gives the root parent-compatible layout params. Passing false makes
    // inflate return the item root itself, not parent, which is what bind has to search.
    View root = inflater.inflate(R.layout.list_item_group_service, parent, false);
    // parent must not be null here; a null parent with attachToParent true makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemGroupServiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: a failed lookup breaks out to the error path below, and full success returns
    // from inside. The code after the block therefore runs only when a view is missing.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still names the view that was
      // not found.
      id = R.id.btnOrder;
      TextView btnOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnOrder == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.rvWorkers;
      RecyclerView rvWorkers = ViewBindings.findChildViewById(rootView, id);
      if (rvWorkers == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tags;
      RecyclerView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.tvDisable;
      TextView tvDisable = ViewBindings.findChildViewById(rootView, id);
      if (tvDisable == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vDisableBackground;
      RelativeLayout vDisableBackground = ViewBindings.findChildViewById(rootView, id);
      if (vDisableBackground == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed, so a root that is not a CardView
      // surfaces as a ClassCastException only when no child is missing.
      return new ListItemGroupServiceBinding((CardView) rootView, btnOrder, duration, image, main,
          rvWorkers, separator, tags, tvDisable, tvPrice, tvTitle, vDisableBackground);
    }
    // Only the first missing id is reported. For example, if tvPrice and tvTitle are both absent,
    // the lookups stop at tvPrice and only its name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
