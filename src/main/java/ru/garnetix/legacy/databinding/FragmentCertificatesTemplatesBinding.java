/*
 * Binds the fragment_certificates_templates layout, whose ConstraintLayout root holds a single
 * RecyclerView. inflate builds the tree and calls bind. bind either returns a binding or throws
 * when rv_templates is absent.
 */
package ru.garnetix.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.legacy.R;

public final class FragmentCertificatesTemplatesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvTemplates;

  /**
   * Private; bind has confirmed rvTemplates is non-null before calling it.
   */
  private FragmentCertificatesTemplatesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvTemplates) {
    this.rootView = rootView;
    this.rvTemplates = rvTemplates;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCertificatesTemplatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCertificatesTemplatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout parameters while still
    // returning the root itself, which bind needs.
    View root = inflater.inflate(R.layout.fragment_certificates_templates, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCertificatesTemplatesBinding bind(@NonNull View rootView) {
    // With only one view to check, a direct if replaces the labeled block the larger bindings use.
    int id = R.id.rv_templates;
    RecyclerView rvTemplates = ViewBindings.findChildViewById(rootView, id);
    if (rvTemplates == null) {
      // getResourceName yields a name such as "<package>:id/rv_templates" for the exception text.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casts the root, so the layout's top element must be a ConstraintLayout.
    return new FragmentCertificatesTemplatesBinding((ConstraintLayout) rootView, rvTemplates);
  }
}
