/*
 * Binds the fragment_example_list layout, whose root is a RelativeLayout, to four required child
 * views held in public final fields. Both inflate overloads end in bind. bind checks the children
 * in a fixed order and either returns a complete holder or throws, so no instance has a null
 * field.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class FragmentExampleListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deatailed;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout messageView;

  @NonNull
  public final RecyclerView rvExamples;

  private FragmentExampleListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView deatailed, @NonNull TextView message, @NonNull LinearLayout messageView,
      @NonNull RecyclerView rvExamples) {
    this.rootView = rootView;
    this.deatailed = deatailed;
    this.message = message;
    this.messageView = messageView;
    this.rvExamples = rvExamples;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExampleListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExampleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, comes back for bind. The optional
    // addView then attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_example_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExampleListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.deatailed;
      TextView deatailed = ViewBindings.findChildViewById(rootView, id);
      if (deatailed == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_view;
      LinearLayout messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.rvExamples;
      // A child with the right id but a different class fails the generic cast with
      // ClassCastException instead of reaching the null check.
      RecyclerView rvExamples = ViewBindings.findChildViewById(rootView, id);
      if (rvExamples == null) {
        break missingId;
      }

      return new FragmentExampleListBinding((RelativeLayout) rootView, deatailed, message,
          messageView, rvExamples);
    }
    // id still names the lookup that failed. A layout lacking message_view but having both
    // TextViews yields "Missing required view with ID: " plus the full resource name of
    // message_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
