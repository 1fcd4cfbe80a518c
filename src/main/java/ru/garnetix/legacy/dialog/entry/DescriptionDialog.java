/*
 * Edits a free-text description. The text from the "description" argument is shown in an editable
 * field with the keyboard forced open. The dialog button returns the edited text to the parent
 * fragment under DESCRIPTION_CODE. An optional title and message replace the layout's defaults.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Objects;

import ru.garnetix.common.Garnetix;
import ru.garnetix.legacy.R;

public class DescriptionDialog extends DialogFragment {

    public static final int DESCRIPTION_CODE = 21312;
    private EditText descriptionText;
    private View dialogView;
    /**
     * Set through the setters below and read only in onCreateDialog, so they must be set before
     * the dialog is built. They are not kept in the arguments.
     */
    private String customMessage;
    private String customTitle;

    @NonNull
    @Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());

        dialogView = layoutInflater.inflate(R.layout.dialog_description, null);

        Dialog dialog = new AlertDialog.Builder(getActivity()).setView(dialogView).create();

        dialog.setCanceledOnTouchOutside(true);

        String description = getArguments().getString("description");

        descriptionText = (EditText) dialogView.findViewById(R.id.description_text);

        descriptionText.setText(description);

        // Must run after dialogView is inflated above, because setupCustomTitles looks up its
        // views there.
        setupCustomTitles();

        setupButton();

        // Asks for the soft keyboard to show whenever the dialog window gains focus, so typing can
        // start at once.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(R.drawable.background_rounded_corners_dialog);

        return dialog;
    }

    private void setupCustomTitles(){

        if(customTitle!=null){
            TextView title = (TextView)dialogView.findViewById(R.id.title);
            title.setText(customTitle);
        }

        if(customMessage!=null){
            TextView message = (TextView)dialogView.findViewById(R.id.message);
            message.setText(customMessage);
        }

    }

    private void setupButton() {

        Button button = (Button) dialogView.findViewById(R.id.dialog_button);

        button.setOnClickListener(v -> {

                // The text is read at click time, so it includes every edit. An empty field yields
                // an empty string rather than null.
                String description = descriptionText.getText().toString();

                Intent intent = new Intent();
                intent.putExtra("description", description);

                getParentFragment().onActivityResult(DESCRIPTION_CODE, Activity.RESULT_OK, intent);

                dismissAllowingStateLoss();
        });

    }

    @Override
    public void onPause() {

        super.onPause();
        // Closes the keyboard forced open in onCreateDialog when the dialog is paused.
        Garnetix.hideKeyboard(getActivity());
    }

    public void setCustomMessage(String m){
        customMessage = m;
    }

    public void setCustomTitle(String t){
        customTitle = t;
    }
}
