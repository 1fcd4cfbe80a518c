/*
 * Binds the children of the collapsing_company layout to typed public fields, so callers reach
 * each view without their own id lookups. A binding is made only through bind, called directly on
 * an already inflated view or through the inflate overloads, which inflate the layout and pass its
 * root to bind. bind looks up sixteen children by id in a fixed order, takes the root itself as
 * rlCompanyInfo, and stops at the first child it cannot find by throwing with that view's resource
 * name. Once built, the binding holds only final references and does no further lookup.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

/**
 * @see R.layout collapsing_company
 */
public final class CollapsingCompanyBinding implements ViewBinding {
    /**
     * The top-level view is {@code android.widget.RelativeLayout}.
     */
    private final RelativeLayout rootView;

    /**
     * @see R.id btnCall
     */
    @NonNull
    public final ImageView btnCall;

    /**
     * @see R.id btnChat
     */
    @NonNull
    public final ImageView btnChat;

    /**
     * @see R.id btnMap
     */
    @NonNull
    public final TextView btnMap;

    /**
     * @see R.id btnRecord
     */
    @NonNull
    public final CardView btnRecord;

    /**
     * @see R.id ivArrow
     */
    @NonNull
    public final ImageView ivArrow;

    /**
     * @see R.id ivAwards
     */
    @NonNull
    public final ImageView ivAwards;

    /**
     * @see R.id ivBackground
     */
    @NonNull
    public final ImageView ivBackground;

    /**
     * @see R.id ivCompanyIcon
     */
    @NonNull
    public final ImageView ivCompanyIcon;

    /**
     * @see R.id ivVip
     */
    @NonNull
    public final ImageView ivVip;

    /**
     * @see R.id llSchedule
     */
    @NonNull
    public final LinearLayoutCompat llSchedule;

    /**
     * @see R.id rlCompanyContent
     */
    @NonNull
    public final RelativeLayout rlCompanyContent;

    /**
     * @see R.id rlCompanyInfo
     */
    @NonNull
    public final RelativeLayout rlCompanyInfo;

    /**
     * @see R.id rvLinks
     */
    @NonNull
    public final RecyclerView rvLinks;

    /**
     * @see R.id rvNameArea
     */
    @NonNull
    public final RelativeLayout rvNameArea;

    /**
     * @see R.id tvAddress
     */
    @NonNull
    public final TextView tvAddress;

    /**
     * @see R.id tvName
     */
    @NonNull
    public final TextView tvName;

    /**
     * @see R.id tvSchedule
     */
    @NonNull
    public final TextView tvSchedule;

