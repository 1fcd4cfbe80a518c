/*
 * Host-level actions: logging out, snacks by text, resource or with an action button, toggling
 * error view, progress bar and progress dialog, and setting a nullable error-click listener.
 */
package ru.garnetix.common.core

import android.view.View

import ru.garnetix.common.base.ErrorView

interface Root {

    fun logout()

    fun showSnack(message: String)

    fun showSnack(message: String?, button: String, callback: View.OnClickListener)

    fun showSnack(stringResId: Int)

    fun showErrorView()

    fun hideErrorView()

    fun showProgressBar()

    fun hideProgressBar()

    fun showProgressDialog()

    fun hideProgressDialog()

    fun setOnErrorClick(listener: ErrorView.ErrorListener?)

}
