/*
 * Drives the catalog filter screen. onCreate seeds the view model from the arguments that
 * newInstance writes. Button clicks are forwarded to the view model, and LiveData observers redraw
 * the rows from the current filter. The FilterView callbacks open a list picker, a single-choice
 * dialog or the city screen. Picker results come back under the SUB_FILTER key and are merged into
 * the held filter. Applying hands the filter to the caller under the FILTER key and leaves the
 * screen.
 */
package ru.garnetix.migration.module.navigation.catalog.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.ErrorView
import ru.garnetix.common.base.getParcelableExtra
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.entity.Category
import ru.garnetix.common.entity.Filter
import ru.garnetix.common.entity.FilterModel
import ru.garnetix.databinding.FragmentFilterMvvmBinding
import ru.garnetix.migration.module.navigation.catalog.filter.single.SingleItemDialog
import ru.garnetix.module.auth.city.ChooseCityFragment
import ru.garnetix.module.navigation.catalog.filter.FilterView
import ru.garnetix.module.navigation.catalog.filter.FilterViewModel
import ru.garnetix.module.navigation.catalog.filter.multi.SelectItemsFragment

class FilterFragment : BaseAppFragment(), FilterView, ErrorView.ErrorListener {

    /**
     * Lazy, so the view model is first fetched in onCreate, when the fragment is already attached.
     */
    override val viewModel: FilterViewModel by lazy { ViewModelProvider(this)[FilterViewModel::class.java] }
    /**
     * Non-null only between onCreateView and onDestroyView, so every view access uses a safe call.
     */
    private var binding: FragmentFilterMvvmBinding? = null

    override fun onResume() {
        super.onResume()
        context.setCurrentTitle(R.string.setting_filter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same "filter" argument fills both the observed providerFilter and the plain filter
        // field; the keys must match those written in newInstance.
        viewModel.providerFilter.value =
            arguments?.getParcelableExtra("filter", Filter::class.java)
        viewModel.filter = arguments?.getParcelableExtra("filter", Filter::class.java)
        viewModel.categoryItem = arguments?.getParcelableExtra("category", Category::class.java)
        viewModel.providerFromMap.value =
            arguments?.getBoolean("mapViewSaveState")
        registerFilter()
    }

    private fun registerFilter() {
        // The listener is bound to this fragment's lifecycle, so a SUB_FILTER result set while the
        // screen is stopped is held until it starts again.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "SUB_FILTER",
            this
        ) { _, bundle ->
            val result: FilterModel? = bundle.getParcelableExtra("filter", FilterModel::class.java)

            if (result != null) {
                // The result is merged into the held object in place, so posting that same object
                // is what makes the observers redraw; if no filter is held, the safe call skips
                // the merge.
                viewModel.providerFilter.value?.updateFilter(result)
                viewModel.providerFilter.postValue(viewModel.providerFilter.value)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFilterMvvmBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.btnCity?.setOnClickListener { viewModel.onCityClicked() }
        binding?.btnDistrict?.setOnClickListener { viewModel.onDistrictClicked() }
        binding?.btnMetros?.setOnClickListener { viewModel.onMetrosClicked() }
        binding?.btnType?.setOnClickListener { viewModel.onExecutorClicked() }
        binding?.btnCategories?.setOnClickListener { viewModel.onCategoriesClicked() }
        binding?.btnSort?.setOnClickListener { viewModel.onSortingClicked() }
        binding?.btnVip?.setOnClickListener { viewModel.onVipClicked() }
        binding?.btnAwards?.setOnClickListener { viewModel.onAwardsClicked() }
        binding?.btnClear?.setOnClickListener { viewModel.onFilterCleared() }
        binding?.btnFilter?.setOnClickListener { viewModel.onFilterApply() }
        // fromMap comes from the mapViewSaveState argument, which newInstance defaults to false,
        // so these rows show unless the map opened the screen.
        viewModel.providerFromMap.observe(viewLifecycleOwner) { fromMap ->
            val visibility = if (fromMap) View.GONE else View.VISIBLE
            binding?.llFromMap?.visibility = visibility
            binding?.btnCity?.visibility = visibility
            binding?.btnSort?.visibility = visibility
            binding?.btnVip?.visibility = visibility
            binding?.btnAwards?.visibility = visibility
        }
        viewModel.providerCity.observe(viewLifecycleOwner) { city ->
            binding?.tvCity?.text = city.name
        }
        // A row shows only when the filter is not empty and has options of that kind. The label
        // reads the "all" string when the list is empty, otherwise its count. For example, three
        // districts give a visible row labelled with their count.
        viewModel.providerFilter.observe(viewLifecycleOwner) { filter ->
            binding?.btnDistrict?.visibility =
                if (!filter.isEmpty() && filter.districts.size > 0) View.VISIBLE else View.GONE
            binding?.tvDistrict?.text =
                if (filter.districts.isEmpty()) Garnetix.getStr(R.string.all) else filter.districts.count()
            val metroVisible = !filter.isEmpty() && filter.metros.size > 0
            // The separator follows the metro row, so it disappears together with it.
            binding?.separator?.visibility = if (metroVisible) View.VISIBLE else View.GONE
            binding?.btnMetros?.visibility = if (metroVisible) View.VISIBLE else View.GONE
            binding?.tvMetros?.text =
                if (filter.metros.isEmpty()) Garnetix.getStr(R.string.all) else filter.metros.count()
            binding?.tvType?.text = filter.types.getSingle()
            binding?.btnCategories?.visibility =
                if (!filter.isEmpty() && filter.categories.size > 0) View.VISIBLE else View.GONE
            binding?.tvCategories?.text =
                if (filter.categories.isEmpty()) Garnetix.getStr(R.string.all) else filter.categories.count()
            binding?.tvSort?.text = filter.sortTypes.getSingle()
            binding?.ivVipSwitch?.isChecked = filter.vip.item
            binding?.ivAwardsSwitch?.isChecked = filter.awards.item
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps destroyed views from being held while the fragment waits on
        // the back stack.
        binding = null
    }

    override fun onReloadView() {
        // Retry from the error view reruns the view model's init.
        viewModel.init()
    }

    override fun showItems(filters: FilterModel) {
        // The multi-select screen replaces this one in the parent's container, while single choice
        // uses a dialog on childFragmentManager and keeps this screen.
        getParent()?.replaceFragment(SelectItemsFragment.newInstance(filters))
    }

    override fun showDialog(filters: FilterModel) {
        SingleItemDialog.newInstance(filters).show(childFragmentManager)
    }

    override fun showChooseCity() {
        getParent()?.replaceFragment(ChooseCityFragment.newInstance())
    }

    override fun applyFilter(value: Filter?) {
        val result = Bundle().apply {
            putParcelable("filter", value)
        }
        // The result is set before popping so the caller's FILTER listener gets it on return;
        // value may be null.
        requireActivity().supportFragmentManager.setFragmentResult("FILTER", result)
        getParent()?.popBackStack()
    }

    companion object {
        /**
         * category is optional and fromMap defaults to false, giving the full set of rows.
         */
        fun newInstance(
            filter: Filter,
            category: Category? = null,
            fromMap: Boolean = false
        ): FilterFragment {
            val args = Bundle()
            args.putParcelable("filter", filter)
            args.putParcelable("category", category)
            args.putBoolean("mapViewSaveState", fromMap)
            val fragment = FilterFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
