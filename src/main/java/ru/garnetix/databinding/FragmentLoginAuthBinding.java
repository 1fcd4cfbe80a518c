/*
 * Binds the fragment_login_auth layout to typed fields. inflate builds the tree and attaches it if
 * asked; bind then finds the continue button, check area, description text and the project's
 * PhoneField by id. The root LinearLayout is stored twice: as the private rootView returned by
 * getRoot, and as the public field root, which is the same object. A missing child ends binding
 * with a NullPointerException naming that id.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;
import ru.garnetix.common.view.phone.PhoneField;

public final class FragmentLoginAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final LinearLayout checkArea;

  @NonNull
  public final TextView description;

  @NonNull
  public final PhoneField phoneInput;

  /**
   * Same object as rootView; it is not looked up by id but taken from the root cast in bind.
   */
  @NonNull
  public final LinearLayout root;

  private FragmentLoginAuthBinding(@NonNull LinearLayout rootView, @NonNull Button btnContinue,
      @NonNull LinearLayout checkArea, @NonNull TextView description,
      @NonNull PhoneField phoneInput, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.checkArea = checkArea;
    this.description = description;
    this.phoneInput = phoneInput;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it below.
    View root = inflater.inflate(R.layout.fragment_login_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginAuthBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null breaks out of this block with id set to that lookup's id.
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.check_area;
      LinearLayout checkArea = ViewBindings.findChildViewById(rootView, id);
      if (checkArea == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.phone_input;
      // PhoneField is a project view type; a view of another class at phone_input makes this
      // assignment throw ClassCastException.
      PhoneField phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      // No lookup is needed because this field is the layout's root itself; a root of another type
      // throws ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      return new FragmentLoginAuthBinding((LinearLayout) rootView, btnContinue, checkArea,
          description, phoneInput, root);
    }
    // Reached only from a break, so id is the id of a child view that was not found under
    // rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
