/*
 * Hosts a two-page pager of appointment entries, with page 0 built from FutureEntries and page 1
 * from PastEntries, and shows a login prompt when the user is not authenticated. Results with
 * request codes 112 to 114 make executePushEntry load the appointment and pass it to one or both
 * pages through their onActivityResult. A page-change listener keeps isFutureChecked in step with
 * the pager and rebuilds the options menu, so the archive-clear item appears only on the past
 * page. The view bindings exist only between onCreateView and onDestroyView.
 */
package ru.garnetix.module.navigation.entry

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import io.reactivex.functions.Consumer
import ru.garnetix.R
import ru.garnetix.activity.LoginActivity
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.data.network.LegacyService
import ru.garnetix.common.utils.AnalyticsHelper
import ru.garnetix.databinding.FragmentEntriesPageBinding
import ru.garnetix.databinding.MessageNoAuthEntriesBinding
import ru.garnetix.legacy.adapter.SimplePagerAdapter

class EntriesFragment : BaseAppFragment(), View.OnClickListener {

    companion object {

        /**
         * Request code that onActivityResult forwards to page 0, always with RESULT_OK rather than
         * the incoming result code.
         */
        const val ENTRIES_CODE = 2123
    }

    private var binding: FragmentEntriesPageBinding? = null
    private var messageNoAuthEntriesBinding: MessageNoAuthEntriesBinding? = null

    override val viewModel: BlankViewModel by lazy { ViewModelProvider(this).get(BlankViewModel::class.java) }

    /**
     * True while page 0 is selected; it decides whether archive_clear is shown and whether a menu
     * click opens the clear dialog.
     */
    private var isFutureChecked = true

    /**
     * Every getItem(0) and getItem(1) in this class depends on this order: index 0 is
     * FutureEntries and index 1 is PastEntries.
     */
    private val adapter by lazy { SimplePagerAdapter(childFragmentManager, arrayListOf(FutureEntries(),
            PastEntries()))
    }

    override fun onResume() {
        super.onResume()
        context?.setCurrentTitle(Garnetix.getStr(R.string.my_entries))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bottomNavigationEnabled = true
        // The titles are listed in the same order as the pages in the adapter.
        adapter.setTitles(arrayListOf(Garnetix.getStr(R.string.my_entries), Garnetix.getStr(R.string.past_visit)))
    }

