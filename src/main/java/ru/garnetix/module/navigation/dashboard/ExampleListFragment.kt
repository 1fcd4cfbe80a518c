/*
 * Shows a paged list of examples that arrives as compressed JSON in the arguments. Paging then
 * fetches further pages through the view model's repository. The `examples` list mirrors the
 * adapter's items in the same order, and every page load, removal or reset changes both lists.
 * onCreate restores the list and the paging state before onViewCreated attaches the adapter and
 * binds Paging to the RecyclerView. On back, the list, paging state, last visible position and
 * favorite mode are packed into an Intent for the host, in the same form that newInstance reads.
 */
package ru.garnetix.module.navigation.dashboard

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.functions.Consumer

import ru.garnetix.R
import ru.garnetix.activity.EntryActivity
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.base.ErrorView
import ru.garnetix.common.base.getParcelableExtra
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.data.network.RetrofitManager
import ru.garnetix.common.entity.Company
import ru.garnetix.common.entity.Currency
import ru.garnetix.common.entity.Example
import ru.garnetix.common.entity.Image
import ru.garnetix.common.entity.retrofit.request.ExamplesRequest
import ru.garnetix.common.entity.retrofit.request.FavoriteExampleRequest
import ru.garnetix.common.entity.retrofit.response.ErrorResponse
import ru.garnetix.common.entity.retrofit.response.ExamplesResponse
import ru.garnetix.common.utils.AnalyticsHelper
import ru.garnetix.common.utils.CompressUtil
import ru.garnetix.common.utils.Paging
import ru.garnetix.databinding.FragmentExampleListBinding
import ru.garnetix.legacy.listener.SimpleItemClickListener
import ru.garnetix.module.company.CompanyContainer
import ru.garnetix.module.navigation.dashboard.adapter.ExampleListAdapter
import ru.garnetix.module.worker.WorkerContainer

/**
 * onClick and onReloadView both call paging.load, so a retry and an error-view reload both fetch
 * the pending page again.
 */
class ExampleListFragment : BaseAppFragment(), View.OnClickListener, Toolbar.OnMenuItemClickListener, ErrorView.ErrorListener {

    private var binding: FragmentExampleListBinding? = null

    /**
     * The adapter is lazy and belongs to the fragment rather than the view. A recreated view
     * reattaches the same adapter, which still holds the item click listener.
     */
    private val adapter by lazy { ExampleListAdapter(createItemClick()) }
    private lateinit var paging: Paging

    override val viewModel: BlankViewModel by lazy { ViewModelProvider(this).get(BlankViewModel::class.java) }

    /**
     * Click positions from the adapter index into this list, so it must hold the same items in the
     * same order as the adapter.
     */
    private var examples = ArrayList<Example>()
    /**
     * A value of 0 means the list is not scoped to one company. It is only assigned in
     * onViewCreated, so a request built before then sends 0.
     */
    private var company = 0
    /**
     * When true, the list shows only favorites. This decides whether unfavoriting removes a row,
     * which query runs and which menu item is visible.
     */
    private var favorite = false

    override fun onResume() {
        super.onResume()
        AnalyticsHelper.sendView("Коллекция работ: сетка", this)
        context.setCurrentTitle(Garnetix.getStr(R.string.example_collection))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AnalyticsHelper.sendView("Коллекция работ: сетка", this)

        paging = Paging(createPagingCallback())
        // Each page asks for 48 items.
        paging.setLimit(48)

        favorite = arguments?.getBoolean("favorite") ?: false
        val bytes = arguments?.getByteArray("examples") ?: byteArrayOf()
        val data = CompressUtil.decompress(bytes)
        // The argument carries the list as compressed JSON, so it is decompressed before parsing.
        // It is read once per fragment, so a recreated view keeps the pages loaded since. The cast
        // assumes Gson builds an ArrayList for a List type, which later add, remove and clear
        // calls rely on.
        examples = RetrofitManager.gson.fromJson<List<Example>>(data, object : TypeToken<List<Example>>() {}.type) as ArrayList<Example>
        // This reads the paging bundle that a previous instance's saveState produced, so later
        // loads continue after the items already restored.
        val savedState = arguments?.getBundle("paging")
        paging.readState(savedState)

        setHasOptionsMenu(true)
    }

