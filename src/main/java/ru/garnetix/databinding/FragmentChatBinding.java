/*
 * Binds the chat fragment layout. inflate creates the view tree from fragment_chat and passes its
 * root to bind, which resolves nine child views by id in declaration order and builds one holder
 * of final fields together with the root. chatLayout is not a child lookup but the root cast to
 * RelativeLayout, so it and getRoot return the same object. The fields expose the message list,
 * attachment list, input field, typing indicator and the send and attach buttons without further
 * findViewById calls. Any absent required view aborts construction with a NullPointerException
 * naming that view's resource.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class FragmentChatBinding implements ViewBinding {
  /**
   * Returned by getRoot; it references the same RelativeLayout as chatLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView attachButton;

  @NonNull
  public final LinearLayout bottomlayout;

  /**
   * Comes from casting the root in bind, never from findChildViewById, so it cannot trigger the
   * missing-view exception.
   */
  @NonNull
  public final RelativeLayout chatLayout;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final EditText messageText;

  @NonNull
  public final RelativeLayout rlMessage;

  @NonNull
  public final RecyclerView rvAttachments;

  @NonNull
  public final RecyclerView rvMessageList;

  @NonNull
  public final ImageView sendButton;

  @NonNull
  public final TextView typingIndicator;

  /**
   * Parameters are assigned by position, and several share a type (three ImageViews, two
   * RecyclerViews, two RelativeLayouts besides the root), so reordering bind's constructor call
   * would still compile but put views on the wrong fields.
   */
  private FragmentChatBinding(@NonNull RelativeLayout rootView, @NonNull ImageView attachButton,
      @NonNull LinearLayout bottomlayout, @NonNull RelativeLayout chatLayout,
      @NonNull ImageView ivBackground, @NonNull EditText messageText,
      @NonNull RelativeLayout rlMessage, @NonNull RecyclerView rvAttachments,
      @NonNull RecyclerView rvMessageList, @NonNull ImageView sendButton,
      @NonNull TextView typingIndicator) {
    this.rootView = rootView;
    this.attachButton = attachButton;
    this.bottomlayout = bottomlayout;
    this.chatLayout = chatLayout;
    this.ivBackground = ivBackground;
    this.messageText = messageText;
    this.rlMessage = rlMessage;
    this.rvAttachments = rvAttachments;
    this.rvMessageList = rvMessageList;
    this.sendButton = sendButton;
    this.typingIndicator = typingIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the root gets the parent's layout params but is not yet its
   * child; addView then attaches it when requested, which needs a non-null parent.
   */
  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView has to be a RelativeLayout whose children contain every listed id; the first missing
   * id, checked from attach_button through typing_indicator, decides the message.
   */
  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.attach_button;
      ImageView attachButton = ViewBindings.findChildViewById(rootView, id);
      if (attachButton == null) {
        break missingId;
      }

      id = R.id.bottomlayout;
      LinearLayout bottomlayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomlayout == null) {
        break missingId;
      }

      // The cast runs after the attach_button and bottomlayout lookups, so a root of the wrong
      // type that also lacks either of them reports the missing id rather than a
      // ClassCastException.
      RelativeLayout chatLayout = (RelativeLayout) rootView;

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.message_text;
      EditText messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.rlMessage;
      RelativeLayout rlMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlMessage == null) {
        break missingId;
      }

      id = R.id.rvAttachments;
      RecyclerView rvAttachments = ViewBindings.findChildViewById(rootView, id);
      if (rvAttachments == null) {
        break missingId;
      }

      id = R.id.rvMessageList;
      RecyclerView rvMessageList = ViewBindings.findChildViewById(rootView, id);
      if (rvMessageList == null) {
        break missingId;
      }

      id = R.id.sendButton;
      ImageView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.typing_indicator;
      TextView typingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (typingIndicator == null) {
        break missingId;
      }

      return new FragmentChatBinding((RelativeLayout) rootView, attachButton, bottomlayout,
          chatLayout, ivBackground, messageText, rlMessage, rvAttachments, rvMessageList,
          sendButton, typingIndicator);
    }
    // id still holds the value set just before the failed lookup; for example, if sendButton is
    // absent the message reads "Missing required view with ID: <package>:id/sendButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
