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
 * <p>Use {@link FragmentServicesWorkerChooseBinding#inflate(LayoutInflater)} to get an instance
 * with layout elements initialised to the state in the layout file.</p>
 */
public final class FragmentServicesWorkerChooseBinding implements ViewBinding {

  /**
   * The root object declared by the layout.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout serviceLabelArea;

  public final TextView tvName;

  public final RecyclerView workersServices;

  private FragmentServicesWorkerChooseBinding(final RelativeLayout rootView,
      final RelativeLayout serviceLabelArea, final TextView tvName,
      final RecyclerView workersServices) {
    this.rootView = rootView;
    this.serviceLabelArea = serviceLabelArea;
    this.tvName = tvName;
    this.workersServices = workersServices;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * <p>Inflates {@link FragmentServicesWorkerChooseBinding} using the system's layout inflation
   * process from {@code inflater}.</p>
   *
   * <p>Automatically calls {@link LayoutInflater#inflate(int, ViewGroup, boolean)} with the
   *  * {@code root} set to {@code parent} and {@code attachToParent} {@code false}</p>
   *
   * @param inflater The system service used to inflate the generated
   * {@link FragmentServicesWorkerChooseBinding}.
   * @param parent An optional parent view to be the parent of the generated view.
   * @param attachToParent Whether the inflated layout should be attached to {@code parent}.
   * @return A new instance of {@link FragmentServicesWorkerChooseBinding}.
   */
  public static FragmentServicesWorkerChooseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always receives the layout root itself; attaching happens
    // separately below.
    final View root = inflater.inflate(R.layout.fragment_services_worker_choose, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * <p>Inflates {@link FragmentServicesWorkerChooseBinding} using the system's layout inflation
   * process from {@code inflater}.</p>
   *
   * <p>Automatically calls {@link LayoutInflater#inflate(int, ViewGroup, boolean)} with the
   *  * {@code root} set to {@code parent} and {@code attachToParent} {@code false}</p>
   *
   * @param inflater The system service used to inflate the generated
   * {@link FragmentServicesWorkerChooseBinding}.
   * @return A new instance of {@link FragmentServicesWorkerChooseBinding}.
   */
  public static FragmentServicesWorkerChooseBinding inflate(LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  /**
   * <p>Binds the {@link FragmentServicesWorkerChooseBinding} of {@code rootView}.</p>
   *
   * @param rootView The {@code rootView} from
   * {@link androidx.viewbinding.ViewBinding#getRoot()}.
   * @return A new instance of {@link FragmentServicesWorkerChooseBinding} if {@code rootView}
   * is valid; throws NullPointerException otherwise.
   */
  public static FragmentServicesWorkerChooseBinding bind(View rootView) {
    int id;
    // The labelled block acts as a single exit: any missing child breaks out with its ID still
    // held in id.
    missingId: {
      // Lookups run in declaration order, and the first absent view decides which ID the exception
      // names.
      id = R.id.service_label_area;
      RelativeLayout serviceLabelArea = ViewBindings.findChildViewById(rootView, id);
      if (serviceLabelArea == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.workers_services;
      RecyclerView workersServices = ViewBindings.findChildViewById(rootView, id);
      if (workersServices == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; the three children alone do not prove that.
      return new FragmentServicesWorkerChooseBinding((RelativeLayout) rootView, serviceLabelArea,
          tvName, workersServices);
    }
    // Resolves the numeric ID into its resource name so the exception reads as a readable layout
    // reference.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