    private fun executePushEntry(entryID: Long, type: String?) {
        // The repository is cast to LegacyService to reach apiLoadAppointment.
        viewModel.executeQuery((viewModel.repository as LegacyService)
                .apiLoadAppointment(entryID),
                Consumer { response ->
                    if (response.isError) {
                       // An error response leaves both pages unchanged.
                       return@Consumer
                    }

                    val intent = Intent().apply {
                        putExtra("entry", response.data)
                    }

                    // For "ir", request 113 goes to page 1 when the entry is deleted and to page 0
                    // otherwise; for example, isDeleted true sends 113 to PastEntries.
                    if ("ir" == type) {
                        adapter.getItem(if (response.data.isDeleted) 1 else 0).onActivityResult(113, Activity.RESULT_OK, intent)
                    }

                    // For "dr", both pages receive the same intent: page 0 gets 114 and page 1
                    // gets 113.
                    if ("dr" == type) {
                        adapter.getItem(0).onActivityResult(114, Activity.RESULT_OK, intent)
                        adapter.getItem(1).onActivityResult(113, Activity.RESULT_OK, intent)
                    }

                    // For "ur", request 112 goes to the page chosen by isDeleted, as in the "ir"
                    // case.
                    if ("ur" == type) {
                        adapter.getItem(if (response.data.isDeleted) 1 else 0).onActivityResult(112, Activity.RESULT_OK, intent)
                    }

                }, Consumer { })
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        context?.toolbar?.inflateMenu(R.menu.archive_menu)
        // This runs again after each page change because the listener calls
        // supportInvalidateOptionsMenu.
        menu.findItem(R.id.archive_clear).isVisible = !isFutureChecked
        context?.toolbar?.setOnMenuItemClickListener {
            if (!isFutureChecked) {
                (adapter.getItem(1) as PastEntries).showClearDialog()
            }
            // Returning false leaves the click event unconsumed.
            false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AnalyticsHelper.sendView("Записи", this)
        binding = FragmentEntriesPageBinding.inflate(inflater, container, false)
        // The included auth layout is kept in its own field so that onViewCreated can attach the
        // click listener to it.
        messageNoAuthEntriesBinding = binding?.authLayout
        return binding?.root
    }

    fun showAuthLayout() {
        binding?.authLayout?.root?.visibility = View.VISIBLE
        binding?.entriesLayout?.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        messageNoAuthEntriesBinding?.authButton?.setOnClickListener(this)

        binding?.indicator?.setBackgroundColor(context.toolbarColor)

        binding?.pager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Position 0 sets the flag to true, and position 1 sets it to false.
                isFutureChecked = position == 0
                context?.supportInvalidateOptionsMenu()
            }
        })

        binding?.pager?.adapter = adapter
        binding?.indicator?.setupWithViewPager(binding?.pager)

        // The "journal" badge is reset only for authenticated users, and both result callbacks
        // ignore the outcome.
        if (RepositoryImpl.instance.isUserAuthenticated) {
            readBadges()
        }

        // Unlike showAuthLayout, this step only toggles the auth layout and does not hide
        // entriesLayout.
        messageNoAuthEntriesBinding?.root?.visibility = if (!RepositoryImpl.instance.isUserAuthenticated) View.VISIBLE
        else View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Results with null data are ignored, so no page hears about them.
        data ?: return

        if (requestCode == ENTRIES_CODE) {
            adapter.getItem(0).onActivityResult(ENTRIES_CODE, Activity.RESULT_OK, data)
        }

        if (requestCode == 1220) {
            adapter.getItem(0).onActivityResult(requestCode, resultCode, data)
        }

        when (requestCode) {
            // A missing entry_id becomes 0, and a null or unknown type matches none of the
            // branches in executePushEntry.
            112, 113, 114 -> executePushEntry(data.getLongExtra("entry_id", 0), data.getStringExtra("type"))
        }

    }

    private fun readBadges() {
        viewModel.executeQuery(viewModel.repository.apiResetBadge("journal"),
                Consumer { }, Consumer { })
    }

    override fun onClick(view: View) {
        if (view.id == R.id.auth_button) {
            // The login screen is started through the host context with request code 1, which the
            // onActivityResult shown here does not handle.
            context?.startActivityForResult(Intent(context, LoginActivity::class.java), 1)
        }
    }

    fun delete(entryID: Long) {
        // hideProgressDialog is reached only on the success path; error responses and failures are
        // handed to viewModel.onError instead.
        showProgressDialog()
        viewModel.executeQuery(viewModel.repository.apiCancelAppointment(entryID),
                Consumer { response ->
                    if (response.isError) {
                        viewModel.onError(response.error)
                        return@Consumer
                    }

                    hideProgressDialog()
                    (adapter.getItem(0) as FutureEntries?)?.deleteItem()
                },
                Consumer { viewModel.onError(it) })
    }

    private fun showAlertDialog(message: String) {
        AlertDialog.Builder(context!!)
                .setTitle(R.string.attention)
                .setMessage(message)
                .setPositiveButton(R.string.ok) { dialogInterface, i ->
                    dialogInterface.dismiss()
                }
                .create()
                .show()

    }

    /**
     * Both pages are refreshed, each through the update method of AbsEntries.
     */
    fun update() {
        (adapter.getItem(0) as AbsEntries?)?.update()
        (adapter.getItem(1) as AbsEntries?)?.update()
    }

    fun clear() {
        (adapter.getItem(0) as AbsEntries?)?.clear()
        (adapter.getItem(1) as AbsEntries?)?.clear()
    }

    override fun onDestroyView() {
        // Dropping the bindings releases the view, and the null-safe calls elsewhere rely on these
        // fields being null afterwards.
        binding = null
        messageNoAuthEntriesBinding = null
        super.onDestroyView()
    }
}
