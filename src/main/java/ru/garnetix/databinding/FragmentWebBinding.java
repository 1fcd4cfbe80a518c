package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

/**
 * <p>The type containing the bindings to a layout file.</p>
 * <p>Use {@link FragmentWebBinding#inflate(LayoutInflater)} to get an instance with layout elements
 * initialised to the state in the layout file.</p>
 */
public final class FragmentWebBinding implements ViewBinding {

  /**
   * The root object declared by the layout.
   */
  private final RelativeLayout rootView;

  public final ProgressBar progressBarWeb;

  public final WebView viewWeb;

  private FragmentWebBinding(final RelativeLayout rootView, final ProgressBar progressBarWeb,
      final WebView viewWeb) {
    this.rootView = rootView;
    this.progressBarWeb = progressBarWeb;
    this.viewWeb = viewWeb;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * <p>Inflates {@link FragmentWebBinding} using the system's layout inflation process from
   * {@code inflater}.</p>
   *
   * <p>Automatically calls {@link LayoutInflater#inflate(int, ViewGroup, boolean)} with the
   *  * {@code root} set to {@code parent} and {@code attachToParent} {@code false}</p>
   *
   * @param inflater The system service used to inflate the generated
   * {@link FragmentWebBinding}.
   * @param parent An optional parent view to be the parent of the generated view.
   * @param attachToParent Whether the inflated layout should be attached to {@code parent}.
   * @return A new instance of {@link FragmentWebBinding}.
   */
  public static FragmentWebBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation; the parent only contributes layout params.
    final View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * <p>Inflates {@link FragmentWebBinding} using the system's layout inflation process from
   * {@code inflater}.</p>
   *
   * <p>Automatically calls {@link LayoutInflater#inflate(int, ViewGroup, boolean)} with the
   *  * {@code root} set to {@code parent} and {@code attachToParent} {@code false}</p>
   *
   * @param inflater The system service used to inflate the generated
   * {@link FragmentWebBinding}.
   * @return A new instance of {@link FragmentWebBinding}.
   */
  public static FragmentWebBinding inflate(LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  /**
   * <p>Binds the {@link FragmentWebBinding} of {@code rootView}.</p>
   *
   * @param rootView The {@code rootView} from
   * {@link androidx.viewbinding.ViewBinding#getRoot()}.
   * @return A new instance of {@link FragmentWebBinding} if {@code rootView} is valid; throws
   * NullPointerException otherwise.
   */
  public static FragmentWebBinding bind(View rootView) {
    int id;
    // If the progress bar is missing, the web view is never looked up and only the progress bar ID
    // is reported.
    missingId: {
      id = R.id.progressBarWeb;
      ProgressBar progressBarWeb = ViewBindings.findChildViewById(rootView, id);
      if (progressBarWeb == null) {
        break missingId;
      }

      id = R.id.view_web;
      WebView viewWeb = ViewBindings.findChildViewById(rootView, id);
      if (viewWeb == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new FragmentWebBinding((RelativeLayout) rootView, progressBarWeb, viewWeb);
    }
    // id still holds whichever lookup failed last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
