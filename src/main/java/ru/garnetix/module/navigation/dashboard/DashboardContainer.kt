/*
 * A fragment that hosts the dashboard screen. It inflates a generic container layout and, on a
 * fresh start, places a new DashboardFragment in it through replaceFragmentWithoutStack.
 */
package ru.garnetix.module.navigation.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import ru.garnetix.R
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.core.BaseAppFragment

class DashboardContainer : BaseAppFragment() {

    override val viewModel: BlankViewModel by lazy {
        ViewModelProvider(this)[BlankViewModel::class.java]
    }

    companion object {
        /**
         * The fragment is given an empty argument bundle, so `arguments` is non-null but holds no
         * values.
         */
        fun newInstance(): DashboardContainer {
            val args = Bundle()
            val fragment = DashboardContainer()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_container, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs only when there is no saved state. After recreation the framework restores its
        // fragments from saved state, so the DashboardFragment is created only on a fresh start.
        if (savedInstanceState == null) replaceFragmentWithoutStack(DashboardFragment())
    }
}
