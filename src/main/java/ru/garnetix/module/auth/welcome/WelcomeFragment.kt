/*
 * Shows the sign-in screen and wires its phone, Yandex, Google, Facebook and VK buttons to
 * WelcomeViewModel, which calls back through the WelcomeView methods implemented here. Every
 * social flow ends the same way: a provider token and a provider tag go to
 * viewModel.sendSocialTokenToServer. The Yandex launcher is registered in onAttach and the
 * Facebook callback manager is created in onCreate; both exist before onViewCreated builds the
 * hidden Facebook button and the Google client. Which buttons are visible follows the
 * providerLoginTypes LiveData. VK login opens a web page and waits for a fragment result under the
 * key "VK_AUTH".
 */
package ru.garnetix.module.auth.welcome

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.yandex.authsdk.YandexAuthException
import com.yandex.authsdk.YandexAuthLoginOptions
import com.yandex.authsdk.YandexAuthOptions
import com.yandex.authsdk.YandexAuthSdk
import com.yandex.authsdk.YandexAuthToken
import java.net.URLDecoder
import java.util.UUID
import org.json.JSONObject
import ru.garnetix.R
import ru.garnetix.activity.GarnetixActivity
import ru.garnetix.activity.LoginActivity
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.ErrorView
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.data.Api
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.utils.GoogleTabsUtils
import ru.garnetix.databinding.FragmentWelcomeBinding
import ru.garnetix.migration.module.auth.AuthorizationFragment
import ru.garnetix.migration.module.auth.phone.PhoneFragment
import ru.garnetix.common.base.web.WebFragment

class WelcomeFragment : BaseAppFragment(), WelcomeView, ErrorView.ErrorListener {

    /**
     * Lazy, so the view model is created on first access and is scoped to this fragment.
     */
    override val viewModel: WelcomeViewModel by lazy { ViewModelProvider(this).get(WelcomeViewModel::class.java) }
    private lateinit var yandexAuthSdk: YandexAuthSdk
    private lateinit var loginOptions: YandexAuthLoginOptions
    private lateinit var launcher: ActivityResultLauncher<YandexAuthLoginOptions>

    /**
     * Both links are built once, when the instance is created, from Api.main plus the current app
     * language, so a later language change only shows up in a new instance.
     */
    private val privacy = Api.main + RepositoryImpl.getInstance().appLang + "/link/privacypolicy"
    private val terms = Api.main + RepositoryImpl.getInstance().appLang + "/link/useragreement"

    private var mGoogleSignInClient: GoogleSignInClient? = null
    private var mFacebookLoginButton: com.facebook.login.widget.LoginButton? = null
    private var binding: FragmentWelcomeBinding? = null
    private var mCallbackManager: CallbackManager? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // registerForActivityResult has to run before the fragment reaches STARTED, which is why
        // the launcher is registered in onAttach rather than on click.
        yandexAuthSdk = YandexAuthSdk.create(YandexAuthOptions(requireContext()))
        launcher = registerForActivityResult(
                yandexAuthSdk.contract
        ) { handleResult(it) }

