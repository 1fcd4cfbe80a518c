/*
 * Callback for a tap on a drawer item, given its view, position and id.
 */
package ru.garnetix.legacy.listener;

import android.view.View;

public interface DrawerClickListener {
    void onDrawerItemClicked(View view, int pos, int id);
}
