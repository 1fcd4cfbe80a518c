/*
 * Binds the dialog_rules_cancel layout, a NestedScrollView root with a message TextView and two
 * TextViews named as buttons. Both inflate overloads create the tree with attaching deferred,
 * optionally add it to the parent, and hand it to bind, which requires all three children and
 * throws a NullPointerException naming the first missing id.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class DialogRulesCancelBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final TextView btnCancel;

  public final TextView btnChangeAppointment;

  public final TextView tvMessage;

  private DialogRulesCancelBinding(NestedScrollView rootView, TextView btnCancel,
      TextView btnChangeAppointment, TextView tvMessage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnChangeAppointment = btnChangeAppointment;
    this.tvMessage = tvMessage;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static DialogRulesCancelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogRulesCancelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Layout params come from parent when it is non-null; attaching afterwards with addView keeps
    // the returned root as the layout's own NestedScrollView.
    View root = inflater.inflate(R.layout.dialog_rules_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogRulesCancelBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnChangeAppointment;
      TextView btnChangeAppointment = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeAppointment == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new DialogRulesCancelBinding((NestedScrollView) rootView, btnCancel, btnChangeAppointment,
          tvMessage);
    }
    // Reached only through a break, when id still holds the failed lookup; a missing tvMessage,
    // for instance, puts the full resource name of tvMessage in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
