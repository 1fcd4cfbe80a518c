package ru.garnetix.common.core.snack;

import android.view.View;

/**
 * Contract for showing a snackbar with text, a text and an action, or a string resource.
 */
public interface SnackBehaviorInterface {

    /** Показать снек по строке*/
    void showSnack(String message);

    /** Показать снек с кнопкой */
    void showSnack(String message, String actionTitle, View.OnClickListener actionListener);

    /** Показать снек по id стринга */
    void showSnack(int stringId);
}
