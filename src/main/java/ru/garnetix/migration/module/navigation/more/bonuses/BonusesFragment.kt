/*
 * Shows the list of user bonuses and routes user actions through a view model. The binding is
 * inflated in onCreateView, the adapter is attached in onViewCreated, and the binding is cleared
 * in onDestroyView. View-model callbacks that touch the binding must therefore arrive between
 * those two points. Taps in the adapter go to bonusesClickListener, which passes them to the view
 * model. The view model then calls back into openOperationsFragment or showEntryDialog through
 * BonusesView.
 */
package ru.garnetix.migration.module.navigation.more.bonuses

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import kotlin.jvm.JvmStatic

import ru.garnetix.R
import ru.garnetix.activity.EntryActivity
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.entity.company.CompanyInfo
import ru.garnetix.common.entity.retrofit.response.UserBonusesResponse
import ru.garnetix.common.utils.AnalyticsHelper
import ru.garnetix.databinding.FragmentBonusesBinding
import ru.garnetix.module.company.CreateAppointmentDialog
import ru.garnetix.module.navigation.more.bonuses.BonusesView
import ru.garnetix.module.navigation.more.operations.OperationsFragment

class BonusesFragment : BaseAppFragment(), BonusesView {
    /**
     * Lazy so the adapter is built on first use, after bonusesClickListener below has been
     * initialized. An eager initializer would run first in declaration order and capture a null
     * listener.
     */
    private val mAdapter: BonusesAdapter by lazy { BonusesAdapter(bonusesClickListener) }
    /**
     * Obtained through ViewModelProvider, so the same instance is returned for this fragment
     * across configuration changes.
     */
    override val viewModel by lazy { ViewModelProvider(this).get(BonusesViewModel::class.java) }
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentBonusesBinding? = null

    private val bonusesClickListener = object : BonusesClickListener {
        override fun onBonusesClick(bonuses: UserBonusesResponse.Bonuses) {
            viewModel.onBonusesClicked(bonuses)
        }

        override fun onEntryClick(bonuses: UserBonusesResponse.Bonuses) {
            viewModel.onEntryClicked(bonuses)
        }
    }

    override fun onResume() {
        super.onResume()
        context.showToolbar()
        context.setCurrentTitle(getString(R.string.bonuses_title))
        AnalyticsHelper.sendView("Бонусы", this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBonusesBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.rvBonuses?.adapter = mAdapter
    }

    override fun updateView(bonuses: List<UserBonusesResponse.Bonuses>) = mAdapter.setItems(bonuses)

    override fun openOperationsFragment(bonuses: UserBonusesResponse.Bonuses) {
        // Opens the operations screen for this bonus, passing its id, its name, the fixed string
        // bonus and the currency ISO code, which may be null.
        parent?.replaceFragment(OperationsFragment.newInstance(bonuses.id,
                bonuses.name, "bonus", bonuses.currency?.iso))
    }

    override fun showEntryDialog(company: CompanyInfo) {
        // Workers go straight to EntryActivity with the toolbar color, the company data from
        // ejectCompany and the worker id. Everyone else gets a CreateAppointmentDialog shown in
        // this fragment's child fragment manager.
        if (company.isWorker) {
            val intent = Intent(context, EntryActivity::class.java)
            intent.putExtra("toolbar_color", context.toolbarColor)
            intent.putExtra("beauty_shop", company.ejectCompany())
            intent.putExtra("master_id", company.workerID)
            // Started through context rather than through the fragment, under request code 2002.
            context.startActivityForResult(intent, 2002)
        } else {
            val dialog: CreateAppointmentDialog = CreateAppointmentDialog.newInstance(company)
            dialog.show(childFragmentManager)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result for request code 2212221 that carries data is acted on. The returned
        // Intent itself is launched again from the activity under request code 2002.
        if (requestCode == 2212221 && data != null) {
            activity?.startActivityForResult(data, 2002)
        }
    }

    /**
     * Uses binding!!, so it throws if called after onDestroyView.
     */
    override fun showEmptyView() {
        binding!!.tvEmpty.visibility = View.VISIBLE
    }

    override fun hideEmptyView() {
        binding!!.tvEmpty.visibility = View.GONE
    }

    /**
     * Dropping the binding releases the view hierarchy, since the fragment instance can outlive
     * its view.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Callbacks for the two tap targets of a bonus row: the whole row and its entry button.
     */
    interface BonusesClickListener {
        fun onBonusesClick(bonuses: UserBonusesResponse.Bonuses)

        fun onEntryClick(bonuses: UserBonusesResponse.Bonuses)
    }

    companion object {

        @JvmStatic
        fun newInstance(): BonusesFragment {
            val args = Bundle()
            val fragment = BonusesFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
