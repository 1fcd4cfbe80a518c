/*
 * Hosts the operations list screen: newInstance packs id, title, type and currency code into
 * arguments, and later lifecycle callbacks read them back. onCreate builds the adapter and, only
 * for a non-empty id, hands the id and type to the view model and creates a Paging whose load
 * requests go to the view model's loadOperations. The view model then calls back through the
 * OperationsView methods here to fill the adapter, advance paging and toggle the empty text.
 */
package ru.garnetix.module.navigation.more.operations

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import ru.garnetix.R
import ru.garnetix.common.base.Paging
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.entity.Operation
import ru.garnetix.common.utils.AnalyticsHelper
import ru.garnetix.databinding.FragmentOperationsBinding

class OperationsFragment : BaseAppFragment(), OperationsView {
    private var binding: FragmentOperationsBinding? = null

    /**
     * ViewModelProvider ties the view model to this fragment's ViewModelStore, so the same
     * instance outlives view recreation.
     */
    private val lazyViewModel by lazy { ViewModelProvider(this)[OperationsViewModel::class.java] }

    override val viewModel: OperationsViewModel
        get() = lazyViewModel

    private var mAdapter: OperationsAdapter? = null
    private var mPaging: Paging? = null

    override fun onResume() {
        super.onResume()
        getContext().showToolbar()
        AnalyticsHelper.sendView("Операции по балансу/бонусам", this)
        arguments?.let {
            val title = it.getString(ARGUMENT_TITLE)
            // TextUtils.isEmpty treats null as empty, so the !! is reached only with a non-empty
            // title.
            if (!TextUtils.isEmpty(title)) getContext().currentTitle = title!!
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = arguments?.getString(ARGUMENT_ID)
        val iso = arguments?.getString(ARGUMENT_ISO)
        val type = arguments?.getString(ARGUMENT_TYPE)
        // The adapter and paging are created here rather than with the view, so they outlast
        // onDestroyView and are reattached in onViewCreated.
        mAdapter = OperationsAdapter(type, iso)
        if (!TextUtils.isEmpty(id)) {
            viewModel.readArgs(id, type)
            mPaging = object : Paging() {
                override fun onLoadMore(limit: Int, offset: Int) {
                    viewModel.loadOperations(limit, offset)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentOperationsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            val type = it.getString(ARGUMENT_TYPE)
            if (!TextUtils.isEmpty(type)) {
                // Any non-empty type other than "bonus" gets the balance text; an empty or missing
                // type keeps the layout's own text.
                if (type.equals("bonus")) {
                    binding!!.tvEmpty.setText(R.string.bonuses_operations_empty)
                } else {
                    binding!!.tvEmpty.setText(R.string.balance_operations_empty)
                }
            }
        }
        binding?.rvOperations?.adapter = mAdapter
        // With no id, mPaging stays null, so nothing is bound and no loading is requested from
        // here.
        mPaging?.bindRecyclerView(binding?.rvOperations)
    }

    override fun updateView(operations: List<Operation>) {
        mAdapter?.setItems(operations)
    }

    override fun updatePaging(size: Int) {
        mPaging?.updateState(size)
    }

    override fun showEmptyView() {
        binding?.tvEmpty?.visibility = View.VISIBLE
    }

    override fun hideEmptyView() {
        binding?.tvEmpty?.visibility = View.GONE
    }

    override fun onDestroyView() {
        // Clearing the binding releases the view hierarchy; the empty-view callbacks use ?. so
        // they do nothing while no view exists.
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val ARGUMENT_ID = "ARGUMENT_ID"
        private const val ARGUMENT_ISO = "ARGUMENT_ISO"
        private const val ARGUMENT_TYPE = "ARGUMENT_TYPE"
        private const val ARGUMENT_TITLE = "ARGUMENT_TITLE"

        @JvmStatic
        fun newInstance(
            id: String?,
            title: String?,
            type: String?,
            iso: String?
        ): OperationsFragment {
            val bundle = Bundle()
            bundle.putString(ARGUMENT_ID, id)
            bundle.putString(ARGUMENT_ISO, iso)
            bundle.putString(ARGUMENT_TYPE, type)
            bundle.putString(ARGUMENT_TITLE, title)
            val fragment = OperationsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
