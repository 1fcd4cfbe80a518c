/*
 * Tells the user their city is not served yet and offers to write by email. The message text is
 * composed from two string resources. Both buttons route to this fragment's onClick, which tells
 * them apart by view id. The write button opens an email app, and the cancel button, a back press
 * or an outside touch closes the dialog.
 */
package ru.garnetix.legacy.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.Objects;

import ru.garnetix.common.Garnetix;
import ru.garnetix.legacy.R;

public class NoCityDialog extends DialogFragment implements View.OnClickListener {

    private TextView message;
    private View write;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());

        View dialogView = layoutInflater.inflate(R.layout.dialog_no_city, null);

        dialogView.findViewById(R.id.no_city).setVisibility(View.VISIBLE);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setView(dialogView);

        message = (TextView) dialogView.findViewById(R.id.message);

        dialogView.findViewById(R.id.message_no_city_write_button).setOnClickListener(this);
        dialogView.findViewById(R.id.cancel_button).setOnClickListener(this);
        (write = dialogView.findViewById(R.id.message_no_city_write_button)).setVisibility(View.VISIBLE);

        // setupMessage must run after message is assigned above, or its null check would skip
        // setting the text.
        setupMessage();

        Dialog alertDialog = builder.create();

        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);

        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawableResource(R.drawable.background_rounded_corners_dialog);

        return alertDialog;
    }

    private void setupMessage() {

        if (message != null) {
            // The garnetix_not_in_your_country_yet text is inserted as the format argument of
            // city_error.
            message.setText(Garnetix.getStr(R.string.city_error, Garnetix.getStr(R.string.garnetix_not_in_your_country_yet)));
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.message_no_city_write_button){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Garnetix.generateEmailUri());
            // Tapping write does not dismiss the dialog. If no installed app handles the email
            // URI, startActivity throws ActivityNotFoundException and a toast is shown instead.
            try {
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException ignored){
                Garnetix.showToast(Garnetix.getStr(R.string.no_email_apps_found));
            }
        }
        if(v.getId() == R.id.cancel_button){
            dismiss();
        }
    }
}
