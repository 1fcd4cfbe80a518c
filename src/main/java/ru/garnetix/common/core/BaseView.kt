/*
 * Contract a screen offers its view model: swapping in child fragments, optionally with transition
 * views, showing messages and snacks by text or string resource, routing errors to a toast or
 * global error view, and toggling error view, progress bar and progress dialog.
 */
package ru.garnetix.common.core

import android.view.View

import androidx.fragment.app.Fragment

import ru.garnetix.common.core.error.RestError

interface BaseView {

    fun replaceFragment(fragment: Fragment)

    fun replaceFragment(fragment: Fragment, animate: Boolean)

    fun replaceFragmentWithTransition(fragment: Fragment, transitionView: View)

    fun replaceFragmentWithTransition(fragment: Fragment, transitionListView: List<View>)

    fun showMessage(message: String)

    fun showMessage(message: Int)

    fun showSnack(message: String)

    fun showSnack(message: String?, button: String, callback: View.OnClickListener)

    fun showSnack(message: Int)

    fun showError(error: RestError)

    fun showGlobalError(restError: RestError)

    fun showErrorView()

    fun hideErrorView()

    fun showProgressBar()

    fun hideProgressBar()

    fun showProgressDialog()

    fun hideProgressDialog()


}
