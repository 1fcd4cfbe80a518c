/*
 * Holds typed references to the six required views of the fragment_all_services layout, with its
 * RelativeLayout root. Callers inflate through either overload or call bind on an existing tree;
 * both paths run the lookups in bind before any binding exists. A missing view aborts with a
 * NullPointerException naming its resource, so fields are never null on a returned binding.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class FragmentAllServicesBinding implements ViewBinding {
  /**
   * Reached only through getRoot(), typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView allServicesList;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final EditText etServicesSearch;

  @NonNull
  public final CardView nameArea;

  @NonNull
  public final RecyclerView rvCategoriesFilter;

  @NonNull
  public final LinearLayout servicesArea;

  /**
   * allServicesList and rvCategoriesFilter are both RecyclerView, so passing them in swapped order
   * from bind would compile and silently bind the wrong lists.
   */
  private FragmentAllServicesBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView allServicesList, @NonNull ImageView btnClose,
      @NonNull EditText etServicesSearch, @NonNull CardView nameArea,
      @NonNull RecyclerView rvCategoriesFilter, @NonNull LinearLayout servicesArea) {
    this.rootView = rootView;
    this.allServicesList = allServicesList;
    this.btnClose = btnClose;
    this.etServicesSearch = etServicesSearch;
    this.nameArea = nameArea;
    this.rvCategoriesFilter = rvCategoriesFilter;
    this.servicesArea = servicesArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. Attaching stays false so that bind
    // receives the layout root.
    View root = inflater.inflate(R.layout.fragment_all_services, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllServicesBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its ID.
    int id;
    // If name_area is missing, the first three lookups succeed, id stays R.id.name_area at the
    // break, and rvCategoriesFilter and services_area are not searched.
    missingId: {
      // Several IDs here use underscores: all_services_list fills allServicesList, name_area fills
      // nameArea, and services_area fills servicesArea.
      id = R.id.all_services_list;
      RecyclerView allServicesList = ViewBindings.findChildViewById(rootView, id);
      if (allServicesList == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.etServicesSearch;
      EditText etServicesSearch = ViewBindings.findChildViewById(rootView, id);
      if (etServicesSearch == null) {
        break missingId;
      }

      id = R.id.name_area;
      CardView nameArea = ViewBindings.findChildViewById(rootView, id);
      if (nameArea == null) {
        break missingId;
      }

      id = R.id.rvCategoriesFilter;
      RecyclerView rvCategoriesFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoriesFilter == null) {
        break missingId;
      }

      id = R.id.services_area;
      LinearLayout servicesArea = ViewBindings.findChildViewById(rootView, id);
      if (servicesArea == null) {
        break missingId;
      }

      // Only reached with all six views found. A root that is not a RelativeLayout throws
      // ClassCastException.
      return new FragmentAllServicesBinding((RelativeLayout) rootView, allServicesList, btnClose,
          etServicesSearch, nameArea, rvCategoriesFilter, servicesArea);
    }
    // Builds the message from the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
