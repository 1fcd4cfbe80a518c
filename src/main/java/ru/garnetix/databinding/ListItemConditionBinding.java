/*
 * Binds the list_item_condition layout, exposing its LinearLayoutCompat root and three children:
 * the rvPositions RecyclerView and two TextViews. inflate builds the tree and calls bind, which
 * looks the three ids up in order and throws, naming the first one not found.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

public final class ListItemConditionBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;
    /**
     * Private; bind supplies all three children after checking that each is present.
     */
    private ListItemConditionBinding(
                @NonNull final LinearLayoutCompat rootView,
                @NonNull final RecyclerView rvPositions,
                @NonNull final TextView tvDescription,
                @NonNull final TextView tvTitle1
    ) {
        this.rootView = rootView;
                this.rvPositions = rvPositions;
                this.tvDescription = tvDescription;
                this.tvTitle1 = tvTitle1;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Final and non-null. rvPositions is only located here; nothing in this class sets an adapter
     * or layout manager on it.
     */
    public final RecyclerView rvPositions;

    
    public final TextView tvDescription;

    
    public final TextView tvTitle1;

    @NonNull
    public static ListItemConditionBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemConditionBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // The inflater itself never attaches, so the parent only lends layout parameters.
        // Attaching happens in the addView below, so attachToParent true needs a non-null parent.
        final View root = inflater.inflate(R.layout.list_item_condition, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemConditionBinding bind(@NonNull final View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name
        int id;
        missingId: {
        // Example: if rvPositions and tvDescription are found but tvTitle1 is not, id stays
        // R.id.tvTitle1 and the message ends in id/tvTitle1.
        id = R.id.rvPositions;
        final RecyclerView rvPositions = ViewBindings.findChildViewById(rootView, id);
        
        if (rvPositions == null) {
            break missingId;
        }
        

        
        id = R.id.tvDescription;
        final TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
        
        if (tvDescription == null) {
            break missingId;
        }
        

        
        id = R.id.tvTitle1;
        final TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
        
        if (tvTitle1 == null) {
            break missingId;
        }
        

        // The cast throws ClassCastException if rootView is not a LinearLayoutCompat.
        return new ListItemConditionBinding((LinearLayoutCompat) rootView, rvPositions, tvDescription, tvTitle1
        );
        }
        final String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
