/*
 * Shows long-duration snackbars anchored to the root view supplied to the parent behavior. Only
 * the overload with an action button goes through setupSnack, which tints the action text with the
 * accent color, lets the message wrap without a line cap and keeps the action title in its given
 * case. The resource-id overload resolves the text and reuses the plain overload, so it gets none
 * of that styling.
 */
package ru.garnetix.common.core.snack;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import ru.garnetix.common.Garnetix;
import ru.garnetix.common.R;

public class SnackBehavior extends AbsSnackBehavior {

    public SnackBehavior(View rootView) {
        super(rootView);
    }

    @Override
    public void showSnack(String message) {
        Snackbar snackbar = Snackbar.make(getRoot(), message, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    public void showSnack(String message, String actionTitle, View.OnClickListener actionListener) {
        Snackbar snackbar = Snackbar.make(getRoot(), message, Snackbar.LENGTH_LONG);
        setupSnack(snackbar);
        snackbar.setAction(actionTitle, actionListener);
        snackbar.show();
    }

    @Override
    public void showSnack(int stringId) {
        showSnack(Garnetix.getStr(stringId));
    }

    private void setupSnack(Snackbar snackbar){
        snackbar.setActionTextColor(Garnetix.getClr(R.color.colorAccent));
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setMaxLines(Integer.MAX_VALUE);
        TextView btnView = snackbar.getView().findViewById(R.id.snackbar_action);
        btnView.setAllCaps(false);
    }

}
