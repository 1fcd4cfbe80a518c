/*
 * Holds typed references to the fragment_catalog_map_v2 layout: a RelativeLayout root with seven
 * required views, including a Google Maps MapView. Both inflate overloads lead to bind, which
 * looks the views up in a fixed order and throws a NullPointerException naming the first one it
 * cannot find. The binding only stores the views and drives none of them.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import ru.garnetix.R;

public final class FragmentCatalogMapV2Binding implements ViewBinding {
  /**
   * Exposed only through getRoot(), typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final CardView btnMe;

  @NonNull
  public final CardView cvCompanies;

  @NonNull
  public final EditText etCatalogSearch;

  @NonNull
  public final CardView nameArea;

  @NonNull
  public final TextView tvCompanies;

  /**
   * Only stored here; the binding calls none of the MapView lifecycle methods, so any such calls
   * are left to the code holding the binding.
   */
  @NonNull
  public final MapView vMap;

  /**
   * btnMe, cvCompanies and nameArea are all CardView, so their order must match the call in bind;
   * a swap there would still compile.
   */
  private FragmentCatalogMapV2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnClose, @NonNull CardView btnMe, @NonNull CardView cvCompanies,
      @NonNull EditText etCatalogSearch, @NonNull CardView nameArea,
      @NonNull TextView tvCompanies, @NonNull MapView vMap) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnMe = btnMe;
    this.cvCompanies = cvCompanies;
    this.etCatalogSearch = etCatalogSearch;
    this.nameArea = nameArea;
    this.tvCompanies = tvCompanies;
    this.vMap = vMap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCatalogMapV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCatalogMapV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching stays false so that bind receives this
    // layout's root.
    View root = inflater.inflate(R.layout.fragment_catalog_map_v2, parent, false);
    // Needs a non-null parent when attachToParent is true, otherwise it throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCatalogMapV2Binding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its ID.
    int id;
    // If only vMap is missing, the first six lookups succeed, and the message names vMap because
    // id was set to R.id.vMap just before its check.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnMe;
      CardView btnMe = ViewBindings.findChildViewById(rootView, id);
      if (btnMe == null) {
        break missingId;
      }

      // Underscored IDs map to camel-case fields: cv_companies fills cvCompanies, name_area fills
      // nameArea, and tv_companies fills tvCompanies.
      id = R.id.cv_companies;
      CardView cvCompanies = ViewBindings.findChildViewById(rootView, id);
      if (cvCompanies == null) {
        break missingId;
      }

      id = R.id.etCatalogSearch;
      EditText etCatalogSearch = ViewBindings.findChildViewById(rootView, id);
      if (etCatalogSearch == null) {
        break missingId;
      }

      id = R.id.name_area;
      CardView nameArea = ViewBindings.findChildViewById(rootView, id);
      if (nameArea == null) {
        break missingId;
      }

      id = R.id.tv_companies;
      TextView tvCompanies = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanies == null) {
        break missingId;
      }

      id = R.id.vMap;
      MapView vMap = ViewBindings.findChildViewById(rootView, id);
      if (vMap == null) {
        break missingId;
      }

      // Runs after all seven views are found. A root that is not a RelativeLayout throws
      // ClassCastException.
      return new FragmentCatalogMapV2Binding((RelativeLayout) rootView, btnClose, btnMe,
          cvCompanies, etCatalogSearch, nameArea, tvCompanies, vMap);
    }
    // Resolves the failing ID into its package:type/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
