/*
 * Binds the list_item_dialog layout to fifteen public view fields plus its RelativeLayout root.
 * Both inflate overloads lead to the three-argument one, which inflates without attaching,
 * optionally adds the root to the parent, and calls bind. bind searches the root's descendants for
 * fourteen ids in a fixed order and stops at the first one missing, throwing a
 * NullPointerException with that id's resource name. Otherwise every field is non-null.
 * contactInfo is not looked up; it is the root itself.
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

import ru.garnetix.R;

public final class ListItemDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView badgeId;

  @NonNull
  public final LinearLayout badgesArea;

  @NonNull
  public final ImageView chatIcon;

  @NonNull
  public final ImageView checkedMsg;

  /**
   * Holds the same object as rootView; bind assigns the cast root here rather than searching for a
   * child.
   */
  @NonNull
  public final RelativeLayout contactInfo;

  @NonNull
  public final ImageView dialogIcon;

  @NonNull
  public final TextView dialogName;

  @NonNull
  public final RelativeLayout iconArea;

  @NonNull
  public final TextView indicator;

  @NonNull
  public final RelativeLayout infoView;

  @NonNull
  public final TextView lastMessage;

  @NonNull
  public final ImageView onlineStatus;

  @NonNull
  public final RelativeLayout readBadge;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView userShortName;

  /**
   * Private: instances come only from bind, after each looked-up argument has been checked for
   * null.
   */
  private ListItemDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView badgeId,
      @NonNull LinearLayout badgesArea, @NonNull ImageView chatIcon, @NonNull ImageView checkedMsg,
      @NonNull RelativeLayout contactInfo, @NonNull ImageView dialogIcon,
      @NonNull TextView dialogName, @NonNull RelativeLayout iconArea, @NonNull TextView indicator,
      @NonNull RelativeLayout infoView, @NonNull TextView lastMessage,
      @NonNull ImageView onlineStatus, @NonNull RelativeLayout readBadge,
      @NonNull TextView timeText, @NonNull TextView userShortName) {
    this.rootView = rootView;
    this.badgeId = badgeId;
    this.badgesArea = badgesArea;
    this.chatIcon = chatIcon;
    this.checkedMsg = checkedMsg;
    this.contactInfo = contactInfo;
    this.dialogIcon = dialogIcon;
    this.dialogName = dialogName;
    this.iconArea = iconArea;
    this.indicator = indicator;
    this.infoView = infoView;
    this.lastMessage = lastMessage;
    this.onlineStatus = onlineStatus;
    this.readBadge = readBadge;
    this.timeText = timeText;
    this.userShortName = userShortName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent, so the result is never attached.
   */
  @NonNull
  public static ListItemDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded: the layout is always inflated detached, with parent used
    // only for layout parameters. It is added below when asked, so the inflated root is what
    // reaches bind.
    View root = inflater.inflate(R.layout.list_item_dialog, parent, false);
    // A true flag with a null parent fails at parent.addView, so callers that pass true must also
    // pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // missingId labels a plain block, not a loop. Each break jumps past the return straight to the
    // error code after the block.
    missingId: {
      id = R.id.badge_id;
      TextView badgeId = ViewBindings.findChildViewById(rootView, id);
      if (badgeId == null) {
        break missingId;
      }

      id = R.id.badges_area;
      LinearLayout badgesArea = ViewBindings.findChildViewById(rootView, id);
      if (badgesArea == null) {
        break missingId;
      }

      id = R.id.chat_icon;
      ImageView chatIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatIcon == null) {
        break missingId;
      }

      id = R.id.checked_msg;
      ImageView checkedMsg = ViewBindings.findChildViewById(rootView, id);
      if (checkedMsg == null) {
        break missingId;
      }

      // The root doubles as contactInfo, so no lookup or null check is needed. This cast throws
      // ClassCastException if the root is not a RelativeLayout, before any later lookup runs.
      RelativeLayout contactInfo = (RelativeLayout) rootView;

      id = R.id.dialog_icon;
      ImageView dialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogIcon == null) {
        break missingId;
      }

      id = R.id.dialogName;
      TextView dialogName = ViewBindings.findChildViewById(rootView, id);
      if (dialogName == null) {
        break missingId;
      }

      id = R.id.icon_area;
      RelativeLayout iconArea = ViewBindings.findChildViewById(rootView, id);
      if (iconArea == null) {
        break missingId;
      }

      id = R.id.indicator;
      TextView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.info_view;
      RelativeLayout infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.last_message;
      TextView lastMessage = ViewBindings.findChildViewById(rootView, id);
      if (lastMessage == null) {
        break missingId;
      }

      id = R.id.online_status;
      ImageView onlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (onlineStatus == null) {
        break missingId;
      }

      id = R.id.read_badge;
      RelativeLayout readBadge = ViewBindings.findChildViewById(rootView, id);
      if (readBadge == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.user_short_name;
      TextView userShortName = ViewBindings.findChildViewById(rootView, id);
      if (userShortName == null) {
        break missingId;
      }

      return new ListItemDialogBinding((RelativeLayout) rootView, badgeId, badgesArea, chatIcon,
          checkedMsg, contactInfo, dialogIcon, dialogName, iconArea, indicator, infoView,
          lastMessage, onlineStatus, readBadge, timeText, userShortName);
    }
    // getResourceName turns the failing id into its full resource name. For example, a missing
    // last_message view gives a name ending in id/last_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
