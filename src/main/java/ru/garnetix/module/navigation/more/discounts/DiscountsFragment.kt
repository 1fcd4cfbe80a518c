/*
 * Shows the discounts list. It implements DiscountsView, so items can be pushed in, the empty
 * message toggled and a company opened. It implements ErrorView.ErrorListener to reload through
 * the view model. The adapter outlives the view and is reattached in onViewCreated, while the
 * binding exists only between onCreateView and onDestroyView.
 */
package ru.garnetix.module.navigation.more.discounts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import ru.garnetix.R
import ru.garnetix.common.base.ErrorView
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.entity.Discount
import ru.garnetix.common.utils.AnalyticsHelper
import ru.garnetix.databinding.FragmentSaleBinding
import ru.garnetix.module.company.CompanyContainer

/**
 * Фрагмент для отображения списка Скидок
 */
class DiscountsFragment : BaseAppFragment(), DiscountsView, ErrorView.ErrorListener {

    private var binding: FragmentSaleBinding? = null
    override val viewModel: DiscountsViewModel by lazy { ViewModelProvider(this)[DiscountsViewModel::class.java] }

    /**
     * Clicks go straight to the view model with the row index.
     */
    private val mAdapter by lazy {
        DiscountsAdapter { _, i ->
            viewModel.onDiscountClicked(i)
        }
    }

    override fun onResume() {
        super.onResume()
        context.showToolbar()
        context.setCurrentTitle(getString(R.string.discounts_title))
        // Title and analytics are set in onResume, so they are refreshed each time the screen
        // returns to the foreground.
        AnalyticsHelper.sendView("Скидки", this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSaleBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.rvDiscounts?.adapter = mAdapter
    }

    override fun updateView(discounts: List<Discount>) {
        mAdapter.setItems(discounts)
    }

    /**
     * Navigation is delegated to the parent with the discount's id and name; nothing happens if
     * parent is null.
     */
    override fun openCompanyFragment(discount: Discount) {
        parent?.replaceFragment(CompanyContainer.newInstance(discount.id, discount.name))
    }

    override fun showEmptyView() {
        binding?.tvEmpty?.visibility = View.VISIBLE
    }

    override fun hideEmptyView() {
        binding?.tvEmpty?.visibility = View.GONE
    }

    override fun onDestroyView() {
        // Cleared so the fragment does not hold the destroyed view tree; later calls use safe
        // access and do nothing.
        binding = null
        super.onDestroyView()
    }

    override fun onReloadView() {
        viewModel.init()
    }

    companion object {
        @JvmStatic
        fun newInstance(): DiscountsFragment {
            return DiscountsFragment().apply {
                arguments = Bundle()
            }
        }
    }
}
