/*
 * Shows the workers of the current EntryActivity as a category-sorted list with sticky headers,
 * filtered by a username search, and lets the user pick one worker or several for a new entry. In
 * SINGLE mode a tap hands the worker to the parent CreateEntryContainer and moves on to the next
 * step. Otherwise taps toggle selection inside an action mode, and each toggle adds or removes the
 * matching entry in the container. A drop-down adapter lists the selected workers, and removing
 * one there undoes that selection the same way. Click positions index searchedWorkers, so that
 * list must always match what listAdapter was last given.
 */
package ru.garnetix.module.multientry

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import ru.garnetix.R
import ru.garnetix.activity.EntryActivity
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.ActionModeSelection
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.base.recycler.sticky.StickyRecyclerHeadersDecoration
import ru.garnetix.common.entity.Entry
import ru.garnetix.common.entity.Worker
import ru.garnetix.common.utils.AnalyticsHelper
import ru.garnetix.common.utils.FormatUtils
import ru.garnetix.databinding.FragmentWorkersBinding
import ru.garnetix.legacy.listener.SimpleItemClickListener
import ru.garnetix.module.multientry.adapter.CategoryWorkerAdapter
import ru.garnetix.module.multientry.adapter.DropDownWorkersAdapter
import ru.garnetix.module.worker.WorkerContainer

