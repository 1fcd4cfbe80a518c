/*
 * Bottom dialog that lets the user pick exactly one value of a FilterModel. newInstance stores the
 * model under the "filter" argument, onCreate reads it back, and onViewCreated shows its title and
 * items through SingleFilterAdapter. A tap marks only the tapped item as selected. It then sends
 * the whole model to the activity's fragment manager under the "SUB_FILTER" result key and closes
 * the dialog.
 */
package ru.garnetix.migration.module.navigation.catalog.filter.single

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.core.BaseBottomDialog
import ru.garnetix.common.entity.FilterModel
import ru.garnetix.databinding.DialogFilterSingleBinding
import ru.garnetix.legacy.listener.SimpleItemClickListener

class SingleItemDialog : BaseBottomDialog() {

    override val viewModel: BlankViewModel by lazy {
        ViewModelProvider(this).get(BlankViewModel::class.java)
    }

    val adapter by lazy {
        SingleFilterAdapter(callback = SimpleItemClickListener { view, i ->
            filterModel?.let {
                it.items?.forEach { item ->
                    item.selected = false
                }
            }
            filterModel?.items?.get(i)?.selected = true

            val data = Bundle()
            data.putParcelable("filter", filterModel)

            // The result is set on the activity's fragment manager, so a listener must be
            // registered on that same manager to receive it.
            requireActivity().supportFragmentManager.setFragmentResult("SUB_FILTER", data)
            dismiss()
        })
    }

    private var binding: DialogFilterSingleBinding? = null

    override val title: String = ""

    override var isToolbar: Boolean = false

    override fun closeDialog(code: Int) {
        //ничего не делаем
    }

    var filterModel: FilterModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        filterModel = arguments?.getParcelable("filter")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogFilterSingleBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        binding?.tvTitle?.text = filterModel?.title
        binding?.rvItems?.adapter = adapter
        // A missing model leaves the list empty rather than failing.
        adapter.items = filterModel?.items ?: arrayListOf()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released because the view is gone, while the fragment itself may live on.
        binding = null
    }

    companion object {
        fun newInstance(filterModel: FilterModel): SingleItemDialog {
            return SingleItemDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("filter", filterModel)
                }
            }
        }
    }
}
