/*
 * Hosts a container layout and, on first creation, fills it with a MoreFragment that receives this
 * fragment's own arguments. The view model is resolved lazily from this fragment's
 * ViewModelProvider.
 */
package ru.garnetix.migration.module.navigation.more.container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ru.garnetix.R
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.module.navigation.more.MoreFragment

class MoreContainer : BaseAppFragment(), MoreContainerView {

    /**
     * Resolved on first access and scoped to this fragment, so the same instance survives
     * configuration changes.
     */
    private val lazyViewModel by lazy {
        ViewModelProvider(this).get(MoreContainerViewModel::class.java)
    }
    override val viewModel: MoreContainerViewModel
        get() = lazyViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_container, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only add the inner fragment on first creation; it is restored automatically afterwards
        savedInstanceState ?: replaceFragmentWithoutStack(MoreFragment.newInstance(arguments))
    }

    companion object {
        fun newInstance(): Fragment =
            MoreContainer().apply {
                // An empty Bundle keeps arguments non-null when onCreate forwards it to
                // MoreFragment.newInstance.
                arguments = Bundle()
            }
    }
}
