/*
 * Binds a layout whose root is a CardView holding one ImageView icon. inflate creates the card,
 * optionally adds it to a parent, and passes it to bind, which checks that the icon exists before
 * building the object.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

/** ViewBinding bindings for {@code yandex_auth_button.xml}. */
public final class YandexAuthButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView yandexAuthIcon;

  private YandexAuthButtonBinding(@NonNull CardView rootView, @NonNull ImageView yandexAuthIcon) {
    this.rootView = rootView;
    this.yandexAuthIcon = yandexAuthIcon;
  }

  /**
   * Returns the CardView itself rather than a generic View, so callers can set card properties
   * without casting.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static YandexAuthButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YandexAuthButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach it, so root is the card itself, as the cast in bind requires.
    View root = inflater.inflate(R.layout.yandex_auth_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YandexAuthButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // With only one required child, the labelled block guards a single lookup; a missing icon
    // falls through to the exception below.
    missingId: {
      id = R.id.yandex_auth_icon;
      ImageView yandexAuthIcon = ViewBindings.findChildViewById(rootView, id);
      if (yandexAuthIcon == null) {
        break missingId;
      }

      return new YandexAuthButtonBinding((CardView) rootView, yandexAuthIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
