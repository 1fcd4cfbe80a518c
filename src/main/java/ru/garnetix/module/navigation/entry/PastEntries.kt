/*
 * Shows the archive of past appointments as a paged list and lets the user clear the whole archive
 * or hide one entry. Paging drives loading: its callback calls query, which asks for one page by
 * paging.limit and paging.offset, appends the rows to both entries and adapter, and reports the
 * page size back to paging. Confirmation dialogs come back through onActivityResult, where the
 * request code picks the server call. update resets paging and both lists before loading again.
 */
package ru.garnetix.module.navigation.entry

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.base.ErrorView
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.entity.Entry
import ru.garnetix.common.entity.retrofit.response.AppointmentsResponse
import ru.garnetix.common.entity.retrofit.response.SuccessResponse
import ru.garnetix.common.utils.AnalyticsHelper
import ru.garnetix.common.utils.Paging
import ru.garnetix.legacy.dialog.DeleteDialog
import ru.garnetix.module.company.CompanyContainer
import ru.garnetix.module.navigation.more.chat.ChatContainer

/**
 * Прошедшие приемы
 */
class PastEntries : AbsEntries(), ErrorView.ErrorListener {

    private lateinit var paging: Paging

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsHelper.sendView("Архив", this)
        // Both callback arguments are ignored, so each load request from paging becomes one query
        // call with the current limit and offset; paging is set here, before onViewCreated binds
        // it to the list.
        paging = Paging { _, _ -> query() }
    }

    fun query() {
        viewModel.executeQuery(
            RepositoryImpl.instance.apiLoadAppointments(paging.limit, paging.offset, 1),
            { response: AppointmentsResponse ->
                if (response.isError) {
                    // The error goes to the view model with a flag that is true only when no rows
                    // have been loaded yet.
                    viewModel.onPagingError(response.error, entries.isEmpty())
                } else {
                    hideErrorView()
                    hideProgressBar()
                    // The page is appended, not replaced: entries and adapter grow together, and
                    // updateState gets the row count of this page only, e.g. 0 for an empty last
                    // page after 40 loaded rows.
                    val list: ArrayList<Entry> = response.data.list
                    entries.addAll(list)
                    paging.updateState(list.size)
                    adapter.addItems(list)
                    // The empty message depends on all loaded rows, so an empty later page after
                    // 40 rows keeps it hidden.
                    messageEmptyEntriesBinding?.root?.visibility =
                        if (entries.isEmpty()) View.VISIBLE else View.GONE
                }
            }) { e: Throwable? -> viewModel.onPagingError(e!!, entries.isEmpty()) }
    }

    /**
     * Confirmation for clearing the archive, shown in the child fragment manager; unlike
     * cancelEntry, no customCode is set here.
     */
    fun showClearDialog() {
        DeleteDialog().apply {
            header = Garnetix.getStr(R.string.attention)
            message = Garnetix.getStr(R.string.hint_clear_archive)
            show(this@PastEntries.childFragmentManager, DeleteDialog::class.java.simpleName)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // On success both the local list and the adapter are emptied, so the empty message always
        // becomes visible in this branch.
        if (requestCode == 777) {
            // Очистить архив
            viewModel.executeQuery(viewModel.repository.apiClearArchive(), { response ->
                if (response.isError) {
                    viewModel.onError(response.error)
                } else {
                    entries.clear()
                    adapter.clear()
                    messageEmptyEntriesBinding?.root?.visibility =
                        if (entries.isEmpty()) View.VISIBLE else View.GONE
                }
            }) { e: Throwable? -> viewModel.onError(e!!) }
        }

        // The entry to hide is read at clickedPosition when the request is built, and the same
        // index is removed on success, so that position must still point at the same row; this
        // branch only ever shows the empty message, never hides it.
        if (requestCode == REMOVE_ENTRY) {
            // Убрать из архива
            viewModel.executeQuery(
                RepositoryImpl.instance.apiHideEntry(entries[clickedPosition].id),
                { response: SuccessResponse ->
                    if (response.isError) {
                        viewModel.onError(response.error)
                    } else {
                        entries.removeAt(clickedPosition)
                        adapter.setEntries(entries)
                        if (entries.isEmpty()) messageEmptyEntriesBinding!!.root.visibility =
                            View.VISIBLE
                    }
                }) { e: Throwable? -> viewModel.onError(e!!) }
        }
    }

    /**
     * Lazily created and scoped to this fragment; each network call in this class runs through its
     * executeQuery.
     */
    override val viewModel: BlankViewModel by lazy {
        ViewModelProvider(this).get(BlankViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.futureVisitList?.adapter = adapter
        adapter.setPast(true)
        // For a signed-out user no paging is bound to the list, so scrolling loads nothing.
        if (RepositoryImpl.instance.isUserAuthenticated) {
            paging.bindRecyclerView(binding?.futureVisitList)
            // Rows already held in entries, e.g. when the view is built again, are pushed back
            // into the adapter and the list is made visible.
            if (entries.isNotEmpty()) {
                binding?.futureVisitList?.visibility = View.VISIBLE
                adapter.setEntries(entries)
            }
        }
    }

    override fun onReloadView() {
        update()
    }

    /**
     * Full reload: paging is reset and old rows dropped before load, otherwise the first page
     * would be appended after the stale ones.
     */
    override fun update() {
        paging.reset()
        entries.clear()
        adapter.clear()
        adapter.notifyDataSetChanged()
        paging.load()
    }

    override fun openCompanyFragment(entry: Entry?) {
        // Nothing happens for a null entry or one without a company; the company screen replaces
        // content in the grandparent.
        entry?.company?.let { org ->
            parent?.parent?.replaceFragment(
                CompanyContainer.newInstance(org.id,
                    org.companyName) as Fragment
            )
        }
    }

    override fun openChat(args: Bundle?) {
        args?.let {
            parent?.parent?.replaceFragment(
                ChatContainer.newInstance(it) as Fragment
            )
        }
    }

    /**
     * Row taps do nothing in the archive.
     */
    override fun itemClick(position: Int) {}
    /**
     * The entry argument is not read: the dialog carries REMOVE_ENTRY as customCode, and the row
     * is found later through clickedPosition.
     */
    override fun cancelEntry(entry: Entry?) {
        val dialog = DeleteDialog()
        dialog.customCode = REMOVE_ENTRY
        dialog.header = Garnetix.getStr(R.string.attention)
        dialog.message = Garnetix.getStr(R.string.hint_delete_entry_archive)
        dialog.show(childFragmentManager, DeleteDialog::class.java.simpleName)
    }

    companion object {
        /**
         * Request code that links the hide dialog in cancelEntry to its branch in
         * onActivityResult.
         */
        private const val REMOVE_ENTRY = 21335
    }
}