    /**
     * Dispatch goes by the id of the tapped child view. The three ids differ, so a click runs at
     * most one branch.
     */
    private fun createItemClick() = SimpleItemClickListener { view, position ->
        if (view.id == R.id.favorites_count)
            favorite(position)
        if (view.id == R.id.company_area)
            companyClick(position)
        if (view.id == R.id.entry_button)
            entryClick(position)
    }

    private fun companyClick(position: Int) {
        val example = examples[position]
        // A nonzero company means the list is already inside a company screen, so the tap opens
        // that example's worker. Otherwise it opens the example's company.
        if (company != 0) {
            parent?.replaceFragment(WorkerContainer.newInstance(createInstance(example), example.workerId))
        } else {
            val bundle = Bundle().apply {
                putString("title", example.companyName)
                putInt("bsID", example.companyId)
            }
            parent?.replaceFragment(CompanyContainer.newInstance(example.companyId, example.companyName))
        }
    }

    /**
     * The example's icon serves as both the small and the big image. Currency is set only when the
     * arguments carry one, so otherwise Company keeps its own default.
     */
    private fun createInstance(example: Example): Company {
        val company = Company()
        company.id = example.companyId
        company.name = example.companyName
        company.images = Image(small = example.icon, big = example.icon)
        company.address = example.address
        arguments?.getParcelableExtra("currency", Currency::class.java)?.let {
            company.currency = it
        }
        company.isMaster = example.isFreelancer
        return company
    }

    private fun entryClick(position: Int) {
        val example = examples[position]
        val intent = Intent(context, EntryActivity::class.java)
        intent.putExtra("toolbar_color", context.toolbarColor)
        // The cast selects the Parcelable overload of putExtra.
        intent.putExtra("beauty_shop", createInstance(example) as Parcelable)
        intent.putExtra("master_id", examples[position].workerId)
        // The host activity starts the entry screen with request code 2002, so the host receives
        // its result, not this fragment.
        context.startActivityForResult(intent, 2002)
    }

    /**
     * The response handler looks up examples[position] again when it runs, so it acts on whatever
     * item sits at that index then.
     */
    private fun favorite(position: Int) {
        val request = FavoriteExampleRequest(examples[position])
        viewModel.executeQuery(viewModel.repository
                .apiFavoriteExample(request),
                Consumer<ErrorResponse> {
                    if (it.isError) {
                        viewModel.onError(it.error)
                    } else {
                        val example = examples[position]
                        // In favorites mode, unfavoriting removes the row from the list, the
                        // adapter and Paging. The empty message appears once the last row is gone.
                        if (favorite) {
                            examples.remove(example)
                            adapter.remove(position)
                            paging.remove()
                            binding?.messageView?.visibility = if (examples.isEmpty()) View.VISIBLE else View.GONE
                        } else {
                            example.isFavorite = !example.isFavorite
                            // The flag is flipped first. An item going from false to true gains 1,
                            // and one going from true to false loses 1.
                            example.addCount(if (!example.isFavorite) -1 else +1)
                            adapter.notifyItemChanged(position, example)
                        }
                    }
                }, Consumer { viewModel.onError(it) })
    }

