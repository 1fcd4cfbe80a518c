/*
 * Asks the user to confirm leaving the host activity. OK finishes the host and closes the dialog,
 * while Cancel only closes it. getContext is overridden to return the host as a BaseActivity, so
 * the OK handler can call finish on it.
 */
package ru.garnetix.legacy.dialog.entry;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Objects;

import ru.garnetix.common.core.BaseActivity;
import ru.garnetix.legacy.R;

public class EntryAttentionDialog extends DialogFragment {

	private TextView cancelButton;
    private TextView okAction;

    @NonNull
    @Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());

        View dialogView = layoutInflater.inflate(R.layout.dialog_attention_entry, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setView(dialogView);

        okAction = (TextView) dialogView.findViewById(R.id.ok_button);

        cancelButton = (TextView) dialogView.findViewById(R.id.cancel_button);

        // Both button fields must be assigned above before this call, since the listeners are
        // attached to them.
        setupDialogButtons();

        final AlertDialog alertDialog = builder.create();

        alertDialog.setCanceledOnTouchOutside(true);

		Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawableResource(R.drawable.background_rounded_corners_dialog);

		return alertDialog;
	}

    private void setupDialogButtons() {

        okAction.setOnClickListener(v -> {
            getContext().finish();
            dismissAllowingStateLoss();
        });

        cancelButton.setOnClickListener(v -> dismissAllowingStateLoss());
    }

    @Override
    public BaseActivity getContext() {

        // The cast throws ClassCastException if the host activity is not a BaseActivity. The
        // result is null when the fragment is not attached.
        return (BaseActivity)getActivity();
    }
}
