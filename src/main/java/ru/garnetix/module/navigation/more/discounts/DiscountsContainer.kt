/*
 * Hosts DiscountsFragment as a child inside the fragment_container layout; the container's own
 * view model is a BlankViewModel.
 */
package ru.garnetix.module.navigation.more.discounts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import ru.garnetix.R
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.core.BaseAppFragment

class DiscountsContainer : BaseAppFragment() {

    override val viewModel: BlankViewModel by lazy { ViewModelProvider(this).get(BlankViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped when restoring from saved state, so recreation does not start a new
        // DiscountsFragment in place of the restored one. The child receives this container's own
        // arguments Bundle.
        if (savedInstanceState == null) replaceFragmentWithoutStack(DiscountsFragment.newInstance().apply {
            arguments = this@DiscountsContainer.arguments
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_container, container, false)
    }

    companion object {
        fun newInstance(): DiscountsContainer {
            return DiscountsContainer().apply {
                // Starts with an empty Bundle, which is later handed down to DiscountsFragment.
                arguments = Bundle()
            }
        }
    }
}
