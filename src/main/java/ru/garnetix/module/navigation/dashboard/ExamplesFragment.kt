/*
 * Shows a paged grid of examples for one company, optionally limited to favorites, and opens a
 * detail list when an item is tapped. Paging drives loading: its callback calls executeQuery,
 * which appends each page to both the local examples list and the adapter and then reports the
 * page size back to paging. Toggling the favorite menu clears both lists, resets paging and loads
 * again. A result with request code 212223 restores the list, position, filter and paging state,
 * which onViewCreated then puts back into the grid before scrolling to that position.
 */
package ru.garnetix.module.navigation.dashboard

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.google.gson.reflect.TypeToken
import io.reactivex.functions.Consumer
import ru.garnetix.R
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.base.ErrorView
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.data.network.RetrofitManager
import ru.garnetix.common.databinding.MessageLoadingErrorBinding
import ru.garnetix.common.entity.Company
import ru.garnetix.common.entity.Currency
import ru.garnetix.common.entity.Example
import ru.garnetix.common.entity.retrofit.request.ExamplesRequest
import ru.garnetix.common.entity.retrofit.response.ExamplesResponse
import ru.garnetix.common.utils.AnalyticsHelper
import ru.garnetix.common.utils.CompressUtil
import ru.garnetix.common.utils.Paging
import ru.garnetix.databinding.FragmentExamplesBinding
import ru.garnetix.legacy.listener.SimpleItemClickListener
import ru.garnetix.module.navigation.dashboard.adapter.ExamplesGridAdapter

