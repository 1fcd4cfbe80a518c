/*
 * Shows a bottom dialog listing one map cluster's companies, fetched by id one page at a time.
 * Arguments carry the companies already loaded and every company id in the cluster.
 * ClusterViewModel reads them, Paging asks it for further pages, and it calls back through
 * ClusterView to open details, routes, bookings and chats.
 */
package ru.garnetix.module.navigation.catalog.map.cluster

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import ru.garnetix.R
import ru.garnetix.activity.EntryActivity
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.MainInterface
import ru.garnetix.common.base.Paging
import ru.garnetix.common.core.BaseBottomDialog
import ru.garnetix.common.entity.Company
import ru.garnetix.common.entity.company.CompanyInfo
import ru.garnetix.common.utils.CreateDialogUtil
import ru.garnetix.databinding.DialogClusterBinding
import ru.garnetix.migration.module.navigation.catalog.map.container.CompanyBottomDialog
import ru.garnetix.module.company.CreateAppointmentDialog
import ru.garnetix.module.navigation.more.chat.ChatContainer

class ClusterDialog : BaseBottomDialog(), ClusterView {

    companion object {
        /**
         * The keys must match those read in ClusterViewModel.readArgs; a null loaded list is read
         * back there as an empty list.
         */
        fun newInstance(loadedCompanies: ArrayList<Company>?, allCompanies: ArrayList<Int>): ClusterDialog {
            val fragment = ClusterDialog()
            val b = Bundle()
            b.putParcelableArrayList("loading", loadedCompanies)
            b.putIntegerArrayList("companies", allCompanies)
            fragment.arguments = b

            return fragment
        }
    }

    private var binding: DialogClusterBinding? = null

    override var isToolbar: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogClusterBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override val title: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disableScrollView = true
        // Arguments are read here, before any view exists, so onViewCreated can already count the
        // ids for the title.
        viewModel.readArgs(arguments)

        // Пэйджинг
        paging = object : Paging() {
            override fun onLoadMore(limit: Int, offset: Int) {
                viewModel.loadCompanies(limit, offset)
            }
        }
        // Twenty matches the fixed page size that loadCompanies uses to slice the id list.
        paging.setLimit(20)
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        with(binding) {
            this?.rvList?.adapter = adapter
            paging.bindRecyclerView(binding?.rvList)
            // The title counts every id in the cluster, not only the companies loaded so far;
            // without an id list it shows 0.
            toolbar?.title = Garnetix.getStr(R.string.places, (viewModel.providerFullList.value?.size ?: 0).toString())
        }
        // Each post replaces the adapter's items with the whole accumulated list; null becomes an
        // empty list.
        viewModel.loadedCompanies.observe(viewLifecycleOwner) {
            (binding?.rvList?.adapter as CompaniesAdapter?)?.items = it ?: arrayListOf()
        }
    }

    override fun closeDialog(code: Int) {
        closeDialog()
    }

    override fun showCompany(company: CompanyInfo) {
        CompanyBottomDialog.newInstance(company).show(parentFragmentManager)
    }

    override fun route(company: Company) = with(company) {
        // The geo URI queries the coordinates with the name as a label, for example
        // geo:0,0?q=55.75,37.62 (Name).
        val gmmIntentUri: Uri = Uri.parse("geo:0,0?q=${latLng.latitude},${latLng.longitude} ($name)")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        try {
            startActivity(mapIntent)
        } catch (e: ActivityNotFoundException) {
            // If no app handles the intent, the exception's message is shown, or an empty one if
            // it has none.
            showMessage(e.message.orEmpty())
        }
    }

    override fun updatePaging(count: Int) {
        paging.updateState(count)
    }

    override fun showBookingDialog(company: Company) {
        // Booking requires checkAuth to pass, and the context must implement MainInterface or the
        // cast throws.
        if (! (context as MainInterface).checkAuth(childFragmentManager)) return

        // Workers are booked through EntryActivity started for a result; other companies get an
        // appointment dialog given only their id and name.
        if (company.isWorker) {
            context!!.startActivityForResult(EntryActivity.getIntent(context!!, company), 2002)
        } else {
            val cInfo = CompanyInfo().also {
                it.id = company.id
                it.name = company.companyName
            }
            CreateAppointmentDialog.newInstance(cInfo).show(childFragmentManager)
        }
    }

    override fun showChat(company: Company) {
        if (! (context as MainInterface).checkAuth(childFragmentManager)) return

        val dialogCreateUtil = CreateDialogUtil(company)
        dialogCreateUtil.createDialog(viewModel)
        // Once the chat is created, its arguments open a ChatContainer through parent?.parent,
        // which does nothing if either is null.
        dialogCreateUtil.setDialogListener(object : CreateDialogUtil.DialogCreateListener {
            override fun onDialogCreated(args: Bundle) {
                parent?.parent?.replaceFragment(ChatContainer.newInstance(args))
            }
        })
    }

    override val viewModel: ClusterViewModel by lazy {
        ViewModelProvider(this)[ClusterViewModel::class.java]
    }

    val adapter: CompaniesAdapter by lazy {
        CompaniesAdapter(viewModel)
    }

    lateinit var paging: Paging

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding holds views, so it is dropped with the view while the dialog instance may
        // live on.
        binding = null
    }
}
