/*
 * Binds the fragment_schedule_slider layout to 19 typed fields. The layout is a RelativeLayout
 * holding a DaysTabLayout, a ViewPager, a CardView, several TextViews and ImageViews, and nested
 * layouts. inflate builds the tree and passes the root to bind, which looks each child up by id in
 * a fixed order and continues only while every result is non-null. If all are found, the private
 * constructor receives them positionally along with the root. At the first failure, id still holds
 * the failing id and bind throws a NullPointerException naming it. No field is reassigned after
 * construction.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import ru.garnetix.R;
import ru.garnetix.common.view.DaysTabLayout;

public final class FragmentScheduleSliderBinding implements ViewBinding {
  /**
   * The inflated layout's top view, returned by getRoot() and obtained in bind by a cast, not a
   * lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView calendarButton;

  @NonNull
  public final CardView cardWarning;

  /**
   * Declared as a plain View, so any view class carrying the cross_line id satisfies the lookup.
   */
  @NonNull
  public final View crossLine;

  @NonNull
  public final TextView date;

  /**
   * DaysTabLayout is a project class. The assignment in bind casts the found view to it, so a
   * different class at R.id.header fails with ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public final DaysTabLayout header;

  @NonNull
  public final RelativeLayout headerArea;

  @NonNull
  public final RelativeLayout moreArea;

  @NonNull
  public final TextView oldCost;

  @NonNull
  public final RelativeLayout oldCostArea;

  @NonNull
  public final ViewPager schedulePager;

  @NonNull
  public final TextView serviceCost;

  @NonNull
  public final TextView serviceTime;

  /**
   * Found by id through the search like the other children, unlike rootView, which bind only
   * casts; both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout sliderLayout;

  @NonNull
  public final TextView tvWorkerName;

  @NonNull
  public final TextView visibilityButton;

  @NonNull
  public final TextView warning;

  @NonNull
  public final ImageView warningImage;

  @NonNull
  public final LinearLayout workerArea;

  @NonNull
  public final ImageView workerIcon;

  /**
   * All 20 parameters are positional and many share a type, so this order must match the argument
   * list in bind. Swapping two TextViews would still compile and bind the wrong views.
   */
  private FragmentScheduleSliderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView calendarButton, @NonNull CardView cardWarning, @NonNull View crossLine,
      @NonNull TextView date, @NonNull DaysTabLayout header, @NonNull RelativeLayout headerArea,
      @NonNull RelativeLayout moreArea, @NonNull TextView oldCost,
      @NonNull RelativeLayout oldCostArea, @NonNull ViewPager schedulePager,
      @NonNull TextView serviceCost, @NonNull TextView serviceTime,
      @NonNull RelativeLayout sliderLayout, @NonNull TextView tvWorkerName,
      @NonNull TextView visibilityButton, @NonNull TextView warning,
      @NonNull ImageView warningImage, @NonNull LinearLayout workerArea,
      @NonNull ImageView workerIcon) {
    this.rootView = rootView;
    this.calendarButton = calendarButton;
    this.cardWarning = cardWarning;
    this.crossLine = crossLine;
    this.date = date;
    this.header = header;
    this.headerArea = headerArea;
    this.moreArea = moreArea;
    this.oldCost = oldCost;
    this.oldCostArea = oldCostArea;
    this.schedulePager = schedulePager;
    this.serviceCost = serviceCost;
    this.serviceTime = serviceTime;
    this.sliderLayout = sliderLayout;
    this.tvWorkerName = tvWorkerName;
    this.visibilityButton = visibilityButton;
    this.warning = warning;
    this.warningImage = warningImage;
    this.workerArea = workerArea;
    this.workerIcon = workerIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the RelativeLayout root while
    // leaving attachment to the addView call.
    View root = inflater.inflate(R.layout.fragment_schedule_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleSliderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The checks run in constructor order. For example, if both warning and worker_icon are
      // missing, the block breaks at warning and only that id appears in the message.
      id = R.id.calendar_button;
      ImageView calendarButton = ViewBindings.findChildViewById(rootView, id);
      if (calendarButton == null) {
        break missingId;
      }

      id = R.id.cardWarning;
      CardView cardWarning = ViewBindings.findChildViewById(rootView, id);
      if (cardWarning == null) {
        break missingId;
      }

      id = R.id.cross_line;
      View crossLine = ViewBindings.findChildViewById(rootView, id);
      if (crossLine == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.header;
      DaysTabLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_area;
      RelativeLayout headerArea = ViewBindings.findChildViewById(rootView, id);
      if (headerArea == null) {
        break missingId;
      }

      id = R.id.more_area;
      RelativeLayout moreArea = ViewBindings.findChildViewById(rootView, id);
      if (moreArea == null) {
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

      id = R.id.schedule_pager;
      // This is the androidx.viewpager ViewPager class, as imported above.
      ViewPager schedulePager = ViewBindings.findChildViewById(rootView, id);
      if (schedulePager == null) {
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

      id = R.id.slider_layout;
      RelativeLayout sliderLayout = ViewBindings.findChildViewById(rootView, id);
      if (sliderLayout == null) {
        break missingId;
      }

      id = R.id.tvWorkerName;
      TextView tvWorkerName = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkerName == null) {
        break missingId;
      }

      id = R.id.visibility_button;
      TextView visibilityButton = ViewBindings.findChildViewById(rootView, id);
      if (visibilityButton == null) {
        break missingId;
      }

      id = R.id.warning;
      TextView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      id = R.id.warningImage;
      ImageView warningImage = ViewBindings.findChildViewById(rootView, id);
      if (warningImage == null) {
        break missingId;
      }

      id = R.id.worker_area;
      LinearLayout workerArea = ViewBindings.findChildViewById(rootView, id);
      if (workerArea == null) {
        break missingId;
      }

      id = R.id.worker_icon;
      ImageView workerIcon = ViewBindings.findChildViewById(rootView, id);
      if (workerIcon == null) {
        break missingId;
      }

      // Reached only after all 19 lookups returned non-null, which is what keeps every @NonNull
      // field non-null.
      return new FragmentScheduleSliderBinding((RelativeLayout) rootView, calendarButton,
          cardWarning, crossLine, date, header, headerArea, moreArea, oldCost, oldCostArea,
          schedulePager, serviceCost, serviceTime, sliderLayout, tvWorkerName, visibilityButton,
          warning, warningImage, workerArea, workerIcon);
    }
    // id is assigned before each lookup, so here it always names the view whose lookup failed.
    // getResourceName turns it into a readable package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
