/*
 * Binds the gridview_item_individual_works layout, a LinearLayout root holding one ImageView, to
 * typed fields. Both inflate overloads end in bind, which finds the image by ID and builds the
 * instance. When the image is absent, bind throws a NullPointerException naming its ID.
 */
package ru.garnetix.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.legacy.R;

public final class GridviewItemIndividualWorksBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView example;

    private GridviewItemIndividualWorksBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView example) {
        this.rootView = rootView;
        this.example = example;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GridviewItemIndividualWorksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GridviewItemIndividualWorksBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation; when attachToParent is true the view is added below,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.gridview_item_individual_works, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GridviewItemIndividualWorksBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.example;
            ImageView example = ViewBindings.findChildViewById(rootView, id);
            if (example == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after the image is found, so a missing image
            // is reported before a wrong root type would be.
            return new GridviewItemIndividualWorksBinding((LinearLayout) rootView, example);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
