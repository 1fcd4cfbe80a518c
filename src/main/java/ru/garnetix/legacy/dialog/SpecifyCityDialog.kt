/*
 * Shows the country and city passed in its arguments and asks the user to confirm them. A "yes"
 * runs two repository queries in turn: a check that counts matching cities, then a search that
 * stores the first match in the RepositoryImpl singleton and hands it to the parent fragment's
 * onActivityResult under CITY_CODE. An empty result from either query opens NoCityDialog. The
 * "city" and "country_code" arguments are copied into fields in onCreateDialog, and both click
 * paths rely on those fields being set.
 */
package ru.garnetix.legacy.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.core.BaseAlertDialog
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.entity.retrofit.request.SearchCityRequest
import ru.garnetix.legacy.R

class SpecifyCityDialog : BaseAlertDialog(),
    View.OnClickListener {

    /**
     * Scoped to this dialog and used only to run the two city queries.
     */
    override val viewModel: BlankViewModel by lazy { ViewModelProvider(this)[BlankViewModel::class.java] }

    private fun showError() {
        NoCityDialog().show(context.supportFragmentManager, "NoCityDialog")
    }

    /**
     * Set from arguments in onCreateDialog; both are asserted non-null when the queries are built,
     * so they must be present before "yes" is tapped.
     */
    private var city: String? = null
    private var countryCode: String? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_specified_city, null)
        val alertDialog = AlertDialog.Builder(activity).setView(view)

        city = arguments?.getString("city")
        countryCode = arguments?.getString("country_code")
        val country = arguments?.getString("country")

        (view.findViewById(R.id.city) as TextView).text= String.format("%s, %s", country, city)

        // Both buttons share onClick, which tells them apart by view id.
        view.findViewById<View>(R.id.no_button).setOnClickListener(this)
        view.findViewById<View>(R.id.yes_button).setOnClickListener(this)

        val alertDialogNew = alertDialog.create()
        alertDialogNew.setCanceledOnTouchOutside(true)
        // The next call replaces this drawable, so the window ends up with the rounded-corner
        // resource.
        alertDialogNew.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialogNew.window?.setBackgroundDrawableResource(R.drawable.background_rounded_corners_dialog)
        return alertDialogNew
    }

    override fun onClick(view: View) {
        if (view.id == R.id.no_button) {
            this@SpecifyCityDialog.dismiss()
        }
        if (view.id == R.id.yes_button) {
            // The check result is only counted: any count above zero goes on to loadCityModel,
            // zero shows NoCityDialog, and the trailing lambda dismisses the dialog.
            viewModel.executeQuery(RepositoryImpl.getInstance().apiCheckCity(
                city!!, countryCode!!
            ), {
                    if (it.data!!
                            .count > 0) {
                        loadCityModel()
                    } else {
                        showError()
                    }
                }) { dismissAllowingStateLoss() }
        }
    }

    /**
     * Only the first search result is used; with three matches, data[0] becomes the repository's
     * city and is sent with the original country code.
     */
    private fun loadCityModel() {
        viewModel.executeQuery(RepositoryImpl.getInstance().apiSearchCity(
            SearchCityRequest(
            city!!, countryCode!!
        )
        ), {
            if (it.data!!.isNotEmpty()) {
                val city1 = it.data[0]
                RepositoryImpl.getInstance().city = city1
                val intent = Intent()
                intent.putExtra("city", city1)
                intent.putExtra("country_code", countryCode)
                // The city is already stored in the repository at this point, so it is kept even
                // when there is no parent fragment to notify.
                if (parentFragment == null) return@executeQuery
                parentFragment?.onActivityResult(CITY_CODE, Activity.RESULT_OK, intent)
                this.dismissAllowingStateLoss()
            } else {
                showError()
            }
        }) { dismissAllowingStateLoss() }
    }

    /**
     * The code is ignored; every code closes the dialog the same way.
     */
    override fun closeDialog(code: Int) {
        closeDialog()
    }

    companion object {
        /**
         * Passed as the request code to the parent's onActivityResult so the parent can tell this
         * result apart.
         */
        const val CITY_CODE = 3123123
    }
}
