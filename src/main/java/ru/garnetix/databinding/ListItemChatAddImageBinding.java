/*
 * Binds the chat add-image row, a RelativeLayout root containing body, example and ivCheckbox.
 * inflate builds the row and relies on bind to resolve the three views. bind checks them in that
 * order and returns a binding only if all three exist. Otherwise it throws a NullPointerException
 * naming the first id not found.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;
import ru.garnetix.common.view.RatioImageView;

public final class ListItemChatAddImageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout body;

    @NonNull
    public final RatioImageView example;

    @NonNull
    public final ImageView ivCheckbox;

    /**
     * Only bind calls this, after all three lookups succeeded, so the fields are never null.
     */
    private ListItemChatAddImageBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout body, @NonNull RatioImageView example,
            @NonNull ImageView ivCheckbox) {
        this.rootView = rootView;
        this.body = body;
        this.example = example;
        this.ivCheckbox = ivCheckbox;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemChatAddImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemChatAddImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives the root its layout params while the attach itself is left to the flag
        // below.
        View root = inflater.inflate(R.layout.list_item_chat_add_image, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemChatAddImageBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id for the error below.
        int id;
        // id is reassigned before every lookup, so after a break it still holds the id that
        // failed; with body present and example absent, the message names example.
        missingId: {
            id = R.id.body;
            RelativeLayout body = ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }

            id = R.id.example;
            // Expects a RatioImageView under this id; a view of another class there would not
            // satisfy the declared type.
            RatioImageView example = ViewBindings.findChildViewById(rootView, id);
            if (example == null) {
                break missingId;
            }

            id = R.id.ivCheckbox;
            ImageView ivCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckbox == null) {
                break missingId;
            }

            // Casting the root to RelativeLayout throws ClassCastException for any other root
            // type.
            return new ListItemChatAddImageBinding((RelativeLayout) rootView, body, example,
                    ivCheckbox);
        }
        // Turns the failing id into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
