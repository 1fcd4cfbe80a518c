/*
 * Binds the chat add-file row, a RelativeLayout root with five views: body, example, ivCheckbox,
 * name and typeAndSize. inflate creates the row and forwards it to bind. bind looks up the five
 * ids in declared order and constructs the binding only once all are found. A missing view ends in
 * a NullPointerException that names the first absent id.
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
import ru.garnetix.common.view.RatioImageView;

public final class ListItemChatAddFileBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout body;

    @NonNull
    public final RatioImageView example;

    @NonNull
    public final ImageView ivCheckbox;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView typeAndSize;

    /**
     * Private constructor; bind is its only caller, so each argument has already been checked for
     * null.
     */
    private ListItemChatAddFileBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout body, @NonNull RatioImageView example,
            @NonNull ImageView ivCheckbox, @NonNull TextView name, @NonNull TextView typeAndSize) {
        this.rootView = rootView;
        this.body = body;
        this.example = example;
        this.ivCheckbox = ivCheckbox;
        this.name = name;
        this.typeAndSize = typeAndSize;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemChatAddFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemChatAddFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that attaching is decided solely by attachToParent below;
        // the parent still supplies layout params.
        View root = inflater.inflate(R.layout.list_item_chat_add_file, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, else this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemChatAddFileBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id for the error below.
        int id;
        // Lookup order is body, example, ivCheckbox, name, type_and_size, and id is overwritten
        // before each, so a break leaves the first failing id in place; if only name is absent,
        // the message names name.
        missingId: {
            id = R.id.body;
            RelativeLayout body = ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }

            id = R.id.example;
            // Typed as RatioImageView, so the view under this id must be that class or a subclass
            // for the assignment to hold.
            RatioImageView example = ViewBindings.findChildViewById(rootView, id);
            if (example == null) {
                break missingId;
            }

            id = R.id.ivCheckbox;
            ImageView ivCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckbox == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // The layout id is type_and_size while the field is typeAndSize; renaming one side
            // requires changing this lookup.
            id = R.id.type_and_size;
            TextView typeAndSize = ViewBindings.findChildViewById(rootView, id);
            if (typeAndSize == null) {
                break missingId;
            }

            // Root must be a RelativeLayout or the cast throws ClassCastException.
            return new ListItemChatAddFileBinding((RelativeLayout) rootView, body, example,
                    ivCheckbox, name, typeAndSize);
        }
        // Resource name of the first missing id, used in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
