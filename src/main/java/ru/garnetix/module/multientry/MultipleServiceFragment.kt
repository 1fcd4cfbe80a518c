/*
 * Shows the services step for booking several entries at once, inside a parent fragment that acts
 * as a CreateEntryContainer and holds the entries. WorkersServicesAdapter lists the parent's
 * entries, and its click callbacks lead back into this fragment. Tapping an entry's services
 * records its position and opens a ServicesFragment through the activity. The chosen list comes
 * back through onActivityResult and is written to the parent at that recorded position. The
 * toolbar's next item moves the flow forward only after the parent validates services and workers.
 */
package ru.garnetix.module.multientry

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import ru.garnetix.R
import ru.garnetix.activity.EntryActivity
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.entity.Service
import ru.garnetix.common.utils.AnalyticsHelper
import ru.garnetix.databinding.FragmentWorkersServicesBinding
import ru.garnetix.module.multientry.adapter.WorkersServicesAdapter
import ru.garnetix.module.service.ServicesFragment

class MultipleServiceFragment : BaseAppFragment(), Toolbar.OnMenuItemClickListener {

    /**
     * Only holds a value between onCreateView and onDestroyView; reading it outside that window
     * yields null, or a crash where it is forced with !!.
     */
    private var binding: FragmentWorkersServicesBinding? = null

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider.
     */
    private val viewModelLazy = lazy { ViewModelProvider(this).get(BlankViewModel::class.java) }
    override val viewModel: BlankViewModel
        get() = viewModelLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AnalyticsHelper.sendView("Выбор услуг: несколько записей", this)
        binding = FragmentWorkersServicesBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()
        context.setCurrentTitle(Garnetix.getStr(R.string.choose_services))
    }


    /**
     * Index of the entry whose services are being edited; onActivityResult writes the returned
     * services to this index, so it is set before ServicesFragment opens and stays 0 until then.
     */
    private var entryPos: Int = 0

    private fun createServiceClick() = object : ServicesClickListener {


        // The arguments hand ServicesFragment the company, the entry's current service list, the
        // worker, the discount and the full worker list; the !! calls throw if there is no company
        // or no parent container.
        override fun onServicesClick(workerID: Int, position: Int) {
            entryPos = position

            val args = Bundle()
            val fragment = ServicesFragment()
            args.putParcelable("beauty_shop", context.company)
            args.putInt("bsID", context.company!!.id)
            args.putParcelableArrayList("services", wrapper!!.getServicesAt(position))
            args.putInt("master_id", workerID)
            args.putInt("discount_id", context.discountID)
            args.putParcelableArrayList("worker_list", context.workerList)
            args.putBoolean("visible", false)
            fragment.arguments = args

            context.replaceFragment(fragment)
        }

        override fun onMove() {
            wrapper!!.clearState()
        }

        override fun onServiceChangeClick(service: Service, servicePosition: Int, pos: Int) {

        }
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val toolbar = context.toolbar
        // The listener goes on the activity's toolbar rather than the menu, so clicks on the
        // inflated next item reach onMenuItemClick.
        toolbar?.setOnMenuItemClickListener(this)

        inflater.inflate(R.menu.next_menu, menu)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Always returns false; advancing needs both a parent container and a passing validation,
        // otherwise a message is shown.
        if (wrapper != null && wrapper!!.validateServicesAndWorkers()) {
            wrapper?.nextStep()
        } else {
            showMessage(R.string.services_not_checked)
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = binding?.workersList?.let {
            WorkersServicesAdapter(
                context.workerList, createServiceClick(),
                it, context.company?.currency
            )
        }


        // The adapter shows the parent's sources list directly, or an empty list when there is no
        // parent container.
        adapter?.entries = wrapper?.sources ?: arrayListOf()
        binding?.workersList?.adapter = adapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request code is ignored; a null intent or missing extra stores an empty list
        // at entryPos.
        if (requestCode == 231) {//Услуга
            val services = data?.getParcelableArrayListExtra<Service>("services") ?: ArrayList()
            wrapper?.setServicesAt(entryPos, services)
        }
    }

    interface ServicesClickListener {
        fun onServicesClick(workerID: Int, position: Int)
        fun onMove()
        fun onServiceChangeClick(
            service: Service,
            position: Int,
            entryPos: Int
        )
    }

    /**
     * Resolved on every access; null without a parent fragment, and the cast throws if the parent
     * is some other type.
     */
    val wrapper: CreateEntryContainer?
        get() {
            return parentFragment as CreateEntryContainer?
        }

    /**
     * The cast throws if the host activity is not an EntryActivity.
     */
    override fun getContext(): EntryActivity = activity as EntryActivity

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
