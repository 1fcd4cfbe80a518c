/*
 * Binds list_item_lang: a RelativeLayout root with two language-name TextViews and two ImageViews.
 * The inflate overloads produce the view tree and pass it to bind. bind resolves the four ids in a
 * fixed order and returns a binding that holds all four views, or throws naming the first id with
 * no matching view.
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

public final class ListItemLangBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView diffLangName;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView langIcon;

  @NonNull
  public final TextView oneLangName;

  /**
   * Private and assignment-only; bind guarantees that all four view arguments are non-null.
   */
  private ListItemLangBinding(@NonNull RelativeLayout rootView, @NonNull TextView diffLangName,
      @NonNull ImageView ivCheck, @NonNull ImageView langIcon, @NonNull TextView oneLangName) {
    this.rootView = rootView;
    this.diffLangName = diffLangName;
    this.ivCheck = ivCheck;
    this.langIcon = langIcon;
    this.oneLangName = oneLangName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is non-null, the inflater uses it to build layout parameters for the root; the
    // view is added to parent only in the branch below.
    View root = inflater.inflate(R.layout.list_item_lang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLangBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The ids mix styles: diffLangName and oneLangName are camelCase, iv_check and lang_icon are
    // snake_case, while the fields are camelCase throughout.
    missingId: {
      id = R.id.diffLangName;
      TextView diffLangName = ViewBindings.findChildViewById(rootView, id);
      if (diffLangName == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.lang_icon;
      ImageView langIcon = ViewBindings.findChildViewById(rootView, id);
      if (langIcon == null) {
        break missingId;
      }

      id = R.id.oneLangName;
      TextView oneLangName = ViewBindings.findChildViewById(rootView, id);
      if (oneLangName == null) {
        break missingId;
      }

      return new ListItemLangBinding((RelativeLayout) rootView, diffLangName, ivCheck, langIcon,
          oneLangName);
    }
    // If both diffLangName and lang_icon are missing, only diffLangName is reported, because the
    // first break skips every later lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
