/*
 * Shows the user's chat dialogs in a paged, pull-to-refresh RecyclerView with sticky headers,
 * keeping the fragment's own `dialogs` list as the model the adapter is filled from. A load with
 * timestamp 0 fetches a fresh first page, and later pages come from the Paging callback, which
 * passes the last dialog's update time; each page puts its favorites ahead of ordinary dialogs.
 * Results arriving through onActivityResult add, replace, remove, mark read or re-flag entries in
 * `dialogs`, then mostly re-sort it and push it to the adapter through refreshList. Badge counts
 * are fetched separately, written onto each dialog, and the adapter is then redrawn.
 */
package ru.garnetix.module.navigation.more.chat

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import ru.garnetix.R
import ru.garnetix.activity.GarnetixActivity
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.base.ErrorView
import ru.garnetix.common.base.getParcelable
import ru.garnetix.common.base.getParcelableArrayList
import ru.garnetix.common.base.recycler.sticky.StickyRecyclerHeadersDecoration
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.entity.Dialog
import ru.garnetix.common.entity.Message
import ru.garnetix.common.entity.retrofit.request.DialogRequest
import ru.garnetix.common.entity.retrofit.request.DialogsRequest
import ru.garnetix.common.entity.retrofit.response.MessagesBadgeResponse
import ru.garnetix.common.utils.AnalyticsHelper
import ru.garnetix.common.utils.BadgesHolder
import ru.garnetix.common.utils.Paging
import ru.garnetix.databinding.FragmentListDialogsBinding
import ru.garnetix.legacy.listener.SimpleItemClickListener
import ru.garnetix.module.navigation.more.chat.adapter.DialogsAdapter

class DialogsFragment : BaseAppFragment(), ErrorView.ErrorListener {

    /**
     * Lazily created and scoped to this fragment; its executeQuery, progress and error calls carry
     * every network request made here.
     */
    private val blankViewModel by lazy { ViewModelProvider(this).get(BlankViewModel::class.java) }
    override val viewModel: BlankViewModel get() = blankViewModel

    /**
     * Set in onCreateView and cleared in onDestroyView, so a network result that arrives after the
     * view is gone reaches only null-safe calls.
     */
    private var binding: FragmentListDialogsBinding? = null

    private val dialogsAdapter by lazy { DialogsAdapter(createDialogClick()) }
    /**
     * Click positions index this list directly, so it has to stay in the same order as the
     * adapter's items.
     */
    private var dialogs = ArrayList<Dialog>()

    private var paging: Paging? = null

    /**
     * Becomes true once any loaded page contains a favorite; reloads leave it set, while
     * sortDialogs passes its own favorites check to the adapter.
     */
    private var hasFavorites = false

    override fun onStart() {
        super.onStart()
        // Reloads from scratch only when the application's fromBackground() returns true.
        if ((context?.application as Garnetix).fromBackground()) {
            loadDialogsBackground()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentListDialogsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {
            it.dialogsLayout?.visibility = View.VISIBLE
            it.rvDialogs?.adapter = dialogsAdapter
            // paging is created in onCreate, which runs before onViewCreated, so it is already set
            // here.
            paging?.bindRecyclerView(it.rvDialogs)

            val decoration = StickyRecyclerHeadersDecoration(dialogsAdapter)
            it.rvDialogs?.addItemDecoration(decoration)

            // The sticky-header decoration is invalidated whenever the adapter reports a full data
            // change, so headers follow the new item order.
            dialogsAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    decoration.invalidateHeaders()
                }
            })