    /**
     * Private, so every instance comes from bind, which has already checked each argument against
     * null. The constructor only stores the references.
     */
    private CollapsingCompanyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnCall,
                                     @NonNull ImageView btnChat, @NonNull TextView btnMap,
                                     @NonNull CardView btnRecord, @NonNull ImageView ivArrow,
                                     @NonNull ImageView ivAwards, @NonNull ImageView ivBackground,
                                     @NonNull ImageView ivCompanyIcon, @NonNull ImageView ivVip,
                                     @NonNull LinearLayoutCompat llSchedule,
                                     @NonNull RelativeLayout rlCompanyContent,
                                     @NonNull RelativeLayout rlCompanyInfo,
                                     @NonNull RecyclerView rvLinks,
                                     @NonNull RelativeLayout rvNameArea, @NonNull TextView tvAddress,
                                     @NonNull TextView tvName, @NonNull TextView tvSchedule) {
        this.rootView = rootView;
        this.btnCall = btnCall;
        this.btnChat = btnChat;
        this.btnMap = btnMap;
        this.btnRecord = btnRecord;
        this.ivArrow = ivArrow;
        this.ivAwards = ivAwards;
        this.ivBackground = ivBackground;
        this.ivCompanyIcon = ivCompanyIcon;
        this.ivVip = ivVip;
        this.llSchedule = llSchedule;
        this.rlCompanyContent = rlCompanyContent;
        this.rlCompanyInfo = rlCompanyInfo;
        this.rvLinks = rvLinks;
        this.rvNameArea = rvNameArea;
        this.tvAddress = tvAddress;
        this.tvName = tvName;
        this.tvSchedule = tvSchedule;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the top-level RelativeLayout, the same object stored in rlCompanyInfo, so adding
        // this to a parent adds the whole layout.
        return rootView;
    }

    @NonNull
    public static CollapsingCompanyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and must be
        // added to a view hierarchy by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CollapsingCompanyBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params that suit
        // that parent without adding the view yet. Attaching is done in the next step, so bind
        // always receives the layout's own root and never the parent.
        View root = inflater.inflate(R.layout.collapsing_company, parent, false);
        // With attachToParent true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // The children are resolved only after any attach, so a missing view throws after the root
        // may already be in parent.
        return bind(root);
    }

    @NonNull
    public static CollapsingCompanyBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id left in {@code id}.
        int id;
        // The block ends in a return, so the lines after it run only when a break leaves it.
        // Lookups go in the order below, so when several views are missing, only the first one is
        // reported.
        missingId: {
            id = R.id.btnCall;
            // Each lookup searches under rootView and returns null when no view has the id. The
            // result is taken as the declared type, so a view of another class under this id fails
            // at this assignment instead of returning null.
            ImageView btnCall = ViewBindings.findChildViewById(rootView, id);
            if (btnCall == null) {
                break missingId;
            }

            id = R.id.btnChat;
            ImageView btnChat = ViewBindings.findChildViewById(rootView, id);
            if (btnChat == null) {
                break missingId;
            }

            id = R.id.btnMap;
            TextView btnMap = ViewBindings.findChildViewById(rootView, id);
            if (btnMap == null) {
                break missingId;
            }

            id = R.id.btnRecord;
            CardView btnRecord = ViewBindings.findChildViewById(rootView, id);
            if (btnRecord == null) {
                break missingId;
            }

            id = R.id.ivArrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.ivAwards;
            ImageView ivAwards = ViewBindings.findChildViewById(rootView, id);
            if (ivAwards == null) {
                break missingId;
            }

            id = R.id.ivBackground;
            ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.ivCompanyIcon;
            ImageView ivCompanyIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivCompanyIcon == null) {
                break missingId;
            }

            id = R.id.ivVip;
            ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.llSchedule;
            LinearLayoutCompat llSchedule = ViewBindings.findChildViewById(rootView, id);
            if (llSchedule == null) {
                break missingId;
            }

            id = R.id.rlCompanyContent;
            RelativeLayout rlCompanyContent = ViewBindings.findChildViewById(rootView, id);
            if (rlCompanyContent == null) {
                break missingId;
            }

            // rlCompanyInfo is not searched for. It is the root view itself, cast to
            // RelativeLayout, so it cannot be missing. If the root is not a RelativeLayout, the
            // cast throws ClassCastException instead of the missing-view error.
            RelativeLayout rlCompanyInfo = (RelativeLayout) rootView;

            id = R.id.rvLinks;
            RecyclerView rvLinks = ViewBindings.findChildViewById(rootView, id);
            if (rvLinks == null) {
                break missingId;
            }

            id = R.id.rvNameArea;
            RelativeLayout rvNameArea = ViewBindings.findChildViewById(rootView, id);
            if (rvNameArea == null) {
                break missingId;
            }

            id = R.id.tvAddress;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvSchedule;
            TextView tvSchedule = ViewBindings.findChildViewById(rootView, id);
            if (tvSchedule == null) {
                break missingId;
            }

            // This is reached only when all sixteen lookups returned non-null, which is what the
            // non-null field annotations rely on. The root is cast a second time for the private
            // rootView field.
            return new CollapsingCompanyBinding((RelativeLayout) rootView, btnCall, btnChat, btnMap,
                    btnRecord, ivArrow, ivAwards, ivBackground, ivCompanyIcon, ivVip, llSchedule,
                    rlCompanyContent, rlCompanyInfo, rvLinks, rvNameArea, tvAddress, tvName,
                    tvSchedule);
        }
        // The name comes from the id that the last assignment left in id. For example, if
        // tvAddress is absent, id still holds R.id.tvAddress, tvName and tvSchedule are never
        // searched, and the name reads as package, type and entry, such as
        // ru.garnetix:id/tvAddress.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException whose message names the missing view, so
        // a layout that lacks an expected id fails at bind time and not later at the first use of
        // a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
