/*
 * Binds list_item_appointment_condition, a LinearLayoutCompat row holding an icon and a text view.
 * inflate creates the row and defers to bind. bind finds ivRuleIcon and tvRuleText in that order
 * and throws a NullPointerException naming the first one it cannot find. Only when both exist is a
 * holder built around the cast root.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class ListItemAppointmentConditionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivRuleIcon;

  @NonNull
  public final TextView tvRuleText;

  private ListItemAppointmentConditionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivRuleIcon, @NonNull TextView tvRuleText) {
    this.rootView = rootView;
    this.ivRuleIcon = ivRuleIcon;
    this.tvRuleText = tvRuleText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAppointmentConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAppointmentConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the row itself; parent, if given, only shapes
    // its layout parameters.
    View root = inflater.inflate(R.layout.list_item_appointment_condition, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAppointmentConditionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivRuleIcon;
      // The lookup searches the children of rootView and their descendants, so the icon may sit at
      // any depth, but the root itself is not matched.
      ImageView ivRuleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRuleIcon == null) {
        break missingId;
      }

      id = R.id.tvRuleText;
      TextView tvRuleText = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleText == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayoutCompat.
      return new ListItemAppointmentConditionBinding((LinearLayoutCompat) rootView, ivRuleIcon,
          tvRuleText);
    }
    // Reports the resource name of the ID set just before the failed lookup; if ivRuleIcon is
    // missing, tvRuleText is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
