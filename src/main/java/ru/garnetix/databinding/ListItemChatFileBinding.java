/*
 * Binds the chat file row, a LinearLayout root that is also exposed as background, plus the
 * extension, internalLayout and size views. inflate creates the row and passes it to bind. bind
 * takes background from the root by cast, then looks up the three child ids in order, and builds
 * the binding only if all are present. A missing child throws a NullPointerException with its
 * resource name.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class ListItemChatFileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout background;

    @NonNull
    public final TextView extension;

    @NonNull
    public final LinearLayout internalLayout;

    @NonNull
    public final TextView size;

    /**
     * background and rootView receive the same object from bind, so getRoot and background always
     * refer to one view.
     */
    private ListItemChatFileBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout background, @NonNull TextView extension,
            @NonNull LinearLayout internalLayout, @NonNull TextView size) {
        this.rootView = rootView;
        this.background = background;
        this.extension = extension;
        this.internalLayout = internalLayout;
        this.size = size;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemChatFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemChatFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching waits for the flag check below.
        View root = inflater.inflate(R.layout.list_item_chat_file, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemChatFileBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id for the error below.
        int id;
        missingId: {
            // background is the root itself, so it is cast instead of looked up and never causes a
            // missing-id break; a non-LinearLayout root throws ClassCastException here.
            LinearLayout background = (LinearLayout) rootView;

            // First id checked, so if every child is absent the error names extension.
            id = R.id.extension;
            TextView extension = ViewBindings.findChildViewById(rootView, id);
            if (extension == null) {
                break missingId;
            }

            // Layout id internal_layout maps to the field internalLayout, so renaming either side
            // means updating this lookup.
            id = R.id.internal_layout;
            LinearLayout internalLayout = ViewBindings.findChildViewById(rootView, id);
            if (internalLayout == null) {
                break missingId;
            }

            id = R.id.size;
            TextView size = ViewBindings.findChildViewById(rootView, id);
            if (size == null) {
                break missingId;
            }

            // Reached only when extension, internalLayout and size were all found.
            return new ListItemChatFileBinding((LinearLayout) rootView, background, extension,
                    internalLayout, size);
        }
        // Maps the failing id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
