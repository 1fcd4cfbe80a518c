/*
 * Hosts the balance list screen. After inflating the binding, it attaches the adapter and asks the
 * view model to load. The view model answers through the BalanceView methods, which fill the list,
 * toggle the empty label or open an operations screen for the tapped balance. The error view's
 * reload reruns the same load. The binding exists only between onCreateView and onDestroyView, so
 * every use of it is a null-safe call.
 */
package ru.garnetix.migration.module.navigation.more.balance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import ru.garnetix.R
import ru.garnetix.common.base.ErrorView
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.entity.Balance
import ru.garnetix.common.utils.AnalyticsHelper
import ru.garnetix.databinding.FragmentBalanceBinding
import ru.garnetix.legacy.listener.SimpleItemClickListener
import ru.garnetix.module.navigation.more.operations.OperationsFragment

class BalanceFragment : BaseAppFragment(), BalanceView, ErrorView.ErrorListener {


    companion object {

        fun newInstance(): BalanceFragment {
            val args = Bundle()
            val fragment = BalanceFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var binding: FragmentBalanceBinding? = null

    /**
     * The fragment is the owner, so the same instance survives configuration changes for as long
     * as the fragment does.
     */
    private val viewModelInstance: BalanceViewModel by lazy {
        ViewModelProvider(this).get(BalanceViewModel::class.java)
    }

    private val mAdapter: BalanceAdapter by lazy {
        BalanceAdapter(
            SimpleItemClickListener(
                { view, position ->
                    viewModel.onBalanceClicked(position)
                }

            )
        )
    }


    override val viewModel: BalanceViewModel get() {
        return viewModelInstance
    }

    override fun onResume() {
        super.onResume()
        context.showToolbar()
        context.setCurrentTitle(getString(R.string.balance_title))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        AnalyticsHelper.sendView("Баланс", this)
        binding = FragmentBalanceBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.rvBalance?.adapter = mAdapter

        // Runs after the adapter is attached, so the first updateView has a list to draw into.
        viewModel.init()
    }

    override fun updateView(balances: List<Balance>) {
        mAdapter.setItems(balances)
    }

    override fun openBalanceFragment(balance: Balance) {
        parent?.replaceFragment(
            OperationsFragment.newInstance(
                balance.id,
                balance.name, "balance",
                balance.currency?.iso
            )
        )
    }

    override fun showEmptyView() {
        binding?.tvEmpty?.visibility = View.VISIBLE
    }

    override fun hideEmptyView() {
        binding?.tvEmpty?.visibility = View.GONE
    }

    override fun onDestroyView() {
        // Clearing the binding before super drops the view references, so the fragment doesn't
        // hold on to the destroyed view.
        binding = null
        super.onDestroyView()
    }

    override fun onReloadView() {
        viewModel.init()
    }


}
