/*
 * Shows a confirmation screen for buying a certificate from a company, then starts web payment.
 * onCreate reads the company, price, template and recipient email from the arguments. showContent
 * fills the summary once the view exists. The pay button and any toolbar menu item both call
 * certificatePay, which asks the view model for a payment URL. The view model answers through
 * openWebViewFragment, which swaps in PaymentFragment. Success goes to CertificateSuccessPayment;
 * failure sets failedPay, which onResume turns into a visible warning card.
 */
package ru.garnetix.legacy.fragment.certificates.payment

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions

import ru.garnetix.common.Garnetix
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.entity.CertificateTemplateForm
import ru.garnetix.common.entity.Company
import ru.garnetix.legacy.R
import ru.garnetix.legacy.databinding.FragmentTransitionPaymentCertificateBinding
import ru.garnetix.legacy.fragment.PaymentFragment

class PaymentCertificateFragment : BaseAppFragment(), Toolbar.OnMenuItemClickListener, PaymentCertificateView {

    /**
     * Created on first access and scoped to this fragment, so it survives configuration changes
     * together with the fragment.
     */
    override val viewModel: PaymentCertificateViewModel by lazy {
        ViewModelProvider(this)[PaymentCertificateViewModel::class.java]
    }

    /**
     * Exists only between onCreateView and onDestroyView, which is why every view access uses a
     * safe call.
     */
    private var binding: FragmentTransitionPaymentCertificateBinding? = null

