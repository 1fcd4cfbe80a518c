/*
 * Shows a searchable, paged two-column grid of companies with an awards banner and city, filter
 * and map actions, and sends every user action to CatalogViewModel, which calls back through the
 * CatalogView methods to navigate or reload. onCreate copies the launch arguments into the view
 * model, registers the result listeners and creates the paging helper. onViewCreated binds that
 * helper, the adapter and the observers to the new view. Because the binding is set to null when
 * the view goes away, every view access goes through a null-safe call.
 */
package ru.garnetix.module.navigation.catalog

import android.content.pm.PackageManager
import android.location.Address
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.ErrorView
import ru.garnetix.common.base.LocationFragment
import ru.garnetix.common.base.Paging
import ru.garnetix.common.base.getDrwbl
import ru.garnetix.common.base.getParcelableExtra
import ru.garnetix.common.base.recycler.GridSpanDecoration
import ru.garnetix.common.entity.Category
import ru.garnetix.common.entity.Filter
import ru.garnetix.common.entity.catalog.CatalogCompany
import ru.garnetix.common.entity.catalog.CatalogHeader
import ru.garnetix.databinding.FragmentCatalogMvvmBinding
import ru.garnetix.legacy.listener.dashboard.CompanyClickListener
import ru.garnetix.migration.module.navigation.catalog.filter.FilterFragment
import ru.garnetix.module.auth.city.ChooseCityFragment
import ru.garnetix.module.company.CompanyContainer
import ru.garnetix.module.navigation.catalog.list.adapter.ListAdapter
import ru.garnetix.module.navigation.catalog.map.MapCatalogFragment

