/*
 * Asks the user to confirm the phone number from the "phone" argument. The install button reports
 * agreement to the parent fragment, and every click closes the dialog. Both the arguments and a
 * parent fragment must be present.
 */
package ru.garnetix.legacy.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import ru.garnetix.common.Garnetix;
import ru.garnetix.legacy.R;

public class SmsAcceptDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Passed as the request code of the parent's onActivityResult, with result code 0 and null
     * data. The parent must therefore check the first parameter, not the result code.
     */
    public static final int OK_RESULT = 777;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());

        View dialogView = layoutInflater.inflate(R.layout.dialog_accept_sms, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setView(dialogView);

        AlertDialog dialog = builder.create();

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        String phone = getArguments().getString("phone");

        final TextView messageTextView = (TextView) dialogView.findViewById(R.id.message);

        messageTextView.setText(Garnetix.getStr(R.string.need_confirm_hint, phone));

        dialogView.findViewById(R.id.install_button).setOnClickListener(this);
        dialogView.findViewById(R.id.cancel_button).setOnClickListener(this);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_rounded_corners_dialog);

        return dialog;
    }

    @Override
    public void onClick(View v) {

        if(v.getId() == R.id.install_button){
            getParentFragment().onActivityResult(OK_RESULT, 0, null);
        }

        // Runs for both buttons. The state-loss variant lets the dialog close even after the host
        // has saved its state.
        dismissAllowingStateLoss();
    }
}
