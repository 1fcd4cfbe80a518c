/*
 * Bottom dialog that lets the user start an appointment for a company by services, by specialists
 * or through group services. The company arrives as a parcelable argument. If it has no titles,
 * onViewCreated first reloads it through the view model's API call and runs setup only after that;
 * otherwise setup runs at once. setup fills the button labels, hides group services or specialists
 * depending on company flags, and wires the click handlers. Each handler opens the next screen and
 * then dismisses the dialog.
 */
package ru.garnetix.module.company

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.JvmStatic
import ru.garnetix.R
import ru.garnetix.activity.EntryActivity
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.base.getParcelableExtra
import ru.garnetix.common.core.BaseBottomDialog
import ru.garnetix.common.entity.company.CompanyInfo
import ru.garnetix.databinding.DialogBottomCreateAppointmentBinding
import ru.garnetix.legacy.fragment.groupService.groupServices.GroupServicesFragment

class CreateAppointmentDialog : BaseBottomDialog() {

    /**
     * Non-null only between onCreateView and onDestroyView. Every later use goes through ?., so
     * calls outside that window do nothing.
     */
    private var binding: DialogBottomCreateAppointmentBinding? = null
    private val lazyViewModel by lazy { ViewModelProvider(this).get(BlankViewModel::class.java) }

    override val viewModel: BlankViewModel get() {
        return lazyViewModel
    }

    var company: CompanyInfo? = null

    companion object {

        @JvmStatic
        fun newInstance(company: CompanyInfo?) =
            CreateAppointmentDialog().apply {
                arguments = Bundle().apply {
                    // This key must match the one read back in onViewCreated.
                    putParcelable("beauty_shop", company)
                }
            }
    }

    private var toolbarFlag = false
    override val title = ""

    /**
     * The code argument is ignored, and every close goes through the same closeDialog().
     */
    override fun closeDialog(code: Int) {
        closeDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogBottomCreateAppointmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        (v.parent as View).setBackgroundColor(Garnetix.getClr(R.color.transparent))
        v.setBackgroundColor(Garnetix.getClr(R.color.transparent))

        company = this.arguments?.getParcelableExtra("beauty_shop", CompanyInfo::class.java)
        // A company without titles, including a missing company, triggers a network load before
        // any label or click handler is set.
        if (company?.titles == null) {
            execute()
        } else {
            setup()
        }
    }

    private fun setup() {
        company?.titles?.let {
            binding?.services?.text = it.services
            binding?.specialists?.text = it.resources
            binding?.groupServices?.text = it.groups
        }
        if (company?.isGroupServicesEnabled == true) {
            binding?.groupServicesSeparator?.visibility = View.VISIBLE
            binding?.groupServicesSeparator?.visibility = View.VISIBLE
        } else {
            binding?.groupServices?.visibility = View.GONE
            binding?.groupServicesSeparator?.visibility = View.GONE
        }
        // Only specialists is hidden for a master. The services button stays visible either way.
        if (company?.isMaster == true)
            binding?.specialists?.visibility = View.GONE
        binding?.cancel?.setOnClickListener {
            closeDialog()
        }
        binding?.services?.setOnClickListener {
            // The services and specialists buttons launch the same activity with the same request
            // code 2002. They differ only in the number passed to getIntent.
            context.startActivityForResult(
                EntryActivity.getIntent(
                    context,
                    company?.ejectCompany(),
                    33
                ),
                2002
            )
            dismissAllowingStateLoss()
        }
        binding?.specialists?.setOnClickListener {
            context.startActivityForResult(
                EntryActivity.getIntent(
                    context,
                    company?.ejectCompany(),
                    22
                ),
                2002
            )
            dismissAllowingStateLoss()
        }
        binding?.groupServices?.setOnClickListener {
            if (company != null) {
                // Group services open as a fragment through the grandparent rather than as an
                // activity. With no company nothing opens, but the dialog still closes.
                this@CreateAppointmentDialog.parent?.parent?.replaceFragment(
                    GroupServicesFragment.newInstance(company?.ejectCompany())
                )
            }
            dismissAllowingStateLoss()
        }
    }

    private fun execute() {
        viewModel.safeApiCall(
            { viewModel.repository.apiLoadCompany(company?.id ?: 0) },
            {
                // The loaded company replaces the argument copy, with vip forced to false, before
                // setup reads it. If the view is gone by then, the binding calls in setup do
                // nothing.
                company = it.data
                company?.vip = false
                setup()
            },
            { viewModel.onError(it) }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }
    /**
     * Backed by toolbarFlag, which starts as false.
     */
    override var isToolbar: Boolean
        get() = toolbarFlag
        set(isToolbar) {
            this.toolbarFlag = isToolbar
        }
}
