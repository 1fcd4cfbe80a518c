/*
 * Shows a list of Entry objects through EntryAdapter and sends each row action (contact menu,
 * move, retry, cancel, company, conditions) to a dialog, to EntryActivity or to a hook that
 * subclasses implement. Every click handler first stores the row index in clickedPosition. Later
 * steps read that index: deleteItem, runRepeat, runMove, digitPhone and onActivityResult, so it
 * must still point at the same entry when they run. Entries that come back from EntryActivity are
 * inserted by id, without duplicates, and the list is re-sorted by start time before the adapter
 * is refreshed. The view bindings exist only between onCreateView and onDestroyView.
 */
package ru.garnetix.module.navigation.entry

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.appcompat.app.AppCompatActivity
import ru.garnetix.R
import ru.garnetix.activity.GarnetixActivity
import ru.garnetix.activity.EntryActivity
import ru.garnetix.common.Garnetix
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.entity.Entry
import ru.garnetix.common.utils.CalendarHelper
import ru.garnetix.common.utils.CreateDialogUtil
import ru.garnetix.common.utils.FormatUtils
import ru.garnetix.common.utils.PermissionUtils
import ru.garnetix.databinding.FragmentEntriesBinding
import ru.garnetix.databinding.MessageEmptyEntriesBinding
import ru.garnetix.legacy.dialog.CallDialog
import ru.garnetix.legacy.fragment.groupService.entryTime.GroupServiceEntryTimeFragment
import ru.garnetix.module.navigation.entry.conditions.ConditionsBottomDialog

abstract class AbsEntries : BaseAppFragment(), View.OnClickListener {

    /**
     * Set in onCreateView and nulled in onDestroyView, so any !! access outside that window
     * throws.
     */
    protected var binding: FragmentEntriesBinding? = null
    protected var messageEmptyEntriesBinding: MessageEmptyEntriesBinding? = null

    /**
     * Built lazily on first use, so the listener object is created only after the fragment is
     * fully constructed.
     */
    protected val adapter: EntryAdapter by lazy {
        EntryAdapter(createEntryClick())
    }

    /**
     * The list the adapter displays; each change here is followed by adapter.setEntries so the two
     * stay in step.
     */
    protected var entries = ArrayList<Entry>()
    /**
     * Index of the row last acted on; it stays set after the action so that later dialog or
     * activity callbacks can find the same entry.
     */
    protected var clickedPosition = 0

    abstract fun update()
    protected abstract fun openChat(args: Bundle?)
    protected abstract fun openCompanyFragment(entry: Entry?)
    protected abstract fun itemClick(position: Int)
    protected abstract fun cancelEntry(entry: Entry?)

    fun deleteItem() {
        // The calendar event with the same id is deleted only when neither calendar permission is
        // denied, but the list removal always happens. Needs a valid clickedPosition and a live
        // view, since the empty-message binding is dereferenced with !!.
        if (!PermissionUtils.isDenied(context as AppCompatActivity?, Manifest.permission.READ_CALENDAR)
            && !PermissionUtils.isDenied(context as AppCompatActivity?, Manifest.permission.WRITE_CALENDAR)
        ) {
            CalendarHelper.deleteEvent(entries[clickedPosition].id)
        }
        entries.removeAt(clickedPosition)
        adapter.setEntries(entries)
        if (entries.isEmpty()) messageEmptyEntriesBinding!!.root.visibility = View.VISIBLE
    }

    private fun chatClick(position: Int) {
        clickedPosition = position
        // Nothing happens when the entry has no company; otherwise the dialog is created through
        // the view model, and openChat runs when the listener reports the created dialog's args.
        entries[position].company?.let {
            val createDialogUtil = CreateDialogUtil(it)
            createDialogUtil.createDialog(viewModel)
            createDialogUtil.setDialogListener(object : CreateDialogUtil.DialogCreateListener {
                override fun onDialogCreated(args: Bundle) {
                    openChat(args)
                }
            })
        }
    }

