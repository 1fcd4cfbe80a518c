/*
 * Collects a name, a password and an optional email for a new account on a phone number. The
 * registration button runs testInputData, which checks the name, then the password, then the
 * email. It stops at the first failure and marks that TextInputLayout with an error. Only when all
 * three pass is SmsAcceptDialog shown. An activity result with request code 777 copies the fields
 * and replaces this screen with ConfirmPhoneFragment in "registration" mode. Two TextWatchers keep
 * nameFlag and passwordFlag current and set menuItem's visibility from them when that item is
 * present.
 */
package ru.garnetix.migration.module.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputLayout
import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.entity.retrofit.response.CheckRegistrationResponse
import ru.garnetix.common.utils.FormatUtils
import ru.garnetix.common.utils.KeyboardUtil
import ru.garnetix.databinding.FragmentLoginRegistrationBinding
import ru.garnetix.legacy.dialog.SmsAcceptDialog

class RegistrationFragment : BaseAppFragment(), View.OnClickListener {

    override val viewModel: BlankViewModel by lazy {
        ViewModelProvider(this).get(BlankViewModel::class.java)
    }

    /**
     * Filled only in register(), just before they are handed to ConfirmPhoneFragment.
     */
    private var name: String? = null
    private var phone: String? = null
    private var email: String? = null
    private var password: String? = null
    private var menuItem: MenuItem? = null
    /**
     * Set by the watchers: nameFlag is true for any non-empty text, passwordFlag for six or more
     * characters.
     */
    private var nameFlag = false
    private var passwordFlag = false
    var methods: CheckRegistrationResponse.Data? = null
    /**
     * Valid from onCreateView to onDestroyView; every access goes through binding?., so calls made
     * after the view is gone do nothing.
     */
    private var binding: FragmentLoginRegistrationBinding? = null

    override fun onResume() {
        super.onResume()
        context.setCurrentTitle(Garnetix.getStr(R.string.account_registration))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read in onCreate, while the phone is read in onViewCreated; both come from the arguments
        // set by newInstance.
        methods = arguments?.getParcelable("METHODS")
        // Makes the fragment take part in the options menu.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        FragmentLoginRegistrationBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        phone = arguments?.getString("phone")
        binding?.nameField?.requestFocus()
        binding?.tvName?.addTextChangedListener(nameEditorWatcher)
        binding?.etPassword?.addTextChangedListener(passwordEditorWatcher)
        KeyboardUtil.showKeyboard(context as Activity)
        binding?.registrationButton?.setOnClickListener(this)
    }

    private fun register() {
        // Reads the current field texts at the moment the result arrives, not at the moment the
        // button was pressed.
        name = binding?.nameField?.editText?.text.toString()
        password = binding?.passwordField?.editText?.text.toString()
        email = binding?.emailField?.editText?.text.toString()
        showConfirmFragment()
    }

    /**
     * An empty email is accepted. A non-empty one must match EMAIL_ADDRESS_PATTERN over the whole
     * string, because matches() is used rather than find(). On success any earlier email error is
     * cleared.
     */
    private fun testEmail(): Boolean {
        val email = binding?.emailField?.editText?.text.toString()
        if (email.isNotEmpty() && !FormatUtils.EMAIL_ADDRESS_PATTERN.matcher(email).matches()) {
            val error = Garnetix.getStr(R.string.error_incorrect_email_input)
            showError(error, binding?.emailField)
            return false
        }

        binding?.emailField?.isErrorEnabled = false
        return true
    }

    /**
     * Shared by the three checks to put a message on the failing field.
     */
    private fun showError(message: String, inputLayout: TextInputLayout?) {
        inputLayout?.error = message
        inputLayout?.isErrorEnabled = true
    }

    private fun showDialog() {
        // Validation runs first, so an invalid field shows its error and the dialog stays closed.
        if (!testInputData()) return
        val smsDialog = SmsAcceptDialog()
        val args = Bundle()
        args.putString("phone", phone)
        smsDialog.arguments = args
        smsDialog.show(childFragmentManager, SmsAcceptDialog::class.java.simpleName)
    }

    private fun testInputData(): Boolean {
        if (!testName()) return false
        // Short-circuits: an empty name shows only the name error, and the password and email
        // errors keep whatever state the last check left.
        return if (!testPassword()) false else testEmail()

    }

    private fun testName(): Boolean {
        if (binding?.nameField?.editText?.text.toString().isEmpty()) {
            val error = Garnetix.getStr(R.string.error_field_must_not_be_empty)
            showError(error, binding?.nameField)
            return false
        }

        binding?.nameField?.isErrorEnabled = false
        return true
    }

    /**
     * Example: empty text gets the empty-field error, "abc12" (5 characters) gets the length
     * error, and "abc123" passes and clears the error.
     */
    private fun testPassword(): Boolean {
        val password = binding?.passwordField?.editText?.text.toString()
        if (password.isEmpty()) {
            val error = Garnetix.getStr(R.string.error_field_must_not_be_empty)
            showError(error, binding?.passwordField)
            return false
        } else if (password.length < 6) {
            val error = Garnetix.getStr(R.string.error_secure_password_length)
            showError(error, binding?.passwordField)
            return false
        }
        binding?.passwordField?.isErrorEnabled = false
        return true
    }

    /**
     * Only the request code is compared; the result code and the returned intent are not read.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == 777) {
            register()
        }
    }

    private fun showConfirmFragment() {
        // Passes the mode string "registration" with the collected name, phone, email and
        // password.
        context.replaceFragment(ConfirmPhoneFragment.newInstance("registration", name, phone, email, password))
    }

    override fun onClick(view: View) {
        if (view.id == R.id.registration_button) {
            showDialog()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * onTextChanged updates the flag before afterTextChanged reads both flags, so the visibility
     * reflects the text after the edit.
     */
    private val nameEditorWatcher: TextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            nameFlag = s.isNotEmpty()
        }

        override fun afterTextChanged(s: Editable) {
            if (menuItem != null) {
                menuItem!!.isVisible = nameFlag && passwordFlag
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    }

    private val passwordEditorWatcher: TextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // The threshold length > 5 matches testPassword's rejection of fewer than 6
            // characters.
            passwordFlag = s.length > 5
        }

        override fun afterTextChanged(s: Editable) {
            if (menuItem != null) {
                menuItem!!.isVisible = nameFlag && passwordFlag
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    }

    companion object {
        /**
         * Packs phone and Data under the "phone" and "METHODS" keys that onCreate and
         * onViewCreated read.
         */
        fun newInstance(phone: String?, methods: CheckRegistrationResponse.Data): Fragment {
            val args = Bundle()
            args.putString("phone", phone)
            args.putParcelable("METHODS", methods)
            val fragment = RegistrationFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
