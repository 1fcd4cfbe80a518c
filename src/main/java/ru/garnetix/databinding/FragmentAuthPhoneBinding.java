/*
 * Holds typed references to the fragment_auth_phone layout, whose root is a LinearLayout. bind
 * looks up three required views and also exposes the root itself as a public field; a missing view
 * stops binding with a NullPointerException naming its resource.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;
import ru.garnetix.common.view.phone.PhoneField;

public final class FragmentAuthPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final TextView description;

  /**
   * The same object as rootView. bind fills it by casting the root, not by a lookup, so root and
   * getRoot() return one view.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final PhoneField viewPhone;

  private FragmentAuthPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnContinue, @NonNull TextView description, @NonNull LinearLayout root,
      @NonNull PhoneField viewPhone) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.description = description;
    this.root = root;
    this.viewPhone = viewPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false so that bind gets the layout root; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_auth_phone, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthPhoneBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its ID.
    int id;
    // If description is absent, id is R.id.description at the break and view_phone is never
    // searched.
    missingId: {
      id = R.id.btn_continue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // There is no lookup or null check for root. This cast runs before the view_phone lookup, so
      // a root that is not a LinearLayout throws ClassCastException even when view_phone exists.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.view_phone;
      PhoneField viewPhone = ViewBindings.findChildViewById(rootView, id);
      if (viewPhone == null) {
        break missingId;
      }

      return new FragmentAuthPhoneBinding((LinearLayout) rootView, btnContinue, description, root,
          viewPhone);
    }
    // Turns the failing ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
