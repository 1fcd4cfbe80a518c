/*
 * Shows a company's services grouped into categories, optionally narrowed to one worker or one
 * discount, and lets the user pick at most five of them. onViewCreated reads the ids from the
 * arguments and wires up the search box, the category strip and the main list. It then either
 * reuses data already loaded or calls queryServices, whose response fills categoriesList, the flat
 * serviceList used for id lookups, and searchCategories, the subset actually displayed. Each
 * selection change goes through the ActionModeSelection base and is reported to the parent
 * fragment with a numeric onActivityResult code. onNextClick passes the choice on to a container
 * fragment, back to the hosting screen, or to EntryActivity, depending on what hosts this
 * fragment.
 */
package ru.garnetix.module.service

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.garnetix.R
import ru.garnetix.activity.GarnetixActivity
import ru.garnetix.activity.EntryActivity
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.ActionModeSelection
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.base.ErrorView
import ru.garnetix.common.base.MainInterface
import ru.garnetix.common.base.getParcelableArrayListExtra
import ru.garnetix.common.base.getParcelableExtra
import ru.garnetix.common.base.recycler.sticky.StickyRecyclerHeadersAdapter
import ru.garnetix.common.base.recycler.sticky.StickyRecyclerHeadersDecoration
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.entity.Category
import ru.garnetix.common.entity.Company
import ru.garnetix.common.entity.Currency
import ru.garnetix.common.entity.Service
import ru.garnetix.common.entity.retrofit.response.ServicesResponse
import ru.garnetix.common.utils.AnalyticsHelper
import ru.garnetix.databinding.FragmentAllServicesBinding
import ru.garnetix.legacy.listener.SimpleItemClickListener
import ru.garnetix.module.multientry.CreateEntryContainer
import ru.garnetix.module.service.adapter.CategoriesAdapter
import ru.garnetix.module.service.adapter.CategoriesFilterAdapter
import ru.garnetix.module.service.adapter.DropDownServicesAdapter

/**
 * CategoriesAdapter drives the main list and DropDownServicesAdapter lists the currently selected
 * services. ErrorView.ErrorListener supplies onReloadView, which retries the load.
 */
