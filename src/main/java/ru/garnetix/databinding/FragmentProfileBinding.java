/*
 * Binds the fragment_profile layout, a LinearLayout holding two ComposeView hosts, to typed
 * fields. inflate builds the tree and hands the root to bind. bind searches for each ComposeView
 * by id in field order. It either returns a binding holding all three references or throws a
 * NullPointerException naming the first absent id.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the host view found under user_info_card; nothing in this binding sets Compose content on
   * it.
   */
  @NonNull
  public final ComposeView userInfoCard;

  @NonNull
  public final ComposeView userSettingsCard;

  private FragmentProfileBinding(@NonNull LinearLayout rootView, @NonNull ComposeView userInfoCard,
      @NonNull ComposeView userSettingsCard) {
    this.rootView = rootView;
    this.userInfoCard = userInfoCard;
    this.userSettingsCard = userSettingsCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.user_info_card;
      // Lookup order decides the error. If user_info_card is absent, user_settings_card is never
      // searched and the message names user_info_card.
      ComposeView userInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (userInfoCard == null) {
        break missingId;
      }

      id = R.id.user_settings_card;
      ComposeView userSettingsCard = ViewBindings.findChildViewById(rootView, id);
      if (userSettingsCard == null) {
        break missingId;
      }

      return new FragmentProfileBinding((LinearLayout) rootView, userInfoCard, userSettingsCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields the full package:type/entry name, so the message ends with something
    // like id/user_settings_card rather than a raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
