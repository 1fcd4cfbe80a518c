/*
 * Binds the dialog_bottom_create_appointment layout, a NestedScrollView with four text items and
 * one separator view, to typed public fields. The inflate overloads inflate that layout and pass
 * its root to bind, which can also be called directly on an inflated view. bind resolves five
 * children in a fixed order and throws with the resource name of the first one it cannot find. On
 * success the private constructor stores the references, and the binding does nothing further.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

/**
 * @see R.layout dialog_bottom_create_appointment
 */
public final class DialogBottomCreateAppointmentBinding implements ViewBinding {
    /**
     * The top-level view is {@code androidx.core.widget.NestedScrollView}.
     */
    private final NestedScrollView rootView;

    /**
     * @see R.id cancel
     */
    @NonNull
    public final TextView cancel;

    /**
     * @see R.id groupServices
     */
    @NonNull
    public final TextView groupServices;

    /**
     * @see R.id groupServicesSeparator
     */
    @NonNull
    public final View groupServicesSeparator;

    /**
     * @see R.id services
     */
    @NonNull
    public final TextView services;

    /**
     * @see R.id specialists
     */
    @NonNull
    public final TextView specialists;

    /**
     * Only bind calls this, after checking each view against null, so every field is non-null once
     * set.
     */
    private DialogBottomCreateAppointmentBinding(@NonNull NestedScrollView rootView,
                                                 @NonNull TextView cancel,
                                                 @NonNull TextView groupServices,
                                                 @NonNull View groupServicesSeparator,
                                                 @NonNull TextView services,
                                                 @NonNull TextView specialists) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.groupServices = groupServices;
        this.groupServicesSeparator = groupServicesSeparator;
        this.services = services;
        this.specialists = specialists;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        // Returns the NestedScrollView at the top of the layout, the view to show or attach.
        return rootView;
    }

    @NonNull
    public static DialogBottomCreateAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomCreateAppointmentBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent,
                                                               boolean attachToParent) {
        // parent gives the root layout params without attaching it. Attaching is the separate step
        // below, and it needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_bottom_create_appointment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomCreateAppointmentBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id left in {@code id}.
        int id;
        // A return ends this block, so the code after it runs only after a break. The order of
        // lookups decides which missing id is named: cancel is checked first and specialists last.
        missingId: {
            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.groupServices;
            TextView groupServices = ViewBindings.findChildViewById(rootView, id);
            if (groupServices == null) {
                break missingId;
            }

            id = R.id.groupServicesSeparator;
            // Typed as plain View, so any view class with this id satisfies the lookup. Only its
            // presence is required.
            View groupServicesSeparator = ViewBindings.findChildViewById(rootView, id);
            if (groupServicesSeparator == null) {
                break missingId;
            }

            id = R.id.services;
            TextView services = ViewBindings.findChildViewById(rootView, id);
            if (services == null) {
                break missingId;
            }

            id = R.id.specialists;
            TextView specialists = ViewBindings.findChildViewById(rootView, id);
            if (specialists == null) {
                break missingId;
            }

            // Reached only when all five lookups found their views. The cast requires the root to
            // be a NestedScrollView and throws ClassCastException otherwise.
            return new DialogBottomCreateAppointmentBinding((NestedScrollView) rootView, cancel,
                    groupServices, groupServicesSeparator, services, specialists);
        }
        // For example, if services and specialists are both missing, the break happens at
        // services, so only services is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
