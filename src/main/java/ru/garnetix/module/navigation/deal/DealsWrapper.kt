/*
 * Hosts DealsFragment inside a plain container layout, passing on the company id it received as
 * "bsID", or 0 when none was given.
 */
package ru.garnetix.module.navigation.deal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import ru.garnetix.R
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.core.BaseAppFragment

class DealsWrapper : BaseAppFragment() {
    override val viewModel: BlankViewModel by lazy {
        ViewModelProvider(this).get(BlankViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val companyId = arguments?.getInt("bsID") ?: 0
        // Only on first creation; after state restore the existing child is kept instead of being
        // added twice.
        if (savedInstanceState == null) replaceFragmentWithoutStack(DealsFragment.newInstance(companyId))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_container, container, false)
    }

    companion object {
        @JvmStatic
        fun newInstance(id: Int = 0): DealsWrapper {
            return DealsWrapper().apply {
                arguments = Bundle().apply {
                    putInt("bsID", id)
                }
            }
        }
    }
}
