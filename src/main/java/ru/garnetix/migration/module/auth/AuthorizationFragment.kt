/*
 * Authorization by phone number: the screen styles its toolbar and background for the current
 * theme on every resume, then waits for the continue button. On continue, it stores the selected
 * country and sends only the phone digits to a registration check. Depending on the answer it
 * replaces itself with the password screen or the registration screen. Location callbacks from the
 * base class can preset the country once before location is switched off. The binding lives only
 * between onCreateView and onDestroyView, so every use of it is null-safe.
 */
package ru.garnetix.migration.module.auth

import android.app.Activity
import android.location.Address
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import io.reactivex.functions.Consumer

import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.base.LocationFragment
import ru.garnetix.common.base.compat.RootViewDeferringInsetsCallback
import ru.garnetix.common.base.compat.TranslateDeferringInsetsAnimationCallback
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.entity.retrofit.response.CheckRegistrationResponse
import ru.garnetix.common.utils.FormatUtils
import ru.garnetix.common.utils.KeyboardUtil
import ru.garnetix.databinding.FragmentLoginAuthBinding

class AuthorizationFragment : LocationFragment(), View.OnClickListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    var binding: FragmentLoginAuthBinding? = null

    private var fragmentView: View? = null

    private var keyboardUtil: KeyboardUtil? = null

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider.
     */
    override val viewModel: BlankViewModel by lazy {
        ViewModelProvider(this).get(
            BlankViewModel::class.java
        )
    }


    /**
     * Runs on every return to this screen, because another screen may have changed the toolbar,
     * colours and title.
     */
    override fun onResume() {
        super.onResume()
        context.showToolbar()
        initColors()
        context.currentTitle = Garnetix.getStr(R.string.phone)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentLoginAuthBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onLocationChanged(location: Address) {
        val country = location.countryCode
        // An address without a country code leaves the stored country and the phone field as
        // they are.
        if (country != null) {
            RepositoryImpl.getInstance().setCheckedCountry(country)
            // With no mobile codes loaded the field cannot select an entry, so only the repository
            // gets the country.
            if (RepositoryImpl.getInstance().mobileCodes.isNotEmpty()) {
                binding?.phoneInput?.checkNeededItem(country)
            }
        }
        // Disabled after the first callback even when the country code was null, so at most one
        // location update is used.
        this@AuthorizationFragment.disableLocation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // run is called on a nullable receiver, so this? is needed when the binding or button is
        // missing.
        binding?.btnContinue.run {
            this?.setOnClickListener (this@AuthorizationFragment)
        }
        binding?.phoneInput?.requestFocus()
        binding?.phoneInput?.hideLabel(true)

        // Up to API 30 a KeyboardUtil adjusts for the keyboard; newer versions drive this from
        // window insets instead.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            keyboardUtil = binding?.phoneInput?.let { KeyboardUtil(context as Activity, it as View) }
            keyboardUtil?.enable()
        } else {
            // Newer APIs: move the phone field along with the IME insets animation
            var callback = RootViewDeferringInsetsCallback(
                persistentInsetTypes = 0,
                deferredInsetTypes = WindowInsetsCompat.Type.ime())

             binding?.phoneInput?.let {

                 // Moves the phone field with the IME during its animation while keeping the
                 // system bar insets applied.
                 ViewCompat.setWindowInsetsAnimationCallback( it,
                     TranslateDeferringInsetsAnimationCallback(
                         view = it,
                         persistentInsetTypes = WindowInsetsCompat.Type.systemBars(),
                         deferredInsetTypes = WindowInsetsCompat.Type.ime(),
                         dispatchMode = WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE))
             }

            binding?.phoneInput?.let {


                ViewCompat.setWindowInsetsAnimationCallback(it,
                    TranslateDeferringInsetsAnimationCallback(
                        view = it,
                        persistentInsetTypes = WindowInsetsCompat.Type.systemBars(),
                        deferredInsetTypes = WindowInsetsCompat.Type.ime()
                    ))
            }



            // The same callback serves as the root's animation callback and its insets listener,
            // so IME insets are held back until the animation ends rather than jumping the layout.
            ViewCompat.setWindowInsetsAnimationCallback(
                view,
               callback
            )
            ViewCompat.setOnApplyWindowInsetsListener(view,callback )


        }
    }

    private fun initColors() {
        if (RepositoryImpl.getInstance().isDarkTheme) {
            context.setToolbarBackground(R.color.black)
            context.setStatusBarColor(Garnetix.getClr(R.color.black))
            context.toolbar?.setTitleTextColor(Garnetix.getClr(R.color.white))
            context.setStatusBarDark()
            this.binding?.root?.setBackgroundColor(Garnetix.getClr(R.color.black))
            binding?.description?.setTextColor(Garnetix.getClr(R.color.white))
        } else {
            context.setToolbarBackground(R.color.gray_7)
            context.setStatusBarColor(Garnetix.getClr(R.color.gray_7))
            context.toolbar?.setTitleTextColor(Garnetix.getClr(R.color.black))
            context.setStatusBarLight()
            this.binding?.root?.setBackgroundColor(Garnetix.getClr(R.color.gray_7))
            binding?.description?.setTextColor(Garnetix.getClr(R.color.black))
        }
    }


    override fun onClick(view: View) {
        when (view.id) {
            // Only the continue button is handled; other clicked views do nothing.
            R.id.btn_continue -> checkUser()
        }
    }

    private fun checkUser() {
        // If the field or its tag is null, the stored country falls back to "RU".
        RepositoryImpl.getInstance().setCheckedCountry(binding?.phoneInput?.getTag() ?: "RU");
        showProgressDialog()
        // The success consumer closes the progress dialog before branching; failures go to the
        // view model's onError.
        viewModel.executeQuery(
            RepositoryImpl.getInstance().apiCheckRegistration(FormatUtils.getDigits(binding?.phoneInput?.getPhone())),
            Consumer { response ->
                hideProgressDialog()
                // Error code "22" still leads to registration with the response data; any other
                // error only shows its message and stops here.
                if (response.isError) {
                    if (response.error.code == "22") {
                        register(response.data)
                    } else {
                        Garnetix.showToast(response.error.message)
                    }
                    return@Consumer
                }
                // Registration 0 means the number has no account.
                if (response.data.registration == 0)
                    register(response.data)
                else
                    loginUser(response.data)
            },
            Consumer { viewModel.onError(it) })
    }

    private fun loginUser(data: CheckRegistrationResponse.Data) {
        // Passes the phone as shown in the field, not the digits-only form sent to the check.
        context.replaceFragment(EnterPasswordFragment.newInstance(binding?.phoneInput?.getPhone(), data))
    }



    private fun register(response: CheckRegistrationResponse.Data) {
        context.replaceFragment(RegistrationFragment.newInstance(binding?.phoneInput?.getPhone(), response))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold views after they are destroyed.
        binding = null
    }

    companion object {
        /**
         * Arguments are an empty Bundle; the fragment reads nothing from them.
         */
        fun newInstance(): Fragment {
            val args = Bundle()
            val fragment: Fragment = AuthorizationFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
