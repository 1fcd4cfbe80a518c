/*
 * Binds the list_item_certificate layout, a CardView root, to seven typed children: two images, a
 * plain separator view and four text views. Both inflate overloads funnel into bind, which looks
 * up the children in field order and stops at the first absent ID with a NullPointerException
 * naming it. Only when all seven are found does it call the private constructor, so every field of
 * a built instance is non-null.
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

public final class ListItemCertificateBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final ImageView companyImage;

    /**
     * Held as a plain View, so any view class under the separator ID is accepted.
     */
    @NonNull
    public final View separator;

    @NonNull
    public final TextView tvCompanyName;

    @NonNull
    public final TextView tvCompanyRating;

    @NonNull
    public final TextView tvDiscount;

    @NonNull
    public final TextView tvPrice;

    /**
     * Only bind calls this, after checking every view, which is what keeps all fields non-null.
     */
    private ListItemCertificateBinding(@NonNull CardView rootView,
            @NonNull ImageView backgroundImage, @NonNull ImageView companyImage,
            @NonNull View separator, @NonNull TextView tvCompanyName,
            @NonNull TextView tvCompanyRating, @NonNull TextView tvDiscount,
            @NonNull TextView tvPrice) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.companyImage = companyImage;
        this.separator = separator;
        this.tvCompanyName = tvCompanyName;
        this.tvCompanyRating = tvCompanyRating;
        this.tvDiscount = tvDiscount;
        this.tvPrice = tvPrice;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemCertificateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemCertificateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent only supplies layout params; with attachToParent true
        // the parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.list_item_certificate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a failed lookup throws with the view already in the
        // parent.
        return bind(root);
    }

    @NonNull
    public static ListItemCertificateBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // id is set before each search so that, after a break, it names the view that failed;
            // later IDs are not checked.
            id = R.id.backgroundImage;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.companyImage;
            ImageView companyImage = ViewBindings.findChildViewById(rootView, id);
            if (companyImage == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.tvCompanyName;
            TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyName == null) {
                break missingId;
            }

            id = R.id.tvCompanyRating;
            TextView tvCompanyRating = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyRating == null) {
                break missingId;
            }

            id = R.id.tvDiscount;
            TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscount == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            // Arguments are positional and four share the type TextView, so swapping two would
            // compile yet bind the wrong text views. A root that is not a CardView fails this cast
            // with ClassCastException.
            return new ListItemCertificateBinding((CardView) rootView, backgroundImage, companyImage,
                    separator, tvCompanyName, tvCompanyRating, tvDiscount, tvPrice);
        }
        // Example: without tvPrice in the layout, all six earlier lookups pass, id stays
        // R.id.tvPrice, and the message ends in a name of the form package:id/tvPrice.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