class CatalogFragment : LocationFragment(), CatalogView, ErrorView.ErrorListener,
    Toolbar.OnMenuItemClickListener {

    companion object {
        /**
         * All three values are always written, even when null or false, so onCreate finds the
         * "SEARCH" and "AWARDS" keys on first creation.
         */
        fun newInstance(category: Category? = null, searchQuery: String? = null, awards: Boolean = false) =
            CatalogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("category", category)
                    putString("SEARCH", searchQuery)
                    putBoolean("AWARDS", awards)
                }
            }
    }

    private var binding: FragmentCatalogMvvmBinding? = null
    override val viewModel: CatalogViewModel by lazy { ViewModelProvider(this).get(CatalogViewModel::class.java) }
    /**
     * Created once per fragment instance and attached again to each new RecyclerView; clicks go
     * straight to the view model, which decides whether openCompany is called.
     */
    private val listAdapter = ListAdapter(object : CompanyClickListener {
        override fun onCompanyClicked(companyId: Int, companyName: String?) {
            viewModel.onCompanyClicked(companyId, companyName)
        }

        override fun onFavoriteClicked(companyId: Int) {
            viewModel.changeFavorite(companyId)
        }
    })

    /**
     * Created in onCreate and bound to the list in onViewCreated; it asks for pages through
     * loadCatalog and is driven back through updatePaging, invalidate and onReloadView.
     */
    private var paging: Paging? = null

    override fun onResume() {
        super.onResume()
        context.setCurrentTitle(R.string.catalog)
        parentFragment?.let {
            val fm = it.childFragmentManager
            // The navigation icon is cleared only when the parent's child back stack is empty,
            // that is, when this catalog is the root screen of that container.
            if (fm.backStackEntryCount == 0) setNavigationIcon(null)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The category key is never removed, so it is applied again every time the fragment is
        // recreated.
        viewModel.providerCategory.value = arguments?.getParcelableExtra("category", Category::class.java)
        // Example: newInstance(searchQuery = null) still stores the key, so the first onCreate
        // sets providerSearch to null; after the key is removed below, a recreated fragment skips
        // this and keeps the search already in the view model.
        if (arguments?.containsKey("SEARCH") == true) viewModel.providerSearch.value = arguments?.getString("SEARCH")
        // A missing value falls back to false; like the search, this runs only while the key is
        // still present.
        if (arguments?.containsKey("AWARDS") == true) viewModel.filter.awards.item = arguments?.getBoolean("AWARDS") ?: false
        viewModel.providerFilter.postValue(viewModel.filter) // уведомим обсерверов
        // These removals must follow the reads above, so that later recreations don't overwrite
        // what the user has changed since.
        arguments?.remove("AWARDS")
        arguments?.remove("SEARCH")
        parentFragment?.let {
            if (it.childFragmentManager.backStackEntryCount == 0) setBottomNavigationEnabled(true)
        }
        registerFilter()
        registerCity()
        // Paging supplies the page size and offset; loadCatalog runs the request, and the view
        // model reports the result back through updatePaging.
        paging = object : Paging() {
            override fun onLoadMore(count: Int, offset: Int) {
                viewModel.loadCatalog(count, offset)
            }
        }
    }

    override fun onLocationChanged(location: Address) {
        viewModel.onNewLocation(location)
    }

    private fun registerFilter() {
        // The listener is tied to this fragment's lifecycle, so a result posted under "FILTER" is
        // delivered once it is at least started; a bundle without a "filter" parcelable is
        // ignored.
        requireActivity().supportFragmentManager.setFragmentResultListener("FILTER", this) { _, bundle ->
            bundle.getParcelableExtra("filter", Filter::class.java)?.let {
                viewModel.onFilterReceived(it)
            }
        }
    }

    private fun registerCity() {
        // The city result is consumed here without further handling
        requireActivity().supportFragmentManager.setFragmentResultListener("CITY", this) { _, _ -> }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCatalogMvvmBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.catalog_menu, menu)
        // The handler is set on the host toolbar each time the menu is inflated, which routes its
        // item clicks to onMenuItemClick below.
        context.toolbar?.setOnMenuItemClickListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.companies?.adapter = listAdapter
        binding?.companies?.layoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
        val manager = binding?.companies?.layoutManager as GridLayoutManager?
        binding?.companies?.addItemDecoration(GridSpanDecoration(Garnetix.getDimen(R.dimen.margin_16dp)))
        // The grid has two spans, and only plain non-VIP companies take one. Example: [header,
        // company(vip=false), company(vip=true)] gives spans 2, 1, 2; an empty list or a position
        // past the list end gives 2.
        manager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                viewModel.providerCompanies.value?.let {
                    if (it.isEmpty()) return 2
                }

                // Positions at or past the list size skip this branch and span both columns.
                if ((viewModel.providerCompanies.value?.size ?: 0) > position &&
                    (viewModel.providerCompanies.value?.get(position) !is CatalogHeader &&
                            (viewModel.providerCompanies.value?.get(position) as CatalogCompany?)?.vipTariff != true)
                ) return 1

                return 2
            }
        }
        val searchText = viewModel.providerSearch.value
        // This runs before the TextWatcher is attached, so restoring the text doesn't post it back
        // to the view model.
        binding?.etCatalogSearch?.setText(searchText ?: "")
        // Returning false leaves the keyboard's default handling in place; typing only updates
        // providerSearch, and a reload starts from the first page only on the search action.
        binding?.etCatalogSearch?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                viewModel.resetAndLoad()
            }
            false
        }
        binding?.etCatalogSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke posts the text; the providerSearch observer compares it with the
                // field before calling setText, so the watcher and observer don't feed each other
                // in a loop.
                viewModel.providerSearch.postValue(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        paging?.bindRecyclerView(binding?.companies)
        binding?.btnCity?.setOnClickListener { viewModel.onCityClicked() }
        binding?.btnClose?.setOnClickListener { viewModel.clearSearch() }
        binding?.btnFilter?.setOnClickListener { viewModel.onFilterClicked() }
        // Brand builds hide the dashboard content block.
        binding?.viewDashboardContent?.visibility = if (Garnetix.isBrand()) View.GONE else View.VISIBLE

        initObservers()
    }

    private fun initObservers() {
        viewModel.providerCompanies.observe(viewLifecycleOwner) { listAdapter.setItems(it) }
        viewModel.providerBanner.observe(viewLifecycleOwner) { banner ->
            binding?.awardsSpacing?.visibility =
                if (banner != null && viewModel.providerFilter.value?.awards?.item != true && !Garnetix.isBrand())
                    View.VISIBLE else View.GONE
            binding?.awardsBanner?.llAwards?.visibility =
                if (banner != null && (viewModel.providerFilter.value?.awards?.item != true && !Garnetix.isBrand()))
                    View.VISIBLE else View.GONE
            binding?.awardsBanner?.tvBody?.text = banner?.bodyText
            binding?.awardsBanner?.tvHeader?.text = banner?.headerText
            binding?.awardsBanner?.run {
                ivBackground.background = getDrwbl(context, R.drawable.ic_banner_awards)
                Glide.with(root).load(banner?.icon).into(ivIcon)
            }
            binding?.awardsBanner?.root?.setOnClickListener {
                // A banner click switches the awards filter on, notifies the observers and reloads
                // from the first page.
                viewModel.filter.awards.item = true
                viewModel.providerFilter.postValue(viewModel.filter) // уведомим обсерверов
                viewModel.resetAndLoad()
            }
        }
        viewModel.providerCity.observe(viewLifecycleOwner) { binding?.btnCity?.text = it.name }
        viewModel.providerSearch.observe(viewLifecycleOwner) {
            // The text is set only when it differs, for example after clearSearch empties
            // providerSearch, which avoids resetting the cursor on each keystroke.
            if (binding?.etCatalogSearch?.text.toString() != it) binding?.etCatalogSearch?.setText(it)
            binding?.btnClose?.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        // The collection is bound to the view's lifecycle and stops when the view is destroyed;
        // collectLatest drops any pending update once a newer pair arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.providerFilterAndCategory.collectLatest {
                binding?.circleRed?.visibility =
                    if (!it.first.isFilterChanged && it.second == null)
                        View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Only the map item is handled, and false is always returned, so the click is never marked as
     * consumed.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.map) {
            viewModel.onMapClicked()
        }
        return false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // Request code 1 is handled only when location is granted and enabled; other codes
            // never reach super.
            1 -> {
                // `in` is true if any entry in grantResults is granted, not only when all are.
                if (PackageManager.PERMISSION_GRANTED in grantResults && Garnetix.isLocationEnabled()) {
                    viewModel.onPermissionReceived()
                }
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    override fun openCompany(companyId: Int, name: String?) {
        // With a null name nothing opens.
        name?.let {
            parent?.replaceFragment(CompanyContainer.newInstance(companyId, it))
        }
    }

    override fun updatePaging(count: Int) {
        paging?.updateState(count)
    }

    override fun openFilter(filter: Filter, category: Category?) {
        parent?.replaceFragment(FilterFragment.newInstance(filter, category))
    }

    override fun openCity() {
        parent?.replaceFragment(ChooseCityFragment.newInstance())
    }

    /**
     * Paging state is cleared first, so the next load starts again from the first page instead of
     * appending.
     */
    override fun invalidate() {
        paging?.reset()
        paging?.load()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun openMap(filter: Filter, category: Category?) {
        parent?.replaceFragment(MapCatalogFragment.newInstance(filter, category))
    }

    /**
     * Retrying after an error loads without resetting, so paging carries on from its current
     * position.
     */
    override fun onReloadView() {
        paging?.load()
    }

    /**
     * Setting the binding to null here releases the old view's hierarchy, and the callbacks above
     * then skip their work until a new view is created.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

}
