/*
 * Binds the fragment_filter_mvvm layout, whose root is a RelativeLayout, to 26 required child
 * views exposed as public final fields. These are eight RelativeLayouts, eight TextViews, six
 * ImageViews, two MaterialSwitches, one LinearLayoutCompat and one plain View. Callers get an
 * instance from either inflate overload or from bind on an existing tree, and inflate always ends
 * in bind. bind looks up the children one by one in declaration order and either returns a fully
 * populated holder or throws naming the first absent id, so no holder ever has a null field.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;

import ru.garnetix.R;

public final class FragmentFilterMvvmBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The eight RelativeLayout fields hold the containers found under their ids; the holder only
   * stores them and attaches no listeners.
   */
  @NonNull
  public final RelativeLayout btnAwards;

  @NonNull
  public final RelativeLayout btnCategories;

  @NonNull
  public final RelativeLayout btnCity;

  /**
   * btnClear and btnFilter are typed TextView, so the layout views under those ids must be
   * TextView or a subclass.
   */
  @NonNull
  public final TextView btnClear;

  @NonNull
  public final RelativeLayout btnDistrict;

  @NonNull
  public final TextView btnFilter;

  @NonNull
  public final RelativeLayout btnMetros;

  @NonNull
  public final RelativeLayout btnSort;

  @NonNull
  public final RelativeLayout btnType;

  @NonNull
  public final RelativeLayout btnVip;

  /**
   * Unlike the six ImageView fields that share the iv prefix, ivAwardsSwitch and ivVipSwitch need
   * MaterialSwitch views.
   */
  @NonNull
  public final MaterialSwitch ivAwardsSwitch;

  @NonNull
  public final ImageView ivBalanceArrow;

  @NonNull
  public final ImageView ivBonusesArrow;

  @NonNull
  public final ImageView ivCategoriesArrow;

  @NonNull
  public final ImageView ivMetrosArrow;

  @NonNull
  public final ImageView ivSortArrow;

  @NonNull
  public final ImageView ivTypeArrow;

  @NonNull
  public final MaterialSwitch ivVipSwitch;

  @NonNull
  public final LinearLayoutCompat llFromMap;

  /**
   * Typed as plain View, so any view class under this id satisfies the binding.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvCategories;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvDistrict;

  @NonNull
  public final TextView tvMetros;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvType;

  /**
   * Private and reached only from bind. The argument order must match the call at the end of bind,
   * because many neighbouring parameters share a type and swapping two of them would still
   * compile.
   */
  private FragmentFilterMvvmBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnAwards, @NonNull RelativeLayout btnCategories,
      @NonNull RelativeLayout btnCity, @NonNull TextView btnClear,
      @NonNull RelativeLayout btnDistrict, @NonNull TextView btnFilter,
      @NonNull RelativeLayout btnMetros, @NonNull RelativeLayout btnSort,
      @NonNull RelativeLayout btnType, @NonNull RelativeLayout btnVip,
      @NonNull MaterialSwitch ivAwardsSwitch, @NonNull ImageView ivBalanceArrow,
      @NonNull ImageView ivBonusesArrow, @NonNull ImageView ivCategoriesArrow,
      @NonNull ImageView ivMetrosArrow, @NonNull ImageView ivSortArrow,
      @NonNull ImageView ivTypeArrow, @NonNull MaterialSwitch ivVipSwitch,
      @NonNull LinearLayoutCompat llFromMap, @NonNull View separator,
      @NonNull TextView tvCategories, @NonNull TextView tvCity, @NonNull TextView tvDistrict,
      @NonNull TextView tvMetros, @NonNull TextView tvSort, @NonNull TextView tvType) {
    // Assignment only; no view is changed, so calling bind again on the same tree builds another
    // holder with no side effects.
    this.rootView = rootView;
    this.btnAwards = btnAwards;
    this.btnCategories = btnCategories;
    this.btnCity = btnCity;
    this.btnClear = btnClear;
    this.btnDistrict = btnDistrict;
    this.btnFilter = btnFilter;
    this.btnMetros = btnMetros;
    this.btnSort = btnSort;
    this.btnType = btnType;
    this.btnVip = btnVip;
    this.ivAwardsSwitch = ivAwardsSwitch;
    this.ivBalanceArrow = ivBalanceArrow;
    this.ivBonusesArrow = ivBonusesArrow;
    this.ivCategoriesArrow = ivCategoriesArrow;
    this.ivMetrosArrow = ivMetrosArrow;
    this.ivSortArrow = ivSortArrow;
    this.ivTypeArrow = ivTypeArrow;
    this.ivVipSwitch = ivVipSwitch;
    this.llFromMap = llFromMap;
    this.separator = separator;
    this.tvCategories = tvCategories;
    this.tvCity = tvCity;
    this.tvDistrict = tvDistrict;
    this.tvMetros = tvMetros;
    this.tvSort = tvSort;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root passed to bind, typed as RelativeLayout rather than View.
    return rootView;
  }

  @NonNull
  public static FragmentFilterMvvmBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterMvvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but attach false gives the root parent-derived layout params while returning
    // the inflated root itself. Attaching, when asked, needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_filter_mvvm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterMvvmBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Checks run in field order, so when btnAwards and btnCategories are both missing, the error
      // names btnAwards.
      id = R.id.btnAwards;
      RelativeLayout btnAwards = ViewBindings.findChildViewById(rootView, id);
      if (btnAwards == null) {
        break missingId;
      }

      // Each lookup sets id before searching, which keeps id pointing at the current child
      // whenever the block is left.
      id = R.id.btnCategories;
      RelativeLayout btnCategories = ViewBindings.findChildViewById(rootView, id);
      if (btnCategories == null) {
        break missingId;
      }

      id = R.id.btnCity;
      RelativeLayout btnCity = ViewBindings.findChildViewById(rootView, id);
      if (btnCity == null) {
        break missingId;
      }

      id = R.id.btnClear;
      TextView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnDistrict;
      RelativeLayout btnDistrict = ViewBindings.findChildViewById(rootView, id);
      if (btnDistrict == null) {
        break missingId;
      }

      id = R.id.btnFilter;
      TextView btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btnMetros;
      RelativeLayout btnMetros = ViewBindings.findChildViewById(rootView, id);
      if (btnMetros == null) {
        break missingId;
      }

      id = R.id.btnSort;
      RelativeLayout btnSort = ViewBindings.findChildViewById(rootView, id);
      if (btnSort == null) {
        break missingId;
      }

      id = R.id.btnType;
      RelativeLayout btnType = ViewBindings.findChildViewById(rootView, id);
      if (btnType == null) {
        break missingId;
      }

      id = R.id.btnVip;
      RelativeLayout btnVip = ViewBindings.findChildViewById(rootView, id);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.ivAwardsSwitch;
      // findChildViewById is generic, so a view with this id that is not a MaterialSwitch fails
      // with ClassCastException at this assignment, not with the missing-view error.
      MaterialSwitch ivAwardsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivAwardsSwitch == null) {
        break missingId;
      }

      id = R.id.ivBalanceArrow;
      ImageView ivBalanceArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBalanceArrow == null) {
        break missingId;
      }

      id = R.id.ivBonusesArrow;
      ImageView ivBonusesArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBonusesArrow == null) {
        break missingId;
      }

      id = R.id.ivCategoriesArrow;
      ImageView ivCategoriesArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoriesArrow == null) {
        break missingId;
      }

      id = R.id.ivMetrosArrow;
      ImageView ivMetrosArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMetrosArrow == null) {
        break missingId;
      }

      id = R.id.ivSortArrow;
      ImageView ivSortArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSortArrow == null) {
        break missingId;
      }

      id = R.id.ivTypeArrow;
      ImageView ivTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeArrow == null) {
        break missingId;
      }

      id = R.id.ivVipSwitch;
      MaterialSwitch ivVipSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivVipSwitch == null) {
        break missingId;
      }

      // The lookup uses the R.id constant ll_from_map. If that id is renamed in the layout, this
      // line no longer compiles until it is updated.
      id = R.id.ll_from_map;
      LinearLayoutCompat llFromMap = ViewBindings.findChildViewById(rootView, id);
      if (llFromMap == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvCategories;
      TextView tvCategories = ViewBindings.findChildViewById(rootView, id);
      if (tvCategories == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvDistrict;
      TextView tvDistrict = ViewBindings.findChildViewById(rootView, id);
      if (tvDistrict == null) {
        break missingId;
      }

      id = R.id.tvMetros;
      TextView tvMetros = ViewBindings.findChildViewById(rootView, id);
      if (tvMetros == null) {
        break missingId;
      }

      id = R.id.tvSort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor below means all 26 children were found.
      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast accepts only a RelativeLayout root or a subclass; any other root throws
      // ClassCastException.
      return new FragmentFilterMvvmBinding((RelativeLayout) rootView, btnAwards, btnCategories,
          btnCity, btnClear, btnDistrict, btnFilter, btnMetros, btnSort, btnType, btnVip,
          ivAwardsSwitch, ivBalanceArrow, ivBonusesArrow, ivCategoriesArrow, ivMetrosArrow,
          ivSortArrow, ivTypeArrow, ivVipSwitch, llFromMap, separator, tvCategories, tvCity,
          tvDistrict, tvMetros, tvSort, tvType);
    }
    // getResourceName turns the failing id into its full name, such as <package>:id/tvSort, so the
    // exception message says which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
