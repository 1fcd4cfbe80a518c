/*
 * Bottom-sheet dialog for editing the user's name and e-mail. On click the change button checks
 * the name, which is required, and the e-mail, which is checked only when filled in. It then
 * writes both texts into the view model's providerName and providerEmail values and calls
 * changeUser(). Both values are observed back into the same fields, so anything the view model
 * sets appears in the inputs. closeDialog() then posts an empty USER_SAVE result on the activity's
 * fragment manager.
 */
package ru.garnetix.migration.module.navigation.more.profile.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputLayout
import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.core.BaseBottomDialog
import ru.garnetix.common.utils.FormatUtils
import ru.garnetix.databinding.DialogUserInfoBinding
import ru.garnetix.module.navigation.more.profile.info.UserViewModel

class UserBottomDialog : BaseBottomDialog(), UserView {

    /**
     * Created on first access and scoped to this dialog, not the activity.
     */
    override val viewModel: UserViewModel by lazy {
        ViewModelProvider(this)[UserViewModel::class.java]
    }

    override val title: String = ""

    override var isToolbar = false

    private var binding: DialogUserInfoBinding? = null

    companion object {
        /**
         * Result key that closeDialog() posts on the activity's fragment manager. Listeners must
         * register with the same string.
         */
        const val USER_SAVE = "USER_SAVE"

        fun newInstance() = UserBottomDialog().apply {
            arguments = Bundle()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = DialogUserInfoBinding.inflate(inflater, container, false).apply {
        // Kept so the click handler, observers and validators can reach the views after inflation.
        binding = this
    }.root

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        binding?.btnChangeProfile?.setOnClickListener {
            // A blank name stops submission, and the error is shown on nameField.
            if (!testName()) return@setOnClickListener
            // The e-mail is optional and only validated when it has been filled in
            if (binding?.emailField?.editText?.text.toString().isNotEmpty() && !testEmail()) return@setOnClickListener

            // Both values must be set before changeUser() runs, since the view model reads them
            // there.
            viewModel.providerName.value = binding?.etUserName?.text.toString()
            viewModel.providerEmail.value = binding?.etEmail?.text.toString()
            viewModel.changeUser()
        }

        // Runs for every emission, including the value the click handler has just set, which
        // rewrites the field with its own text.
        viewModel.providerName.observe(viewLifecycleOwner) { text ->
            binding?.etUserName?.setText(text)
        }

        viewModel.providerEmail.observe(viewLifecycleOwner) { text ->
            binding?.etEmail?.setText(text)
        }
    }

    override fun closeDialog() {
        super.closeDialog()
        // The bundle is empty, so the key alone tells listeners that the user was saved.
        requireActivity().supportFragmentManager.setFragmentResult(USER_SAVE, Bundle())
    }

    /**
     * Returns false with an error when the name field is empty, and otherwise clears any earlier
     * error. Whitespace counts as filled, so " " passes.
     */
    private fun testName(): Boolean {
        if (binding?.nameField?.editText?.text?.isEmpty() == true) {
            showError(Garnetix.getStr(R.string.error_field_must_not_be_empty), binding?.nameField ?: return false)
            return false
        } else {
            binding?.nameField?.isErrorEnabled = false
        }

        return true
    }

    private fun testEmail(): Boolean {
        // matches() needs the whole text to fit FormatUtils.EMAIL_ADDRESS_PATTERN, not just a part
        // of it.
        if (!FormatUtils.EMAIL_ADDRESS_PATTERN.matcher(binding?.emailField?.editText?.text.toString()).matches()) {
            showError(Garnetix.getStr(R.string.error_incorrect_email_input), binding?.emailField ?: return false)
            return false
        } else {
            binding?.emailField?.isErrorEnabled = false
        }

        return true
    }

    private fun showError(message: String, inputLayout: TextInputLayout) {
        inputLayout.error = message
        inputLayout.isErrorEnabled = true
    }

    /**
     * This overload ignores the code, so only the no-argument closeDialog() posts USER_SAVE.
     */
    override fun closeDialog(code: Int) {}
}
