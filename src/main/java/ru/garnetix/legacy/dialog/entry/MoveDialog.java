/*
 * Asks the user to confirm moving an entry to a given worker, date and time, then returns that
 * target to the parent fragment under MOVE_CODE. onCreateDialog copies the date, time and worker
 * id from the arguments into fields, so onClick can send them back unchanged.
 */
package ru.garnetix.legacy.dialog.entry;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.Objects;

import ru.garnetix.common.Garnetix;
import ru.garnetix.common.utils.AmPmUtils;
import ru.garnetix.common.utils.DateUtil;
import ru.garnetix.legacy.R;

public class MoveDialog extends DialogFragment implements View.OnClickListener {

    public static final int MOVE_CODE = 32123;

    private String date;

    private String time;

    /**
     * Read from the "master_id" argument; getInt gives 0 when the key is absent.
     */
    private int  workerID;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());

        View dialogView = layoutInflater.inflate(R.layout.dialog_move, null);

        Dialog dialog = new AlertDialog.Builder(getActivity()).setView(dialogView).create();

        dialog.setCanceledOnTouchOutside(true);

        date = getArguments().getString("date");
        time = getArguments().getString("time");
        workerID = getArguments().getInt("master_id");
        String workerName = getArguments().getString("worker");

        final TextView messageTextView = (TextView) dialogView.findViewById(R.id.message);

        // Only the displayed time follows the device's 12- or 24-hour setting. The time sent back
        // in onClick stays in the form it had in the arguments.
        if(Garnetix.is24HourFormat()) {
            // The date string is converted to millis and formatted without a time part.
            // Html.fromHtml lets the formatted hint carry markup.
            messageTextView.setText(Html.fromHtml(Garnetix.getStr(R.string.hint_move_entry, workerName, DateUtil.createUiDateWithoutTime(DateUtil.getMillis(date)), time)));
        } else {
            messageTextView.setText(Html.fromHtml(Garnetix.getStr(R.string.hint_move_entry, workerName,  DateUtil.createUiDateWithoutTime(DateUtil.getMillis(date)), AmPmUtils.convertToAmPm(time))));
        }

        dialogView.findViewById(R.id.move_button).setOnClickListener(this);
        dialogView.findViewById(R.id.cancel_button).setOnClickListener(this);

        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(R.drawable.background_rounded_corners_dialog);

        return dialog;
    }

    @Override
    public void onClick(View v) {

        if(v.getId() == R.id.move_button){
            Intent intent = new Intent();
            intent.putExtra("date", date);
            intent.putExtra("time", time);
            intent.putExtra("master_id", workerID);
            getParentFragment().onActivityResult(MOVE_CODE, Activity.RESULT_OK, intent);
        }

        // Runs for both buttons, so cancel just closes the dialog without sending a result.
        dismissAllowingStateLoss();
    }

    @Override
    public void onPause() {

        super.onPause();
        // Hides any keyboard left open when the dialog is paused.
        Garnetix.hideKeyboard(getActivity());
    }
}
