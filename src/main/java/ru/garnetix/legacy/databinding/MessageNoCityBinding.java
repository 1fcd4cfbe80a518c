/*
 * Binds the message_no_city layout: a LinearLayout root holding a RelativeLayout write button and
 * a TextView message. bind looks up the two children by id and throws a NullPointerException
 * naming any missing id. noCity is taken straight from the root, because findChildViewById
 * searches only below the root and would never match the root itself.
 */
package ru.garnetix.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.legacy.R;

/**
 * ViewBinding-класс для message_no_city.xml.
 * Корень макета — сам noCity.
 */
public final class MessageNoCityBinding implements ViewBinding {

    /**
     * Same object as noCity.
     */
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout messageNoCityWriteButton;

    @NonNull
    public final LinearLayout noCity;

    @NonNull
    public final TextView noCityMessage;

    private MessageNoCityBinding(@NonNull LinearLayout rootView,
                                 @NonNull RelativeLayout messageNoCityWriteButton,
                                 @NonNull LinearLayout noCity,
                                 @NonNull TextView noCityMessage) {
        this.rootView = rootView;
        this.messageNoCityWriteButton = messageNoCityWriteButton;
        this.noCity = noCity;
        this.noCityMessage = noCityMessage;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageNoCityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageNoCityBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        View root = inflater.inflate(R.layout.message_no_city, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageNoCityBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.message_no_city_write_button;
        RelativeLayout messageNoCityWriteButton = ViewBindings.findChildViewById(rootView, id);
        if (messageNoCityWriteButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // The root is cast directly instead of being looked up, so this step fails with
        // ClassCastException, not a NullPointerException, when the root is not a LinearLayout.
        LinearLayout noCity = (LinearLayout) rootView;

        id = R.id.no_city_message;
        TextView noCityMessage = ViewBindings.findChildViewById(rootView, id);
        if (noCityMessage == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // noCity is passed twice, as the root and as the noCity field, so getRoot and noCity
        // return the same view.
        return new MessageNoCityBinding(noCity,
                messageNoCityWriteButton,
                noCity,
                noCityMessage);
    }
}
