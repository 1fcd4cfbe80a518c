/*
 * Binds the fragment_list_dialogs layout. inflate builds the tree under an optional parent and
 * passes its root to bind, which finds the four named children by id in a fixed order and throws
 * on the first one missing. The root is a RelativeLayout held apart from the two RelativeLayout
 * children, so dialogsLayout and emptyLayout are separate views found by id, not the root itself.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class FragmentListDialogsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dialogsLayout;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final SwipeRefreshLayout refreshDialogs;

  @NonNull
  public final RecyclerView rvDialogs;

  private FragmentListDialogsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dialogsLayout, @NonNull RelativeLayout emptyLayout,
      @NonNull SwipeRefreshLayout refreshDialogs, @NonNull RecyclerView rvDialogs) {
    this.rootView = rootView;
    this.dialogsLayout = dialogsLayout;
    this.emptyLayout = emptyLayout;
    this.refreshDialogs = refreshDialogs;
    this.rvDialogs = rvDialogs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListDialogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListDialogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching is decided below, and a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_list_dialogs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListDialogsBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the id of the lookup that returned null, and the exception names
    // that view.
    missingId: {
      // The lookup order is dialogs_layout, empty_layout, refresh_dialogs, rvDialogs; if two views
      // are missing, only the first in this order is reported.
      id = R.id.dialogs_layout;
      RelativeLayout dialogsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogsLayout == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.refresh_dialogs;
      SwipeRefreshLayout refreshDialogs = ViewBindings.findChildViewById(rootView, id);
      if (refreshDialogs == null) {
        break missingId;
      }

      id = R.id.rvDialogs;
      RecyclerView rvDialogs = ViewBindings.findChildViewById(rootView, id);
      if (rvDialogs == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast requires the layout root to be a
      // RelativeLayout.
      return new FragmentListDialogsBinding((RelativeLayout) rootView, dialogsLayout, emptyLayout,
          refreshDialogs, rvDialogs);
    }
    // getResourceName turns the failing id into its full resource name for the message; an id
    // these resources don't know would itself throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