    private fun phoneClick(position: Int) {
        clickedPosition = position
        // digitPhone reads entries[clickedPosition], so the index must be stored first; no dialog
        // is shown without a usable phone.
        if (digitPhone != null) {
            val callDialog = CallDialog().apply { setPhone(digitPhone) }
            callDialog.show(childFragmentManager, CallDialog::class.java.simpleName)
        }
    }

    private fun createEntryClick() = object : EntryAdapter.OnItemClickListener {
        override fun onConnectClick(position: Int, view: View) {
            // The themed wrapper makes the popup use PopupMenuStyle, and Gravity.END aligns it to
            // the end edge of the tapped view.
            val contextWrapper = ContextThemeWrapper(context, R.style.PopupMenuStyle)
            val popup = PopupMenu(contextWrapper, view, Gravity.END)

            popup.inflate(R.menu.entry_contact_menu)
            popup.setForceShowIcon(true)

            popup.setOnMenuItemClickListener { item: MenuItem ->
                when (item.itemId) {
                    R.id.chat -> chatClick(position)
                    R.id.phone -> phoneClick(position)
                }
                // Returning true marks every item click as consumed, including ids other than chat
                // and phone.
                true
            }
            popup.show()
        }

        override fun onMoveClick(position: Int) {
            clickedPosition = position
            // Entries with rule set show RuleDialog first; the others go straight to EntryActivity
            // through runMove.
            if (entries[clickedPosition].rule) {
                val ruleDialog = RuleDialog.newInstance(false, entries[clickedPosition])
                ruleDialog.show(childFragmentManager)
            }
            else runMove()
        }

        override fun onRetryClick(position: Int) {
            clickedPosition = position
            runRepeat()
        }

        override fun onCancelClick(position: Int) {
            clickedPosition = position
            cancelEntry(entries[position])
        }

        override fun onCompanyClick(position: Int) {
            clickedPosition = position
            openCompanyFragment(entries[position])
        }
        override fun onItemClick(position: Int) {
            clickedPosition = position
            itemClick(position)
        }
        override fun onConditionsClick(position: Int){
            clickedPosition = position
            val conditionsBottomDialog = ConditionsBottomDialog.newInstance(entryId = entries[position].id)
            conditionsBottomDialog.show(childFragmentManager)
        }
    }

    // First phone of the clicked entry's company, digits only
    private val digitPhone: String?
        get() {
            // Returns null when the company is missing or its phone list is empty; otherwise only
            // the first phone is used.
            if (entries[clickedPosition].company != null) {
                if (entries[clickedPosition].company?.phones != null && entries[clickedPosition].company?.phones!!.isEmpty()) {
                    return null
                }
                val phone = entries[clickedPosition].company?.phones?.get(0) ?: ""
                return FormatUtils.getDigits(phone)
            }
            return null
        }

    /**
     * Results are matched by request code: 113 adds the returned entry, 333 asks the parent to
     * delete the clicked entry, and 112 replaces an entry by id. A missing "entry" extra makes 113
     * and 112 do nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 113) {
            if (data == null) return
            val entry = data.getParcelableExtra<Entry>("entry") ?: return
            addEntryToNeededPosition(entry)
        }
        if (requestCode == 333) {
            runDeleting(entries[clickedPosition])
        }
        if (requestCode == 112 && data != null) {
            val movedEntry = data.getParcelableExtra<Entry>("entry")
            if (movedEntry != null) {
                // The old copy is removed first because addEntryToNeededPosition skips ids already
                // present; otherwise the moved entry would keep its old data.
                removeEntry(movedEntry.id)
                addEntryToNeededPosition(
                    movedEntry
                )
            }
        }
    }

    protected fun addEntryToNeededPosition(entry: Entry) {
        // The position comes from re-sorting by start time, not from where the entry is appended.
        if (alreadyContains(entry.id)) return
        entries.add(entry)
        // Only FutureEntries passes true, which gives earliest-first order.
        sortByDateOther(entries, this is FutureEntries)
        adapter.setEntries(entries)
    }

    private fun alreadyContains(id: Long): Boolean {
        for (innerEntry in entries) {
            if (innerEntry.id == id) return true
        }
        return false
    }

    /**
     * With desc true, starts 300, 100, 200 become 100, 200, 300; with false they become 300, 200,
     * 100. A null list is left untouched.
     */
    protected fun sortByDateOther(other: ArrayList<Entry>?, desc: Boolean) {
        other?.sortWith { o1: Entry, o2: Entry ->
            return@sortWith if (desc) o1.millisStart.compareTo(o2.millisStart) else o2.millisStart.compareTo(o1.millisStart)
        }
    }

