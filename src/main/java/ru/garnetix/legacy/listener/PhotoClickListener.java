/*
 * Callback for taps on a photo and on its delete control, both given by position.
 */
package ru.garnetix.legacy.listener;

import android.view.View;

public interface PhotoClickListener {
    void onPhotoClick(View view, int position);

    void onDeleteClick(int position);
}
