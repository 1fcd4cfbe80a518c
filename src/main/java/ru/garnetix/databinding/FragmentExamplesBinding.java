/*
 * Holds typed references to the fragment_examples layout: a RelativeLayout root and the same four
 * required children, under the same ids, as the example-list binding. Callers either inflate
 * through an overload or bind an existing tree. Both paths end in bind, which checks every child
 * before construction.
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

public final class FragmentExamplesBinding implements ViewBinding {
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

  private FragmentExamplesBinding(@NonNull RelativeLayout rootView, @NonNull TextView deatailed,
      @NonNull TextView message, @NonNull LinearLayout messageView,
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
    // Returns the same root instance given to bind, narrowed to RelativeLayout for callers.
    return rootView;
  }

  @NonNull
  public static FragmentExamplesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExamplesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout params; the view returned is the layout root, which
    // bind expects. attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_examples, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExamplesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in field order: deatailed, message, message_view, rvExamples. The first
      // missing one stops the search.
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
      RecyclerView rvExamples = ViewBindings.findChildViewById(rootView, id);
      if (rvExamples == null) {
        break missingId;
      }

      // Throws ClassCastException when the root passed to bind is not a RelativeLayout.
      return new FragmentExamplesBinding((RelativeLayout) rootView, deatailed, message,
          messageView, rvExamples);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
