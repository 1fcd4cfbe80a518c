/*
 * Binds the list_item_indicator layout, whose root is a plain View with no children. bind does no
 * lookup: after rejecting null, it stores the same view as both root and indicatorView, so a root
 * of any View class is accepted.
 */
package ru.garnetix.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.garnetix.legacy.R;

/**
 * ViewBinding-класс для list_item_indicator.xml.
 * Корень макета — сам indicatorView.
 */
public final class ListItemIndicatorBinding implements ViewBinding {

    private final View rootView;

    @NonNull
    public final View indicatorView;

    private ListItemIndicatorBinding(@NonNull View rootView, @NonNull View indicatorView) {
        this.rootView = rootView;
        this.indicatorView = indicatorView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemIndicatorBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemIndicatorBinding bind(@NonNull View rootView) {
        // Without this check a null root would be stored in both non-null fields, because nothing
        // else on this path dereferences it.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ListItemIndicatorBinding(rootView, rootView);
    }
}
