/*
 * Shows one error message in a rounded dialog whose OK button closes it. The text comes from the
 * "error_message" argument.
 */
package ru.garnetix.legacy.dialog;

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

import ru.garnetix.legacy.R;

public class ErrorDialog extends DialogFragment {

	@NonNull
    @Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

    	LayoutInflater layoutInflater = LayoutInflater.from(getActivity());

        View dialogView = layoutInflater.inflate(R.layout.dialog_error, null);

    	AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setView(dialogView);

        final View okButton = dialogView.findViewById(R.id.ok_button);

        okButton.setOnClickListener(v -> dismiss());

        TextView message = (TextView) dialogView.findViewById(R.id.message);

        // The message falls back to an empty string both when no arguments were set and when the
        // bundle lacks "error_message", so the dialog can be shown bare.
        message.setText(getArguments() != null ? getArguments().getString("error_message", "") : "");

        final AlertDialog alertDialog = builder.create();
        
		// requireNonNull makes a dialog without a window fail here with a NullPointerException
		// rather than later, when the dialog is shown.
		Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawableResource(R.drawable.background_rounded_corners_dialog);

    	return alertDialog;
	}

}
