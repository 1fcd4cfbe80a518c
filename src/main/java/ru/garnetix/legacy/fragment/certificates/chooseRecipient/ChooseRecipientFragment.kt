/*
 * Reads the company, template and price choices from its arguments and shows the certificate card
 * from them. The continue button or the toolbar menu checks the typed e-mail and then replaces
 * this screen with the payment step. The template's price type decides whether the fixed price id
 * or the typed amount is passed on. The binding exists only between onCreateView and
 * onDestroyView, so every view access goes through nullable calls.
 */
package ru.garnetix.legacy.fragment.certificates.chooseRecipient

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.base.getParcelableExtra
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.entity.CertificateTemplateForm
import ru.garnetix.common.entity.Company
import ru.garnetix.legacy.R
import ru.garnetix.legacy.databinding.FragmentCertificateContactDetailsBinding
import ru.garnetix.legacy.fragment.certificates.payment.PaymentCertificateFragment

/**
 * Certificate purchase step between the template and the payment: shows the certificate as chosen
 * and asks for the e-mail it is sent to, then passes everything on to PaymentCertificateFragment.
 */
class ChooseRecipientFragment : BaseAppFragment(), Toolbar.OnMenuItemClickListener {

    /**
     * Created lazily and scoped to this fragment, on first access.
     */
    override val viewModel: BlankViewModel by lazy { ViewModelProvider(this)[BlankViewModel::class.java] }

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the fragment has no
     * view.
     */
    private var binding: FragmentCertificateContactDetailsBinding? = null
    private var company: Company? = null
    private var certificateTemplate: CertificateTemplateForm? = null
    private var priceId: String? = null
    private var price: String? = null
    private var priceWithDiscount: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Every value comes from the bundle that newInstance wrote; any value that is absent stays
        // null.
        company = arguments?.getParcelableExtra(COMPANY, Company::class.java)
        certificateTemplate = arguments?.getParcelableExtra(CERTIFICATE, CertificateTemplateForm::class.java)
        priceId = arguments?.getString(PRICE_ID)
        price = arguments?.getString(PRICE)
        priceWithDiscount = arguments?.getString(PRICE_WITH_DISCOUNT)
    }

    override fun onResume() {
        super.onResume()
        // Sets the certificates title each time the fragment resumes, so the title comes back
        // after returning from another screen.
        context.setCurrentTitle(R.string.certificates)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Routes the toolbar's menu clicks to onMenuItemClick on this fragment before the continue
        // menu is inflated.
        context.toolbar?.setOnMenuItemClickListener(this)
        inflater.inflate(R.menu.continue_menu, menu)
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        continueEvent()
        // Any toolbar item, whatever its id, runs the continue step; false is returned, so the
        // click is not reported as consumed.
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCertificateContactDetailsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.bttnContinue?.setOnClickListener { continueEvent() }
        showCertificate()
    }

    /**
     * The card as the template step left it: background, amount, use and validity.
     */
    private fun showCertificate() {
        // Without a template, the card stays as the layout shows it.
        val template = certificateTemplate ?: return
        binding?.ivCertificateBackground?.let {
            Glide.with(it)
                .load(template.backgrounds.default?.imageUrl)
                .apply(RequestOptions.centerCropTransform().placeholder(R.drawable.background_item_clicked_white))
                .into(it)
        }
        // The template step wrote the chosen face value into the template's price.
        binding?.tvPrice?.text = "${template.price ?: ""} ${company?.currency?.abbr ?: ""}"
        // The label is followed by the template's use in lower case.
        binding?.tvTitleUsedFor?.text =
            "${Garnetix.getStr(R.string.text_certificate_template_used_for)} ${template.uiUsedFor.lowercase()}"
        binding?.tvTimePeriod?.text = template.uiDateTo
        // showText decides whether all five text and darkening layers are drawn over the
        // background together.
        val textVisible = template.showText()
        binding?.tvTitleTemplate?.isVisible = textVisible
        binding?.tvTitleUsedFor?.isVisible = textVisible
        binding?.tvPrice?.isVisible = textVisible
        binding?.tvTimePeriod?.isVisible = textVisible
        binding?.ivDark?.isVisible = textVisible
    }

    /**
     * A fixed-price template is paid by the chosen price id, a free amount by the typed value.
     */
    private fun isFixedPrice() = certificateTemplate?.priceType == 1

    private fun continueEvent() {
        // A null binding or an empty field gives an empty string, which then fails the e-mail
        // check.
        val email = binding?.tvInputInbox?.text?.toString()?.trim().orEmpty()
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Garnetix.showToast(R.string.error_incorrect_email_input)
            return
        }
        // The payment step gets the template id and the price type as well as the whole template;
        // a priceType of 1 sends the price id, and any other type sends the typed amount.
        parent?.replaceFragment(
            PaymentCertificateFragment.newInstance(
                company,
                certificateTemplate?.templateId,
                isFixedPrice(),
                if (isFixedPrice()) priceId else price,
                certificateTemplate,
                email,
                priceWithDiscount
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the destroyed view from being held while the fragment
        // instance lives on.
        binding = null
    }

    companion object {
        /**
         * Keys of the argument bundle, written by newInstance and read back in onCreate.
         */
        private const val COMPANY = "beauty_shop"
        private const val CERTIFICATE = "certificate"
        private const val PRICE_ID = "price_id"
        private const val PRICE = "price"
        private const val PRICE_WITH_DISCOUNT = "price_with_discount"

        /**
         * @param priceId id of the chosen fixed price
         * @param price amount typed for a free-amount template
         * @param priceWithDiscount what the chosen fixed price costs after its discount
         */
        @JvmStatic
        fun newInstance(
            company: Company?,
            certificateTemplate: CertificateTemplateForm?,
            priceId: String?,
            price: String,
            priceWithDiscount: String?
        ) = ChooseRecipientFragment().apply {
            // priceId and priceWithDiscount may be null, while price must not be; onCreate reads
            // each value back under the same key.
            arguments = Bundle().apply {
                putParcelable(COMPANY, company)
                putParcelable(CERTIFICATE, certificateTemplate)
                putString(PRICE_ID, priceId)
                putString(PRICE, price)
                putString(PRICE_WITH_DISCOUNT, priceWithDiscount)
            }
        }
    }
}
