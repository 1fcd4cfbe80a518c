/*
 * Phone confirmation screen that loads a server web page in a WebView for the given phone number
 * and flow type, then watches the page's outgoing requests for a key_token query parameter. When a
 * new key shows up, one of three repository calls is chosen by the type argument: registration, a
 * recovery key check, or user activation for the social flow. Successful registration or
 * activation stores the user response, starts the device-token service and replaces the activity
 * with GarnetixActivity. A successful recovery check swaps this screen for the password creation
 * screen.
 */
package ru.garnetix.migration.module.auth

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import ru.garnetix.R
import ru.garnetix.activity.GarnetixActivity
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.data.Api
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.data.network.appservices.SendDeviceTokenService
import ru.garnetix.common.entity.retrofit.request.CheckKeyRequest
import ru.garnetix.common.entity.retrofit.request.RegistrationRequest
import ru.garnetix.common.entity.retrofit.response.UserResponse
import ru.garnetix.common.utils.AnalyticsHelper
import ru.garnetix.common.utils.FormatUtils
import ru.garnetix.databinding.FragmentWebBinding
import ru.garnetix.module.auth.CreatePasswordFragment

class ConfirmPhoneFragment: BaseAppFragment() {

    /**
     * Obtained lazily on first access and scoped to this fragment; the overriding getter below
     * only returns this instance.
     */
    private val viewModelInstance: BlankViewModel by lazy { ViewModelProvider(this).get(BlankViewModel::class.java) }

    override val viewModel: BlankViewModel get() {
        return viewModelInstance
    }

    private var binding: FragmentWebBinding? = null
    private var name: String? = null
    private var phone: String? = null
    private var email: String? = null
    private var password: String? = null
    private var code: String? = null
    private var type: String = REGISTRATION
    /**
     * Last key handed to checkKey, so repeated requests with the same key_token start no second
     * server call, while a different key starts a new one.
     */
    private var checkedKey: String? = null

    /**
     * True once the view is gone or the fragment is being removed; the WebView callbacks check it
     * so they neither touch binding nor start requests after teardown.
     */
    private fun isFragmentClosed() = view == null || isRemoving

