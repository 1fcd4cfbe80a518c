/*
 * Shows one company in a bottom sheet that starts collapsed. newInstance puts the CompanyInfo in
 * the arguments bundle, and onViewCreated reads it back. onViewCreated then fills the collapsing
 * header and passes the same object to CompanyFragmentV2, which replaceFragment shows inside the
 * dialog. Header controls open popup menus for schedule lines and phone numbers, toggle an awards
 * popup and open web links in a custom tab. The chat and booking buttons run only after an auth
 * check through MainInterface. Closing the dialog sets the current title back to the map string.
 */
package ru.garnetix.migration.module.navigation.catalog.map.container

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior

import ru.garnetix.R
import ru.garnetix.activity.EntryActivity
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.base.CropTransform
import ru.garnetix.common.base.MainInterface
import ru.garnetix.common.base.getParcelableExtra
import ru.garnetix.common.core.BaseBottomDialog
import ru.garnetix.common.entity.Company
import ru.garnetix.common.entity.company.CompanyInfo
import ru.garnetix.common.utils.CreateDialogUtil
import ru.garnetix.common.utils.FormatUtils
import ru.garnetix.common.utils.GoogleTabsUtils
import ru.garnetix.databinding.DialogBottomContainerBinding
import ru.garnetix.legacy.dialog.CallDialog
import ru.garnetix.module.company.CompanyFragmentV2
import ru.garnetix.module.company.CreateAppointmentDialog
import ru.garnetix.module.company.adapter.AwardsYearsAdapter
import ru.garnetix.module.company.adapter.LinksAdapter
import ru.garnetix.module.navigation.more.chat.ChatContainer

class CompanyBottomDialog : BaseBottomDialog() {

