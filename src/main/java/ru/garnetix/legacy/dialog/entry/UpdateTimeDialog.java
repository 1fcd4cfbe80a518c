/*
 * Offers a single update action. Tapping it calls the parent fragment's onActivityResult with
 * UPDATE_CODE, RESULT_OK and an empty Intent, then dismisses the dialog. Only the update button
 * has a listener, so otherwise the dialog closes through an outside touch or a back press.
 */
package ru.garnetix.legacy.dialog.entry;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Objects;

import ru.garnetix.legacy.R;

public class UpdateTimeDialog extends DialogFragment implements View.OnClickListener {

    public static final int UPDATE_CODE = 1231;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());

        View dialogView = layoutInflater.inflate(R.layout.dialog_time_update, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setView(dialogView);

        dialogView.findViewById(R.id.update_button).setOnClickListener(this);

        Dialog alertDialog = builder.create();

        alertDialog.setCanceledOnTouchOutside(true);

        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawableResource(R.drawable.background_rounded_corners_dialog);

        return alertDialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The Intent carries no extras, so the parent learns that update was chosen only from the
        // request code.
        Intent intent = new Intent();
        if (id == R.id.update_button) {
            getParentFragment().onActivityResult(UPDATE_CODE, Activity.RESULT_OK, intent);
            // dismiss is called after the parent is notified, so the callback runs while the
            // dialog is still attached.
            dismiss();
        }
    }
}