class WorkersFragment :
    ActionModeSelection<CategoryWorkerAdapter, DropDownWorkersAdapter>() {

    private var binding: FragmentWorkersBinding? = null

    /**
     * Full list from the activity, sorted once in onViewCreated; selections and the drop-down look
     * workers up here rather than in the filtered list.
     */
    private var workers: ArrayList<Worker> = arrayListOf()
    /**
     * Filtered view of the workers currently shown; it is rebuilt on every query change and passed
     * to listAdapter, so adapter positions map into it.
     */
    private var searchedWorkers: ArrayList<Worker> = arrayListOf()
    override val viewModel: BlankViewModel by lazy { ViewModelProvider(this).get(BlankViewModel::class.java) }

    /**
     * Set from the "mode" argument in onViewCreated; any value other than SINGLE, including 0 when
     * arguments are absent, takes the multiple-selection path.
     */
    private var mode = MULTIPLE


    // SORT ===========================================================================

    private fun sortWorkers() {
        // Workers without a category come first, as EntryActivity sorts them; sortWith is stable,
        // so equal items keep their order from getWorkerList().
        workers.sortWith(compareBy { it.category })
    }

    override fun onResume() {
        super.onResume()
        context.setCurrentTitle(Garnetix.getStr(R.string.choose_worker))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsHelper.sendView("Выбор мастеров", this)
    }

    // LIST ========================================================================================

    override fun onNextClick() {
        (parent as CreateEntryContainer).nextStep()
        destroyManually(false)
    }

    override fun onCreateAdapter(): CategoryWorkerAdapter {
        return CategoryWorkerAdapter(createItemClick())
    }

    private fun createItemClick() = SimpleItemClickListener { view, position: Int ->
        if (view.id == R.id.info_icon) {
            // The info icon opens the worker's details in either mode without changing the
            // selection.
            parent?.replaceFragment(WorkerContainer.newInstance(context.company, searchedWorkers[position].id))
        } else if (mode == SINGLE) {
            singleClick(position)
        } else {
            multipleClick(position)
        }
    }

    private fun singleClick(position: Int) {
        (parentFragment as CreateEntryContainer?)?.setWorker(0, searchedWorkers[position].id)
        (parentFragment as CreateEntryContainer?)?.nextStep()
    }

    /**
     * The action mode is started lazily on the first toggle, so the selection bar appears only
     * once something is tapped. The container's entries follow the new selection state: a worker
     * just selected gets an entry, and one just deselected loses it.
     */
    private fun multipleClick(position: Int) {
        actionClicked = true
        if (actionMode == null) {
            actionMode = context.startSupportActionMode(this)
        }
        val worker = searchedWorkers[position]
        toggleSelection(worker.id)
        if (listAdapter?.isSelected(worker.id) == true) {
            (parent as CreateEntryContainer).addEntryByWorker(worker.id)
        } else {
            (parent as CreateEntryContainer).removeEntryByWorker(worker.id)
        }
    }

    companion object {
        const val MULTIPLE = 1
        const val SINGLE = 2
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWorkersBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mode = arguments?.getInt("mode") ?: 0
        setupSearchView()
        // Workers must be sorted before the copy into searchedWorkers, otherwise the first display
        // would stay unsorted until the first search.
        workers = context.workerList
        sortWorkers()
        searchedWorkers = ArrayList(workers)
        // Runs after both lists are filled, since it hands searchedWorkers to the adapter and
        // restores the selection.
        setupContentViews()
    }

    override fun getActionButtonText(): String {
        return Garnetix.getStr(R.string.next)
    }

    /**
     * Ending the action mode clears every entry in the container, so closing the selection bar
     * discards the whole multi-worker choice.
     */
    override fun onDestroyActionMode() {
        if (parent is CreateEntryContainer) {
            (parent as CreateEntryContainer).removeAllEntries()
        }
    }

    private fun setupSearchView() {
        binding?.searchView?.isIconified = false
        binding?.searchView?.clearFocus()
        binding?.searchView?.setIconifiedByDefault(false)
        binding?.searchView?.setOnQueryTextListener(createSearchListener())
        val searchText: TextView? = binding?.searchView?.findViewById(R.id.search_src_text)
        binding?.searchView?.queryHint = Garnetix.getStr(R.string.search)
        binding?.searchView?.setBackgroundColor(context.getColor(R.color.transparent))
    }

    /**
     * Restores the selection from the entries the container already holds. The break stops at the
     * first matching entry, so a worker with two entries is toggled once and stays selected
     * instead of being toggled back off.
     */
    private fun readSelection() {
        if (workers.isNotEmpty()) {
            workers.forEach { worker ->
                for (entry: Entry in (parent as CreateEntryContainer).sources) {
                    if (worker.id == entry.workerId) {
                        listAdapter?.toggleSelection(worker.id)
                        break
                    }
                }
            }
            // Shown whenever there are workers, even if none of them had an entry.
            showActionMode()
        }
    }

    override fun onCreateDropDownAdapter(): DropDownWorkersAdapter {
        return DropDownWorkersAdapter(createDropDownClick())
    }

    private fun createDropDownClick() = SimpleItemClickListener { _, position: Int ->
        deleteSelection(position)
    }

    /**
     * The id is read before toggling because position refers to the drop-down's current order of
     * selected items; a missing item falls back to 0. As the item was selected, toggling normally
     * deselects it, so the else branch removes its entry.
     */
    protected fun deleteSelection(position: Int) {
        val workerId = listAdapter?.selectedItems?.get(position) ?: 0
        toggleSelection(workerId)
        dropDownAdapter?.removeItem(position)
        if (listAdapter?.isSelected(workerId) == true) {
            (parent as CreateEntryContainer).addEntryByWorker(workerId)
        } else {
            (parent as CreateEntryContainer).removeEntryByWorker(workerId)
        }
    }

    /**
     * Builds the drop-down contents from the selected ids, looking them up in the full workers
     * list so that selections hidden by the current search still appear; ids with no matching
     * worker are skipped.
     */
    override fun setupAdapter(selectedCount: Int) {
        val items = ArrayList<Worker>()
        listAdapter?.selectedItems?.forEach { index ->
            workers.firstOrNull { index != null && it.id == index }?.let {
                items.add(it)
            }
        }
        dropDownAdapter?.setWorkers(items)
    }

    override fun createActionText(count: Int): Spannable {
        // The white span runs from index 0 to the full length, so the whole formatted count text
        // is coloured.
        val string = SpannableString(Garnetix.getStr(R.string.checked, count.toString()))
        string.setSpan(
            ForegroundColorSpan(Garnetix.getClr(R.color.white)),
            0,
            string.length,
            0
        )
        return string
    }

    private fun createSearchListener(): SearchView.OnQueryTextListener {
        return object : SearchView.OnQueryTextListener {
            /**
             * Submitting only drops focus from the field, because filtering has already happened
             * on each text change.
             */
            override fun onQueryTextSubmit(query: String) = true.also {
                binding?.searchView?.clearFocus()
            }

            override fun onQueryTextChange(query: String): Boolean {
                onTextChange(query)
                return true
            }
        }
    }

    /**
     * Case-insensitive substring match on username. Workers with a null username never match, and
     * an empty query matches every worker that has a username, since any string contains the empty
     * string. Example: the query "ab" keeps "Abc" and "xAB" but drops "ba".
     */
    fun onTextChange(str: String) {
        searchedWorkers = arrayListOf()
        workers.forEach {
            if (it.username != null &&
                FormatUtils.toLowerCase(it.username).contains(FormatUtils.toLowerCase(str))
            ) {
                searchedWorkers.add(it)
            }
        }
        // searchedWorkers is replaced by a new list rather than cleared, and the adapter receives
        // that same list, so click positions stay aligned.
        listAdapter?.setAll(searchedWorkers)
    }

    /**
     * Narrows the context to EntryActivity; the cast throws if the fragment is detached or hosted
     * by another activity.
     */
    override fun getContext(): EntryActivity {
        return activity as EntryActivity
    }

    private fun setupContentViews() {
        listAdapter?.let {
            val headersDecor = StickyRecyclerHeadersDecoration(it)
            binding?.workerList?.addItemDecoration(headersDecor)
            // Invalidates the sticky headers on each full data change, so they follow the grouping
            // of the newly shown list.
            it.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    headersDecor.invalidateHeaders()
                }
            })
        }
        binding?.workerList?.adapter = listAdapter
        listAdapter?.setAll(searchedWorkers)
        // The selection is restored only after the adapter is attached and filled.
        readSelection()
        // The empty message is shown only when the activity has no workers at all, not when a
        // search finds none.
        if (workers.isEmpty()) {
            binding?.messageLayout?.isVisible = true
        }
    }

    override fun onPause() {
        super.onPause()
        binding?.searchView?.clearFocus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released with the view; every use goes through binding?. so callbacks arriving later do
        // nothing.
        binding = null
    }
}
