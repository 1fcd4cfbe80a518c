/*
 * Binds the chat header row, a RelativeLayout root holding one TextView exposed as headerDate.
 * inflate creates the row, attaches it to the parent only if asked, and hands it to bind. bind
 * returns a binding when the header_date view exists, and otherwise throws a NullPointerException
 * naming that id.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class ListItemChatHeaderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView headerDate;

    private ListItemChatHeaderBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView headerDate) {
        this.rootView = rootView;
        this.headerDate = headerDate;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemChatHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemChatHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached; the parent only shapes the root's layout params here.
        View root = inflater.inflate(R.layout.list_item_chat_header, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent leads to NullPointerException on this line.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemChatHeaderBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id for the error below.
        int id;
        // With one lookup, any break reports header_date.
        missingId: {
            // The layout id header_date is bound to the field headerDate, so the two names must
            // stay matched here.
            id = R.id.header_date;
            TextView headerDate = ViewBindings.findChildViewById(rootView, id);
            if (headerDate == null) {
                break missingId;
            }

            // ClassCastException arises here if the layout root is not a RelativeLayout.
            return new ListItemChatHeaderBinding((RelativeLayout) rootView, headerDate);
        }
        // Gives the exception a readable resource name instead of the raw int.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