    /**
     * Set in onCreate; showContent, certificatePay and the success callback all read it
     * afterwards.
     */
    private lateinit var company: Company
    private var isFixedPrice: Boolean = false
    private var price: String? = null
    private var certificateTemplate: CertificateTemplateForm? = null
    private var background: String? = null
    private var email: String? = null
    /**
     * Filled in showContent from the template's first price entry; it is shown only when the price
     * is not fixed.
     */
    private var priceValue: String? = null
    private var priceIdValue: String? = null
    /**
     * Set by the PaymentFragment failure callback and read only in onResume, so the warning
     * appears when this fragment resumes.
     */
    private var failedPay = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // A missing "beauty_shop" parcelable throws here, at creation time.
        company = arguments?.getParcelable("beauty_shop")!!
        isFixedPrice = arguments?.getBoolean("price_fixed") ?: false
        price = arguments?.getString("price_certificate")
        certificateTemplate = arguments?.getParcelable("certificate")
        // Image URL of the template's default background. It is null when the template, its
        // backgrounds or the default entry is absent.
        background = if (certificateTemplate != null) {
            val backgrounds = certificateTemplate!!.backgrounds
            if (backgrounds != null) {
                val default = backgrounds.default
                default?.imageUrl

            } else null
        } else null
        email = arguments?.getString("recipient_email")
        priceIdValue = arguments?.getString("price_id_value")

    }

    override fun onResume() {
        super.onResume()

        // Visibility is applied on every resume, so the card tracks the latest payment outcome.
        if (failedPay) {
            binding?.cvWarning?.visibility = View.VISIBLE
        } else {
            binding?.cvWarning?.visibility = View.GONE
        }
        context.setCurrentTitle(Garnetix.getStr(R.string.confirmation))
        Garnetix.hideKeyboard(context as Activity)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Sends toolbar menu clicks to onMenuItemClick on this fragment.
        context.toolbar?.setOnMenuItemClickListener(this);
        inflater.inflate(R.menu.continue_menu, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTransitionPaymentCertificateBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so the binding exists while listeners and content are applied.
        setListeners()
        showContent()
    }

    private fun setListeners() {
        binding?.btnPay?.setOnClickListener { certificatePay() }
    }


    /**
     * Every menu item starts payment the same way as the pay button; the method returns false.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        certificatePay()
        return false
    }

    /**
     * The background is center-cropped and shows the placeholder drawable while it loads.
     */
    private fun setCertificateBg() {
        val options: RequestOptions = RequestOptions()
            .transform(CenterCrop())
            .placeholder(R.drawable.background_item_clicked_white)

        // Skips loading when the image view is absent from the binding.
        binding?.ivListItem?.let {
            Glide.with(requireContext())
                .load(background)
                .apply(options)
                .into(it)
        }
    }

    /**
     * Only the company name and the space before it are bold. With firstPart "A", name "Shop" and
     * secondPart "B", the text is "A ShopB" and the span covers indices 1 to 6, which is " Shop".
     * secondPart follows the name directly, so it must supply its own separator.
     */
    override fun showContent() {

        val firstPart = Garnetix.getStr(R.string.text_certificate_payment_first_part)
        val secondPart = Garnetix.getStr(R.string.text_certificate_payment_second_part)
        val text = "$firstPart ${company.companyName}$secondPart"
        val companyName = company.companyName
        val abbr = company.currency?.abbr

        val spannable = SpannableStringBuilder(text)
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            firstPart.length,
            (firstPart + " " + companyName).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding?.tvDescriptionPayment?.text = spannable

        binding?.tvListItemUsedFor?.text = "${
            Garnetix.getStr(R.string.text_certificate_template_used_for)
        } ${certificateTemplate?.uiUsedFor?.lowercase()}"
        binding?.tvListItemPrice?.text = "${certificateTemplate?.uiPrice}"
        binding?.tvListItemDuration?.text = certificateTemplate?.uiDateTo
        // These five views are shown only when showText() returns true; a null template hides them
        // all.
        binding?.titleListItem?.visibility = if (certificateTemplate?.showText() == true)
            View.VISIBLE
        else
            View.GONE
        binding?.tvListItemPrice?.visibility = if (certificateTemplate?.showText() == true)
            View.VISIBLE
        else
            View.GONE
        binding?.tvListItemDuration?.visibility = if (certificateTemplate?.showText() == true)
            View.VISIBLE
        else
            View.GONE
        binding?.tvListItemUsedFor?.visibility = if (certificateTemplate?.showText() == true)
            View.VISIBLE
        else
            View.GONE
        binding?.ivDark?.visibility = if (certificateTemplate?.showText() == true)
            View.VISIBLE
        else
            View.GONE
        // Takes the first price entry's discounted price for the chosen price and converts it with
        // toInt(). This requires price, prices and the result to be non-null.
        val priceWithDiscount: Int? =
            certificateTemplate?.prices?.get(0)?.getPriceWithDiscount(price!!)?.toInt()
        priceValue = priceWithDiscount!!.toString()

        // If the price is not fixed, the main line shows the chosen price and the other two lines
        // show the discounted value. If it is fixed, all three lines show priceIdValue.
        if (!isFixedPrice) {
            binding?.tvPriceMain?.text = "$price $abbr"

            binding?.tvPriceCount?.text = "$priceValue $abbr"
            binding?.tvPriceFinal?.text = "$priceValue $abbr"
        } else {
            binding?.tvPriceMain?.text = "$priceIdValue $abbr"
            binding?.tvPriceCount?.text = "$priceIdValue $abbr"
            binding?.tvPriceFinal?.text = "$priceIdValue $abbr"
        }

        setCertificateBg()
    }

    /**
     * The callback captures company and email, so the success screen gets the same recipient.
     */
    override fun openWebViewFragment(url: String) {
        parent?.replaceFragment(
            PaymentFragment.newInstance(url,
            object : PaymentFragment.Callback {
                override fun onSuccessPay() {
                    parent?.replaceFragment(
                        CertificateSuccessPayment.newInstance(
                            company,
                            email
                        )
                    )
                }

                override fun onFailurePay() {
                    // Only records the failure here; the warning appears on the next onResume.
                    failedPay = true
                }
            })
        )
    }

    /**
     * Requires email, the default background id and price to be non-null. The background id, not
     * its image URL, goes out as templateBg.
     */
    private fun certificatePay() {
        viewModel.moveToPayment(
            email!!,
            certificateTemplate?.backgrounds?.default?.id!!,
            price!!, isFixedPrice,
            certificateTemplate?.templateId.toString(), company.id.toString()
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone, while the fragment itself may live on.
        binding = null
    }

    companion object {
        /**
         * Packs arguments under the keys that onCreate reads. A null certificateId is stored as 0,
         * and the toString parameter becomes the recipient email.
         */
        fun newInstance(
            company: Company?,
            certificateId: Int?,
            isFixedPrice: Boolean,
            price: String?,
            certificateTemplate: CertificateTemplateForm?,
            toString: String,
            priceIdValue: String?
        ): PaymentCertificateFragment {

            val args: Bundle = Bundle()
            args.putParcelable("beauty_shop", company)
            args.putInt("certificate_id", certificateId ?: 0)
            args.putBoolean("price_fixed", isFixedPrice)
            args.putString("price_certificate", price)
            args.putString(
                "background_id",
                certificateTemplate?.backgrounds?.default?.id
            )
            args.putString("recipient_email", toString)
            args.putParcelable("certificate", certificateTemplate)
            args.putString("price_id_value", priceIdValue)

            val fragment: PaymentCertificateFragment =
                PaymentCertificateFragment().apply {
                    arguments = args
                }

            return fragment
        }
    }
}
