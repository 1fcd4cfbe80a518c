/*
 * Loads a certificate template for a company and lets the user pick a background and a
 * denomination, either from a fixed price list or as a typed amount, before moving on to recipient
 * choice. The company and certificate id come from the arguments, and the template is requested
 * from the view model only while none is held. A new template arrives through setTemplateData,
 * which sets isChanged so that the next showContent selects the first price. Because isChanged is
 * cleared in onPause, a later onResume re-renders with the price the user already picked. The
 * fields certificateTemplate, templatePrice and isValidPrice are shared by the adapter callbacks,
 * the text watcher and continueEvent.
 */
package ru.garnetix.legacy.fragment.certificates.template

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import java.util.ArrayList

import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.MainInterface
import ru.garnetix.common.base.getParcelableExtra
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.entity.CertificateTemplateForm
import ru.garnetix.common.entity.Company
import ru.garnetix.common.entity.TemplatePrice
import ru.garnetix.legacy.R
import ru.garnetix.legacy.databinding.FragmentCertificateTemplateBinding
import ru.garnetix.legacy.fragment.certificates.chooseRecipient.ChooseRecipientFragment

class CertificateTemplateFragment() : BaseAppFragment(), CertificateTemplateMvpView,
    Toolbar.OnMenuItemClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; every access goes through ?. so calls made
     * while no view exists do nothing.
     */
    var binding: FragmentCertificateTemplateBinding? = null

    companion object {
        /**
         * Argument keys written by newInstance and read back in onCreate.
         */
        private const val COMPANY = "beauty_shop"
        private const val CERTIFICATE_ID = "certificate_id"

        @JvmStatic
        fun newInstance(company: Company?, itemId: Int) = CertificateTemplateFragment().apply {
            val bundle = Bundle()
            bundle.putParcelable(COMPANY, company)
            bundle.putInt(CERTIFICATE_ID, itemId)
            arguments = bundle
        }
    }

    var company: Company? = null
    private var certificateId: Int = 0
    var certificateTemplate: CertificateTemplateForm? = null
    var templatePrice: TemplatePrice? = null
    /**
     * Label restored in tvPrice when a typed amount is out of range; it is set only for priceType
     * 2 templates.
     */
    private var pricePicked: String? = null
    /**
     * True from setTemplateData until onPause; it makes showContent reset templatePrice to the
     * first price and initPricesList pass true to the adapter.
     */
    private var isChanged: Boolean = false
    /**
     * Written only by the price text watcher; continueEvent refuses to go on for priceType 2 while
     * this is false.
     */
    private var isValidPrice: Boolean = false

    override val viewModel: CertificateTemplateViewModel by lazy {
        ViewModelProvider(this).get(CertificateTemplateViewModel::class.java)
    }

    private val certificateBackgroundsAdapter: CertificateBackgroundsAdapter by lazy {
        CertificateBackgroundsAdapter(object : CertificateBackgroundsAdapter.CertificateItemClickListener {
            override fun onDefaultBackgroundChanged(item: CertificateTemplateForm.BackgroundCertificate) {
                // Storing the pick as the template's default lets onResume reload the same
                // background after the view is rebuilt.
                certificateTemplate?.backgrounds?.default = item
                setBackgroundCertificate(item.imageUrl)
            }
        })
    }
    private val certificateTemplatePricesAdapter: CertificateTemplatePricesAdapter by lazy { CertificateTemplatePricesAdapter(object : CertificateTemplatePricesAdapter.PriceItemClickListener {
        override fun onDefaultBackgroundChanged(item: TemplatePrice) {
            templatePrice = item
            binding?.tvPrice?.text = "${templatePrice?.uiPrice} ${company?.currency?.abbr}"
            // The price is truncated to a whole number before being stored as text, so a priceFrom
            // of 1500.75 becomes "1500".
            certificateTemplate?.price = templatePrice?.priceFrom?.toInt().toString()
        }

    }) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        this.company = arguments?.getParcelableExtra(COMPANY, Company::class.java)
        // Without arguments the id falls back to 0.
        this.certificateId = arguments?.getInt(CERTIFICATE_ID) ?: 0
    }

    override fun onResume() {
        super.onResume()

        // The template outlives the view, so a recreated view is filled from it without another
        // request.
        if (certificateTemplate != null) {
            showContent()
            setBackgroundCertificate(certificateTemplate?.backgrounds?.default?.imageUrl)
        }
        context.setCurrentTitle(R.string.title_denomination)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCertificateTemplateBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.rvCertificatesBackground?.adapter = certificateBackgroundsAdapter

        setListeners()

        if (certificateTemplate == null) {
            // A missing company is sent as id 0.
            viewModel.getTemplate(company?.id ?: 0, certificateId)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Menu clicks are routed through the host toolbar's listener, which calls onMenuItemClick.
        context.toolbar?.setOnMenuItemClickListener(this)
        inflater.inflate(R.menu.continue_menu, menu)
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Both paths return false, so the click is never reported as consumed.
        if (!(context as MainInterface).checkAuth(childFragmentManager)) return false
        continueEvent()
        return false
    }

    private fun setListeners() {
        binding?.btnContinue?.setOnClickListener {
            if (!(context as MainInterface).checkAuth(childFragmentManager)) return@setOnClickListener
            continueEvent()
        }
        binding?.tvInputPrice?.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // Keeps the keyboard from resizing the layout while the amount field has
                    // focus.
                    activity?.window?.setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                    )
                }
            }
        binding?.tvInputPrice?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun afterTextChanged(currentPrice: Editable?) {
                val price: TemplatePrice? = templatePrice
                val priceText = currentPrice.toString()
                // A price range is needed to validate anything; clearing the field hides the hint
                // and marks the amount invalid.
                if (price != null && priceText != "") {
                    binding?.tvPriceDiscount?.visibility = View.VISIBLE
                    // Both bounds are inclusive: with priceFrom 1000 and maxPrice 5000, "5000" is
                    // accepted and "5001" shows the warning.
                    if (priceText.toDouble() >= templatePrice!!.priceFrom && priceText.toDouble() <= templatePrice!!.maxPrice) {
                        // The discounted amount for the typed text is shown as a whole number, and
                        // the typed text becomes the template price.
                        binding?.tvPriceDiscount?.text = templatePrice!!.getPriceWithDiscount(currentPrice.toString()).toString().toInt().toString()
                        certificateTemplate?.price = priceText
                        binding?.tvPrice?.text = certificateTemplate?.uiPrice.toString()
                        isValidPrice = true
                    } else {
                        // Out of range, the header goes back to the template's own price label
                        // captured in setTemplateData.
                        binding?.tvPrice?.text = pricePicked.toString()
                        binding?.tvPriceDiscount?.setText(R.string.text_certificate_template_warning_input)
                        isValidPrice = false

                    }
                } else {
                    binding?.tvPriceDiscount?.visibility = View.INVISIBLE
                    isValidPrice = false
                }
            }
        })
    }

    private fun continueEvent() {
        // Only typed amounts (priceType 2) need validation; a list selection continues directly.
        if (certificateTemplate != null && certificateTemplate!!.priceType == 2 && !isValidPrice) {
            Garnetix.showToast(R.string.title_denomination_attention)
            return
        }

        // The raw input text is forwarded together with the selected price id and its discounted
        // price, whatever the price type.
        parent?.replaceFragment(
            ChooseRecipientFragment.newInstance(
                company,
                certificateTemplate,
                templatePrice?.id, binding?.tvInputPrice?.text.toString(), templatePrice?.priceWithDiscount
            )
        )
    }

    /**
     * Loads the image center-cropped with a placeholder, then refreshes the background list so the
     * adapter reflects the current default.
     */
    override fun setBackgroundCertificate(url: String?) {
        val requestOptions = RequestOptions()
            .apply(RequestOptions.centerCropTransform())
            .placeholder(R.drawable.background_item_clicked_white)
        binding?.ivCertificateBackground?.let {
            Glide.with(requireContext())
                .load(url)
                .apply(requestOptions)
                .into(it)
        }
        certificateBackgroundsAdapter.setItems(certificateTemplate?.backgrounds?.list ?: ArrayList())
    }

    private fun initPricesList() {
        // The adapter receives true only right after new template data has arrived.
        if (isChanged) {
            certificateTemplatePricesAdapter.setItems(certificateTemplate?.prices, true, certificateTemplate?.currency?.abbr)
        } else certificateTemplatePricesAdapter.setItems(certificateTemplate?.prices, false, certificateTemplate?.currency?.abbr)
        // The price adapter is attached here rather than in onViewCreated, so the list stays empty
        // for free-input templates.
        binding?.rvDenominationList?.adapter = certificateTemplatePricesAdapter
    }

    override fun showContent() {
        // After new data the first price is preselected; otherwise the price chosen before the
        // pause is kept.
        if (isChanged) {
            if (certificateTemplate != null && certificateTemplate?.prices?.isNotEmpty() == true) {
                templatePrice = certificateTemplate?.prices?.get(0)
            }
        }
        // Nothing is rendered until both a template and a selected price exist.
        if (certificateTemplate != null && templatePrice != null) {
            binding?.tvTitleUsedFor?.text =
                "${Garnetix.getStr(R.string.text_certificate_template_used_for)} ${certificateTemplate?.uiUsedFor?.lowercase()}"
            binding?.tvTimePeriod?.text = certificateTemplate?.uiDateTo

            // Type 1 shows the fixed denomination list; any other type shows the amount input with
            // the currency label.
            if (certificateTemplate?.priceType == 1) {
                binding?.tvPrice?.text = "${templatePrice?.uiPrice} ${company?.currency?.abbr}"
                certificateTemplate?.price = templatePrice?.priceFrom?.toInt().toString()
                binding?.cvInputDenomination?.visibility = View.GONE
                binding?.rvDenominationList?.visibility = View.VISIBLE
                initPricesList()
            } else {
                binding?.tvPrice?.text = certificateTemplate?.uiPrice.toString()
                binding?.cvInputDenomination?.visibility = View.VISIBLE
                binding?.rvDenominationList?.visibility = View.GONE
                binding?.ivCurrency?.text = certificateTemplate?.currency?.abbr
            }
            // The discount badge is hidden only when the percentage is exactly 0.0.
            binding?.discountValue?.visibility =
                if (templatePrice?.discountPercent != 0.0) View.VISIBLE else View.GONE

            // The price's color is used as a color resource id to tint the badge.
            val color = binding?.discountValue?.resources?.getColorStateList(templatePrice!!.color)
            binding?.discountValue?.backgroundTintList = color
            binding?.discountValue?.text = templatePrice?.discount
            binding?.tvInputPrice?.hint = certificateTemplate?.uiPrice
            // showText controls the text overlay and the dark layer behind it together.
            val visibility = if (certificateTemplate?.showText() == true) View.VISIBLE else View.GONE
            binding?.tvTitleUsedFor?.visibility = visibility
            binding?.tvTitleTemplate?.visibility = visibility
            binding?.tvPrice?.visibility = visibility
            binding?.tvTimePeriod?.visibility = visibility

            val secondVisibility = if (certificateTemplate?.showText() == true) View.VISIBLE else View.GONE
            binding?.ivDark?.visibility = secondVisibility
        }
    }

    override fun setTemplateData(template: CertificateTemplateForm) {
        // The company's currency is copied onto the template before it is stored, so labels and
        // adapters read it from the template.
        template.currency = company?.currency
        certificateTemplate = template
        if (certificateTemplate?.priceType == 2) pricePicked =
            certificateTemplate?.uiPrice.toString()
        isChanged = true
    }

    override fun onPause() {
        super.onPause()
        // Clearing the flag keeps onResume's showContent from overriding the user's price
        // selection.
        isChanged = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapters are lazy fields of the fragment and outlive the view, so they are detached
        // before the binding is dropped.
        binding?.rvCertificatesBackground?.adapter = null
        binding?.rvDenominationList?.adapter = null
        binding = null
    }
}
