/*
 * Gives typed access to the fragment_workers layout, a RelativeLayout root from which six required
 * children are resolved: a SearchView, a RecyclerView, two LinearLayouts, a TextView and an
 * ImageView. Inflation always ends in bind, which finds these children by id in a fixed order and
 * throws a NullPointerException naming the first one missing.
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
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class FragmentWorkersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView hintImage;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final RecyclerView workerList;

  @NonNull
  public final LinearLayout workersArea;

  private FragmentWorkersBinding(@NonNull RelativeLayout rootView, @NonNull ImageView hintImage,
      @NonNull TextView message, @NonNull LinearLayout messageLayout,
      @NonNull SearchView searchView, @NonNull RecyclerView workerList,
      @NonNull LinearLayout workersArea) {
    this.rootView = rootView;
    this.hintImage = hintImage;
    this.message = message;
    this.messageLayout = messageLayout;
    this.searchView = searchView;
    this.workerList = workerList;
    this.workersArea = workersArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // attachToRoot is not forwarded, so inflate returns the layout root; attachment happens below
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_workers, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkersBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return and lands on the error path with id still
    // set to the lookup that failed.
    missingId: {
      id = R.id.hint_image;
      ImageView hintImage = ViewBindings.findChildViewById(rootView, id);
      if (hintImage == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_layout;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.worker_list;
      RecyclerView workerList = ViewBindings.findChildViewById(rootView, id);
      if (workerList == null) {
        break missingId;
      }

      id = R.id.workers_area;
      LinearLayout workersArea = ViewBindings.findChildViewById(rootView, id);
      if (workersArea == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout root is another
      // type.
      return new FragmentWorkersBinding((RelativeLayout) rootView, hintImage, message, messageLayout,
          searchView, workerList, workersArea);
    }
    // For example, a missing search_view leaves id equal to R.id.search_view, so the message ends
    // with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
