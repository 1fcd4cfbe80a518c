/*
 * Fragment that only hosts CatalogFragment inside the fragment_container layout and holds no state
 * of its own, hence the BlankViewModel. On first creation it places a new CatalogFragment without
 * back stack and hands it this fragment's arguments.
 */
package ru.garnetix.module.navigation.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import ru.garnetix.R
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.core.BaseAppFragment

class CatalogWrapper : BaseAppFragment() {

    companion object {
        fun newInstance(): CatalogWrapper {
            val args = Bundle()
            val fragment = CatalogWrapper()
            fragment.arguments = args
            return fragment
        }
    }

    override val viewModel: BlankViewModel by lazy {
        ViewModelProvider(this).get(BlankViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_container, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the child, so adding it again would
        // duplicate it.
        if (savedInstanceState == null) replaceFragmentWithoutStack(CatalogFragment.newInstance().apply { arguments = this@CatalogWrapper.arguments })
    }
}