    private fun removeEntry(entryID: Long) {
        // Only the first match is removed, and the break stops the loop over a list that has just
        // shrunk. The adapter is refreshed even when no id matches.
        for (i in entries.indices) {
            val entry = entries[i]
            if (entry.id == entryID) {
                entries.remove(entry)
                break
            }
        }
        adapter.setEntries(entries)
    }

    override fun onResume() {
        super.onResume()
        // Resets the toolbar icon and title each time the fragment becomes visible again.
        setNavigationIcon(null)
        context.setCurrentTitle(Garnetix.getStr(R.string.my_entries))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBottomNavigationEnabled(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEntriesBinding.inflate(inflater, container, false)
        // The included empty-state layout is kept in its own field so deleteItem and subclasses
        // can toggle it.
        messageEmptyEntriesBinding = binding!!.noEntries
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The catalog button in the empty-state view is the only view routed to onClick here.
        messageEmptyEntriesBinding!!.catalogButton.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        if (view.id == R.id.catalog_button) {
            val garnetixActivity = activity as GarnetixActivity?
            if (garnetixActivity != null) {
                // Passes code 8383 with an empty Bundle to the activity's fromPush; nothing
                // happens without an activity.
                garnetixActivity.fromPush(
                    8383, Bundle()
                )
            }
        }
    }

    fun runDeleting(entry: Entry) {
        val parent = parent_2
        // Deletion is done by the parent EntriesFragment, by id; nothing happens when there is no
        // parent fragment.
        parent?.delete(entry.id)
    }

    fun runRepeat() {
        startRetryEntry(entries[clickedPosition])
    }

    fun runMove() {
        startMoveEntry(entries[clickedPosition])
    }

    private fun startRetryEntry(entry: Entry) {
        // Group entries open GroupServiceEntryTimeFragment through the grandparent fragment, using
        // the first service id, so services must not be empty.
        if (entry.isGroup) {
            parent?.parent?.replaceFragment(
                GroupServiceEntryTimeFragment.newInstance(
                    entry.company,
                    entry.services.first().id.toString()
                )
            )
        } else {
            val workerId = entry.workerId
            // Other entries start EntryActivity with worker, services and company in create_mode
            // 12; the result goes to the activity under code 2002.
            val entryIntent = Intent(context, EntryActivity::class.java).apply {
                putExtra("master_id", workerId)
                putParcelableArrayListExtra("services", entry.services)
                putExtra("beauty_shop", entry.company)
                putExtra("create_mode", 12)
            }
            activity?.startActivityForResult(entryIntent, 2002)
        }
    }

    fun startMoveEntry(entry: Entry) {
        val workerId = entry.workerId
        // Unlike a retry, a move also passes the entry id, uses create_mode 32 and request code
        // 1220.
        val entryIntent = Intent(context, EntryActivity::class.java).apply {
            putExtra("entry_id", entry.id)
            putExtra("master_id", workerId)
            putExtra("services", entry.services)
            putExtra("beauty_shop", entry.company)
            putExtra("create_mode", 32)
        }
        activity?.startActivityForResult(entryIntent, 1220)
    }

    /**
     * Clears only the backing list; the adapter is not refreshed here.
     */
    fun clear() = entries.clear()


    val parent_2: EntriesFragment?
        get() = parentFragment as EntriesFragment?

    override fun onDestroyView() {
        // Bindings are dropped before super so no view references outlive the view.
        binding = null
        messageEmptyEntriesBinding = null
        super.onDestroyView()
    }

}
