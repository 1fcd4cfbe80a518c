/*
 * Binds R.layout.fragment_dialog_settings to typed references. inflate builds the tree and hands
 * its root to bind, which finds eleven required children by ID: text views, image views, two
 * MaterialSwitch toggles, two RelativeLayout containers and one plain View. bind stores them with
 * the LinearLayout root in final fields. It has no logic beyond lookup and storage, and a missing
 * view stops bind with a NullPointerException naming the first absent ID in lookup order.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;

import ru.garnetix.R;

public final class FragmentDialogSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatName;

  @NonNull
  public final ImageView editName;

  @NonNull
  public final TextView exit;

  @NonNull
  public final MaterialSwitch favoritesSwitch;

  @NonNull
  public final MaterialSwitch notificationSwitch;

  @NonNull
  public final TextView participantsButton;

  @NonNull
  public final TextView participantsCount;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final View typeShadow;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final RelativeLayout userInfoContainer;

  /**
   * Private, so instances come only from bind after every view has been found, which keeps all
   * fields non-null.
   */
  private FragmentDialogSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chatName, @NonNull ImageView editName, @NonNull TextView exit,
      @NonNull MaterialSwitch favoritesSwitch, @NonNull MaterialSwitch notificationSwitch,
      @NonNull TextView participantsButton, @NonNull TextView participantsCount,
      @NonNull RelativeLayout relativeLayout2, @NonNull View typeShadow,
      @NonNull ImageView userIcon, @NonNull RelativeLayout userInfoContainer) {
    this.rootView = rootView;
    this.chatName = chatName;
    this.editName = editName;
    this.exit = exit;
    this.favoritesSwitch = favoritesSwitch;
    this.notificationSwitch = notificationSwitch;
    this.participantsButton = participantsButton;
    this.participantsCount = participantsCount;
    this.relativeLayout2 = relativeLayout2;
    this.typeShadow = typeShadow;
    this.userIcon = userIcon;
    this.userInfoContainer = userInfoContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so there are no layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView runs afterwards only when asked, so bind always gets
    // the layout root. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id is reassigned
    // before every search, so at the break it holds the view that was not found, for example
    // R.id.exit if chat_name and edit_name exist but exit does not.
    missingId: {
      id = R.id.chat_name;
      TextView chatName = ViewBindings.findChildViewById(rootView, id);
      if (chatName == null) {
        break missingId;
      }

      id = R.id.edit_name;
      ImageView editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.exit;
      TextView exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.favorites_switch;
      // The type comes from the variable. A view with this ID that is not a MaterialSwitch fails
      // with ClassCastException rather than the missing-view error.
      MaterialSwitch favoritesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (favoritesSwitch == null) {
        break missingId;
      }

      id = R.id.notification_switch;
      MaterialSwitch notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = R.id.participants_button;
      TextView participantsButton = ViewBindings.findChildViewById(rootView, id);
      if (participantsButton == null) {
        break missingId;
      }

      id = R.id.participants_count;
      TextView participantsCount = ViewBindings.findChildViewById(rootView, id);
      if (participantsCount == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.type_shadow;
      // typeShadow is typed as a plain View, so any view class carrying this ID is accepted.
      View typeShadow = ViewBindings.findChildViewById(rootView, id);
      if (typeShadow == null) {
        break missingId;
      }

      id = R.id.user_icon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_info_container;
      RelativeLayout userInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (userInfoContainer == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, only after all eleven
      // lookups have succeeded.
      return new FragmentDialogSettingsBinding((LinearLayout) rootView, chatName, editName, exit,
          favoritesSwitch, notificationSwitch, participantsButton, participantsCount,
          relativeLayout2, typeShadow, userIcon, userInfoContainer);
    }
    // Reached only via break. getResourceName gives the package:id/entry form of the first missing
    // ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
