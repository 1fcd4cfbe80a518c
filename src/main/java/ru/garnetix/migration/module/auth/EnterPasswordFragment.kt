/*
 * Runs the password step of sign-in for a known phone. The phone and a parcelable Data come in
 * through arguments, and the binding supplies a hint, a password field, a login button and a
 * reminder link. A login click goes through the BlankViewModel's executeQuery with a progress
 * dialog. An error-flagged response or a failure goes to viewModel.onError; otherwise the user is
 * stored and the activity is replaced. A reminder click opens SmsAcceptDialog as a child fragment.
 * An activity result with request code 777 swaps in ConfirmPhoneFragment in recovery mode.
 */
package ru.garnetix.migration.module.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ru.garnetix.R
import ru.garnetix.activity.GarnetixActivity
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.data.network.appservices.SendDeviceTokenService
import ru.garnetix.common.entity.retrofit.request.LoginRequest
import ru.garnetix.common.entity.retrofit.response.CheckRegistrationResponse
import ru.garnetix.common.entity.retrofit.response.UserResponse
import ru.garnetix.common.utils.FormatUtils
import ru.garnetix.common.utils.KeyboardUtil
import ru.garnetix.databinding.FragmentAuthorizationPasswordBinding
import ru.garnetix.legacy.dialog.SmsAcceptDialog

/**
 * Password step of sign-in for a phone the server already knows. A successful login stores the
 * user, starts the device token service and replaces this activity with GarnetixActivity.
 */
class EnterPasswordFragment : BaseAppFragment(), View.OnClickListener {

    /**
     * View references copied from the binding in onCreateView and set back to null in
     * onDestroyView, so the fragment holds no views between those two callbacks.
     */
    private var tvHint: TextView? = null
    private var edtPassword: EditText? = null
    private var llRemindPassword: TextView? = null
    override val viewModel: BlankViewModel by lazy {
        ViewModelProvider(this).get(BlankViewModel::class.java)
    }
    private var methods: CheckRegistrationResponse.Data? = null
    /**
     * Phone as packed by newInstance; it is formatted for the hint and reduced to digits for the
     * login request.
     */
    private var phone: String? = null
    private var login: View? = null

    /**
     * Runs on every resume, so theme colours, keyboard and title are applied again after a dialog
     * or another screen returns here.
     */
    override fun onResume() {
        super.onResume()
        initColors()
        KeyboardUtil.showKeyboard(context as Activity)
        context.setCurrentTitle(Garnetix.getStr(R.string.password))
    }

    /**
     * Dark theme uses a black toolbar and status bar with a white title; otherwise gray_7 with a
     * black title.
     */
    private fun initColors() {
        if (RepositoryImpl.getInstance().isDarkTheme) {
            context.setToolbarBackground(R.color.black)
            context.setStatusBarColor(Garnetix.getClr(R.color.black))
            context.toolbar?.setTitleTextColor(Garnetix.getClr(R.color.white))
            context.setStatusBarDark()
        } else {
            context.setToolbarBackground(R.color.gray_7)
            context.setStatusBarColor(Garnetix.getClr(R.color.gray_7))
            context.toolbar?.setTitleTextColor(Garnetix.getClr(R.color.black))
            context.setStatusBarLight()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both values come from the keys that newInstance writes; a missing argument leaves the
        // field null.
        methods = arguments?.getParcelable<CheckRegistrationResponse.Data>("METHODS")
        phone = arguments?.getString("phone")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        FragmentAuthorizationPasswordBinding.inflate(inflater, container, false).apply {
            tvHint = phoneHint
            edtPassword = passwordText
            login = loginButton
            llRemindPassword = remindPassword
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        edtPassword?.requestFocus()

        // The description resource is filled with the UI-formatted phone and then parsed as HTML,
        // so markup in the string is rendered in the hint.
        tvHint?.text = Html.fromHtml(
            getString(
                R.string.input_password_description,
                FormatUtils.getUIPhone(phone)
            )
        )

        login?.setOnClickListener(this)
        llRemindPassword?.setOnClickListener(this)
    }

    /**
     * The two ids are checked separately; a click on any other view does nothing.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.remind_password) {
            showDialog()
        }
        if (view.id == R.id.login_button) {
            viewModel.showProgressDialog()
            // Sends the phone's digits and the raw password text; the success callback hides the
            // progress dialog before it inspects the response.
            viewModel.executeQuery(
                RepositoryImpl.getInstance().apiLogin(LoginRequest(FormatUtils.getDigits(phone), edtPassword?.text.toString())),
                { response ->
                    viewModel.hideProgressDialog()
                    // An error-flagged response returns here, so no user is stored and the
                    // password screen stays.
                    if (response.isError) {
                        viewModel.onError(response.error)
                        return@executeQuery
                    }

                    // The user is stored and the token service started before GarnetixActivity is
                    // launched.
                    authenticate(response)
                    startGarnetix()
                },
                { viewModel.onError(it) })
        }
    }

    private fun showDialog() {
        val smsDialog = SmsAcceptDialog()
        val args = Bundle()
        args.putString("phone", phone)
        smsDialog.arguments = args
        smsDialog.show(childFragmentManager, SmsAcceptDialog::class.java.simpleName)
    }

    /**
     * Only the request code is compared; resultCode and data are not read.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 777) {
            showConfirmFragment()
        }
    }

    private fun showConfirmFragment() {
        // Replaces this fragment with the confirmation screen in "recovery" mode for the same
        // phone.
        context.replaceFragment(ConfirmPhoneFragment.newInstance("recovery", phone))
    }

    private fun authenticate(userResponse: UserResponse) {
        RepositoryImpl.getInstance().setUserResponse(userResponse)
        SendDeviceTokenService.start()
    }

    private fun startGarnetix() {
        context.startActivity(Intent(context, GarnetixActivity::class.java))
        // Finishing the current activity removes it from the back stack, so Back from
        // GarnetixActivity does not return to this screen.
        context.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        tvHint = null
        edtPassword = null
        llRemindPassword = null
        login = null
    }

    companion object {

        /**
         * Writes phone and Data under the "phone" and "METHODS" keys that onCreate reads back.
         */
        fun newInstance(phone: String?, methods: CheckRegistrationResponse.Data): Fragment {
            val args = Bundle()
            args.putString("phone", phone)
            args.putParcelable("METHODS", methods)
            val fragment = EnterPasswordFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
