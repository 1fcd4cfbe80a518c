/*
 * Lets a user set a new password after a recovery code, then signs them in. The phone and code
 * arrive as arguments written by newInstance. The save button runs signIn, which validates both
 * fields and sends the phone, code and password through the repository's recovery call via the
 * view model. On success it stores the returned user, starts the device token service and replaces
 * the host activity with the main screen. Progress and errors are reported through the
 * BlankViewModel.
 */
package ru.garnetix.module.auth

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.functions.Consumer
import ru.garnetix.R
import ru.garnetix.activity.GarnetixActivity
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.data.network.appservices.SendDeviceTokenService
import ru.garnetix.common.entity.retrofit.request.RecoveryRequest
import ru.garnetix.common.entity.retrofit.response.UserResponse
import ru.garnetix.databinding.FragmentNewPasswordBinding

class CreatePasswordFragment : BaseAppFragment(), View.OnClickListener {

	/**
	 * Held only between onCreateView and onDestroyView; every access is null-safe because it is
	 * cleared when the view goes away.
	 */
	private var binding: FragmentNewPasswordBinding? = null

	private var phone: String? = null
	private var code: String? = null

	private val blankViewModel by lazy {
		ViewModelProvider(this).get(BlankViewModel::class.java)
	}

	override fun onResume() {
		super.onResume()
		context.setCurrentTitle(Garnetix.getStr(R.string.new_password))
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = FragmentNewPasswordBinding.inflate(inflater, container, false)
		return binding?.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// These keys must match those written in newInstance, "phone" and "CODE"; a missing
		// argument leaves the value null, and it is sent as is.
		phone = arguments?.getString("phone")
		code = arguments?.getString("CODE")

		binding?.newPasswordField?.requestFocus()
		Garnetix.showKeyboard(context)
		binding?.saveButton?.setOnClickListener(this)
	}

	private fun showError(message: String, inputLayout: TextInputLayout) {
		inputLayout.error = message
		inputLayout.isErrorEnabled = true
	}

	private fun signIn() {
		// A validation failure shows an inline error and stops before any progress dialog or
		// network call.
		if (!testInputData()) return
		viewModel.showProgressDialog()

		val recoveryQuery = RepositoryImpl.getInstance()
			.apiRecovery(RecoveryRequest(phone,
				code,
				binding?.newPasswordField?.editText?.text.toString()
			))

		viewModel.executeQuery(recoveryQuery, Consumer<UserResponse> { response ->
			viewModel.hideProgressDialog()
			// A response can arrive normally yet carry an error flag; that case goes to onError
			// instead of the login path.
			if (response.isError) {
				viewModel.onError(response.error)
			} else {
				Garnetix.showToast(R.string.successful_password)
				authenticate(response)
				startGarnetix()
			}
		}, Consumer {
			viewModel.onError(it)
		})
	}

	/**
	 * Записать полученные из ответа данные пользователя в память
	 */
	private fun authenticate(userData: UserResponse) {
		RepositoryImpl.getInstance().setUserResponse(userData)
		SendDeviceTokenService.start()
	}

	/**
	 * Открыть главную страницу и завершить вызвавшую его активность
	 */
	private fun startGarnetix() {
		startActivity(Intent(activity, GarnetixActivity::class.java))
		context.finish()
	}

	/**
	 * Проверка данных для авторизации
	 *
	 * @return true если пройдена проверка
	 */
	private fun testInputData(): Boolean {
		// This short-circuits: if the new password fails, the confirmation is not checked, so any
		// earlier error on it stays until a later attempt gets that far.
		return testNewPassword() && testConfirmPassword()
	}

	private fun testNewPassword(): Boolean {
		val password: String = binding?.newPasswordField?.editText?.text.toString()
		return when {
			// Emptiness is checked first so an empty field gets the "must not be empty" message
			// rather than the length one, which would also match.
			binding?.newPasswordField?.editText?.text.toString().isEmpty() -> {
				binding?.newPasswordField?.let {
					showError(Garnetix.getStr(R.string.error_field_must_not_be_empty), it)
				}
				false
			}

			// The minimum length is six: "abc12" (5) is rejected and "abc123" (6) passes.
			password.length < 6 -> {
				binding?.newPasswordField?.let {
					showError(Garnetix.getStr(R.string.error_secure_password_length), it)
				}
				false
			}
			else -> {
				binding?.newPasswordField?.isErrorEnabled = false
				true
			}
		}
	}

	private fun testConfirmPassword(): Boolean {
		val password: String = binding?.newPasswordField?.editText?.text.toString()
		val passwordConfirm: String = binding?.confirmPasswordField?.editText?.text.toString()
		return when {
			binding?.confirmPasswordField?.editText?.text.toString().isEmpty() -> {
				binding?.confirmPasswordField?.let {
					showError(Garnetix.getStr(R.string.error_field_must_not_be_empty), it)
				}
				false
			}

			// The two texts are compared exactly, including letter case.
			password != passwordConfirm -> {
				binding?.confirmPasswordField?.let {
					showError(Garnetix.getStr(R.string.error_password_not_equals), it)
				}
				false
			}
			else -> {
				binding?.confirmPasswordField?.isErrorEnabled = false
				true
			}
		}
	}

	override fun onClick(view: View) {
		when (view.id) {
			R.id.save_button -> {
				signIn()
			}
		}
	}

	override val viewModel: BlankViewModel get() {
		return blankViewModel
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Dropping the binding keeps the fragment from holding the destroyed view.
		binding = null
	}

	companion object {
		fun newInstance(phone: String?, code: String?): Fragment {
			val bundle = Bundle()
			bundle.putString("phone", phone)
			bundle.putString("CODE", code)
			val fragment: Fragment = CreatePasswordFragment()
			fragment.arguments = bundle
			return fragment
		}
	}
}
