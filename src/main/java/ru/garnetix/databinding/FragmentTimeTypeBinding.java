package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

/**
 * <p>The type containing the bindings to a layout file.</p>
 * <p>Use {@link FragmentTimeTypeBinding#inflate(LayoutInflater)} to get an instance with layout
 * elements initialised to the state in the layout file.</p>
 */
public final class FragmentTimeTypeBinding implements ViewBinding {

  /**
   * The root object declared by the layout.
   */
  private final LinearLayout rootView;

  public final FrameLayout container;

  public final TextView differentTime;

  public final View differentTimeBottom;

  public final RelativeLayout differentTimeButton;

  public final LinearLayout modesArea;

  public final TextView oneTime;

  public final View oneTimeBottom;

  public final RelativeLayout oneTimeButton;

  private FragmentTimeTypeBinding(final LinearLayout rootView, final FrameLayout container,
      final TextView differentTime, final View differentTimeBottom,
      final RelativeLayout differentTimeButton, final LinearLayout modesArea,
      final TextView oneTime, final View oneTimeBottom, final RelativeLayout oneTimeButton) {
    this.rootView = rootView;
    this.container = container;
    this.differentTime = differentTime;
    this.differentTimeBottom = differentTimeBottom;
    this.differentTimeButton = differentTimeButton;
    this.modesArea = modesArea;
    this.oneTime = oneTime;
    this.oneTimeBottom = oneTimeBottom;
    this.oneTimeButton = oneTimeButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * <p>Inflates {@link FragmentTimeTypeBinding} using the system's layout inflation process from
   * {@code inflater}.</p>
   *
   * <p>Automatically calls {@link LayoutInflater#inflate(int, ViewGroup, boolean)} with the
   *  * {@code root} set to {@code parent} and {@code attachToParent} {@code false}</p>
   *
   * @param inflater The system service used to inflate the generated
   * {@link FragmentTimeTypeBinding}.
   * @param parent An optional parent view to be the parent of the generated view.
   * @param attachToParent Whether the inflated layout should be attached to {@code parent}.
   * @return A new instance of {@link FragmentTimeTypeBinding}.
   */
  public static FragmentTimeTypeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached and bound from its own root, whatever attachToParent says.
    final View root = inflater.inflate(R.layout.fragment_time_type, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * <p>Inflates {@link FragmentTimeTypeBinding} using the system's layout inflation process from
   * {@code inflater}.</p>
   *
   * <p>Automatically calls {@link LayoutInflater#inflate(int, ViewGroup, boolean)} with the
   *  * {@code root} set to {@code parent} and {@code attachToParent} {@code false}</p>
   *
   * @param inflater The system service used to inflate the generated
   * {@link FragmentTimeTypeBinding}.
   * @return A new instance of {@link FragmentTimeTypeBinding}.
   */
  public static FragmentTimeTypeBinding inflate(LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  /**
   * <p>Binds the {@link FragmentTimeTypeBinding} of {@code rootView}.</p>
   *
   * @param rootView The {@code rootView} from
   * {@link androidx.viewbinding.ViewBinding#getRoot()}.
   * @return A new instance of {@link FragmentTimeTypeBinding} if {@code rootView} is valid; throws
   * NullPointerException otherwise.
   */
  public static FragmentTimeTypeBinding bind(View rootView) {
    int id;
    // Eight lookups in order; the first missing one stops binding and its ID goes into the
    // exception.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.different_time;
      TextView differentTime = ViewBindings.findChildViewById(rootView, id);
      if (differentTime == null) {
        break missingId;
      }

      id = R.id.different_time_bottom;
      // These bottom views are typed as plain View, so any widget with this ID satisfies the
      // binding.
      View differentTimeBottom = ViewBindings.findChildViewById(rootView, id);
      if (differentTimeBottom == null) {
        break missingId;
      }

      id = R.id.different_time_button;
      RelativeLayout differentTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (differentTimeButton == null) {
        break missingId;
      }

      id = R.id.modes_area;
      LinearLayout modesArea = ViewBindings.findChildViewById(rootView, id);
      if (modesArea == null) {
        break missingId;
      }

      id = R.id.one_time;
      TextView oneTime = ViewBindings.findChildViewById(rootView, id);
      if (oneTime == null) {
        break missingId;
      }

      id = R.id.one_time_bottom;
      // Typed as plain View, like differentTimeBottom, so any widget type with this ID binds.
      View oneTimeBottom = ViewBindings.findChildViewById(rootView, id);
      if (oneTimeBottom == null) {
        break missingId;
      }

      id = R.id.one_time_button;
      RelativeLayout oneTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (oneTimeButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast fails otherwise, even when every child was
      // found.
      return new FragmentTimeTypeBinding((LinearLayout) rootView, container, differentTime,
          differentTimeBottom, differentTimeButton, modesArea, oneTime, oneTimeBottom,
          oneTimeButton);
    }
    // Converts the failing numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