    override fun onResume() {
        super.onResume()
        binding?.viewWeb?.onResume()
        context.setCurrentTitle(Garnetix.getStr(R.string.confirmation))
        AnalyticsHelper.sendView("Подтверждение телефона", this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentWebBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the arguments written by the newInstance overloads; a missing type falls back to
        // REGISTRATION, and the social code is stored under "CODE".
        type = arguments?.getString("type") ?: REGISTRATION
        name = arguments?.getString("name")
        phone = arguments?.getString("phone")
        email = arguments?.getString("email")
        password = arguments?.getString("password")
        code = arguments?.getString("CODE")

        binding?.viewWeb?.webChromeClient = GarnetixChromeClient()
        binding?.viewWeb?.webViewClient = GarnetixClient()
        binding?.viewWeb?.settings?.javaScriptEnabled = true
        binding?.viewWeb?.settings?.domStorageEnabled = true
        binding?.viewWeb?.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        // The phone goes through FormatUtils.getDigits and the type is appended as is, so the
        // recovery flow loads Api.main + "owner/view/check/number/?number=<digits>&type=recovery".
        val url = Api.main + "owner/view/check/number/?number=" + FormatUtils.getDigits(phone) + "&type=" + type
        binding?.viewWeb?.loadUrl(url)
    }

    private fun checkKey(key: String) {
        // Only the exact REGISTRATION and RECOVERY strings pick those branches; SOCIAL_LINK or any
        // other value falls through to the social activation call.
        when (type) {
            REGISTRATION -> {
                checkKeyForRegistration(key)
            }
            RECOVERY -> {
                checkKeyForRecovery(key)
            }
            else -> {
                checkKeyForSocial(key)
            }
        }
    }

    /**
     * Sends the phone, the key and the code from the "CODE" argument, which only the
     * three-argument newInstance supplies.
     */
    private fun checkKeyForSocial(key: String) {
        viewModel.executeQuery(
            RepositoryImpl.getInstance().apiUserActivation(phone, key, code), {
                // The second lambda gets a result that may still carry a server error; the third
                // lambda handles failure of the query itself, and both report through
                // viewModel.onError.
                if (it.isError) {
                    viewModel.onError(it.error)
                } else {
                    authenticate(it)
                    startGarnetix()
                }
            }, { viewModel.onError(it) }
        )
    }

    /**
     * Sends every field collected by the five-argument newInstance together with the confirmed
     * key.
     */
    private fun checkKeyForRegistration(key: String) {
        viewModel.executeQuery(
            RepositoryImpl.getInstance().apiRegistration(
                RegistrationRequest(phone, email, name, password, key)
            ), {
                if (it.isError) {
                    viewModel.onError(it.error)
                } else {
                    authenticate(it)
                    startGarnetix()
                }
            }, { viewModel.onError(it) }
        )
    }

    private fun checkKeyForRecovery(key: String) {
        viewModel.executeQuery(
            RepositoryImpl.getInstance().apiCheckKey(
                CheckKeyRequest(phone, type, key)
            ), {
                if (it.isError) {
                    viewModel.onError(it.error)
                } else {
                    // Only success == 1 moves on; any other value does nothing, and since
                    // checkedKey already holds this key, only a different key from the page causes
                    // another attempt.
                    if (it.data.success == 1 ) {
                        // The back stack is popped before CreatePasswordFragment replaces this
                        // screen, and the new screen receives the phone and the accepted key.
                        context.popBackStack()
                        context.replaceFragment(CreatePasswordFragment.newInstance(phone, key))
                    }
                }
            }, { viewModel.onError(it) }
        )
    }

    /**
     * The current activity is finished after starting GarnetixActivity, so back does not return to
     * the auth flow.
     */
    private fun startGarnetix() {
        context.startActivity(Intent(context, GarnetixActivity::class.java))
        context.finish()
    }

    /**
     * Both success paths call this before startGarnetix, so the user response is stored and the
     * token service started before the activity finishes.
     */
    private fun authenticate(userData: UserResponse) {
        RepositoryImpl.getInstance().setUserResponse(userData)
        SendDeviceTokenService.start()
    }

    override fun onPause() {
        super.onPause()
        binding?.viewWeb?.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, view is null, so isFragmentClosed turns true and late WebView callbacks
        // return without using the cleared binding.
        binding?.viewWeb?.destroy()
        binding = null
    }

    companion object {
        const val REGISTRATION = "registration"
        const val RECOVERY = "recovery"
        const val SOCIAL_LINK = "social-link"

        /**
         * The overloads differ only in argument count; the first argument is stored as "type", so
         * callers pass one of the constants above.
         */
        fun newInstance(registration: String?, name: String?, phone: String?, email: String?, password:String?): Fragment = ConfirmPhoneFragment().apply {
            arguments = Bundle().apply {
                putString("type", registration)
                putString("phone", phone)
                putString("email", email)
                putString("name", name)
                putString("password", password)
            }
        }

        fun newInstance(recovery: String?, phone: String?): Fragment = ConfirmPhoneFragment().apply {
            arguments = Bundle().apply {
                putString("type", recovery)
                putString("phone", phone)
            }
        }

        fun newInstance(social: String?, phone: String?, code: String?): Fragment = ConfirmPhoneFragment().apply {
            arguments = Bundle().apply {
                putString("type", social)
                putString("CODE", code)
                putString("phone", phone)
            }
        }
    }

    inner class GarnetixClient : WebViewClient() {
        /**
         * shouldInterceptRequest is called by WebView off the main thread, so checkKey is posted
         * to the UI thread before it runs.
         */
        override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
            val url = request.url.toString()
            // Any request whose URL contains "key_token" and carries that query parameter hands
            // the value to checkKey once per distinct key; the request still goes through to the
            // WebView's default handling.
            if (url.contains("key_token")) {
                val key = request.url.getQueryParameter("key_token")
                if (key != null) {
                    view.post {
                        // The closed check and the checkedKey comparison run inside the posted
                        // block on the UI thread, so checkedKey is only read and written there.
                        if (!isFragmentClosed() && key != checkedKey) {
                            checkedKey = key
                            checkKey(key)
                        }
                    }
                }
            }
            return super.shouldInterceptRequest(view, request)
        }
    }

    inner class GarnetixChromeClient() : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            if (isFragmentClosed()) return
            // A progress of 1 to 99 shows the bar at that value, for example 45 shows it at 45; 0
            // and 100 hide it.
            if (newProgress > 0 && newProgress != 100) {
                binding?.progressBarWeb?.visibility = View.VISIBLE
                binding?.progressBarWeb?.progress = newProgress
            } else {
                binding?.progressBarWeb?.visibility = View.GONE
            }
        }
    }
}
