/*
 * Inflates or wraps the services list layout and exposes its RelativeLayout root and the
 * RecyclerView inside it. Both inflate overloads end in bind, which looks up the RecyclerView by
 * id and builds the holder only when it is found. Otherwise bind throws a NullPointerException
 * naming the missing id.
 */
package ru.garnetix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.common.R;

public final class ListForServicesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView actionListContent;

  private ListForServicesBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView actionListContent) {
    this.rootView = rootView;
    this.actionListContent = actionListContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListForServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListForServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the view is added by hand below. The parent
    // still supplies layout params, and attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_for_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListForServicesBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return and falls through to the error path, with
    // id still set to the lookup that failed.
    missingId: {
      id = R.id.action_list_content;
      RecyclerView actionListContent = ViewBindings.findChildViewById(rootView, id);
      if (actionListContent == null) {
        break missingId;
      }

      return new ListForServicesBinding((RelativeLayout) rootView, actionListContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
