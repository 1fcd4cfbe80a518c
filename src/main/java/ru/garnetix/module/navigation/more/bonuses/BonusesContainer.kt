/*
 * Hosts the bonuses screen inside fragment_container and places BonusesFragment as a child on
 * first creation only. Unlike the balance container, it hands its own arguments to the child, so
 * push data given to the container reaches the bonuses list. BlankViewModel only satisfies the
 * base class.
 */
package ru.garnetix.module.navigation.more.bonuses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import ru.garnetix.R
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.migration.module.navigation.more.bonuses.BonusesFragment

class BonusesContainer : BaseAppFragment() {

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
        // Skipped after recreation, because the restored child already holds the arguments it was
        // given the first time.
        if (savedInstanceState == null) replaceFragmentWithoutStack(BonusesFragment.newInstance().let {
            // The container's own arguments Bundle is set on the child, replacing whatever
            // newInstance attached.
            it.arguments = this@BonusesContainer.arguments
            it
        })
    }

    companion object {
        const val BONUS_PUSH_CODE = 799

        fun newInstance(): BonusesContainer {
            val args = Bundle()

            val fragment = BonusesContainer()
            fragment.arguments = args
            return fragment
        }
    }
}
