/*
 * Shows the items of one FilterModel as a selectable list and sends the edited model back to the
 * filter screen. newInstance stores the model as the "filter" parcelable argument, and onCreate
 * reads it back. The adapter and its click listener then work on that same instance, so row taps
 * flip selected flags in place. Clear resets every flag and refreshes the list. The filter button
 * publishes the model as the "SUB_FILTER" fragment result and returns to the previous screen.
 */
package ru.garnetix.module.navigation.catalog.filter.multi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider

import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.core.BaseActivity
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.entity.FilterModel
import ru.garnetix.databinding.FragmentSelectItemsBinding
import ru.garnetix.legacy.listener.SimpleItemClickListener
import ru.garnetix.migration.module.navigation.catalog.filter.multi.SimpleSelectableAdapter

class SelectItemsFragment : BaseAppFragment() {

    private var binding: FragmentSelectItemsBinding? = null
    override val viewModel: BlankViewModel by lazy {
        ViewModelProvider(this)[BlankViewModel::class.java]
    }
    private val listAdapter: SimpleSelectableAdapter by lazy {
        // Flips the tapped item by position; the lazy adapter is first built in onViewCreated,
        // after onCreate has set filterModel.
        SimpleSelectableAdapter(SimpleItemClickListener { _, pos ->
            filterModel.items[pos].selected = !filterModel.items[pos].selected
        }, filterModel)
    }
    private lateinit var filterModel: FilterModel


    /**
     * The title comes from the model on each resume; the cast requires the host to be a
     * BaseActivity.
     */
    override fun onResume() {
        super.onResume()
        (context as BaseActivity).setCurrentTitle(filterModel.title)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSelectItemsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument throws here, so the fragment has to be built through newInstance.
        filterModel = arguments?.getParcelable("filter")!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.items?.adapter = listAdapter

        binding?.btnClear?.setOnClickListener {
            filterModel.items.forEach {
                it.selected = false
            }
            // The flags were changed outside the adapter, so the cleared items are handed to it
            // again.
            listAdapter.setAll(filterModel.items)
        }

        binding?.btnFilter?.setOnClickListener {

            // Hand the edited selection back to the filter screen
            val bundle = bundleOf("filter" to filterModel)
            // The result goes to the activity's fragment manager, so the SUB_FILTER listener must
            // be registered on that manager.
            requireActivity().supportFragmentManager.setFragmentResult("SUB_FILTER", bundle)

            parent?.popBackStack()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here.
        binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance(filterModel: FilterModel) =
            SelectItemsFragment().apply {
                arguments = Bundle()
                    .apply {
                        putParcelable("filter", filterModel)
                    }
            }
    }

}
