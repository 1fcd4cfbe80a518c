/*
 * Callback that receives a direction and a position when a step is clicked.
 */
package ru.garnetix.legacy.listener;

public interface StepClickListener {
    void onStepClickListener(int direction, int position);
}
