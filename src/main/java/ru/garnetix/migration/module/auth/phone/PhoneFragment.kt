/*
 * Collects a phone number during sign-in. The continue button opens an SMS acceptance dialog, and
 * a result with request code 777 asks the view model to check registration. The view model reports
 * back through the PhoneVmView callbacks, which can open the confirmation screen. The CODE
 * argument is copied into the view model in onCreate, before any view exists. The binding lives
 * only between onCreateView and onDestroyView, so every access uses safe calls and does nothing
 * outside that window.
 */
package ru.garnetix.migration.module.auth.phone

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.entity.MobileCode
import ru.garnetix.common.utils.AnalyticsHelper
import ru.garnetix.databinding.FragmentAuthPhoneBinding
import ru.garnetix.legacy.dialog.SmsAcceptDialog
import ru.garnetix.migration.module.auth.ConfirmPhoneFragment
import ru.garnetix.module.auth.phone.PhoneViewModel
import ru.garnetix.module.auth.phone.PhoneVmView

class PhoneFragment : BaseAppFragment(), PhoneVmView {

    companion object {
        private const val CODE = "CODE"

        /**
         * The code may be null; it is stored as a nullable bundle string and read back unchanged
         * in onCreate.
         */
        fun newInstance(code: String?): PhoneFragment {
            return PhoneFragment().apply {
                arguments = Bundle().apply {
                    putString(CODE, code)
                }
            }
        }
    }

    /**
     * Created on first access and scoped to this fragment, so it survives the view being
     * recreated.
     */
    override val viewModel: PhoneViewModel by lazy { ViewModelProvider(this)[PhoneViewModel::class.java] }

    /**
     * Null before onCreateView and after onDestroyView.
     */
    private var binding: FragmentAuthPhoneBinding? = null

    override fun onResume() {
        super.onResume()
        getContext().setCurrentTitle(getString(R.string.phone))
        // Runs on every resume, so the toolbar, status bar and screen colours follow the current
        // theme flag each time the fragment comes to the front.
        initColors()
        AnalyticsHelper.sendView("Регистрация/Авторизация ввод номера телефона", this)
    }

    private fun initColors() {
        // Both branches set the continue button to the same blue; only the background, toolbar,
        // status bar and text colours differ.
        if (RepositoryImpl.getInstance().isDarkTheme) {
            getContext().setToolbarBackground(R.color.black)
            getContext().setStatusBarColor(Garnetix.getClr(R.color.black))
            getContext().toolbar?.setTitleTextColor(Garnetix.getClr(R.color.white))
            getContext().setStatusBarDark()
            binding?.root?.setBackgroundColor(Garnetix.getClr(R.color.black))
            binding?.description?.setTextColor(Garnetix.getClr(R.color.white))
            binding?.btnContinue?.setBackgroundColor(Garnetix.getClr(R.color.blue))
        } else {
            getContext().setToolbarBackground(R.color.gray_7)
            getContext().setStatusBarColor(Garnetix.getClr(R.color.gray_7))
            getContext().toolbar?.setTitleTextColor(Garnetix.getClr(R.color.black))
            getContext().setStatusBarLight()
            binding?.root?.setBackgroundColor(Garnetix.getClr(R.color.gray_7))
            binding?.description?.setTextColor(Garnetix.getClr(R.color.black))
            binding?.btnContinue?.setBackgroundColor(Garnetix.getClr(R.color.blue))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAuthPhoneBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, so the view model already holds the code when any callback
        // fires.
        viewModel.code = arguments?.getString(CODE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.viewPhone?.setShowCountries(false)
        binding?.viewPhone?.hideLabel(true)
        binding?.btnContinue?.setOnClickListener {
            // An empty string is passed when the binding or the phone value is null.
            showDialog(binding?.viewPhone?.phone.orEmpty())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request code is ignored, and neither the result code nor the data is checked.
        when(requestCode) {
            777 -> viewModel.checkRegistration(binding?.viewPhone?.phone.orEmpty())
            else -> Unit
        }
    }

    /**
     * The codes list is not used; the phone view rebuilds its adapter on its own.
     */
    override fun updateView(codes: List<MobileCode>) {
        binding?.viewPhone?.setupAdapter()
    }

    override fun showDialog(phone: String) {
        val accept = SmsAcceptDialog()
        val bundle = Bundle()
        // The number reaches the dialog as its "phone" argument, and the class name serves as the
        // dialog's tag in the child fragment manager.
        bundle.putString("phone", phone)
        accept.arguments = bundle
        accept.show(childFragmentManager, SmsAcceptDialog::class.java.simpleName)
    }

    override fun showConfirmFragment(phone: String, code: String?) {
        // Passes the current phone field value, the fixed "social-link" value and the code to the
        // confirmation screen, which replaces this one.
        getContext().replaceFragment(
                fragment = ConfirmPhoneFragment.newInstance("social-link", binding?.viewPhone?.phone, code)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the fragment does not keep the destroyed view hierarchy alive.
        binding = null
    }
}
