/*
 * Hosts EntriesFragment inside the fragment_container layout and gives it a BlankViewModel. The
 * child fragment is added only on first creation, and newInstance hands its bundle on as the
 * fragment arguments.
 */
package ru.garnetix.module.navigation.entry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import ru.garnetix.R
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.core.BaseAppFragment

class EntriesContainer : BaseAppFragment() {

    override val viewModel: BlankViewModel by lazy { ViewModelProvider(this).get(BlankViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped when state is restored, because the fragment manager brings back the earlier
        // child and a new one would be placed over it.
        if (savedInstanceState == null) replaceFragmentWithoutStack(EntriesFragment())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_container, container, false)
    }

    companion object {
        fun newInstance(bundle: Bundle?): EntriesContainer {
            val container = EntriesContainer()
            // A null bundle leaves the fragment with no arguments.
            container.arguments = bundle
            return container
        }
    }
}
