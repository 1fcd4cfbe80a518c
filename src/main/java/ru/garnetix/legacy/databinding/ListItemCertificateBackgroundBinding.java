/*
 * Binds the list_item_certificate_background layout, a CardView root with an ImageView and a
 * TextView, to typed fields. inflate builds the tree, optionally attaches it, then calls bind.
 * bind finds both children in order and builds the instance only when both exist; otherwise it
 * throws a NullPointerException naming the first absent ID.
 */
package ru.garnetix.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.legacy.R;

public final class ListItemCertificateBackgroundBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView background;

    @NonNull
    public final TextView tvArrowPicked;

    private ListItemCertificateBackgroundBinding(@NonNull CardView rootView,
            @NonNull ImageView background, @NonNull TextView tvArrowPicked) {
        this.rootView = rootView;
        this.background = background;
        this.tvArrowPicked = tvArrowPicked;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemCertificateBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemCertificateBackgroundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; with attachToParent true the root is added to the parent below, so
        // the parent must then be non-null.
        View root = inflater.inflate(R.layout.list_item_certificate_background, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on a view inflated elsewhere, as long as it is a CardView containing both IDs.
     */
    @NonNull
    public static ListItemCertificateBackgroundBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.background;
            ImageView background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            // Only reached once background was found; if tv_arrow_picked is then missing, the
            // message names it with a resource name ending in id/tv_arrow_picked.
            id = R.id.tv_arrow_picked;
            TextView tvArrowPicked = ViewBindings.findChildViewById(rootView, id);
            if (tvArrowPicked == null) {
                break missingId;
            }

            return new ListItemCertificateBackgroundBinding((CardView) rootView, background,
                    tvArrowPicked);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
