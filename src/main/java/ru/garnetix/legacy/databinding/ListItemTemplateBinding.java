/*
 * Binds the list_item_template layout, a CardView root with seven children: two images and text
 * views for the discount, price, time period and two titles. The root card is exposed twice,
 * through getRoot and through the cardViewItem field, and both hold the same instance. bind casts
 * the root first, then resolves each child by id in a fixed order. It throws a
 * NullPointerException naming the first id that is not found, and the binding is constructed only
 * when every lookup succeeds.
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

/**
 * ViewBinding-класс для list_item_template.xml.
 */
public final class ListItemTemplateBinding implements ViewBinding {

    /**
     * Same object as cardViewItem; getRoot returns it with its CardView type.
     */
    private final CardView rootView;

    @NonNull
    public final CardView cardViewItem;

    @NonNull
    public final TextView discountValue;

    @NonNull
    public final ImageView ivCertificateBackground;

    @NonNull
    public final ImageView ivDark;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvTimePeriod;

    @NonNull
    public final TextView tvTitleTemplate;

    @NonNull
    public final TextView tvTitleUsedFor;

    /**
     * Takes the root and cardViewItem as separate arguments, although bind passes the same card
     * for both.
     */
    private ListItemTemplateBinding(@NonNull CardView rootView,
                                    @NonNull CardView cardViewItem,
                                    @NonNull TextView discountValue,
                                    @NonNull ImageView ivCertificateBackground,
                                    @NonNull ImageView ivDark,
                                    @NonNull TextView tvPrice,
                                    @NonNull TextView tvTimePeriod,
                                    @NonNull TextView tvTitleTemplate,
                                    @NonNull TextView tvTitleUsedFor) {
        this.rootView = rootView;
        this.cardViewItem = cardViewItem;
        this.discountValue = discountValue;
        this.ivCertificateBackground = ivCertificateBackground;
        this.ivDark = ivDark;
        this.tvPrice = tvPrice;
        this.tvTimePeriod = tvTimePeriod;
        this.tvTitleTemplate = tvTitleTemplate;
        this.tvTitleUsedFor = tvTitleUsedFor;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemTemplateBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // attachToRoot is false here, so the call returns the card itself and not the parent. bind
        // needs the card because it casts its argument to CardView.
        View root = inflater.inflate(R.layout.list_item_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemTemplateBinding bind(@NonNull View rootView) {
        // Корень макета — сама карточка cardViewItem
        CardView cardViewItem = (CardView) rootView;

        // id holds the id currently being looked up, so each failure message reports the resource
        // name of that id, for example the name of discount_value when that view is missing.
        int id;
        id = R.id.discount_value;
        // findChildViewById searches only below the root, so these ids must belong to descendants
        // of the card. Because the return type is generic, a view of the wrong class fails with
        // ClassCastException at the assignment.
        TextView discountValue = ViewBindings.findChildViewById(rootView, id);
        if (discountValue == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.iv_certificate_background;
        ImageView ivCertificateBackground = ViewBindings.findChildViewById(rootView, id);
        if (ivCertificateBackground == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.ivDark;
        ImageView ivDark = ViewBindings.findChildViewById(rootView, id);
        if (ivDark == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_price;
        TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
        if (tvPrice == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_time_period;
        TextView tvTimePeriod = ViewBindings.findChildViewById(rootView, id);
        if (tvTimePeriod == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_title_template;
        TextView tvTitleTemplate = ViewBindings.findChildViewById(rootView, id);
        if (tvTitleTemplate == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_title_used_for;
        TextView tvTitleUsedFor = ViewBindings.findChildViewById(rootView, id);
        if (tvTitleUsedFor == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // Arguments must follow the constructor's parameter order. Several TextView parameters
        // share a type, so swapping two of them would still compile but bind the wrong views.
        return new ListItemTemplateBinding(
                cardViewItem,
                cardViewItem,
                discountValue,
                ivCertificateBackground,
                ivDark,
                tvPrice,
                tvTimePeriod,
                tvTitleTemplate,
                tvTitleUsedFor);
    }
}
