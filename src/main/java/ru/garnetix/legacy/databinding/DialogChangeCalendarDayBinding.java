/*
 * Binds the dialog_change_calendar_day layout. Its LinearLayout root holds three CheckBox views
 * (local default, Monday, Sunday) and three matching TextView labels. inflate builds the views and
 * delegates to bind. bind resolves all six children by id in a fixed order and throws naming the
 * first one absent. A returned binding therefore always has all six fields set.
 */
package ru.garnetix.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.legacy.R;

public final class DialogChangeCalendarDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbLocalDefault;

  @NonNull
  public final CheckBox cbMenuMonday;

  @NonNull
  public final CheckBox cbMenuSunday;

  @NonNull
  public final TextView tvLocalDefault;

  @NonNull
  public final TextView tvMonday;

  @NonNull
  public final TextView tvSunday;

  private DialogChangeCalendarDayBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbLocalDefault, @NonNull CheckBox cbMenuMonday,
      @NonNull CheckBox cbMenuSunday, @NonNull TextView tvLocalDefault, @NonNull TextView tvMonday,
      @NonNull TextView tvSunday) {
    this.rootView = rootView;
    this.cbLocalDefault = cbLocalDefault;
    this.cbMenuMonday = cbMenuMonday;
    this.cbMenuSunday = cbMenuSunday;
    this.tvLocalDefault = tvLocalDefault;
    this.tvMonday = tvMonday;
    this.tvSunday = tvSunday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and has only the layout params declared in its
    // layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the layout root rather than the parent. Attaching
    // is done by hand below, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_change_calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeCalendarDayBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      // All three checkboxes are checked before any label. For example, if tv_monday is the only
      // child missing, the three checkbox lookups and tv_local_default pass, then the break on
      // tv_monday leaves id naming it.
      id = R.id.cb_local_default;
      CheckBox cbLocalDefault = ViewBindings.findChildViewById(rootView, id);
      if (cbLocalDefault == null) {
        break missingId;
      }

      id = R.id.cb_menu_monday;
      CheckBox cbMenuMonday = ViewBindings.findChildViewById(rootView, id);
      if (cbMenuMonday == null) {
        break missingId;
      }

      id = R.id.cb_menu_sunday;
      CheckBox cbMenuSunday = ViewBindings.findChildViewById(rootView, id);
      if (cbMenuSunday == null) {
        break missingId;
      }

      id = R.id.tv_local_default;
      TextView tvLocalDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalDefault == null) {
        break missingId;
      }

      id = R.id.tv_monday;
      TextView tvMonday = ViewBindings.findChildViewById(rootView, id);
      if (tvMonday == null) {
        break missingId;
      }

      id = R.id.tv_sunday;
      TextView tvSunday = ViewBindings.findChildViewById(rootView, id);
      if (tvSunday == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even when all six
      // children were found.
      return new DialogChangeCalendarDayBinding((LinearLayout) rootView, cbLocalDefault,
          cbMenuMonday, cbMenuSunday, tvLocalDefault, tvMonday, tvSunday);
    }
    // Only reached after a break. id still identifies the child lookup that returned null, and
    // getResourceName gives its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
