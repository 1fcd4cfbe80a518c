/*
 * Binds the fragment_certificates layout, whose ConstraintLayout root holds a RecyclerView and a
 * TextView. inflate creates the tree and passes it to bind. bind finds both views by ID or throws,
 * naming the one that is missing.
 */
package ru.garnetix.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.legacy.R;

public final class FragmentCertificatesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCertificates;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private, so both children have already been checked by bind before they are stored.
   */
  private FragmentCertificatesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCertificates, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.rvCertificates = rvCertificates;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCertificatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCertificatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, but attaching is left to addView below, so the
    // returned root is always the layout's own root.
    View root = inflater.inflate(R.layout.fragment_certificates, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCertificatesBinding bind(@NonNull View rootView) {
    int id;
    // The recycler is checked first; if rvCertificates is missing, id still holds
    // R.id.rvCertificates and tv_empty is never looked up.
    missingId: {
      id = R.id.rvCertificates;
      RecyclerView rvCertificates = ViewBindings.findChildViewById(rootView, id);
      if (rvCertificates == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast assumes the root element is a ConstraintLayout.
      return new FragmentCertificatesBinding((ConstraintLayout) rootView, rvCertificates, tvEmpty);
    }
    // Builds a message such as "Missing required view with ID: <package>:id/tv_empty" from the
    // last ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
