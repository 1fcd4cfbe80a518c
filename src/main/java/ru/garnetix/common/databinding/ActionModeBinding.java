/*
 * Holds typed references to the views of the action_mode layout so callers avoid repeated id
 * lookups. Either inflate overload inflates the layout and hands its root to bind. bind looks up
 * each required child by id in a fixed order and builds the binding only when all of them are
 * present; otherwise it reports the first missing id by resource name in a NullPointerException.
 * The check field and getRoot() refer to the same RelativeLayout, because bind casts the root
 * itself instead of searching for it.
 */
package ru.garnetix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.common.R;

/**
 * Diese Klasse wurde automatisch von ViewBinding generiert.
 */
public final class ActionModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionNext;

  @NonNull
  public final RelativeLayout check;

  @NonNull
  public final ImageView imageSelected;

  @NonNull
  public final TextView titleAction;

  private ActionModeBinding(@NonNull RelativeLayout rootView, @NonNull TextView actionNext,
      @NonNull RelativeLayout check, @NonNull ImageView imageSelected,
      @NonNull TextView titleAction) {
    this.rootView = rootView;
    this.actionNext = actionNext;
    this.check = check;
    this.imageSelected = imageSelected;
    this.titleAction = titleAction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params, and it returns
    // the layout root rather than the parent, which is what bind needs. The view is then added by
    // hand, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.action_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionModeBinding bind(@NonNull View rootView) {
    // Prüft, ob eine der Views null ist, und meldet die ID der fehlenden View.
    int id;
    missingId: {
      id = R.id.action_next;
      TextView actionNext = ViewBindings.findChildViewById(rootView, id);
      if (actionNext == null) {
        break missingId;
      }

      RelativeLayout check = (RelativeLayout) rootView;

      id = R.id.image_selected;
      ImageView imageSelected = ViewBindings.findChildViewById(rootView, id);
      if (imageSelected == null) {
        break missingId;
      }

      id = R.id.title_action;
      TextView titleAction = ViewBindings.findChildViewById(rootView, id);
      if (titleAction == null) {
        break missingId;
      }

      return new ActionModeBinding((RelativeLayout) rootView, actionNext, check, imageSelected,
          titleAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
