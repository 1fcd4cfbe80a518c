/*
 * Binds the list_item_contact_message layout, whose LinearLayout root is exposed both by getRoot
 * and as messageLayout. It also exposes the message_text and message_time TextViews and the
 * rvFiles RecyclerView. bind takes the root by cast, then looks up the three children in order and
 * throws, naming the first missing id. inflate builds the tree and delegates to bind.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class ListItemContactMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    private ListItemContactMessageBinding(
                @NonNull final LinearLayout rootView,
                @NonNull final LinearLayout messageLayout,
                @NonNull final TextView messageText,
                @NonNull final TextView messageTime,
                @NonNull final RecyclerView rvFiles
    ) {
        // bind passes the same object as rootView and messageLayout, so both fields refer to the
        // root.
        this.rootView = rootView;
                this.messageLayout = messageLayout;
                this.messageText = messageText;
                this.messageTime = messageTime;
                this.rvFiles = rvFiles;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public final LinearLayout messageLayout;

    
    public final TextView messageText;

    
    public final TextView messageTime;

    
    public final RecyclerView rvFiles;

    @NonNull
    public static ListItemContactMessageBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemContactMessageBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // The inflater does not attach; the addView below does it when attachToParent is true,
        // which needs a non-null parent.
        final View root = inflater.inflate(R.layout.list_item_contact_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemContactMessageBinding bind(@NonNull final View rootView) {
        // The root is taken by cast, not by lookup, because findChildViewById searches only below
        // rootView. The cast runs first, so a root of another type fails with ClassCastException
        // before any id is checked.
        final LinearLayout messageLayout = (LinearLayout) rootView;

        // id holds the last looked-up view so a missing one can be reported by name
        int id;
        missingId: {
        // The first missing id wins: with message_text present but message_time absent, the error
        // names message_time and rvFiles is never checked.
        id = R.id.message_text;
        final TextView messageText = ViewBindings.findChildViewById(rootView, id);
        
        if (messageText == null) {
            break missingId;
        }
        

        
        id = R.id.message_time;
        final TextView messageTime = ViewBindings.findChildViewById(rootView, id);
        
        if (messageTime == null) {
            break missingId;
        }
        

        
        id = R.id.rvFiles;
        final RecyclerView rvFiles = ViewBindings.findChildViewById(rootView, id);
        
        if (rvFiles == null) {
            break missingId;
        }
        

        return new ListItemContactMessageBinding((LinearLayout) rootView, messageLayout, messageText, messageTime, rvFiles
        );
        }
        // Resolves the failing id to its package:type/entry name for the exception message.
        final String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
