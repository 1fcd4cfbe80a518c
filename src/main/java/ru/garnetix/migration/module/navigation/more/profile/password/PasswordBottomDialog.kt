/*
 * Bottom-sheet dialog for setting a new password. On send it checks that the new password is
 * non-empty and that the repeat is non-empty and equal to it. It then writes both into providerNew
 * and providerRepeat and calls changePassword(). Both values are observed back into their fields.
 * binding lives from onCreateView to onDestroyView, and every use of it is null-safe.
 */
package ru.garnetix.migration.module.navigation.more.profile.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputLayout
import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.core.BaseBottomDialog
import ru.garnetix.databinding.DialogPasswordBinding
import ru.garnetix.module.navigation.more.profile.password.PasswordViewModel

class PasswordBottomDialog : BaseBottomDialog(), PasswordView {

    override val viewModel: PasswordViewModel by lazy {
        ViewModelProvider(this)[PasswordViewModel::class.java]
    }

    override val title: String = ""

    override var isToolbar = false

    private var binding: DialogPasswordBinding? = null

    companion object {
        fun newInstance() = PasswordBottomDialog().apply {
            arguments = Bundle()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = DialogPasswordBinding.inflate(inflater, container, false).apply {
        binding = this
    }.root

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        binding?.btnSend?.setOnClickListener {
            // Because && short-circuits, testRepeatPassword runs only when testNewPassword passes,
            // so a click sets a fresh error on at most one field.
            if (testNewPassword() && testRepeatPassword()) {
                viewModel.providerNew.value = binding?.etNew?.text.toString()
                viewModel.providerRepeat.value = binding?.etRepeat?.text.toString()
                viewModel.changePassword()
            }
        }

        viewModel.providerNew.observe(viewLifecycleOwner) { text ->
            binding?.etNew?.setText(text)
        }


        viewModel.providerRepeat.observe(viewLifecycleOwner) { text ->
            binding?.etRepeat?.setText(text)
        }
    }

    private fun testNewPassword(): Boolean {
        // Any non-empty text passes, even spaces alone.
        if (binding?.newPasswordField?.editText?.text.toString().isNullOrEmpty()) {
            showError(Garnetix.getStr(R.string.error_field_must_not_be_empty), binding?.newPasswordField ?: return false)
            return false
        } else {
            binding?.newPasswordField?.isErrorEnabled = false
        }

        return true
    }

    private fun testRepeatPassword(): Boolean {
        // The empty check comes first, so an empty repeat gets the empty-field message, not the
        // mismatch one.
        val repeatText = binding?.repeatPasswordField?.editText?.text.toString()
        if (repeatText.isEmpty()) {
            showError(Garnetix.getStr(R.string.error_field_must_not_be_empty), binding?.repeatPasswordField ?: return false)
            return false
        }

        // Exact, case-sensitive comparison: new "abc" and repeat "abd" gives the not-equals error
        // on the repeat field.
        if (repeatText != binding?.newPasswordField?.editText?.text.toString()) {
            showError(Garnetix.getStr(R.string.error_password_not_equals), binding?.repeatPasswordField ?: return false)
            return false
        } else {
            binding?.repeatPasswordField?.isErrorEnabled = false
        }

        return true
    }

    private fun showError(message: String, inputLayout: TextInputLayout) {
        inputLayout.error = message
        inputLayout.isErrorEnabled = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With binding cleared, the listener and observers reach no views once this view is
        // destroyed, because each uses binding?.
        binding = null
    }

    /**
     * This overload ignores the code and does nothing.
     */
    override fun closeDialog(code: Int) {}
}
