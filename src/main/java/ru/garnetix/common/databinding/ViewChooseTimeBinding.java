/*
 * Binds the view_choose_time layout, whose root is a ChooseTimeView, and exposes its one child
 * TextView as timeSpinner. Inflating goes through bind, which fails at once with the resource name
 * when that child is absent.
 */
package ru.garnetix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.common.R;
import ru.garnetix.common.view.time.ChooseTimeView;

public final class ViewChooseTimeBinding implements ViewBinding {
  @NonNull
  private final ChooseTimeView rootView;

  @NonNull
  public final TextView timeSpinner;

  private ViewChooseTimeBinding(@NonNull ChooseTimeView rootView, @NonNull TextView timeSpinner) {
    this.rootView = rootView;
    this.timeSpinner = timeSpinner;
  }

  @Override
  @NonNull
  public ChooseTimeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChooseTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChooseTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attaching is left to the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_choose_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChooseTimeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.time_spinner;
      TextView timeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (timeSpinner == null) {
        break missingId;
      }

      // The root is cast to ChooseTimeView, so binding a view of any other class throws
      // ClassCastException even when time_spinner is present.
      return new ViewChooseTimeBinding((ChooseTimeView) rootView, timeSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
