/*
 * Holds typed references to the views of the dialog_update_version layout, so callers do not have
 * to look each one up by ID. Both inflate overloads end in bind, and so does code that already has
 * an inflated tree. bind finds eleven required views under the root, casts the root to
 * NestedScrollView and passes everything to the private constructor. If a view is missing, binding
 * stops with a NullPointerException that names that view's resource, so every public field of a
 * returned binding is non-null.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;
import ru.garnetix.common.base.htmltextview.ExpandableTextView;

public final class DialogUpdateVersionBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot(), which returns it typed as
   * NestedScrollView rather than plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayoutCompat clBannerDialog;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivVersion;

  @NonNull
  public final TextView tvActualVersion;

  @NonNull
  public final ExpandableTextView tvDescription;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvVersionDate;

  @NonNull
  public final TextView tvVersionName;

  /**
   * Arguments are stored as given, and their order must match the call in bind. Seven are
   * TextView, so swapping two of them there would still compile but wire the wrong views.
   */
  private DialogUpdateVersionBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayoutCompat clBannerDialog, @NonNull ImageView ivClose,
      @NonNull ImageView ivVersion, @NonNull TextView tvActualVersion,
      @NonNull ExpandableTextView tvDescription, @NonNull TextView tvMore,
      @NonNull TextView tvName, @NonNull TextView tvTemp, @NonNull TextView tvUpdate,
      @NonNull TextView tvVersionDate, @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.clBannerDialog = clBannerDialog;
    this.ivClose = ivClose;
    this.ivVersion = ivVersion;
    this.tvActualVersion = tvActualVersion;
    this.tvDescription = tvDescription;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.tvTemp = tvTemp;
    this.tvUpdate = tvUpdate;
    this.tvVersionDate = tvVersionDate;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no parent layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params for the root. Attaching is always
    // false here, so inflate returns the layout root that bind needs, not the parent.
    View root = inflater.inflate(R.layout.dialog_update_version, parent, false);
    // A true attachToParent with a null parent throws NullPointerException on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateVersionBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each step sets id before searching, so after a break id holds the failing ID. If ivClose is
    // absent, checking stops at the second step with id equal to R.id.ivClose, and the later nine
    // views are never searched.
    missingId: {
      id = R.id.clBannerDialog;
      LinearLayoutCompat clBannerDialog = ViewBindings.findChildViewById(rootView, id);
      if (clBannerDialog == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivVersion;
      ImageView ivVersion = ViewBindings.findChildViewById(rootView, id);
      if (ivVersion == null) {
        break missingId;
      }

      id = R.id.tvActualVersion;
      TextView tvActualVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvActualVersion == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      ExpandableTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTemp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tvVersionDate;
      TextView tvVersionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionDate == null) {
        break missingId;
      }

      id = R.id.tvVersionName;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast throws ClassCastException if
      // rootView is not a NestedScrollView.
      return new DialogUpdateVersionBinding((NestedScrollView) rootView, clBannerDialog, ivClose,
          ivVersion, tvActualVersion, tvDescription, tvMore, tvName, tvTemp, tvUpdate,
          tvVersionDate, tvVersionName);
    }
    // getResourceName turns the numeric ID into its package:type/name form. For example, the
    // message ends in id/tvMore when tvMore is the first view found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
