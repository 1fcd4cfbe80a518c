/*
 * Binds the dialog_complaint_add layout, a NestedScrollView with a text entry field, its text
 * input wrapper, several labels and a send area, to typed public fields. The inflate overloads
 * inflate the layout and pass its root to bind, which can also take a view that is already
 * inflated. bind resolves seven children in a fixed order and throws with the resource name of the
 * first one it cannot find. On success the private constructor only stores the references.
 */
package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.garnetix.R;

/**
 * @see R.layout dialog_complaint_add
 */
public final class DialogComplaintAddBinding implements ViewBinding {
    /**
     * The top-level view is {@code androidx.core.widget.NestedScrollView}.
     */
    private final NestedScrollView rootView;

    /**
     * @see R.id btnSend
     */
    @NonNull
    public final ConstraintLayout btnSend;

    /**
     * @see R.id clNew
     */
    @NonNull
    public final RelativeLayout clNew;

    /**
     * @see R.id complaint_text
     */
    @NonNull
    public final EditText complaintText;

    /**
     * @see R.id hint
     */
    @NonNull
    public final TextView hint;

    /**
     * @see R.id new_password_field
     */
    @NonNull
    public final TextInputLayout newPasswordField;

    /**
     * @see R.id remain
     */
    @NonNull
    public final TextView remain;

    /**
     * @see R.id tvTitle
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * Called only from bind, after every argument has passed its null check, so no field is ever
     * null.
     */
    private DialogComplaintAddBinding(@NonNull NestedScrollView rootView,
                                      @NonNull ConstraintLayout btnSend,
                                      @NonNull RelativeLayout clNew, @NonNull EditText complaintText,
                                      @NonNull TextView hint,
                                      @NonNull TextInputLayout newPasswordField,
                                      @NonNull TextView remain, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnSend = btnSend;
        this.clNew = clNew;
        this.complaintText = complaintText;
        this.hint = hint;
        this.newPasswordField = newPasswordField;
        this.remain = remain;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        // Returns the top-level NestedScrollView that holds the whole form.
        return rootView;
    }

    @NonNull
    public static DialogComplaintAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogComplaintAddBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // parent is used only for layout params at inflation. A true attachToParent adds the root
        // through addView below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_complaint_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogComplaintAddBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id left in {@code id}.
        int id;
        // A return ends this block, so the code after it runs only through a break. Lookups go
        // from btnSend to tvTitle, and the first missing one is named.
        missingId: {
            id = R.id.btnSend;
            // The lookup is typed as ConstraintLayout, so the view with this id must be that
            // class. A view of another class fails at this assignment instead of returning null.
            ConstraintLayout btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.clNew;
            RelativeLayout clNew = ViewBindings.findChildViewById(rootView, id);
            if (clNew == null) {
                break missingId;
            }

            id = R.id.complaint_text;
            EditText complaintText = ViewBindings.findChildViewById(rootView, id);
            if (complaintText == null) {
                break missingId;
            }

            id = R.id.hint;
            TextView hint = ViewBindings.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }

            id = R.id.new_password_field;
            // The EditText and the TextInputLayout are looked up separately by their own ids, so
            // each must carry its id in the layout for its field to be set.
            TextInputLayout newPasswordField = ViewBindings.findChildViewById(rootView, id);
            if (newPasswordField == null) {
                break missingId;
            }

            id = R.id.remain;
            TextView remain = ViewBindings.findChildViewById(rootView, id);
            if (remain == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all seven children were found. The root must be a
            // NestedScrollView, or this cast throws ClassCastException.
            return new DialogComplaintAddBinding((NestedScrollView) rootView, btnSend, clNew,
                    complaintText, hint, newPasswordField, remain, tvTitle);
        }
        // id holds the last id assigned before the break. For example, a missing remain stops the
        // search before tvTitle, and the message names remain.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
