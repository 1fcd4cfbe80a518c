/*
 * Hosts the balance screen inside the generic fragment_container layout. It places BalanceFragment
 * as a child on first creation only. BlankViewModel exists just to satisfy BaseAppFragment's
 * viewModel requirement.
 */
package ru.garnetix.module.navigation.more.balance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import ru.garnetix.R
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.migration.module.navigation.more.balance.BalanceFragment

class BalanceContainer : BaseAppFragment() {

    /**
     * Resolved on first access and scoped to this fragment, so it survives configuration changes.
     */
    override val viewModel: BlankViewModel by lazy {
        ViewModelProvider(this).get(BlankViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_container, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null savedInstanceState means the fragment manager restores the child, and adding
        // it again would stack a second copy.
        if (savedInstanceState == null) replaceFragmentWithoutStack(BalanceFragment.newInstance())
    }

    companion object {

        /**
         * The empty Bundle gives later code a non-null arguments object to write into.
         */
        fun newInstance(): BalanceContainer {
            val args = Bundle()

            val fragment = BalanceContainer()
            fragment.arguments = args
            return fragment
        }
    }
}
