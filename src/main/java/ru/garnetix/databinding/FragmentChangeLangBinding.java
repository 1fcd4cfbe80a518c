/*
 * Binds the language-change layout, whose only required child is the rv_langs RecyclerView under a
 * FrameLayout root. inflate builds the tree without attaching through the inflater and optionally
 * adds it to the parent. bind then looks up rv_langs and either wraps both views or throws naming
 * the absent id.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class FragmentChangeLangBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvLangs;

  private FragmentChangeLangBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvLangs) {
    this.rootView = rootView;
    this.rvLangs = rvLangs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeLangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent only contributes layout params during inflation; attaching happens through addView and
   * needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentChangeLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_change_lang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one required view, the break can only happen for rv_langs, so the thrown message always
   * ends in id/rv_langs; a root that is not a FrameLayout fails at the cast instead.
   */
  @NonNull
  public static FragmentChangeLangBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.rv_langs;
      RecyclerView rvLangs = ViewBindings.findChildViewById(rootView, id);
      if (rvLangs == null) {
        break missingId;
      }

      return new FragmentChangeLangBinding((FrameLayout) rootView, rvLangs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
