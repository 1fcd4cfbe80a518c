/*
 * Binds the list_item_super_time layout, a LinearLayout root with nine required children. One of
 * them, time_content, is not stored as a view but wrapped in its own ViewTimeChooserHolderBinding.
 * Another, workers_view, is cast to the custom EntryWorkerView type. inflate builds the tree and
 * calls bind. bind resolves the children in order, creates the nested binding as soon as
 * time_content is found, and builds this binding only once every child exists.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;
import ru.garnetix.module.multientry.adapter.EntryWorkerView;

public final class ListItemSuperTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final RelativeLayout moreArea;

  @NonNull
  public final View scheduleSeparator;

  /**
   * A nested binding rather than a view; its root is the time_content view found by bind, and the
   * views inside it are reached through this object.
   */
  @NonNull
  public final ViewTimeChooserHolderBinding timeContent;

  @NonNull
  public final TextView visibilityButton;

  @NonNull
  public final TextView visitLabel;

  @NonNull
  public final LinearLayout workerArea;

  @NonNull
  public final EntryWorkerView workersView;

  private ListItemSuperTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView deleteButton,
      @NonNull TextView emptyMessage, @NonNull RelativeLayout moreArea,
      @NonNull View scheduleSeparator, @NonNull ViewTimeChooserHolderBinding timeContent,
      @NonNull TextView visibilityButton, @NonNull TextView visitLabel,
      @NonNull LinearLayout workerArea, @NonNull EntryWorkerView workersView) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.emptyMessage = emptyMessage;
    this.moreArea = moreArea;
    this.scheduleSeparator = scheduleSeparator;
    this.timeContent = timeContent;
    this.visibilityButton = visibilityButton;
    this.visitLabel = visitLabel;
    this.workerArea = workerArea;
    this.workersView = workersView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSuperTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSuperTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so that the inflater returns the inflated root;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_super_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSuperTimeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // As each lookup sets id first, a break always leaves the id of the missing view for the error
    // message, and only the first absent one in this order is reported.
    missingId: {
      id = R.id.delete_button;
      TextView deleteButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.empty_message;
      TextView emptyMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.more_area;
      RelativeLayout moreArea = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (moreArea == null) {
        break missingId;
      }

      id = R.id.schedule_separator;
      View scheduleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSeparator == null) {
        break missingId;
      }

      id = R.id.time_content;
      // time_content is fetched as a plain View because it is handed on to
      // ViewTimeChooserHolderBinding.bind rather than stored directly.
      View timeContent = ViewBindings.findChildViewById(rootView, id);
      if (timeContent == null) {
        break missingId;
      }
      // The nested binding is created here, before visibility_button and the later views are
      // checked, so it exists even if one of those lookups then breaks out.
      ViewTimeChooserHolderBinding binding_timeContent = ViewTimeChooserHolderBinding.bind(timeContent);

      id = R.id.visibility_button;
      TextView visibilityButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (visibilityButton == null) {
        break missingId;
      }

      id = R.id.visit_label;
      TextView visitLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (visitLabel == null) {
        break missingId;
      }

      id = R.id.worker_area;
      LinearLayout workerArea = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (workerArea == null) {
        break missingId;
      }

      id = R.id.workers_view;
      // The cast requires the view with id workers_view to be an EntryWorkerView instance,
      // otherwise ClassCastException is thrown.
      EntryWorkerView workersView = (EntryWorkerView) ViewBindings.findChildViewById(rootView, id);
      if (workersView == null) {
        break missingId;
      }

      // The constructor gets the nested binding in the timeContent slot, not the raw view found
      // under that id.
      return new ListItemSuperTimeBinding((LinearLayout) rootView, deleteButton, emptyMessage,
          moreArea, scheduleSeparator, binding_timeContent, visibilityButton, visitLabel,
          workerArea, workersView);
    }
    // Converts the remembered id to its resource name and reports it in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