    companion object {
        /**
         * The key "beauty_shop" written here must match the key read in onViewCreated. If the two
         * differ, the header stays empty and CompanyFragmentV2 receives null.
         */
        fun newInstance(company: CompanyInfo): CompanyBottomDialog {
            return CompanyBottomDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("beauty_shop", company)
                }
            }
        }
    }

    var binding: DialogBottomContainerBinding? = null
    /**
     * Stays null until onViewCreated reads the arguments. startRecord passes this field, not its
     * own parameter, to CreateAppointmentDialog.
     */
    var companyInfo: CompanyInfo? = null

    override val viewModel: BlankViewModel by lazy {
        ViewModelProvider(this)[BlankViewModel::class.java]
    }

    /**
     * The code is ignored, so every code closes the dialog in the same way.
     */
    override fun closeDialog(code: Int) {
        closeDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before any view exists, so the sheet's starting state is the collapsed
        // one.
        currentState = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DialogBottomContainerBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        view?.background?.setTint(Garnetix.getClr(R.color.color_window))

        // When the argument is missing, setupCompanyInfo is skipped, but CompanyFragmentV2 is
        // still created, with null.
        companyInfo = arguments?.getParcelableExtra("beauty_shop", CompanyInfo::class.java)
        companyInfo?.let { setupCompanyInfo(it) }
        replaceFragment(CompanyFragmentV2.newInstance(companyInfo))
    }

    private fun setupCompanyInfo(company: CompanyInfo) {
        binding?.collapsingCompany?.apply {
            Glide.with(ivCompanyIcon)
                .load(company.images?.small)
                .apply(
                    RequestOptions()
                        .transforms(
                            CenterCrop(),
                            RoundedCorners(Garnetix.getDimen(R.dimen.margin_12dp)),
                        ),
                )
                .into(ivCompanyIcon)

            // Uses the big background image if there is one. Otherwise it falls back to the
            // company's big image.
            Glide.with(ivBackground)
                .load(company.background?.big ?: company.images?.big)
                .apply(
                    RequestOptions()
                        .transforms(CropTransform(2))
                )
                .into(ivBackground)

            // For example, "Mon-Fri 9-18\nSat 10-16" splits into 2 lines, so the arrow shows. A
            // one-line schedule hides the arrow, but a tap still opens a one-item menu.
            ivArrow.isVisible = company.scheduleString.lines().size > 1

            llSchedule.setOnClickListener {
                PopupMenu(context, it).apply {
                    company.scheduleString.lines()
                        .forEach { schedule -> menu.add(schedule) }
                    // Choosing a line only closes the menu. Returning false reports the click as
                    // not consumed.
                    setOnMenuItemClickListener {
                        dismiss()
                        return@setOnMenuItemClickListener false
                    }
                    show()
                }
            }

            tvName.text = company.name
            ivVip.isVisible = company.vipStatus
            btnMap.isGone = true

            btnCall.setOnClickListener {
                // With no phones, a tap does nothing.
                if (company.phones.isEmpty()) return@setOnClickListener
                PopupMenu(context, btnCall).apply {
                    company.phones.forEach { menu.add(FormatUtils.getUIPhone(it)) }
                    setOnMenuItemClickListener { item ->
                        CallDialog().apply {
                            // The title is the formatted phone from FormatUtils.getUIPhone, so
                            // CallDialog gets that form and not the raw entry.
                            setPhone(item.title.toString())
                            show(
                                this@CompanyBottomDialog.context.supportFragmentManager,
                                CallDialog::class.java.simpleName
                            )
                        }
                        return@setOnMenuItemClickListener true
                    }
                    show()
                }
            }

            btnChat.setOnClickListener {
                // Assumes the context implements MainInterface. When checkAuth returns false, no
                // chat is created.
                if (!(context as MainInterface).checkAuth(childFragmentManager))
                    return@setOnClickListener
                CreateDialogUtil(company.ejectCompany()).apply {
                    createDialog(this@CompanyBottomDialog.viewModel)
                    setDialogListener(object : CreateDialogUtil.DialogCreateListener {
                        override fun onDialogCreated(args: Bundle) {
                            // The chat screen is placed through the parent of this dialog's
                            // parent. If either parent is null, the created chat is not shown.
                            this@CompanyBottomDialog.parent?.parent?.replaceFragment(
                                ChatContainer.newInstance(
                                    args
                                )
                            )
                        }
                    })
                }
            }

            btnRecord.setOnClickListener { startRecord(company) }

            tvAddress.text = company.addressString
            tvSchedule.text = if (company.isWorker)
                Garnetix.getStr(R.string.individual_worker)
            else
                company.singleSchedule

            // The callback looks up company.links by the clicked position. Only values that match
            // Patterns.WEB_URL open, and the tab uses fullLink. The adapter's list is set at the
            // end of this block, as an empty list when links is null.
            rvLinks.adapter =
                LinksAdapter { _, position ->
                    company.links?.get(position)?.let { item ->
                        if (Patterns.WEB_URL.matcher(item.value).matches()) {
                            GoogleTabsUtils.openGoogleTabs(
                                context as Activity,
                                item.fullLink
                            )
                        }
                    }
                }

            // The award image is hidden when there is no award, but Glide still runs with the null
            // source.
            ivAwards.isGone = company.award == null
            Glide.with(ivAwards)
                .load(company.award)
                .apply(RequestOptions.noTransformation())
                .into(ivAwards)
            ivAwards.setOnClickListener {
                // A tap toggles the popup. A tap while it is showing dismisses it; otherwise a new
                // popup is built and stored so the next tap can find it.
                if (awardsPopup?.isShowing == true) {
                    awardsPopup?.dismiss()
                } else {
                    awardsPopup = showAwardsPopup(company.awardsData)
                    awardsPopup?.elevation = Garnetix.getDimen(R.dimen.margin_2dp).toFloat()
                    awardsPopup?.isOutsideTouchable = true
                    // Anchored below the award icon, shifted down by the margin_4dp dimension.
                    awardsPopup?.showAsDropDown(
                        it,
                        0,
                        Garnetix.getDimen(R.dimen.margin_4dp)
                    )
                }
            }
            (rvLinks.adapter as LinksAdapter).links = company.links ?: arrayListOf()
        }
    }

    /**
     * Holds the most recently shown awards popup. It is null until the first tap.
     */
    private var awardsPopup: PopupWindow? = null
    /**
     * Builds the popup but does not show it. With null awardsData, the years list is empty and
     * both texts are null.
     */
    private fun showAwardsPopup(awardsData: Company.AwardsData?): PopupWindow {
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent, so the popup's size comes from the WRAP_CONTENT values given to
        // PopupWindow.
        val popupView = inflater.inflate(R.layout.view_awards_popup, null)

        val yearsList = popupView.findViewById<RecyclerView>(R.id.rvYears)
        yearsList.adapter = AwardsYearsAdapter().apply {
            items = awardsData?.years ?: arrayListOf()
        }

        popupView.findViewById<TextView>(R.id.tvHeader)?.apply {
            text = awardsData?.headerText
        }

        popupView.findViewById<TextView>(R.id.tvBody)?.apply {
            text = awardsData?.bodyText
        }

        return PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override val title: String = Garnetix.getStr(R.string.places)
    override var isToolbar: Boolean = true

    /**
     * Booking needs the same auth check as chat. Individual workers go to EntryActivity with
     * request code 2002; everyone else gets CreateAppointmentDialog.
     */
    private fun startRecord(company: Company) {
        if (!(context as MainInterface).checkAuth(childFragmentManager))
            return

        if (company.isWorker) {
            context.startActivityForResult(
                EntryActivity.getIntent(
                    context,
                    company
                ),
                2002
            )
        } else {
            val dialog = CreateAppointmentDialog.newInstance(companyInfo)
            dialog.show(childFragmentManager)
        }
    }

    /**
     * Sets the title back to the map string on every dismissal, whatever closed the dialog.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        context.setCurrentTitle(getString(R.string.map))
    }
}
