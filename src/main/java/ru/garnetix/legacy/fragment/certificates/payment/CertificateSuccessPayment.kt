/*
 * Shows the confirmation screen after a certificate payment succeeds. The email and company are
 * read from the fragment's arguments in onCreate. The binding is inflated in onCreateView, then
 * filled and wired in onViewCreated, and it is dropped in onDestroyView. The screen title is set
 * again on each resume, and the ready button clears the parent's back stack.
 */
package ru.garnetix.legacy.fragment.certificates.payment

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.entity.Company
import ru.garnetix.legacy.R
import ru.garnetix.legacy.databinding.FragmentSuccessfulCertificatePaymentBinding

class CertificateSuccessPayment : BaseAppFragment() {
    companion object {
        /**
         * The keys "email" and "beauty_shop" must match the ones read in onCreate, or those fields
         * stay null.
         */
        fun newInstance(company: Company, email: String?): CertificateSuccessPayment {
            val args = Bundle().apply {
                putString("email", email)
                putParcelable("beauty_shop", company)
            }
            return CertificateSuccessPayment().apply {
                arguments = args
            }
        }
    }

    private var email: String? = null
    private var company: Company? = null
    /**
     * Non-null only between onCreateView and onDestroyView, so the ?. calls below do nothing
     * outside that window.
     */
    private var binding: FragmentSuccessfulCertificatePaymentBinding? = null

    /**
     * Created lazily on first access and scoped to this fragment through ViewModelProvider.
     */
    override val viewModel by lazy { ViewModelProvider(this).get(BlankViewModel::class.java) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        email = arguments?.getString("email")
        company = this.arguments?.getParcelable("beauty_shop")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSuccessfulCertificatePaymentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the title comes back when the user returns to this screen.
        getContext().setCurrentTitle(Garnetix.getStr(R.string.confirmation))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both steps need the binding, which onCreateView has already set by this point.
        setListeners()
        showContent()
    }

    private fun setListeners() {
        binding?.btnReady?.setOnClickListener {
            parent?.clearBackStack()
        }
    }

    private fun showContent() {
        val text = Garnetix.getStr(R.string.text_certificate_email)
        val spannableString = SpannableStringBuilder(text + email)
        // The email part is shown in bold
        spannableString.setSpan(StyleSpan(Typeface.BOLD), text.length, (text + email).length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding?.tvPaymentEmail?.text = spannableString
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment no longer holds the destroyed view hierarchy.
        binding = null
    }

}
