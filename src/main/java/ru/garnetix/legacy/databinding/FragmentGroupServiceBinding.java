/*
 * Binds the fragment_group_service layout to typed fields. These are a blur view, back and share
 * icons, an image, read-more and record text views, title, description, price and
 * specialists-title texts, and two lists, one for workers and one for tags. Callers either inflate
 * the layout or pass an existing root to bind. Both paths resolve all twelve children at once, so
 * a binding never exists with some fields unset.
 */
package ru.garnetix.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.legacy.R;

public final class FragmentGroupServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so only View methods can be used on it without a cast.
   */
  @NonNull
  public final View blur;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnReadMore;

  /**
   * btnRecord and btnReadMore are TextViews, not Buttons, so only TextView methods are available
   * on them through these fields.
   */
  @NonNull
  public final TextView btnRecord;

  @NonNull
  public final ImageView icShare;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView rvWorkers;

  @NonNull
  public final RecyclerView tags;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSpecialistsTitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentGroupServiceBinding(@NonNull ConstraintLayout rootView, @NonNull View blur,
      @NonNull ImageView btnBack, @NonNull TextView btnReadMore, @NonNull TextView btnRecord,
      @NonNull ImageView icShare, @NonNull ImageView image, @NonNull RecyclerView rvWorkers,
      @NonNull RecyclerView tags, @NonNull TextView tvDesc, @NonNull TextView tvPrice,
      @NonNull TextView tvSpecialistsTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.blur = blur;
    this.btnBack = btnBack;
    this.btnReadMore = btnReadMore;
    this.btnRecord = btnRecord;
    this.icShare = icShare;
    this.image = image;
    this.rvWorkers = rvWorkers;
    this.tags = tags;
    this.tvDesc = tvDesc;
    this.tvPrice = tvPrice;
    this.tvSpecialistsTitle = tvSpecialistsTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent only to build layout params, because attach is false there. The
   * view is then added with addView when attachToParent is true, and that case requires a non-null
   * parent.
   */
  @NonNull
  public static FragmentGroupServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_group_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The twelve ids are checked in declaration order, and the first one absent ends the search.
   * Because id is reassigned before each lookup, it still holds the failing id after the break.
   * For example, if blur through image are all present but rvWorkers is missing, the exception
   * names rvWorkers, and tags through tvTitle are not searched.
   */
  @NonNull
  public static FragmentGroupServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.blur;
      View blur = ViewBindings.findChildViewById(rootView, id);
      if (blur == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnReadMore;
      TextView btnReadMore = ViewBindings.findChildViewById(rootView, id);
      if (btnReadMore == null) {
        break missingId;
      }

      id = R.id.btnRecord;
      TextView btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.icShare;
      ImageView icShare = ViewBindings.findChildViewById(rootView, id);
      if (icShare == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.rvWorkers;
      RecyclerView rvWorkers = ViewBindings.findChildViewById(rootView, id);
      if (rvWorkers == null) {
        break missingId;
      }

      id = R.id.tags;
      RecyclerView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSpecialistsTitle;
      TextView tvSpecialistsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialistsTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when all twelve lookups succeed. The root must also be a ConstraintLayout, or
      // the cast throws a ClassCastException.
      return new FragmentGroupServiceBinding((ConstraintLayout) rootView, blur, btnBack,
          btnReadMore, btnRecord, icShare, image, rvWorkers, tags, tvDesc, tvPrice,
          tvSpecialistsTitle, tvTitle);
    }
    // The message is built from the id left by the break, turned into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
