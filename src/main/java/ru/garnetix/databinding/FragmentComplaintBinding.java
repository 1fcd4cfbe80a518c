/*
 * Maps the complaint layout to typed view references. inflate builds R.layout.fragment_complaint
 * and passes its root to bind, which finds four required children by ID and stores them, with the
 * NestedScrollView root, in final fields. bind can also be called on a tree inflated elsewhere,
 * provided the root is a NestedScrollView and every listed child is present. Otherwise it throws
 * before any binding object exists, so a returned binding never holds a null view.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class FragmentComplaintBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText complaintText;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView remain;

  @NonNull
  public final TextView sendButton;

  private FragmentComplaintBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText complaintText, @NonNull TextView hint, @NonNull TextView remain,
      @NonNull TextView sendButton) {
    this.rootView = rootView;
    this.complaintText = complaintText;
    this.hint = hint;
    this.remain = remain;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand afterwards, so root
    // is the layout's own root rather than parent. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_complaint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComplaintBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id naming the first missing view. For
    // example, with hint absent, the search stops there and remain and send_button are never
    // looked up.
    missingId: {
      id = R.id.complaint_text;
      EditText complaintText = ViewBindings.findChildViewById(rootView, id);
      if (complaintText == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.remain;
      TextView remain = ViewBindings.findChildViewById(rootView, id);
      if (remain == null) {
        break missingId;
      }

      id = R.id.send_button;
      TextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a NestedScrollView, and only after
      // all four lookups have succeeded.
      return new FragmentComplaintBinding((NestedScrollView) rootView, complaintText, hint, remain,
          sendButton);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its package:id/entry
    // name, such as ru.garnetix:id/hint, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
