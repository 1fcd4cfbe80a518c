/*
 * Binds toolbar_chat, a RelativeLayout root holding icon and name areas, four ImageViews and three
 * TextViews. The root is also published as chatToolbar, so chatToolbar and getRoot return the same
 * object. The inflate overloads produce the tree and call bind. bind looks up nine children by ID
 * in a fixed order, throws with the resource name of the first one missing, and constructs the
 * binding only when all nine are present.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class ToolbarChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addFavourite;

  @NonNull
  public final ImageView chatIcon;

  /**
   * The same object as rootView, assigned by casting the root, not by a lookup.
   */
  @NonNull
  public final RelativeLayout chatToolbar;

  @NonNull
  public final TextView countMembers;

  @NonNull
  public final ImageView dialogIcon;

  @NonNull
  public final ImageView exitDialog;

  @NonNull
  public final RelativeLayout iconArea;

  @NonNull
  public final RelativeLayout nameArea;

  @NonNull
  public final TextView shortName;

  @NonNull
  public final TextView titleAction;

  /**
   * Private so that instances come only from bind, after its null checks.
   */
  private ToolbarChatBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addFavourite,
      @NonNull ImageView chatIcon, @NonNull RelativeLayout chatToolbar,
      @NonNull TextView countMembers, @NonNull ImageView dialogIcon, @NonNull ImageView exitDialog,
      @NonNull RelativeLayout iconArea, @NonNull RelativeLayout nameArea,
      @NonNull TextView shortName, @NonNull TextView titleAction) {
    this.rootView = rootView;
    this.addFavourite = addFavourite;
    this.chatIcon = chatIcon;
    this.chatToolbar = chatToolbar;
    this.countMembers = countMembers;
    this.dialogIcon = dialogIcon;
    this.exitDialog = exitDialog;
    this.iconArea = iconArea;
    this.nameArea = nameArea;
    this.shortName = shortName;
    this.titleAction = titleAction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. attachToParent is honoured through addView below, which throws
    // NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.toolbar_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarChatBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is add_favourite, chat_icon, count_members, dialog_icon, exit_dialog,
    // icon_area, name_area, short_name, title_action. If exit_dialog and short_name are both
    // missing, id is R.id.exit_dialog at the break and short_name is never searched.
    missingId: {
      id = R.id.add_favourite;
      ImageView addFavourite = ViewBindings.findChildViewById(rootView, id);
      if (addFavourite == null) {
        break missingId;
      }

      id = R.id.chat_icon;
      ImageView chatIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatIcon == null) {
        break missingId;
      }

      // Taken from the root itself, since findChildViewById only searches descendants. There is no
      // null check here; a root that isn't a RelativeLayout throws ClassCastException at this
      // point, after add_favourite and chat_icon were found and before count_members is searched.
      RelativeLayout chatToolbar = (RelativeLayout) rootView;

      id = R.id.count_members;
      TextView countMembers = ViewBindings.findChildViewById(rootView, id);
      if (countMembers == null) {
        break missingId;
      }

      id = R.id.dialog_icon;
      ImageView dialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogIcon == null) {
        break missingId;
      }

      id = R.id.exit_dialog;
      ImageView exitDialog = ViewBindings.findChildViewById(rootView, id);
      if (exitDialog == null) {
        break missingId;
      }

      id = R.id.icon_area;
      RelativeLayout iconArea = ViewBindings.findChildViewById(rootView, id);
      if (iconArea == null) {
        break missingId;
      }

      id = R.id.name_area;
      RelativeLayout nameArea = ViewBindings.findChildViewById(rootView, id);
      if (nameArea == null) {
        break missingId;
      }

      id = R.id.short_name;
      TextView shortName = ViewBindings.findChildViewById(rootView, id);
      if (shortName == null) {
        break missingId;
      }

      id = R.id.title_action;
      TextView titleAction = ViewBindings.findChildViewById(rootView, id);
      if (titleAction == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout again here; it is the same object as chatToolbar.
      return new ToolbarChatBinding((RelativeLayout) rootView, addFavourite, chatIcon, chatToolbar,
          countMembers, dialogIcon, exitDialog, iconArea, nameArea, shortName, titleAction);
    }
    // id holds the ID of the lookup that returned null, and getResourceName turns it into the
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
