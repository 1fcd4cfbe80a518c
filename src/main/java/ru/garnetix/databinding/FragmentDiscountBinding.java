/*
 * Binds the discount detail layout. inflate builds R.layout.fragment_discount and passes its root
 * to bind, which finds twenty children by ID, including a ViewPager, a RecyclerView and several
 * RelativeLayout and LinearLayout containers. bind also exposes the root ScrollView a second time
 * as discountLayout. Lookups run in field order, so when several views are absent the exception
 * names the earliest one. All views are required, and a returned binding holds no nulls.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import ru.garnetix.R;

public final class FragmentDiscountBinding implements ViewBinding {
  /**
   * rootView and discountLayout refer to the same ScrollView; rootView backs getRoot().
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout company;

  @NonNull
  public final TextView companyAddress;

  @NonNull
  public final RelativeLayout companyButton;

  @NonNull
  public final ImageView companyIcon;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final LinearLayout counters;

  @NonNull
  public final RelativeLayout descriptionButton;

  /**
   * Same object as rootView. The root carries this ID, so bind casts it instead of searching.
   */
  @NonNull
  public final ScrollView discountLayout;

  @NonNull
  public final ViewPager discountPager;

  @NonNull
  public final TextView discountValue;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final ImageView ivWs;

  @NonNull
  public final ImageView ivWw;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView pagerDots;

  @NonNull
  public final TextView recordButton;

  @NonNull
  public final RelativeLayout servicesButton;

  @NonNull
  public final TextView titleDescription;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView viewedCount;

  /**
   * Private, so instances exist only after bind has found all twenty children and cast the root.
   */
  private FragmentDiscountBinding(@NonNull ScrollView rootView, @NonNull ImageView arrow,
      @NonNull LinearLayout company, @NonNull TextView companyAddress,
      @NonNull RelativeLayout companyButton, @NonNull ImageView companyIcon,
      @NonNull TextView companyName, @NonNull LinearLayout counters,
      @NonNull RelativeLayout descriptionButton, @NonNull ScrollView discountLayout,
      @NonNull ViewPager discountPager, @NonNull TextView discountValue, @NonNull TextView endDate,
      @NonNull ImageView ivWs, @NonNull ImageView ivWw, @NonNull TextView name,
      @NonNull RecyclerView pagerDots, @NonNull TextView recordButton,
      @NonNull RelativeLayout servicesButton, @NonNull TextView titleDescription,
      @NonNull TextView tvDescription, @NonNull TextView viewedCount) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.company = company;
    this.companyAddress = companyAddress;
    this.companyButton = companyButton;
    this.companyIcon = companyIcon;
    this.companyName = companyName;
    this.counters = counters;
    this.descriptionButton = descriptionButton;
    this.discountLayout = discountLayout;
    this.discountPager = discountPager;
    this.discountValue = discountValue;
    this.endDate = endDate;
    this.ivWs = ivWs;
    this.ivWw = ivWw;
    this.name = name;
    this.pagerDots = pagerDots;
    this.recordButton = recordButton;
    this.servicesButton = servicesButton;
    this.titleDescription = titleDescription;
    this.tvDescription = tvDescription;
    this.viewedCount = viewedCount;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so root is the layout's root and not parent. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscountBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search and left unchanged by a break. For example, if end_date and
    // name are both absent, the first break happens at end_date, so the message names end_date and
    // name is never searched.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.company;
      LinearLayout company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      id = R.id.company_address;
      TextView companyAddress = ViewBindings.findChildViewById(rootView, id);
      if (companyAddress == null) {
        break missingId;
      }

      id = R.id.company_button;
      RelativeLayout companyButton = ViewBindings.findChildViewById(rootView, id);
      if (companyButton == null) {
        break missingId;
      }

      id = R.id.company_icon;
      ImageView companyIcon = ViewBindings.findChildViewById(rootView, id);
      if (companyIcon == null) {
        break missingId;
      }

      id = R.id.company_name;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.counters;
      LinearLayout counters = ViewBindings.findChildViewById(rootView, id);
      if (counters == null) {
        break missingId;
      }

      id = R.id.description_button;
      RelativeLayout descriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (descriptionButton == null) {
        break missingId;
      }

      // Taken from the root with no lookup and no null check, because findChildViewById searches
      // only descendants and would not match the root's own ID. A non-ScrollView root throws
      // ClassCastException here, before the discount_pager and later lookups run.
      ScrollView discountLayout = (ScrollView) rootView;

      id = R.id.discount_pager;
      ViewPager discountPager = ViewBindings.findChildViewById(rootView, id);
      if (discountPager == null) {
        break missingId;
      }

      id = R.id.discount_value;
      TextView discountValue = ViewBindings.findChildViewById(rootView, id);
      if (discountValue == null) {
        break missingId;
      }

      id = R.id.end_date;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.iv_ws;
      ImageView ivWs = ViewBindings.findChildViewById(rootView, id);
      if (ivWs == null) {
        break missingId;
      }

      id = R.id.iv_ww;
      ImageView ivWw = ViewBindings.findChildViewById(rootView, id);
      if (ivWw == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pager_dots;
      // Typed as RecyclerView. A view with this ID of another class throws ClassCastException
      // instead of the missing-view error.
      RecyclerView pagerDots = ViewBindings.findChildViewById(rootView, id);
      if (pagerDots == null) {
        break missingId;
      }

      id = R.id.record_button;
      TextView recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.services_button;
      RelativeLayout servicesButton = ViewBindings.findChildViewById(rootView, id);
      if (servicesButton == null) {
        break missingId;
      }

      id = R.id.title_description;
      TextView titleDescription = ViewBindings.findChildViewById(rootView, id);
      if (titleDescription == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.viewed_count;
      TextView viewedCount = ViewBindings.findChildViewById(rootView, id);
      if (viewedCount == null) {
        break missingId;
      }

      // rootView and discountLayout both receive the same root object, already cast earlier.
      return new FragmentDiscountBinding((ScrollView) rootView, arrow, company, companyAddress,
          companyButton, companyIcon, companyName, counters, descriptionButton, discountLayout,
          discountPager, discountValue, endDate, ivWs, ivWw, name, pagerDots, recordButton,
          servicesButton, titleDescription, tvDescription, viewedCount);
    }
    // Reached only through a break. getResourceName gives the package:id/entry name, for example
    // ru.garnetix:id/viewed_count when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
