package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

/**
 * <p>The type containing the bindings to a layout file.</p>
 * <p>Use {@link FragmentServicesWorkerBinding#inflate(LayoutInflater)} to get an instance with
 * layout elements initialised to the state in the layout file.</p>
 */
public final class FragmentServicesWorkerBinding implements ViewBinding {

  /**
   * The root object declared by the layout.
   */
  private final RelativeLayout rootView;

  public final TextView dropHint;

  public final RecyclerView servicesList;

  private FragmentServicesWorkerBinding(final RelativeLayout rootView, final TextView dropHint,
      final RecyclerView servicesList) {
    this.rootView = rootView;
    this.dropHint = dropHint;
    this.servicesList = servicesList;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * <p>Inflates {@link FragmentServicesWorkerBinding} using the system's layout inflation
   * process from {@code inflater}.</p>
   *
   * <p>Automatically calls {@link LayoutInflater#inflate(int, ViewGroup, boolean)} with the
   *  * {@code root} set to {@code parent} and {@code attachToParent} {@code false}</p>
   *
   * @param inflater The system service used to inflate the generated
   * {@link FragmentServicesWorkerBinding}.
   * @param parent An optional parent view to be the parent of the generated view.
   * @param attachToParent Whether the inflated layout should be attached to {@code parent}.
   * @return A new instance of {@link FragmentServicesWorkerBinding}.
   */
  public static FragmentServicesWorkerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so layout params come from it; attaching is left to the code below
    // so the inflated root is always what gets bound, not the parent.
    final View root = inflater.inflate(R.layout.fragment_services_worker, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws here, so callers that attach must pass a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * <p>Inflates {@link FragmentServicesWorkerBinding} using the system's layout inflation
   * process from {@code inflater}.</p>
   *
   * <p>Automatically calls {@link LayoutInflater#inflate(int, ViewGroup, boolean)} with the
   *  * {@code root} set to {@code parent} and {@code attachToParent} {@code false}</p>
   *
   * @param inflater The system service used to inflate the generated
   * {@link FragmentServicesWorkerBinding}.
   * @return A new instance of {@link FragmentServicesWorkerBinding}.
   */
  public static FragmentServicesWorkerBinding inflate(LayoutInflater inflater) {
    // A null parent means no layout params from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  /**
   * <p>Binds the {@link FragmentServicesWorkerBinding} of {@code rootView}.</p>
   *
   * @param rootView The {@code rootView} from
   * {@link androidx.viewbinding.ViewBinding#getRoot()}.
   * @return A new instance of {@link FragmentServicesWorkerBinding} if {@code rootView}
   * is valid; throws NullPointerException otherwise.
   */
  public static FragmentServicesWorkerBinding bind(View rootView) {
    int id;
    // Each lookup stores its ID before searching, so a break leaves the first missing ID in place
    // for the error message.
    missingId: {
      id = R.id.drop_hint;
      TextView dropHint = ViewBindings.findChildViewById(rootView, id);
      if (dropHint == null) {
        break missingId;
      }

      id = R.id.services_list;
      RecyclerView servicesList = ViewBindings.findChildViewById(rootView, id);
      if (servicesList == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; binding any other view fails with
      // ClassCastException once both children are found.
      return new FragmentServicesWorkerBinding((RelativeLayout) rootView, dropHint, servicesList);
    }
    // The name is looked up only on failure, so a successful bind never touches the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