        loginOptions = YandexAuthLoginOptions()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setupFacebook dereferences mCallbackManager with !!, so this must run before
        // onViewCreated; onActivityResult also forwards results here.
        mCallbackManager = CallbackManager.Factory.create()
    }

    override fun onResume() {
        super.onResume()
        context.hideToolbar()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentWelcomeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needs mCallbackManager from onCreate; the Google client needs an attached activity.
        setupFacebook()
        setupGoogle()
        binding?.btnPhone?.setOnClickListener { viewModel.onPhoneClick() }
        binding?.tvTermOfUse?.setOnClickListener { viewModel.onTermsOfUseClick() }
        // The privacy link opens directly, while terms of use goes through the view model and
        // comes back as openTermsOfUse.
        binding?.btnPrivacy?.setOnClickListener { GoogleTabsUtils.openGoogleTabs(context as Activity, privacy) }
        binding?.btnVk?.setOnClickListener {
            showProgressBar()
            // The random state is captured by the result listener below, and a redirect is
            // accepted only if it carries the same value.
            val vkState = UUID.randomUUID().toString()
            val uri = Uri.Builder().scheme("https").authority("id.vk.com")
                    .appendPath("auth")
                    .appendQueryParameter("state", vkState)
                    .appendQueryParameter("response_type", "silent_token")
                    .appendQueryParameter("code_challenge", Garnetix.getStr(R.string.vk_code_challenge))
                    .appendQueryParameter("code_challenge_method", "sha256")
                    .appendQueryParameter("app_id", Garnetix.getStr(R.string.vk_app_id))
                    .appendQueryParameter("v", "0.0.2")
                    .appendQueryParameter("redirect_uri", "vk" + Garnetix.getStr(R.string.vk_app_id) + "://vk.com")
                    .appendQueryParameter("uuid", UUID.randomUUID().toString()).build()

            (requireActivity() as LoginActivity).replaceFragment(
                    WebFragment.newInstance(uri.toString(), ""))

            // The listener is set on the activity's fragment manager and tied to this fragment's
            // lifecycle; a new click replaces the listener for "VK_AUTH", so only the latest state
            // is matched.
            requireActivity().supportFragmentManager.setFragmentResultListener("VK_AUTH",
                    this) { _, bundle ->
                val url = bundle.getString("VK_AUTH_RESULT_URL")
                // A null URL becomes an empty string, which yields an empty state, fails the
                // comparison and is ignored.
                val fullDecodedUrl = URLDecoder.decode(url ?: "", "UTF-8")
                // For a decoded URL ending "...&state=abc&x=1", this gives "abc"; without
                // "&state=" it gives an empty string.
                val returnedState = fullDecodedUrl.substringAfter("&state=", "")
                        .substringBefore("&")
                // A redirect whose state does not match is dropped without sending anything.
                if (returnedState != vkState) {
                    return@setFragmentResultListener
                }
                // The JSON payload sits between "payload=" and "&state=" in the redirect URL
                val decodedUrl = fullDecodedUrl.substringAfter("payload=")
                        .substringBefore("&state=")
                // getString throws JSONException when "token" or "uuid" is missing from the
                // payload.
                val payloadData = JSONObject(decodedUrl)
                val token = payloadData.getString("token")
                val uuid = payloadData.getString("uuid")
                // Only VK passes a third uuid argument; the other providers send just the token
                // and the tag.
                viewModel.sendSocialTokenToServer(token, "vk_id", uuid
                )
            }
        }
        binding?.btnYandex?.root?.setOnClickListener { viewModel.onYandexClick() }
        // The same LiveData has a second observer below, and both run on every emission; this one
        // only handles the Yandex button.
        viewModel.providerLoginTypes.observe(viewLifecycleOwner, {
            binding?.btnYandex?.root?.visibility = if (it?.hasYandex() == true) View.VISIBLE else View.GONE
        })
        binding?.btnGoogle?.setOnClickListener { viewModel.onGoogleClick() }
        binding?.btnFacebook?.setOnClickListener { viewModel.onFacebookClick() }


        viewModel.providerLoginTypes.observe(viewLifecycleOwner, {
            // The scroll container is shown on any emission, even a null one, while every button
            // driven by a null value is set to GONE.
            binding?.nsvAuth?.visibility = View.VISIBLE
            binding?.tvSocialTitle?.visibility =
                    if (it?.socialTypes?.isNotEmpty() == true) View.VISIBLE
                    else View.GONE
            binding?.btnGoogle?.visibility = if (it?.hasGoogle() == true) View.VISIBLE else View.GONE
            binding?.btnVk?.visibility = if (it?.hasVk() == true) View.VISIBLE else View.GONE
            binding?.btnFacebook?.visibility = if (it?.hasFb() == true) View.VISIBLE else View.GONE
            // The divider is shown only when phone login and at least one social type are both
            // present.
            binding?.tvDivider?.visibility = if (it?.isPhone() == true && it.socialTypes
                            .isNotEmpty()) View.VISIBLE else View.GONE
            binding?.btnPhone?.visibility = if (it?.isPhone() == true) View.VISIBLE else View.GONE
        })
    }


    /**
     * requestIdToken makes Google return an ID token, which handleSignInResult sends to the
     * server.
     */
    private fun setupGoogle() {
        if (activity != null) {
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(WEB_CLIENT_ID)
                    .requestEmail()
                    .build()
            mGoogleSignInClient = GoogleSignIn.getClient(context as Activity, gso)
        }
    }

    private fun setupFacebook() {
        // An invisible LoginButton acts as the trigger: openFacebookAuthDialog clicks it, and
        // setFragment routes its result to this fragment's onActivityResult.
        mFacebookLoginButton = LoginButton(context)
        mFacebookLoginButton!!.visibility = View.GONE
        mFacebookLoginButton!!.setFragment(this)
        mFacebookLoginButton!!.setReadPermissions("email")
        // Callback registration
        mFacebookLoginButton!!.registerCallback(mCallbackManager!!, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                viewModel.sendSocialTokenToServer(result.accessToken.token,
                        "facebook")
            }

            override fun onCancel() {}
            override fun onError(error: FacebookException) {}
        })
    }


    /**
     * The result comes back through the launcher registered in onAttach and ends in handleResult.
     */
    override fun openYandexAuth() {
        launcher.launch(loginOptions)
    }

    /**
     * On success, the token value is sent under the tag "yandex_id".
     */
    private fun handleResult(result: Result<YandexAuthToken>) {
        result.fold(
                onSuccess = { token ->
                    viewModel.sendSocialTokenToServer(token.value,
                            "yandex_id")
                },
                onFailure = { error ->
                    if (error is YandexAuthException) {
                    } else {
                    }
                }
        )
    }

    /**
     * Called from ErrorView, so a reload re-runs the view model's initial load.
     */
    override fun onReloadView() {
        viewModel.init()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result goes to Facebook's manager first; only the Google request code is handled
        // here.
        mCallbackManager?.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_SIGN_IN_GOOGLE) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        }
    }

    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when sign-in failed; a null idToken sends nothing.
            val account = completedTask.getResult(ApiException::class.java)
            account.idToken?.let {
                viewModel.sendSocialTokenToServer(it,
                        "google")
            }
        } catch (e: ApiException) {
            e.printStackTrace()
        }
    }

    override fun openOldAuthorization() {
        context.replaceFragment(AuthorizationFragment.newInstance())
    }

    override fun openTermsOfUse() {
        GoogleTabsUtils.openGoogleTabs(context as Activity, terms)
    }

    override fun openGoogleAuthDialog() {
        val signInIntent = mGoogleSignInClient?.signInIntent ?: Intent()
        startActivityForResult(signInIntent, RC_SIGN_IN_GOOGLE)
    }

    override fun openFacebookAuthDialog() {
        mFacebookLoginButton?.performClick()
    }

    /**
     * The main activity is started and this one finished, so Back does not return to the login
     * screen.
     */
    override fun openBeautyActivity() {
        if (activity != null) {
            startActivity(GarnetixActivity.getStartIntent(requireActivity()))
            activity?.finish()
        }
    }

    override fun openPhoneFragment(code: String?) {
        context.replaceFragment(PhoneFragment.newInstance(code))
    }

    companion object {
        /**
         * Matched in onActivityResult to tell the Google sign-in result apart from Facebook's.
         */
        private const val RC_SIGN_IN_GOOGLE = 1007
        private const val WEB_CLIENT_ID = "YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com"

        @JvmStatic
        fun newInstance(): WelcomeFragment {
            val args = Bundle()
            val fragment = WelcomeFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
