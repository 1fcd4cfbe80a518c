/*
 * Gives typed access to the ten views of the list_item_worker_choose_for_services layout, whose
 * root is a CardView; among them are a RecyclerView and a plain View field. inflate creates the
 * view tree and hands it to bind, and bind can also be called on a root inflated elsewhere. bind
 * looks up the ten views in a fixed order. It either returns a binding holding all of them or
 * throws a NullPointerException naming the first ID it could not find. All fields are final and
 * set once in the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class ListItemWorkerChooseForServicesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView cost;

  @NonNull
  public final RelativeLayout costArea;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View crossLine;

  @NonNull
  public final ImageView dragButton;

  @NonNull
  public final TextView oldCost;

  @NonNull
  public final RelativeLayout oldCostArea;

  @NonNull
  public final TextView serviceCost;

  @NonNull
  public final TextView serviceTime;

  @NonNull
  public final TextView tvName;

  /**
   * Only the RecyclerView itself is held; this class sets neither its adapter nor its layout
   * manager.
   */
  @NonNull
  public final RecyclerView workersIcons;

  private ListItemWorkerChooseForServicesBinding(@NonNull CardView rootView,
      @NonNull ImageView cost, @NonNull RelativeLayout costArea, @NonNull View crossLine,
      @NonNull ImageView dragButton, @NonNull TextView oldCost,
      @NonNull RelativeLayout oldCostArea, @NonNull TextView serviceCost,
      @NonNull TextView serviceTime, @NonNull TextView tvName,
      @NonNull RecyclerView workersIcons) {
    this.rootView = rootView;
    this.cost = cost;
    this.costArea = costArea;
    this.crossLine = crossLine;
    this.dragButton = dragButton;
    this.oldCost = oldCost;
    this.oldCostArea = oldCostArea;
    this.serviceCost = serviceCost;
    this.serviceTime = serviceTime;
    this.tvName = tvName;
    this.workersIcons = workersIcons;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWorkerChooseForServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWorkerChooseForServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so that the inflater never attaches the root itself. addView
    // below attaches it once, and only when asked.
    View root = inflater.inflate(R.layout.list_item_worker_choose_for_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWorkerChooseForServicesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before its lookup, so breaking out of this block leaves id set to the
    // missing view's ID. For example, if drag_button is absent, the first three lookups succeed
    // and the exception names drag_button.
    missingId: {
      id = R.id.cost;
      ImageView cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.cost_area;
      RelativeLayout costArea = ViewBindings.findChildViewById(rootView, id);
      if (costArea == null) {
        break missingId;
      }

      id = R.id.cross_line;
      View crossLine = ViewBindings.findChildViewById(rootView, id);
      if (crossLine == null) {
        break missingId;
      }

      id = R.id.drag_button;
      ImageView dragButton = ViewBindings.findChildViewById(rootView, id);
      if (dragButton == null) {
        break missingId;
      }

      id = R.id.old_cost;
      TextView oldCost = ViewBindings.findChildViewById(rootView, id);
      if (oldCost == null) {
        break missingId;
      }

      id = R.id.old_cost_area;
      RelativeLayout oldCostArea = ViewBindings.findChildViewById(rootView, id);
      if (oldCostArea == null) {
        break missingId;
      }

      id = R.id.service_cost;
      TextView serviceCost = ViewBindings.findChildViewById(rootView, id);
      if (serviceCost == null) {
        break missingId;
      }

      id = R.id.service_time;
      TextView serviceTime = ViewBindings.findChildViewById(rootView, id);
      if (serviceTime == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.workers_icons;
      RecyclerView workersIcons = ViewBindings.findChildViewById(rootView, id);
      if (workersIcons == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast fails with ClassCastException if the
      // root is not a CardView.
      return new ListItemWorkerChooseForServicesBinding((CardView) rootView, cost, costArea,
          crossLine, dragButton, oldCost, oldCostArea, serviceCost, serviceTime, tvName,
          workersIcons);
    }
    // The name is fetched from the root's resources only on failure, so a successful bind never
    // does this lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
