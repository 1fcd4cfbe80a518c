/*
 * Binds the fragment_transition_payment_certificate layout, rooted at a ConstraintLayout, to 23
 * typed fields: twelve text views, two cards, an inner ConstraintLayout, four guidelines, two
 * images, a RelativeLayout and a plain view. inflate creates the view tree without attaching it,
 * optionally adds it to a parent, and hands it to bind. bind looks up every child by ID in a fixed
 * order and calls the private constructor only once all were found. The first absent ID stops the
 * search and is reported in a NullPointerException, so callers get either a complete binding or
 * none.
 */
package ru.garnetix.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.legacy.R;

public final class FragmentTransitionPaymentCertificateBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout so
     * callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed TextView, so the view under btn_pay must be a TextView or one of its subclasses, or
     * bind fails with ClassCastException.
     */
    @NonNull
    public final TextView btnPay;

    @NonNull
    public final CardView cvCertificate;

    @NonNull
    public final ConstraintLayout cvLayout;

    @NonNull
    public final CardView cvWarning;

    /**
     * The four Guideline fields are found like any other child, so their IDs must exist in the
     * layout even though guidelines only serve as anchors for constraints.
     */
    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final Guideline guidelineEndMain;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final Guideline guidelineStartMain;

    @NonNull
    public final ImageView ivDark;

    @NonNull
    public final ImageView ivListItem;

    @NonNull
    public final RelativeLayout layoutListItem;

    /**
     * Held as a plain View, so bind accepts any view class under space_view.
     */
    @NonNull
    public final View spaceView;

    @NonNull
    public final TextView titleListItem;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvDescriptionPayment;

    @NonNull
    public final TextView tvListItemDuration;

    @NonNull
    public final TextView tvListItemPrice;

    @NonNull
    public final TextView tvListItemUsedFor;

    @NonNull
    public final TextView tvPriceCount;

    @NonNull
    public final TextView tvPriceFinal;

    @NonNull
    public final TextView tvPriceMain;

    @NonNull
    public final TextView tvTitlePayment;

    @NonNull
    public final TextView tvWarning;

    /**
     * Private so that instances come only from bind, which has already checked that no argument is
     * null.
     */
    private FragmentTransitionPaymentCertificateBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnPay, @NonNull CardView cvCertificate,
            @NonNull ConstraintLayout cvLayout, @NonNull CardView cvWarning,
            @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineEndMain,
            @NonNull Guideline guidelineStart, @NonNull Guideline guidelineStartMain,
            @NonNull ImageView ivDark, @NonNull ImageView ivListItem,
            @NonNull RelativeLayout layoutListItem, @NonNull View spaceView,
            @NonNull TextView titleListItem, @NonNull TextView tvCount,
            @NonNull TextView tvDescriptionPayment, @NonNull TextView tvListItemDuration,
            @NonNull TextView tvListItemPrice, @NonNull TextView tvListItemUsedFor,
            @NonNull TextView tvPriceCount, @NonNull TextView tvPriceFinal,
            @NonNull TextView tvPriceMain, @NonNull TextView tvTitlePayment,
            @NonNull TextView tvWarning) {
        this.rootView = rootView;
        this.btnPay = btnPay;
        this.cvCertificate = cvCertificate;
        this.cvLayout = cvLayout;
        this.cvWarning = cvWarning;
        this.guidelineEnd = guidelineEnd;
        this.guidelineEndMain = guidelineEndMain;
        this.guidelineStart = guidelineStart;
        this.guidelineStartMain = guidelineStartMain;
        this.ivDark = ivDark;
        this.ivListItem = ivListItem;
        this.layoutListItem = layoutListItem;
        this.spaceView = spaceView;
        this.titleListItem = titleListItem;
        this.tvCount = tvCount;
        this.tvDescriptionPayment = tvDescriptionPayment;
        this.tvListItemDuration = tvListItemDuration;
        this.tvListItemPrice = tvListItemPrice;
        this.tvListItemUsedFor = tvListItemUsedFor;
        this.tvPriceCount = tvPriceCount;
        this.tvPriceFinal = tvPriceFinal;
        this.tvPriceMain = tvPriceMain;
        this.tvTitlePayment = tvTitlePayment;
        this.tvWarning = tvWarning;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent: the root gets no parent layout params and stays detached.
     */
    @NonNull
    public static FragmentTransitionPaymentCertificateBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTransitionPaymentCertificateBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; with a parent, the inflater can still derive layout
        // params from it, and the attach step is done separately below.
        View root = inflater.inflate(R.layout.fragment_transition_payment_certificate, parent, false);
        // Needs a non-null parent when attachToParent is true, otherwise addView is called on
        // null.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional attach, so a failed lookup throws with the inflated view
        // already added to the parent.
        return bind(root);
    }

    @NonNull
    public static FragmentTransitionPaymentCertificateBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step writes the ID into id before searching, so a break leaves id naming exactly
        // the view that was not found; views after it are never looked up.
        missingId: {
            // Lookups run in the same order as the fields are declared and as the constructor
            // takes its parameters.
            id = R.id.btn_pay;
            TextView btnPay = ViewBindings.findChildViewById(rootView, id);
            if (btnPay == null) {
                break missingId;
            }

            // Reaching this point means btn_pay was found; any later failure discards the views
            // already collected, since nothing is kept until the constructor runs.
            id = R.id.cv_certificate;
            CardView cvCertificate = ViewBindings.findChildViewById(rootView, id);
            if (cvCertificate == null) {
                break missingId;
            }

            id = R.id.cv_layout;
            ConstraintLayout cvLayout = ViewBindings.findChildViewById(rootView, id);
            if (cvLayout == null) {
                break missingId;
            }

            id = R.id.cv_warning;
            CardView cvWarning = ViewBindings.findChildViewById(rootView, id);
            if (cvWarning == null) {
                break missingId;
            }

            id = R.id.guidelineEnd;
            Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }

            id = R.id.guidelineEndMain;
            Guideline guidelineEndMain = ViewBindings.findChildViewById(rootView, id);
            if (guidelineEndMain == null) {
                break missingId;
            }

            id = R.id.guidelineStart;
            Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            id = R.id.guidelineStartMain;
            Guideline guidelineStartMain = ViewBindings.findChildViewById(rootView, id);
            if (guidelineStartMain == null) {
                break missingId;
            }

            id = R.id.ivDark;
            ImageView ivDark = ViewBindings.findChildViewById(rootView, id);
            if (ivDark == null) {
                break missingId;
            }

            id = R.id.iv_list_item;
            ImageView ivListItem = ViewBindings.findChildViewById(rootView, id);
            if (ivListItem == null) {
                break missingId;
            }

            id = R.id.layout_list_item;
            RelativeLayout layoutListItem = ViewBindings.findChildViewById(rootView, id);
            if (layoutListItem == null) {
                break missingId;
            }

            id = R.id.space_view;
            // Typed lookups such as the TextView ones throw ClassCastException if the view under
            // the ID has another class; this View variable cannot fail that way.
            View spaceView = ViewBindings.findChildViewById(rootView, id);
            if (spaceView == null) {
                break missingId;
            }

            id = R.id.title_list_item;
            TextView titleListItem = ViewBindings.findChildViewById(rootView, id);
            if (titleListItem == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_description_payment;
            TextView tvDescriptionPayment = ViewBindings.findChildViewById(rootView, id);
            if (tvDescriptionPayment == null) {
                break missingId;
            }

            id = R.id.tv_list_item_duration;
            TextView tvListItemDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvListItemDuration == null) {
                break missingId;
            }

            id = R.id.tv_list_item_price;
            TextView tvListItemPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvListItemPrice == null) {
                break missingId;
            }

            id = R.id.tv_list_item_used_for;
            TextView tvListItemUsedFor = ViewBindings.findChildViewById(rootView, id);
            if (tvListItemUsedFor == null) {
                break missingId;
            }

            id = R.id.tv_price_count;
            TextView tvPriceCount = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceCount == null) {
                break missingId;
            }

            id = R.id.tv_price_final;
            TextView tvPriceFinal = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceFinal == null) {
                break missingId;
            }

            id = R.id.tv_price_main;
            TextView tvPriceMain = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceMain == null) {
                break missingId;
            }

            id = R.id.tv_title_payment;
            TextView tvTitlePayment = ViewBindings.findChildViewById(rootView, id);
            if (tvTitlePayment == null) {
                break missingId;
            }

            id = R.id.tv_warning;
            TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
            if (tvWarning == null) {
                break missingId;
            }

            // Arguments are positional and twelve of them share the type TextView, so reordering
            // them would still compile while wiring the wrong views to fields. A root that is not
            // a ConstraintLayout fails the cast with ClassCastException, and only after every
            // lookup has passed.
            return new FragmentTransitionPaymentCertificateBinding((ConstraintLayout) rootView,
                    btnPay, cvCertificate, cvLayout, cvWarning, guidelineEnd, guidelineEndMain,
                    guidelineStart, guidelineStartMain, ivDark, ivListItem, layoutListItem,
                    spaceView, titleListItem, tvCount, tvDescriptionPayment, tvListItemDuration,
                    tvListItemPrice, tvListItemUsedFor, tvPriceCount, tvPriceFinal, tvPriceMain,
                    tvTitlePayment, tvWarning);
        }
        // Example: if tv_count is missing, the earlier lookups pass, id still holds R.id.tv_count,
        // and the message ends with the resource name of the form package:id/tv_count.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