class ExamplesFragment : BaseAppFragment(), View.OnClickListener, Toolbar.OnMenuItemClickListener,
		ErrorView.ErrorListener {

	/**
	 * Created on first use; the click listener reads favorite, company, examples and paging when
	 * tapped, so it passes their values at that moment.
	 */
	private val adapter: ExamplesGridAdapter by lazy {
		ExamplesGridAdapter(createItemClickListener())
	}

	override val viewModel: BlankViewModel by lazy {
		ViewModelProvider(this).get(BlankViewModel::class.java)
	}

	/**
	 * Assigned in onCreate, so onActivityResult, onViewCreated and the menu handlers depend on
	 * onCreate having already run.
	 */
	private lateinit var paging: Paging

	private var messageLoadingErrorBinding: MessageLoadingErrorBinding? = null
	private var favorite: Boolean = false
	/**
	 * Company id taken from the "bsID" argument in onViewCreated; 0 when the fragment was created
	 * without a company.
	 */
	private var company: Int = 0
	/**
	 * Grid position to scroll to after restoring, read from the "position" extra.
	 */
	private var clicked = 0
	private var binding: FragmentExamplesBinding? = null
	/**
	 * Set by onActivityResult and cleared only after a scroll; it stays true if the restored list
	 * is empty.
	 */
	private var needChangePosition: Boolean = false
	/**
	 * Holds the same items as the adapter, in the same order, so a tapped adapter position indexes
	 * into it.
	 */
	private var examples = ArrayList<Example>()

	override fun onResume() {
		super.onResume()
		context.setCurrentTitle(R.string.example_collection)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		AnalyticsHelper.sendView("Коллекция работ: список", this)

		paging = Paging(createPagingCallback())
		// Each request asks for 48 items.
		paging.setLimit(48)
	}

	private fun createItemClickListener(): SimpleItemClickListener {
		// Passing paging.saveState lets the detail list continue paging from where the grid
		// stopped.
		return SimpleItemClickListener { _, position ->
			parent?.replaceFragment(
					ExampleListFragment.newInstance(
							favorite = favorite,
							bsID = company,
							recordList = examples,
							position = position,
							pagingBundle = paging.saveState(),
							currency = arguments?.getParcelable<Currency>("currency")
					)

			)
		}
	}

	private fun createPagingCallback(): Paging.PagingCallback {
		// Both arguments are ignored; ExamplesRequest reads the offset and limit from paging
		// directly.
		return Paging.PagingCallback { currentPageSize, nextPageOffset -> executeQuery() }
	}

	private fun executeQuery() {
		showProgressBar()

		val single = viewModel.repository.apiLoadExamples(ExamplesRequest(paging, company, favorite))
		// On an error response or a thrown error, onPagingError is told whether nothing has loaded
		// yet.
		viewModel.executeQuery(single, Consumer<ExamplesResponse> { response ->
			if (!response.isError) {
				hideProgressBar()
				val loadedItems = ArrayList<Example>()
				loadedItems.addAll(response.data.examples)
				examples.addAll(loadedItems)
				adapter.addItems(loadedItems)
				// The empty message appears only while paging.offset is 0 and no examples are
				// held; this check runs before updateState.
				binding?.messageView?.isVisible = paging.offset == 0 && examples.isEmpty()
				paging.updateState(loadedItems.size)
			} else viewModel.onPagingError(response.error, examples.isEmpty())
		}, Consumer<Throwable> { e -> viewModel.onPagingError(e, examples.isEmpty()) })
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		// Guests get no menu, so the favorite filter stays false for them.
		if (!RepositoryImpl.getInstance().isUserAuthenticated) return

		context.toolbar?.setOnMenuItemClickListener(this)
		inflater.inflate(R.menu.examples_menu, menu)
		setupMenu()
	}

	/**
	 * The favorite item is visible while the filter is on, so tapping it turns the filter off, and
	 * unfavorite turns it on; either way the list is emptied and reloaded from the first page.
	 */
	override fun onMenuItemClick(item: MenuItem): Boolean {
		if (item.itemId == R.id.favorite) {
			favorite = false
		}
		if (item.itemId == R.id.unfavorite) {
			favorite = true
		}
		adapter.clear()
		examples.clear()
		paging.reset()
		paging.load()
		setupMenu()
		return false
	}

	private fun setupMenu() {
		val toolbar = context.toolbar
		// Exactly one of the two items is visible at a time, matching the current filter.
		toolbar?.menu?.findItem(R.id.favorite)?.isVisible = favorite
		toolbar?.menu?.findItem(R.id.unfavorite)?.isVisible = !favorite
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
		super.onActivityResult(requestCode, resultCode, intent)

		// The examples extra is compressed JSON; a missing extra falls back to an empty byte array
		// before decompressing.
		if (requestCode == 212223) {
			val bundle = intent?.getBundleExtra("paging")
			clicked = intent?.getIntExtra("position", 0) ?: 0
			favorite = intent?.getBooleanExtra("favorite", false) ?: false
			val data: ByteArray = intent?.getByteArrayExtra("examples") ?: ByteArray(0)
			val dataString: String = CompressUtil.decompress(data)
			val type = object : TypeToken<List<Example>>() {}.type


			// Replaces the list outright; the adapter is refilled from it in onViewCreated, not
			// here.
			examples = RetrofitManager.gson.fromJson<Any>(dataString, type) as ArrayList<Example>


			needChangePosition = true

			paging.readState(bundle)
		}

	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = FragmentExamplesBinding.inflate(inflater, container, false)
		return binding?.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding?.rvExamples?.adapter = adapter
		company = arguments?.getInt("bsID") ?: 0
		messageLoadingErrorBinding?.retryButton?.setOnClickListener(this)

		paging.bindRecyclerView(binding?.rvExamples)



		// The adapter gets a copy, so later changes to examples do not alter the adapter's list
		// directly.
		adapter.setItems(ArrayList(examples))

		if (needChangePosition) {
			// Waits 300 ms before scrolling; with an empty list it only shows the message.
			binding?.root?.postDelayed({
				binding?.messageView?.isVisible = examples.isEmpty()

				if (examples.isEmpty()) {
					return@postDelayed
				}
				binding?.rvExamples?.smoothScrollToPosition(clicked)
				needChangePosition = false
			}, 300)
		}
	}


	override fun onClick(view: View) {
		val id = view.id
		when (id) {
			// Retries the request for the current paging state.
			R.id.retry_button -> executeQuery()
		}
	}

	override fun onDestroyView() {
		// Bindings are dropped so they do not outlive the view.
		binding = null
		messageLoadingErrorBinding = null
		super.onDestroyView()
	}

	companion object {
		@JvmStatic
		fun newInstance(company: Company? = null): ExamplesFragment {
			val arguments = Bundle()
			arguments.putInt("bsID", company?.id ?: 0)
			arguments.putParcelable("currency", company?.currency)
			val fragment = ExamplesFragment()
			fragment.arguments = arguments
			return fragment
		}
	}

	override fun onReloadView() {
		// Reloads through paging, which calls back into executeQuery.
		paging.load()
	}
}
