/*
 * Binds the list_item_certificate_price layout, a CardView root holding a ConstraintLayout and two
 * text views, to typed fields. inflate builds the tree and hands it to bind. bind finds the three
 * children in order and either builds the instance or throws a NullPointerException naming the
 * first absent ID.
 */
package ru.garnetix.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.legacy.R;

public final class ListItemCertificatePriceBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ConstraintLayout layoutPrice;

    @NonNull
    public final TextView tvPriceDiscount;

    @NonNull
    public final TextView tvPriceTemplate;

    /**
     * Private; bind is the only caller and passes views it has already checked, so no field is
     * null.
     */
    private ListItemCertificatePriceBinding(@NonNull CardView rootView,
            @NonNull ConstraintLayout layoutPrice, @NonNull TextView tvPriceDiscount,
            @NonNull TextView tvPriceTemplate) {
        this.rootView = rootView;
        this.layoutPrice = layoutPrice;
        this.tvPriceDiscount = tvPriceDiscount;
        this.tvPriceTemplate = tvPriceTemplate;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemCertificatePriceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemCertificatePriceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so a parent only supplies layout params; the attach below
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.list_item_certificate_price, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemCertificatePriceBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // If layout_price is missing, the block is left at the first check, id stays
        // R.id.layout_price, and the two text views are never searched.
        missingId: {
            id = R.id.layout_price;
            ConstraintLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
            if (layoutPrice == null) {
                break missingId;
            }

            id = R.id.tv_price_discount;
            TextView tvPriceDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceDiscount == null) {
                break missingId;
            }

            id = R.id.tv_price_template;
            TextView tvPriceTemplate = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceTemplate == null) {
                break missingId;
            }

            // tvPriceDiscount and tvPriceTemplate are both TextView, so their argument order must
            // match the constructor's parameters or the fields are silently swapped.
            return new ListItemCertificatePriceBinding((CardView) rootView, layoutPrice,
                    tvPriceDiscount, tvPriceTemplate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
