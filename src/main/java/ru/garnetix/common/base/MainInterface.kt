package ru.garnetix.common.base

import androidx.fragment.app.FragmentManager

/**
 * Implemented by the host activity; checkAuth returns true when the user is signed in and
 * otherwise starts sign-in on the given fragment manager.
 */
interface MainInterface {
    /**
     * Callers go on only on true; false means sign-in was started instead.
     */
    fun checkAuth(fragmentManager: FragmentManager?): Boolean
}