    private fun createPagingCallback() = Paging.PagingCallback { offset, limit ->
        val request = ExamplesRequest(paging, company, favorite)
        viewModel.executeQuery(viewModel.repository
                .apiLoadExamples(request),
                Consumer<ExamplesResponse> {
                    if (it.isError) {
                        // The empty-list flag lets the error display differ when nothing has been
                        // loaded yet.
                        viewModel.onPagingError(it.error, examples.isEmpty())
                    } else {
                        // This page is added in the same order to both lists.
                        val examples = ArrayList(it.data.examples)
                        this.examples.addAll(examples)
                        adapter.addItems(examples)
                        // The empty message shows only when the first page (offset 0) left the
                        // list empty. paging.offset is read here before updateState changes it.
                        binding?.messageView?.visibility = if (paging.offset == 0 && this.examples.isEmpty()) View.VISIBLE else View.GONE
                        // Paging receives the number of items this page returned.
                        paging.updateState(examples.size)
                    }
                }, Consumer { viewModel.onPagingError(it, examples.isEmpty()) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentExampleListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.rvExamples?.adapter = adapter
        val position = arguments?.getInt("position") ?: 0
        company = arguments?.getInt("bsID") ?: 0
        // The adapter gets its own copy, since later pages are added to examples and to the
        // adapter separately.
        adapter.setItems(ArrayList(examples))
        adapter.company = company != 0
        // The scroll happens after setItems, so the restored position exists in the adapter.
        binding?.rvExamples?.scrollToPosition(position)
        paging.bindRecyclerView(binding?.rvExamples)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Unauthenticated users get no menu and no menu click listener.
        if (!RepositoryImpl.getInstance().isUserAuthenticated) return

        context.toolbar?.setOnMenuItemClickListener(this)
        inflater.inflate(R.menu.examples_menu, menu)
        setupMenu()
    }

    /**
     * "favorite" switches to the full list and "unfavorite" to favorites only. Both lists are
     * cleared and paging is reset before the first page loads again, so no stale rows mix with the
     * new query.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.favorite)
            favorite = false
        if (item.itemId == R.id.unfavorite)
            favorite = true
        adapter.clear()
        examples.clear()
        paging.reset()
        paging.load()
        setupMenu()
        return false
    }

    private fun setupMenu() {
        // Only the item that switches to the other mode is visible.
        context.toolbar?.menu?.findItem(R.id.favorite)?.isVisible = favorite
        context.toolbar?.menu?.findItem(R.id.unfavorite)?.isVisible = !favorite
    }

    // Hands the loaded list, paging state and scroll position back to the host screen.
    override fun onBackPressed(): Boolean {
        val intent = Intent()
        intent.putExtra("paging", paging.saveState())
        // The cast expects a LinearLayoutManager. The position found here becomes the "position"
        // argument that the next instance scrolls to.
        val lastPosition = (binding?.rvExamples?.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        intent.putExtra("position", lastPosition)
        intent.putExtra("favorite", favorite)
        val data = Gson().toJson(examples)
        val w = CompressUtil.compress(data)
        intent.putExtra("examples", w)
        // The result goes straight to the host's onActivityResult with request code 212223 and
        // result code -1, the value of Activity.RESULT_OK.
        context.onActivityResult(212223, -1, intent)
        return super.onBackPressed()
    }

    override fun onClick(view: View) {
        if (view.id == R.id.retry_button)
            paging.load()
    }

    override fun onDestroyView() {
        // The binding is dropped with the view, and every later access uses binding?, so responses
        // that arrive late skip the view updates.
        binding = null
        super.onDestroyView()
    }

    override fun onReloadView() {
        paging.load()
    }

    companion object {

        /**
         * The list is stored as compressed JSON. pagingBundle is expected to be a bundle produced
         * by Paging.saveState, and both it and currency may be null.
         */
        fun newInstance(favorite: Boolean, bsID: Int, recordList: ArrayList<Example>, position: Int, pagingBundle: Bundle?, currency: Currency?): ExampleListFragment {
            val bundle = Bundle()
            val json = Gson().toJson(recordList)
            bundle.putByteArray("examples", CompressUtil.compress(json))
            bundle.putInt("position", position)
            bundle.putBoolean("favorite", favorite)
            bundle.putInt("bsID", bsID)
            bundle.putBundle("paging", pagingBundle)
            bundle.putParcelable("currency", currency)
            val fragment = ExampleListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