class ServicesFragment : ActionModeSelection<CategoriesAdapter, DropDownServicesAdapter>(),
    ErrorView.ErrorListener {

    /**
     * Flat list of every loaded service, each stamped with its category. setupAdapter,
     * getSelectedItems and the drop-down listener resolve selected ids here. Responses append to
     * it and nothing here clears it.
     */
    private var serviceList = ArrayList<Service>()
    /**
     * Categories exactly as the last response returned them. onTextChange always filters from this
     * list, never from searchCategories.
     */
    private var categoriesList = ArrayList<Category>()
    /**
     * Categories currently shown in both the main list and the category strip. readSelection does
     * nothing while this list is empty.
     */
    private var searchCategories = ArrayList<Category>()
    /**
     * Preselected services from the "services" argument. onNextClick overwrites it with the
     * current selection, so a later readSelection reapplies that selection instead.
     */
    private var selectedItems: ArrayList<Service>? = null

    /**
     * Created lazily on first use in setupRecyclerView, after the binding exists. The callback
     * scrolls the main list so that the item at scrollToPosition sits at the top.
     */
    private val categoriesFilterAdapter by lazy {
        CategoriesFilterAdapter { position, scrollToPosition ->
            (binding?.allServicesList?.layoutManager as LinearLayoutManager).apply {
                scrollToPositionWithOffset(scrollToPosition, 0)
            }
        }
    }

    /**
     * Scoped to this fragment through ViewModelProvider(this), so it lives as long as the
     * fragment, not just its view.
     */
    override val viewModel: BlankViewModel by lazy {
        ViewModelProvider(this).get(BlankViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        // Skipped before the first load, because queryServices calls readSelection itself once its
        // data has arrived.
        if (serviceList.isNotEmpty()) readSelection()

        // The title and screen name depend on the entry point: a worker id wins over a discount
        // id; otherwise the whole company's services are shown. Outside GarnetixActivity this is a
        // selection screen.
        if (context is GarnetixActivity) {
            if (workerId != 0) {
                context.setCurrentTitle(company?.titles?.services ?: Garnetix.getStr(R.string.worker_services))
                AnalyticsHelper.sendView("Услуги мастера", this)
            } else if (discountId != 0) {
                context.setCurrentTitle(company?.titles?.services ?: Garnetix.getStr(R.string.discount_services))
                AnalyticsHelper.sendView("Услуги акции", this)
            } else {
                context.setCurrentTitle(company?.titles?.services ?: Garnetix.getStr(R.string.all_bs_services))
                AnalyticsHelper.sendView("Все услуги", this)
            }
        } else {
            context.setCurrentTitle(company?.titles?.services ?: Garnetix.getStr(R.string.choose_services))
            AnalyticsHelper.sendView("Выбор услуг", this)
        }
    }

    private var company: Company? = null
    private var currency: Currency? = null

    /**
     * Company and currency are read before super.onCreate, so anything the base class does during
     * onCreate already sees them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        company = arguments?.getParcelableExtra("beauty_shop", Company::class.java)
        currency = arguments?.getParcelableExtra("currency", Currency::class.java)
        super.onCreate(savedInstanceState)
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. Most view access uses ?. so it becomes a
     * no-op once the view is gone.
     */
    private var binding: FragmentAllServicesBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAllServicesBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * These ids are read in onViewCreated and default to 0 when absent. apiLoadServices receives
     * them unchanged, and onResume treats 0 as not set.
     */
    private var workerId: Int = 0
    private var discountId: Int = 0
    private var companyID: Int = 0

    /**
     * The row callback starts action mode on the first pick, enforces the five-service cap,
     * toggles the id, reports to the parent and redraws. The adapter's currency is copied once,
     * here; a currency that arrives later with the response only updates the fragment's field.
     */
    override fun onCreateAdapter(): CategoriesAdapter {
        return CategoriesAdapter(object : OnServiceClickLister {
            override fun onServicesClicked(service: Service) {
                actionClicked = true
                if (actionMode == null) {
                    actionMode = context.startSupportActionMode(this@ServicesFragment)
                }
                val itemId = service.id
                listAdapter?.apply {
                    // With five ids selected, tapping a sixth unselected service shows the message
                    // and returns. Because apply is inline, that return leaves onServicesClicked
                    // entirely. Tapping one of the five selected services still passes and
                    // deselects it.
                    if (selectedCount >= 5 && !isSelected(itemId)) {
                        showMessage(R.string.you_can_choose_only_five_services)
                        return
                    }
                }
                // The id is toggled before sendActionsToWrapper, which reads the new state to pick
                // its code.
                toggleSelection(service.id)
                sendActionsToWrapper(service)
                listAdapter?.notifyDataSetChanged()
            }

            override fun onInfoClicked(item: Service) {
                startServiceInfo(item)
            }
        }).apply {
            this.currency = this@ServicesFragment.currency
        }
    }

    /**
     * Asks the parent, cast to BaseAppFragment, to swap in the service description. The cast
     * throws if the parent is some other type, and nothing happens when there is no parent.
     */
    private fun startServiceInfo(
        service: Service
    ) {
        (parentFragment as BaseAppFragment?)?.replaceFragment(
            ServiceDescriptionFragment.newInstance(
                company, currency, service.id, service.icon
            )
        )
    }

    /**
     * Reports the service just toggled: code 666 when it is now selected, 444 when it is not.
     * Without a parent fragment nothing is sent.
     */
    private fun sendActionsToWrapper(service: Service) {
        parentFragment?.apply {
            val data = Intent().apply {
                putExtra("service", service)
            }
            if (listAdapter?.isSelected(service.id) == true) {
                onActivityResult(666, Activity.RESULT_OK, data)
            } else onActivityResult(444, Activity.RESULT_OK, data)
        }
    }

    /**
     * Only toggles services that are not yet selected, so calling it twice with the same
     * selectedItems keeps what the first call marked. onResume only calls it when serviceList is
     * non-empty, which is after a load has already applied it once.
     */
    private fun readSelection() {
        selectedItems?.let {
            // Guards against running before a response has filled searchCategories, when the
            // adapter has no services to mark yet.
            if (searchCategories.isNotEmpty()) {
                for (service in it) {
                    if (listAdapter?.isSelected(service.id) != true) listAdapter?.toggleSelection(service.id)
                }
                showActionMode()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These values must be read before setupContent, because queryServices sends them with the
        // request.
        discountId = arguments?.getInt("discount_id") ?: 0
        workerId = arguments?.getInt("master_id") ?: 0
        companyID = arguments?.getInt("bsID") ?: 0
        selectedItems = arguments?.getParcelableArrayListExtra("services", Service::class.java)

        // setupRecyclerView attaches the adapters before setupContent pushes data into them.
        setupSearchView()
        setupRecyclerView()
        setupContent()
    }

    override fun getActionButtonText(): String {
        // "Next" when nested in a parent fragment and "OK" when standalone, matching the branches
        // in onNextClick.
        return if (parentFragment != null) Garnetix.getStr(R.string.next) else Garnetix.getStr(R.string.ok)
    }

    /**
     * A non-empty serviceList means this instance outlived its previous view. The stored
     * categories are then shown again without a request, and the search filter resets to the full
     * list.
     */
    private fun setupContent() {
        if (serviceList.isNotEmpty()) {
            binding?.servicesArea?.visibility = View.VISIBLE
            searchCategories = ArrayList(categoriesList)
            listAdapter?.setAll(searchCategories)
        } else queryServices()
    }

    private fun queryServices() {
        // The progress bar appears only when nothing has been loaded yet. Both error paths pass
        // serviceList.isEmpty(), so the error handling knows whether data is already on screen.
        if (serviceList.isEmpty()) viewModel.showProgressBar()
        val call = viewModel.repository.apiLoadServices(companyID, discountId, workerId)

        viewModel.executeQuery<ServicesResponse>(call, { response ->
            viewModel.hideProgressBar()
            if (response.isError) viewModel.onPagingError(response.error, serviceList.isEmpty())

            categoriesList = response.data.categories
            // Services are changed in place, with map used only for its side effect, so each one
            // carries its category id and name for later use.
            response.data.categories.forEach { category ->
                category.services?.map {
                    it.categoryId = category.categoryId
                    it.categoryName = category.name
                }
                // Appended rather than replaced, so serviceList accumulates across responses.
                category.services?.let { serviceList.addAll(it) }
            }
            binding?.servicesArea?.visibility = View.VISIBLE

            searchCategories = ArrayList<Category>(categoriesList)
            // The response currency replaces the one from the arguments. It is later passed to the
            // service description screen and into results.
            currency = response.data.currency
            listAdapter?.setAll(searchCategories)
            categoriesFilterAdapter.items = searchCategories
            // readSelection runs last, after setAll, so the ids it toggles are already in the
            // adapter.
            readSelection()
        }) {
            viewModel.onPagingError(it, serviceList.isEmpty())
        }

    }

    private fun setupSearchView() {
        // The close button clears the text and runs onTextChange with an empty query to restore
        // the full list.
        binding?.btnClose?.setOnClickListener {
            binding?.etServicesSearch?.setText("")
            onTextChange("")
            Garnetix.hideKeyboard(context as Activity)
            binding?.etServicesSearch?.clearFocus()
        }

        // Filtering runs only on the keyboard's search action, not on every keystroke. Returning
        // false lets the editor keep its default handling.
        binding?.etServicesSearch?.setOnEditorActionListener { v: TextView, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onTextChange(v.text.toString())
                Garnetix.hideKeyboard(context as Activity)
                binding?.etServicesSearch?.clearFocus()
            }
            false
        }
    }

    /**
     * Sets the query on every category, and Category.searchServices decides which services match.
     * For example, if only two of five categories have matches, both lists show just those two.
     * When categoriesList is empty the method returns early: searchCategories has already been
     * emptied, but the adapters are left untouched.
     */
    private fun onTextChange(query: String) {
        searchCategories = ArrayList()
        if (categoriesList.isEmpty()) return

        categoriesList.forEach { it.query = query }
        searchCategories =
            ArrayList(categoriesList.filter { it.searchServices.isNotEmpty() })

        categoriesFilterAdapter.items = searchCategories
        listAdapter?.setAll(searchCategories)
    }

    /**
     * The scroll listener uses the main list's first visible index directly as the strip's index.
     * For example, first visible position 3 selects strip item 3 and scrolls it to the start of
     * the strip.
     */
    private fun setupRecyclerView() {
        binding?.rvCategoriesFilter?.adapter = categoriesFilterAdapter

        binding?.allServicesList?.adapter = listAdapter
        binding?.allServicesList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dX: Int, dY: Int) {
                val layoutManager = binding?.allServicesList?.layoutManager as LinearLayoutManager
                val position = layoutManager.findFirstVisibleItemPosition()
                categoriesFilterAdapter.selection = position
                (binding?.rvCategoriesFilter?.layoutManager as LinearLayoutManager)
                    .scrollToPositionWithOffset(position, 0)
            }
        })

        listAdapter?.let {
            // This cast requires CategoriesAdapter to implement StickyRecyclerHeadersAdapter;
            // otherwise it throws here.
            val headersDecoration = StickyRecyclerHeadersDecoration(it as StickyRecyclerHeadersAdapter<*>)
            binding?.allServicesList?.addItemDecoration(headersDecoration)

            // onChanged fires on notifyDataSetChanged, such as the one in the row callback, so the
            // headers are invalidated whenever the whole data set changes.
            it.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    headersDecoration.invalidateHeaders()
                }
            })
        }
    }

    override fun onCreateDropDownAdapter(): DropDownServicesAdapter {
        return DropDownServicesAdapter(createSelectedItemsListener())
    }

    /**
     * Rebuilds the drop-down list from the selected ids, in their order. The !! means every
     * selected id must exist in serviceList, or this throws.
     */
    override fun setupAdapter(selectedCount: Int) {
        val services = ArrayList<Service>()
        listAdapter?.selectedItems?.apply {
            for (itemId in this) {
                val service = serviceList.firstOrNull { it.id == itemId }!!
                services.add(service)
            }
        }
        dropDownAdapter?.serviceList = services
    }

    private fun createSelectedItemsListener(): SimpleItemClickListener {
        return SimpleItemClickListener { v, i ->
            val itemId = listAdapter?.selectedItems?.get(i) ?: 0
            toggleSelection(itemId)
            dropDownAdapter?.removeItem(i)

            parentFragment?.apply {
                val data = Intent().apply {
                    putExtra(
                        "service",
                        serviceList.firstOrNull { it.id == itemId })
                }
                this.onActivityResult(444, Activity.RESULT_OK, data)
            }
        }
    }

    override fun createActionText(count: Int): Spannable {
        // Colors the whole "N selected" text white.
        val str = SpannableString(Garnetix.getStr(R.string.services_selected, count.toString()))
        str.setSpan(
            ForegroundColorSpan(Garnetix.getClr(R.color.white)),
            0,
            str.length,
            0
        )
        return str
    }

    override fun onDestroyActionMode() {
        parentFragment?.apply {
            // When action mode ends, the parent receives 555 with no data.
            onActivityResult(555, Activity.RESULT_OK, null)
        }
    }

    override fun onNextClick() {
        selectedItems = getSelectedItems()
        val data = Intent().apply {
            putExtra("currency", currency)
            putExtra("discount_id", discountId)
        }

        // A CreateEntryContainer gets 888 with only the currency and discount id; the services
        // extra is added only in the other branches.
        if (parentFragment is CreateEntryContainer) {
            parentFragment?.onActivityResult(888, Activity.RESULT_OK, data)
        } else {
            actionClicked = true
            data.putExtra("services", selectedItems)
            if (parentFragment == null) {
                // Standalone case: the result goes to the host under SERVICES_CODE, and then the
                // back stack is popped.
                context?.onActivityResult(SERVICES_CODE, Activity.RESULT_OK, data)
                context?.popBackStack()
            } else {
                // If the auth check fails, the method returns without starting anything.
                // selectedItems and actionClicked are already updated at that point.
                if (context is MainInterface && !(context as MainInterface).checkAuth(childFragmentManager))
                    return

                startEntryActivity()
                destroyManually(false)
            }
        }
    }

    /**
     * master_id may be put twice, and the later put wins. For example, a worker company with
     * workerID 7 opened with workerId 12 sends 12.
     */
    private fun startEntryActivity() {
        val intent = Intent(activity, EntryActivity::class.java).apply {
            putExtra("toolbar_color", context.toolbarColor)
            putExtra("beauty_shop", company)
            if (company?.isWorker == true) putExtra("master_id", company?.workerID)
            putExtra("discount_id", discountId)
            if (workerId != 0) putExtra("master_id", workerId)
            putParcelableArrayListExtra("services", selectedItems)
        }
        // The result for request 2002 is delivered to the activity, not to this fragment.
        activity?.startActivityForResult(intent, 2002)
    }

    /**
     * Applies the same lookup rule as setupAdapter: any selected id missing from serviceList
     * throws at the !!.
     */
    private fun getSelectedItems(): ArrayList<Service> {
        val services = ArrayList<Service>()
        listAdapter?.selectedItems?.apply {
            for (id in this) {
                val service = serviceList.firstOrNull { it.id == id }!!
                services.add(service)
            }
        }
        return services
    }

    override fun onPause() {
        super.onPause()
        // The cast assumes the host is an Activity.
        Garnetix.hideKeyboard(context as Activity)
        binding?.etServicesSearch?.clearFocus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Retries with the same ids. Because serviceList is not cleared, a successful retry appends to
     * it again.
     */
    override fun onReloadView() {
        queryServices()
    }

    companion object {
        /**
         * Worker variant: it also stores a "visible" flag alongside the company and worker id.
         */
        fun newInstance(
            company: Company,
            workerID: Int,
            visible: Boolean
        ): Fragment {
            val args = Bundle().apply {
                putParcelable("beauty_shop", company)
                putInt("bsID", company.id)
                putInt("master_id", workerID)
                putBoolean("visible", visible)
            }
            return ServicesFragment().apply { arguments = args }
        }

        /**
         * Accepts a null company, in which case bsID is 0.
         */
        fun newInstance(company: Company?): ServicesFragment {
            val args = Bundle().apply {
                putInt("bsID", company?.id ?: 0)
                putParcelable("beauty_shop", company)
            }
            return ServicesFragment().apply { arguments = args }
        }

        /**
         * Discount variant: onResume titles the screen for discount services when the discount id
         * is non-zero and no worker id is set.
         */
        fun newInstance(company: Company, discountId: Int): ServicesFragment {
            val args = Bundle().apply {
                putInt("bsID", company.id)
                putParcelable("beauty_shop", company)
                putInt("discount_id", discountId)
            }
            return ServicesFragment().apply { arguments = args }
        }

        /**
         * Request code sent with the result when this fragment has no parent.
         */
        const val SERVICES_CODE = 231
    }

    /**
     * Row callbacks from CategoriesAdapter: one toggles the selection, the other opens the service
     * description.
     */
    interface OnServiceClickLister {
        fun onServicesClicked(service: Service)
        fun onInfoClicked(item: Service)
    }
}
