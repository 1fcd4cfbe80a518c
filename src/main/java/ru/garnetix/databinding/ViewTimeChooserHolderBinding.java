/*
 * Binds the view_time_chooser_holder layout, whose RelativeLayout root holds a calendar button, a
 * JournalTabBar header, a header area, a ResizableViewPager and a LinearLayout. Two inflate entry
 * points create the tree and pass it to bind. bind resolves the five children in order and throws
 * on the first one absent. The returned object only holds the references for callers to configure.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;
import ru.garnetix.common.view.JournalTabBar;
import ru.garnetix.common.view.time.ResizableViewPager;

/** ViewBinding bindings for {@code view_time_chooser_holder.xml}. */
public final class ViewTimeChooserHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView calendarButton;

  /**
   * The lookup result is assigned to JournalTabBar, and likewise ResizableViewPager below. The
   * layout must declare these exact types at these ids, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final JournalTabBar header;

  @NonNull
  public final RelativeLayout headerArea;

  @NonNull
  public final ResizableViewPager schedulePager;

  @NonNull
  public final LinearLayout superLayout;

  private ViewTimeChooserHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView calendarButton, @NonNull JournalTabBar header,
      @NonNull RelativeLayout headerArea, @NonNull ResizableViewPager schedulePager,
      @NonNull LinearLayout superLayout) {
    this.rootView = rootView;
    this.calendarButton = calendarButton;
    this.header = header;
    this.headerArea = headerArea;
    this.schedulePager = schedulePager;
    this.superLayout = superLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimeChooserHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimeChooserHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the explicit addView below makes attachment optional while keeping
    // root pointing at this layout's own root view.
    View root = inflater.inflate(R.layout.view_time_chooser_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimeChooserHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.calendar_button;
      ImageView calendarButton = ViewBindings.findChildViewById(rootView, id);
      if (calendarButton == null) {
        break missingId;
      }

      id = R.id.header;
      JournalTabBar header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_area;
      RelativeLayout headerArea = ViewBindings.findChildViewById(rootView, id);
      if (headerArea == null) {
        break missingId;
      }

      id = R.id.schedule_pager;
      ResizableViewPager schedulePager = ViewBindings.findChildViewById(rootView, id);
      if (schedulePager == null) {
        break missingId;
      }

      id = R.id.super_layout;
      LinearLayout superLayout = ViewBindings.findChildViewById(rootView, id);
      if (superLayout == null) {
        break missingId;
      }

      // Reached only after all five checks pass; the root itself must be a RelativeLayout for this
      // cast to succeed.
      return new ViewTimeChooserHolderBinding((RelativeLayout) rootView, calendarButton, header,
          headerArea, schedulePager, superLayout);
    }
    // Builds the error from the id left by the failed step. For example, a missing schedule_pager
    // reports the full resource name of schedule_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
