/*
 * Shows the user's upcoming entries in a paged list and handles cancelling, moving, chat and
 * company navigation for them. onCreate registers the "cancel" and "move" result listeners on the
 * activity's fragment manager and creates the pager, whose callback runs query. onViewCreated
 * attaches the adapter and, only for an authenticated user, hands the list view to the pager. Each
 * successful page is appended both to the inherited entries list and to the adapter, so the two
 * must be kept in step. update and results from other screens rebuild or merge that shared list.
 */
package ru.garnetix.module.navigation.entry

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.base.ErrorView
import ru.garnetix.common.base.getParcelableExtra
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.entity.Entry
import ru.garnetix.common.utils.AnalyticsHelper
import ru.garnetix.common.utils.DateUtil
import ru.garnetix.common.utils.Paging
import ru.garnetix.legacy.dialog.CancelEntryDialog
import ru.garnetix.module.company.CompanyContainer
import ru.garnetix.module.navigation.more.chat.ChatContainer

class FutureEntries : AbsEntries(), ErrorView.ErrorListener {

    /**
     * Created on first access through a provider scoped to this fragment, so the viewModel
     * override returns the same instance every time.
     */
    private val vm: BlankViewModel by lazy { ViewModelProvider(this)[BlankViewModel::class.java] }
    /**
     * Assigned in onCreate, so query, update and onViewCreated must not run before it.
     */
    private lateinit var paging: Paging

    override val viewModel: BlankViewModel get() {
        return vm
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AnalyticsHelper.sendView("Записи", this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This fragment is passed as the lifecycle owner, so these listeners stop receiving
        // results when the fragment is destroyed.
        registerCancelConfirm()
        registerMoveConfirm()
        // The two page arguments are ignored because query reads paging.limit and paging.offset
        // itself.
        paging = Paging { _, _ -> query() }
    }

    private fun registerMoveConfirm() {
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "move",
            this
        ) { _: String, _: Bundle -> runMove() }
    }

    private fun registerCancelConfirm() {
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "cancel",
            this
        ) { _: String, bundle: Bundle ->
            val entry = bundle.getParcelableExtra("entry", Entry::class.java)
            // startCanceling does nothing for a null entry, so a bundle without an entry is
            // silently dropped.
            startCanceling(entry)
        }
    }


    fun query() {
        // The progress bar is shown only before the first page; later pages load without it.
        if (entries.isEmpty())
            showProgressBar()
        vm.executeQuery(vm.repository.apiLoadAppointments(
            paging.limit, paging.offset
        ), {
            if (it.isError) {
                // The emptiness flag lets the error handling tell a failed first page from a
                // failed later page.
                vm.onPagingError(it.error, entries.isEmpty())
                if (it.error.isAuthError) {
                    (parentFragment as? EntriesFragment)?.showAuthLayout()
                }
            } else {
                hideErrorView()
                hideProgressBar()
                val entries = it.data.list
                this.entries.addAll(entries)
                // Receives the size of this page alone, not the accumulated total.
                paging.updateState(entries.size)
                adapter.addItems(entries)
                // Checks the accumulated list, not the local page, so an empty later page keeps
                // the message hidden.
                messageEmptyEntriesBinding?.root?.visibility =
                    if (this.entries.isEmpty()) View.VISIBLE else View.GONE
            }
        }, {
            vm.onPagingError(it, entries.isEmpty())
            // Failures here arrive as a throwable, so getApiError converts it before the auth
            // check.
            if (vm.getApiError(it).isAuthError) {
                (parentFragment as? EntriesFragment)?.showAuthLayout()
            }
        })

    }

    override fun cancelEntry(entry: Entry?) {
        // Only non-null entries with rule set go through RuleDialog first; all others go straight
        // to startCanceling.
        if (entry != null && entry.rule) {
            RuleDialog.newInstance(true, entry)
                .show(childFragmentManager)
        } else
            startCanceling(entry)
    }

    fun startCanceling(entry: Entry?) {
        if (entry != null) {
            CancelEntryDialog().apply {
                setHeader(Garnetix.getStr(R.string.attention))
                setMessage(
                    Garnetix.getStr(
                        R.string.cancel_entry_message,
                        entry.company?.name,
                        DateUtil.createUiDate(entry.millisStart)
                    )
                )
            }
                .show(childFragmentManager, CancelEntryDialog::class.java.simpleName)
        }
    }

    override fun openChat(args: Bundle?) {
        if (args != null) {
            // If parent_2 or its parent is null, the chat is not opened.
            parent_2?.parent?.replaceFragment(ChatContainer.newInstance(args))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.futureVisitList?.adapter = adapter
        adapter.setPast(false)

        // When the user is not authenticated, the pager is never given the list, and no entries
        // are restored.
        if (RepositoryImpl.getInstance().isUserAuthenticated) {
            paging.bindRecyclerView(binding?.futureVisitList)
            // The entries list outlives the view, so a recreated view gets the cached entries
            // without a new query.
            if (entries.isNotEmpty()) {
                binding?.futureVisitList?.visibility = View.VISIBLE
                adapter.setEntries(entries)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2123) {
            if (!isAdded)
                return
            val events: ArrayList<Entry> =
                data?.getParcelableArrayListExtra("super") ?: ArrayList()
            for (entry in events) {
                addEntryToNeededPosition(entry)
            }
        }
        if (requestCode == 1220) {
            onUpdateCodeReceived(data)
        }
    }

    private fun onUpdateCodeReceived(data: Intent?) {
        if (data == null) return
        val entry = data.getParcelableExtra<Entry>("entry") ?: return
        // Replaces by id: an edited entry with id 5 has its old copy removed, the new one
        // appended, then the list is re-sorted by date.
        entries.removeIf { it.id == entry.id }
        entries.add(entry)
        sortByDateOther(entries, true)
        adapter.setEntries(entries)
    }

    override fun update() {
        // Paging and both lists are reset before load, so the first page is not appended to stale
        // items.
        paging.reset()
        entries.clear()
        adapter.clear()
        adapter.notifyDataSetChanged()
        paging.load()
    }

    /**
     * Item clicks are intentionally ignored here.
     */
    override fun itemClick(position: Int) {}

    override fun openCompanyFragment(entry: Entry?) {
        if (entry != null) {
            val company = entry.company
            if (company != null) {
                parent_2?.parent?.replaceFragment(
                    CompanyContainer.newInstance(company.id, company.companyName)
                )
            }
        }
    }

    /**
     * The retry from the error view reloads the list from the first page.
     */
    override fun onReloadView() {
        update()
    }
}
