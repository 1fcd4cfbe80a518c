/*
 * Shows the group-service bookings a user picked so they can check the places and confirm them.
 * newInstance packs the company id, booking ids, currency and warning into arguments, and onCreate
 * reads them back. When the view is created, the fragment asks the view model for the place list,
 * and the result arrives through updateView to fill the adapter. The toolbar "next" item and the
 * continue button both send an id-to-place-count map built from the adapter's items. On success
 * the parent's back stack is cleared and a dialog is shown; on back, the current ids are handed to
 * the activity under request code 904.
 */
package ru.garnetix.legacy.fragment.groupService.confirmGroupServiceEntry

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import ru.garnetix.common.base.ErrorView
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.entity.Company
import ru.garnetix.common.entity.Currency
import ru.garnetix.common.entity.groupservice.Booking
import ru.garnetix.legacy.R
import ru.garnetix.legacy.databinding.FragmentConfirmGroupServiceEntryBinding
import ru.garnetix.legacy.dialog.GoToEntryDialog
import ru.garnetix.legacy.fragment.groupService.adapter.GroupServiceConfirmEntryAdapter

internal class ConfirmGroupServiceEntryFragment :
    BaseAppFragment(),
    ConfirmGroupServiceEntryView,
    ErrorView.ErrorListener {

    companion object {

        fun newInstance(
            company: Company?,
            selectedItemIds: ArrayList<String>,
            currency: Currency?,
            warning: String?,
        ): ConfirmGroupServiceEntryFragment {
            val bundle = Bundle()
            // A null company is stored as id 0, which is also the default onCreate falls back to.
            bundle.putInt("bsID", company?.id ?: 0)
            bundle.putStringArrayList("booking_ids", selectedItemIds)
            bundle.putParcelable("currency", currency)
            bundle.putString("message", warning)
            bundle.putParcelable("beauty_shop", company)

            val fragment = ConfirmGroupServiceEntryFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The lazy delegate fetches the fragment-scoped view model on first access.
     */
    override val viewModel: ConfirmGroupServiceEntryViewModel by lazy {
        ViewModelProvider(this).get(ConfirmGroupServiceEntryViewModel::class.java)
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through ?. and does
     * nothing while there is no view.
     */
    private var binding: FragmentConfirmGroupServiceEntryBinding? = null
    private var companyId = 0
    private var currency: Currency? = null
    private var warning: String? = null

    // ids выбранных броней
    private var bookingIds = arrayListOf<String>()
        /**
         * Made once per fragment instance and kept across view recreation; its items are what
         * confirmGroupBooking and onBackPressed read.
         */
        private val confirmEntryAdapter by lazy { GroupServiceConfirmEntryAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments, the fields fall back to 0, null and an empty list.
        companyId = arguments?.getInt("bsID") ?: 0
        warning = arguments?.getString("message")
        bookingIds = arguments?.getStringArrayList("booking_ids") ?: arrayListOf()
        currency = arguments?.getParcelable("currency")

        // Without this call onCreateOptionsMenu is not invoked and the "next" listener is never
        // set.
        setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()
        context.currentTitle =
            getString(ru.garnetix.legacy.R.string.confirm_selection)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The listener goes on the activity's toolbar and returns false for every item, including
        // after "next" starts a confirmation.
        context.toolbar?.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.next -> {
                    confirmGroupBooking()
                }
            }
            false
        }
        inflater.inflate(R.menu.next_menu, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentConfirmGroupServiceEntryBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initConfirmEntriesList()
        setListeners()
        setWarning()
    }

    private fun setWarning() {
        // The card is only made visible when there is a non-empty warning; otherwise its
        // visibility stays as the layout sets it.
        if (!warning.isNullOrEmpty()) {
            binding?.warning?.text = warning
            binding?.cardWarning?.visibility = View.VISIBLE
        }
    }

    private fun setListeners() {
        binding?.btnContinue?.setOnClickListener {
            confirmGroupBooking()
        }
    }

    // возвращаем предыдущему экрану актуальные ids броней из списка
    override fun onBackPressed(): Boolean {
        // The ids are rebuilt from the adapter rather than the arguments, so if ids a, b and c
        // were requested but only a and c were loaded, the previous screen gets [a, c].
        bookingIds = arrayListOf()
        for (booking in confirmEntryAdapter.items) {
            bookingIds.add(booking.id)
        }
        // The activity's onActivityResult is called directly, with the ids under "day_part".
        context.onActivityResult(
            904,
            AppCompatActivity.RESULT_OK,
            Intent().putStringArrayListExtra("day_part", bookingIds))
        return super.onBackPressed()
    }

    private fun initConfirmEntriesList() {
        confirmEntryAdapter.setCurrency(currency)
        // The result comes back asynchronously through updateView, so the adapter can be attached
        // after the request starts.
        viewModel.getPlaceList(companyId, bookingIds)
        binding?.rvConfirmEntries?.adapter = confirmEntryAdapter
    }

    override fun updateView(bookings: List<Booking>) {
        // The given list is cast and set as the adapter's items as is.
        confirmEntryAdapter.items = bookings as MutableList<Booking>
    }

    private fun confirmGroupBooking() {
        // Keys are booking ids, so a repeated id keeps its last place count; items (a, 2) and (b,
        // 1) give {a=2, b=1}, and an empty list sends an empty map.
        val bookingIdsAndPlaceCount = hashMapOf<String, Int>()
        for (booking in confirmEntryAdapter.items) {
            bookingIdsAndPlaceCount[booking.id] = booking.placeCount
        }
        viewModel.confirmGroupBooking(companyId, bookingIdsAndPlaceCount)
    }

    // create booking success
    override fun entrySuccessCreated() {
        // The back stack is cleared before the dialog is shown on the activity's fragment manager.
        parent?.clearBackStack()

        val dialog = GoToEntryDialog.newInstance()
        dialog.show(context.supportFragmentManager)
    }

    override fun onDestroyView() {
        // Dropped before super so no view references outlive the view.
        binding = null
        super.onDestroyView()
    }

    override fun onReloadView() {
        // A retry repeats the load with the current companyId and bookingIds.
        viewModel.getPlaceList(companyId, bookingIds)
    }
}