            it.refreshDialogs?.setOnRefreshListener {
                loadDialogsBackground()
            }
        }

        // Redisplays whatever `dialogs` already holds, so a recreated view shows the list loaded
        // earlier without a new request.
        refreshList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsHelper.sendView("Диалоги", this)
        setHasOptionsMenu(true)
        // Next page is requested by the last dialog's update time, in seconds
        paging = Paging { _, _ ->
            val lastUpdate: Long = if (dialogs.isEmpty()) 0 else dialogs.last().updated
            // An empty list sends 0, which loadDialogs treats as a first page; a last update of
            // 125000 sends 125.
            loadDialogs(lastUpdate / 1000)
        }
        // Page size; updateState is later given only the count of regular dialogs.
        paging?.limit = 20
    }

    private fun createDialogClick(): SimpleItemClickListener = SimpleItemClickListener { _, position ->
        val args = Bundle()
        args.putInt("dialog_id", dialogs[position].id)
        startChat(args)
    }

    private fun startChat(args: Bundle) {
        parent?.replaceFragment(ChatContainer.newInstance(args))
    }

    override fun onResume() {
        super.onResume()
        context.setCurrentTitle(Garnetix.getStr(R.string.dialogs_title))
    }

    /**
     * Asks for the "client" chat badges, writes them onto the dialogs and redraws; a failed
     * request is ignored.
     */
    fun requestDialogBadge() {
        viewModel.executeQuery(
            viewModel.repository.apiLoadChatBadge("client"),
            {
                setupBadges(it.data)
                dialogsAdapter.notifyDataSetChanged()
            },
            {}
        )
    }

    /**
     * Dialogs missing from the map are reset to 0, so a map of {7: 3} gives dialog 7 a badge of 3
     * and every other dialog 0. The total count goes to BadgesHolder.
     */
    private fun setupBadges(badgeData: MessagesBadgeResponse.MessagesBadgeData) {
        for (d in dialogs) {
            if (badgeData.dialogBadges.containsKey(d.id)) {
                d.badges = badgeData.dialogBadges[d.id] as Int
            } else {
                d.badges = 0
            }
        }
        BadgesHolder.updateBadgesChat(badgeData.count)
    }

    /**
     * updated == 0 marks a first page: it shows the progress bar, replaces the whole list and
     * reports errors as first-page errors; any other value appends a page.
     */
    private fun loadDialogs(updated: Long) {
        if (updated == 0L) viewModel.showProgressBar()

        viewModel.executeQuery(
            RepositoryImpl.getInstance().apiLoadDialogs(DialogsRequest(updated, false), 3),
            {
                viewModel.hideProgressBar()
                if (it.isError) {
                    viewModel.onPagingError(it.error, updated == 0L)
                    return@executeQuery
                }

                val list = ArrayList<Dialog>()
                // Response favorites are flagged here and placed before the regular dialogs of the
                // same page.
                for (f in it.data.favorites) {
                    f.isFavorite = true
                    hasFavorites = true
                }

                list.addAll(it.data.favorites)
                list.addAll(it.data.dialogs)

                dialogsAdapter.setHasFavorites(hasFavorites)

                // Favorites are left out of the count handed to Paging.
                paging?.updateState(it.data.dialogs.size)
                if (updated == 0L) {
                    // A first page replaces the list object itself, not just its contents.
                    dialogs = list
                    dialogsAdapter.setAll(list)
                } else {
                    // Appended pages are not re-sorted; they follow the existing items in the
                    // order received.
                    dialogsAdapter.addAll(list)
                    dialogs.addAll(list)
                }
                setupLayouts()

                // Stops the swipe-refresh spinner once data has arrived.
                binding?.refreshDialogs?.let { refresh ->
                    if (refresh.isRefreshing) {
                        binding?.refreshDialogs?.isRefreshing = false
                    }
                }
            },
            { throwable -> viewModel.onPagingError(throwable, updated == 0L) }
        )
    }

    /**
     * Resets paging, empties both the local list and the adapter, then requests the first page
     * with timestamp 0.
     */
    private fun loadDialogsBackground() {
        paging?.reset()
        dialogs = ArrayList()
        dialogsAdapter.clear()
        loadDialogs(0)
    }

    /**
     * Splits dialogs into favorites and the rest, sorts each newest first and rebuilds `dialogs`
     * as a new list with favorites on top. Apart from the favorites flag it does not touch the
     * adapter, so callers follow it with refreshList.
     */
    private fun sortDialogs() {
        val favorites = ArrayList<Dialog>()
        val other = ArrayList<Dialog>()

        for (d in dialogs) {
            if (d.isFavorite) {
                favorites.add(d)
            } else {
                other.add(d)
            }
        }
        dialogsAdapter.setHasFavorites(favorites.isNotEmpty())

        sortByDateFavorites(favorites)
        sortByDateOther(other)
        dialogs = ArrayList()
        dialogs.addAll(favorites)
        dialogs.addAll(other)
    }

    private fun sortByDateOther(other: ArrayList<Dialog>) {
        // Ascending sort followed by reverse gives newest first: updated 10, 30, 20 becomes 30,
        // 20, 10.
        other.sortWith { dialog, d1 -> dialog.updated.compareTo(d1.updated) }
        other.reverse()
    }

    private fun sortByDateFavorites(favorites: ArrayList<Dialog>) {
        // Same newest-first ordering as sortByDateOther, applied to the favorites group.
        favorites.sortWith { dialog, d1 -> dialog.updated.compareTo(d1.updated) }
        favorites.reverse()
    }

    /**
     * Each request code is checked on its own, and the result intent is handed to its handler as
     * received.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 888) {
            onMessageReceived(data)
        }

        if (requestCode == 999) {
            onDialogsCodeReceived(data)
        }

        if (requestCode == FAV_CODE) {
            changeFavorite(data)
        }

        if (requestCode == UPDATE_LAST_MESSAGE) {
            onUpdateDialogReceived(data)
        }

        if (requestCode == 131) {
            onReadMessageReceived(data)
        }

        if (requestCode == ADD_DIALOG) {
            onAddDialogReceived(data)
        }

        if (requestCode == UPDATE_DIALOG) {
            onUpdateDialog(data)
        }

        if (requestCode == REQUEST_BADGES) {
            requestDialogBadge()
        }

        // Passes the dialog id to the adapter's postWriting; loadSingleMessage later calls
        // stopWrite for the same id.
        if (requestCode == 123141) {
            val dialogId = data!!.getIntExtra("dialog_id", 0)
            dialogsAdapter.postWriting(dialogId)
        }
    }

    /**
     * Missing extras default to false and 0. The matching dialog gets the new flag, and re-sorting
     * moves it between the favorites and the other group.
     */
    private fun changeFavorite(data: Intent?) {
        val favorite = data?.getBooleanExtra("favorite", false)
        val dialogId = data?.getIntExtra("dialog_id", 0)

        for (d in dialogs) {
            if (dialogId != null && d.id == dialogId) {
                d.isFavorite = favorite == true
            }
        }
        sortDialogs()
        refreshList()
    }

    private fun onUpdateDialog(data: Intent?) {
        // Replaces the dialog with the same id, or appends it if none matches, after setting the
        // first entry of "messages" as its message. Returning straight after a replacement keeps
        // it from being sorted and appended again.
        val dialog = if (data != null) data.getParcelable("dialog", Dialog::class.java) else null
        val messages: ArrayList<Message> = (if (data == null) null else data.getParcelableArrayList("messages", Message::class.java)) ?: ArrayList()
        dialog?.message = messages[0]

        for (i in 0 until dialogs.size) {
            val d = dialogs[i]
            if (dialog != null && d.id == dialog.id) {
                dialogs[i] = dialog
                sortDialogs()
                refreshList()
                return
            }
        }

        if (dialog != null) {
            dialogs.add(dialog)
        }

        sortDialogs()
        refreshList()
    }

    /**
     * The dialog is appended as received, and sorting then places it by its update time.
     */
    private fun onAddDialogReceived(data: Intent?) {
        val dialog = if (data != null) data.getParcelable("dialog", Dialog::class.java) else null
        if (dialog != null) {
            dialogs.add(dialog)
        }

        sortDialogs()
        refreshList()
    }

    /**
     * Refreshes badges first, then marks the matching dialog's last message read only if this user
     * sent it, it is still unread and its id is in messages_id.
     */
    private fun onReadMessageReceived(data: Intent?) {
        requestDialogBadge()
        val dialogId = data?.getIntExtra("dialog_id", 0)
        val messageRead = data?.getIntegerArrayListExtra("messages_id") ?: ArrayList<Int>()

        for (d in dialogs) {
            if (dialogId != null && d.id == dialogId) {
                // A matching dialog without a last message ends the whole scan.
                val message = d.message ?: return
                if (message.isFromMe && !message.read && messageRead.contains(message.id)) {
                    message.read = true
                    dialogsAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * When no dialog extra is present, the id falls back to 0.
     */
    private fun onUpdateDialogReceived(data: Intent?) {
        val message = if (data != null) data.getParcelable("message", Message::class.java) else null
        val dialog = if (data != null) data.getParcelable("dialog", Dialog::class.java) else null
        updateMessage(message, dialog?.id ?: 0)
        refreshList()
    }

    /**
     * A matching dialog takes the message and its added time as its update time and is re-sorted.
     * With no match, the dialog is fetched from the server and appended. The caller refreshes the
     * adapter.
     */
    private fun updateMessage(message: Message?, dialogID: Int) {
        for (dialog in dialogs) {
            if (dialog.id == dialogID) {
                dialog.updated = message!!.added
                dialog.message = message
                sortDialogs()
                return
            }
        }

        loadData(dialogID, CREATE_DIALOG)
    }

    /**
     * The mode extra decides the action: create fetches and appends, exit removes the dialog
     * locally, change fetches and replaces it.
     */
    private fun onDialogsCodeReceived(data: Intent?) {
        val mode = data?.getIntExtra("mode", 0)
        val dialogID = data?.getIntExtra("dialog_id", 0) ?: 0
        if (mode == CREATE_DIALOG) {
            loadData(dialogID, CREATE_DIALOG)
        }

        if (mode == EXIT_DIALOG) {
            dialogs.removeIf { dialog -> dialog.id == dialogID }
            refreshList()
        }

        if (mode == CHANGE_DIALOG) {
            loadData(dialogID, CHANGE_DIALOG)
        }
    }

    /**
     * Fetches one dialog by id. CREATE_DIALOG appends it; any other mode replaces the entry with
     * the same id, and nothing changes if none exists. Errors go to onError rather than to paging.
     */
    private fun loadData(dialogID: Int, mode: Int) {
        viewModel.executeQuery(
            RepositoryImpl.getInstance().apiLoadDialog(DialogRequest(dialogID, false, false, true, 0, 0)),
            {
                if (it.isError) {
                    viewModel.onError(it.error)
                    return@executeQuery
                }

                val dialog = it.data.dialog
                if (mode == CREATE_DIALOG) {
                    dialogs.add(dialog)
                } else {
                    updateDialog(dialog)
                }
                sortDialogs()
                refreshList()
            },
            { throwable -> viewModel.onError(throwable) }
        )
    }

    private fun refreshList() {
        dialogsAdapter.setAll(dialogs)
        setupLayouts()
    }

    /**
     * The empty layout is shown exactly when `dialogs` is empty, and the list layout otherwise.
     */
    private fun setupLayouts() {
        binding?.emptyLayout?.visibility = if (dialogs.isEmpty()) View.VISIBLE else View.GONE
        binding?.dialogsLayout?.visibility = if (dialogs.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Replaces only the first entry with the same id; with no match the list stays as it was.
     */
    private fun updateDialog(dialog: Dialog) {
        for (i in 0 until dialogs.size) {
            if (dialogs[i].id == dialog.id) {
                dialogs[i] = dialog
                return
            }
        }
    }

    /**
     * onResume uses this for setCurrentTitle, and loadSingleMessage uses it as the MediaPlayer
     * context.
     */
    override fun getContext(): GarnetixActivity {
        return activity as GarnetixActivity
    }

    private fun onMessageReceived(data: Intent?) {
        val messageID = data!!.getIntExtra("message", 0)
        val dialogID = data.getIntExtra("dialog_id", 0)

        // New messages are fetched only while the fragment is visible; otherwise the result is
        // dropped.
        if (isVisible) {
            loadSingleMessage(messageID, dialogID)
        }
    }

    private fun loadSingleMessage(messageID: Int, dialogID: Int) {
        viewModel.executeQuery(
            viewModel.repository.apiGetMessage(messageID),
            {
                if (it.isError) {
                    viewModel.onError(it.error)
                    return@executeQuery
                }

                // MediaPlayer.create returns null when it fails, hence the ?. calls. The player
                // releases itself when playback completes.
                val player = MediaPlayer.create(context, R.raw.hangouts_message)
                player?.setOnCompletionListener { mp -> mp.release() }
                player?.start()
                // Badges are refreshed only for messages from the other side.
                if (!it.data.isFromMe) {
                    requestDialogBadge()
                }
                updateMessage(it.data, dialogID)
                refreshList()
                dialogsAdapter.stopWrite(dialogID)
            },
            { throwable -> viewModel.onError(throwable) }
        )
    }

    /**
     * The binding is cleared before super so later callbacks find it null.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Reloads the first page; unlike loadDialogsBackground it does not reset paging or clear the
     * list first, but a first-page result replaces the list anyway.
     */
    override fun onReloadView() {
        loadDialogs(0)
    }

    /**
     * Request codes matched in onActivityResult, plus the mode values read from the "mode" extra
     * in onDialogsCodeReceived and passed to loadData.
     */
    companion object {
        const val FAV_CODE = 222
        const val ADD_DIALOG = 31123
        const val CHANGE_DIALOG = 32
        const val CREATE_DIALOG = 45
        const val EXIT_DIALOG = 56
        const val UPDATE_DIALOG = 2313112
        const val UPDATE_LAST_MESSAGE = 333
        const val REQUEST_BADGES = 112
    }
}
