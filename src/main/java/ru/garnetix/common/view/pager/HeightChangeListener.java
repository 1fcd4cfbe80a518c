/*
 * Reports old and new heights in pixels when the month pager's height changes.
 */
package ru.garnetix.common.view.pager;

public interface HeightChangeListener {
    void onHeightChange(int oldHeight, int newHeight);
}
