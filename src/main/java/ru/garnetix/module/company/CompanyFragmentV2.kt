/*
 * Shows a company card: it takes a CompanyInfo from the arguments or loads one by id, turns it
 * into a list of widgets through CompanyWidgetFactory, and fills the collapsing header views that
 * the host activity holds. Clicks coming back from the widgets arrive through the DashboardEvent
 * listeners built in initCallback. They are turned into fragment replacements by route, which
 * targets the parent fragment or, inside a CompanyBottomDialog, the fragment three levels up. The
 * company field is the shared state: execute sets it from the network, favoriteClick and
 * onActivityResult change it in place, and setupViews and setupCompanyInfo need it to be non-null.
 * Toolbar colours and icons follow the app bar offset through a listener that onResume registers
 * and onPause removes.
 */
package ru.garnetix.module.company

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Patterns
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout

import java.util.ArrayList

import ru.garnetix.R
import ru.garnetix.activity.EntryActivity
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.base.CropTransform
import ru.garnetix.common.base.ErrorView
import ru.garnetix.common.base.MainInterface
import ru.garnetix.common.base.getClr
import ru.garnetix.common.base.getDrwbl
import ru.garnetix.common.base.getParcelable
import ru.garnetix.common.base.getParcelableExtra
import ru.garnetix.common.base.recycler.LayoutMarginDecoration
import ru.garnetix.common.core.BaseActivity
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.entity.Company
import ru.garnetix.common.entity.ImageAdapter
import ru.garnetix.common.entity.Review
import ru.garnetix.common.entity.company.CompanyInfo
import ru.garnetix.common.entity.retrofit.response.CompanyResponse
import ru.garnetix.common.entity.retrofit.response.ErrorResponse
import ru.garnetix.common.utils.CreateDialogUtil
import ru.garnetix.common.utils.FormatUtils
import ru.garnetix.common.utils.GoogleTabsUtils
import ru.garnetix.databinding.FragmentCompanyBinding
import ru.garnetix.legacy.dialog.CallDialog
import ru.garnetix.legacy.dialog.DeleteDialog
import ru.garnetix.legacy.fragment.AlbumFragment
import ru.garnetix.legacy.fragment.MapFragment
import ru.garnetix.legacy.fragment.certificates.template.CertificateTemplateFragment
import ru.garnetix.legacy.fragment.certificates.templates.CertificateTemplatesFragment
import ru.garnetix.legacy.fragment.groupService.entryTime.GroupServiceEntryTimeFragment
import ru.garnetix.legacy.fragment.groupService.groupServiceItem.GroupServiceFragment
import ru.garnetix.legacy.fragment.groupService.groupServices.GroupServicesFragment
import ru.garnetix.legacy.listener.company.CollectionClickListener
import ru.garnetix.legacy.listener.company.ItemClickListener
import ru.garnetix.legacy.listener.company.LinkClickListener
import ru.garnetix.legacy.listener.company.MoreClickListener
import ru.garnetix.legacy.listener.company.ReviewClickListener
import ru.garnetix.legacy.listener.dashboard.DashboardEvent
import ru.garnetix.legacy.listener.dashboard.ExamplesClickListener
import ru.garnetix.migration.module.navigation.catalog.map.container.CompanyBottomDialog
import ru.garnetix.module.company.adapter.AwardsYearsAdapter
import ru.garnetix.module.company.adapter.CompanyInfoAdapter
import ru.garnetix.module.company.adapter.LinksAdapter
import ru.garnetix.module.company.view.CompanyWidget
import ru.garnetix.module.company.view.GroupServicesWidget
import ru.garnetix.module.navigation.dashboard.ExamplesFragment
import ru.garnetix.module.navigation.deal.DealFragment
import ru.garnetix.module.navigation.deal.DealsWrapper
import ru.garnetix.module.navigation.more.chat.ChatContainer
import ru.garnetix.module.review.AddReviewFragment
import ru.garnetix.module.review.ComplaintBottomDialog
import ru.garnetix.module.review.ComplaintFragment
import ru.garnetix.module.review.ReviewsFragment
import ru.garnetix.module.service.ServiceDescriptionFragment
import ru.garnetix.module.service.ServicesFragment
import ru.garnetix.module.worker.WorkerContainer

/**
 * Основной класс карточки компании
 */
class CompanyFragmentV2: BaseAppFragment(), View.OnClickListener, Toolbar.OnMenuItemClickListener, ErrorView.ErrorListener {

    /**
     * Set in onCreateView and cleared in onDestroyView. Every use goes through a safe call, so
     * work that runs after the view is destroyed changes nothing.
     */
    private var binding: FragmentCompanyBinding? = null

    /**
     * Source of all content on the card. Several methods dereference it with !!, so they may only
     * run after onCreate or execute has set it.
     */
    private var company: CompanyInfo? = null
    private var name: String? = null
    /**
     * Derived in onCreate: the company's id if a company was passed, otherwise the "bsID"
     * argument, otherwise 0. It is used for the API calls and the share text.
     */
    var companyId = 0
    /**
     * Kept so that a second tap on the awards icon, or onBackPressed, can dismiss the popup that
     * is already open.
     */
    private var awardsPopup: PopupWindow? = null
    private val adapter by lazy {
        CompanyInfoAdapter()
    }
    /**
     * The factory is rebuilt in onCreate, so the listeners it holds are the ones created for this
     * instance's lifecycle.
     */
    private var factory: CompanyWidgetFactory = CompanyWidgetFactory(initCallback())
    /**
     * Replaced with a fresh list every time setupCompanyInfo or setupViews runs.
     */
    private var widgets = ArrayList<CompanyWidget<*>>()
    var favMenu: MenuItem? = null
    var shareMenu: MenuItem? = null
    /**
     * Remembered by deleteReview so that the removal branch in onActivityResult knows which review
     * to delete and which one to send back. When it is null, id 0 is used.
     */
    private var deletedReview: Review? = null

    /**
     * The adapter reports an index. The link at that index in company.links opens its fullLink in
     * a custom tab. Nothing happens when company or links is null.
     */
    private val linksAdapter by lazy {
        LinksAdapter { _, i ->
            val link = company?.links?.let {
                it[i]
            }
            link?.apply {
                GoogleTabsUtils.openGoogleTabs(context as Activity, fullLink)
            }
        }
    }

    /**
     * Scoped to this fragment through ViewModelProvider and created lazily on first use.
     */
    private val blankViewModel: BlankViewModel by lazy {
        ViewModelProvider(this).get(BlankViewModel::class.java)
    }

    override val viewModel: BlankViewModel get() = blankViewModel

    /**
     * Only a CompanyContainer parent gets the company header layout in the collapsing area. Every
     * other host gets 0.
     */
    override fun getInsertCollapsingLayout(): Int {
        return if (parentFragment is CompanyContainer) {
            R.layout.collapsing_company
        } else {
            0
        }
    }

    /*
        Обработчик появления тулбара и возвращение иконок тулбара к состоянию до сворачивания
     */
    private val iconChanger = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        appBarLayout.post {
            // verticalOffset is negative while scrolling, so the sum is 0 only when fully
            // collapsed: range 300 with offset -300 gives 0. The collapsed state gets the regular
            // toolbar colours. Any other offset gives white icons on transparent bars. post defers
            // the change until after the current layout pass.
            if (appBarLayout.totalScrollRange + verticalOffset == 0) {

                setupToolbar()

                (activity as BaseActivity?)?.setToolbarBackground(R.color.color_toolbar)
                view?.apply {
                    val clr = getClr(this, R.color.color_toolbar)
                    (activity as BaseActivity?)?.setStatusBarColor(clr)
                }
            } else {
                (activity as BaseActivity?)?.toolbar?.setTitleTextColor(Garnetix.getClr(R.color.white))
                // When the parent chain is missing, null != 0 is true, so the white back arrow is
                // set in that case too. Only a grandparent stack with zero entries leaves the icon
                // as it is.
                if (parentFragment?.parentFragment?.childFragmentManager?.backStackEntryCount != 0) {
                    setNavigationIcon((activity as BaseActivity?)?.let {
                        getDrwbl(it, R.drawable.ic_arrow_back_white_24dp)
                    })
                }
                (activity as BaseActivity?)?.setToolbarBackground(R.color.transparent)
                (activity as BaseActivity?)?.setStatusBarColor(getClr(context, R.color.transparent))

                favMenu?.apply {
                    icon?.setTint(Garnetix.getClr(R.color.white))
                }

                shareMenu?.apply {
                    icon?.setTint(Garnetix.getClr(R.color.white))
                }
            }
        }
    }

    /**
     * Gives the toolbar its collapsed look, with theme-coloured navigation icon, menu tints and
     * title. Both the offset listener and onPause use it.
     */
    private fun setupToolbar() {
        (activity as BaseActivity?)?.apply baseActivity@{

            // Uses the same grandparent back stack check as the offset listener. A null chain also
            // counts as non-zero here.
            if (parentFragment?.parentFragment?.childFragmentManager?.backStackEntryCount != 0) {
                setNavigationIcon(getDrwbl(this@baseActivity, R.drawable.ic_arrow_navigation))
            }

            favMenu?.apply {
                icon?.setTint(getClr(this@baseActivity, R.color.black_or_white))
            }

            shareMenu?.apply {
                icon?.setTint(getClr(this@baseActivity, R.color.black_or_white))
            }

            context.toolbar?.setTitleTextColor(getClr(this@baseActivity, R.color.color_text))
        }
    }

    /**
     * Inside a CompanyBottomDialog, the toolbar, title and header are left untouched.
     */
    override fun onResume() {
        super.onResume()
        if (parentFragment is CompanyBottomDialog) return

        context.setCurrentTitle("")

        // At the root of the grandparent's stack there is nothing to go back to, so the navigation
        // icon is removed.
        if (parentFragment?.parentFragment?.childFragmentManager?.backStackEntryCount == 0) {
            setNavigationIcon(null)
        }
        // Paired with the removal in onPause, so the listener is registered at most once while the
        // fragment is resumed.
        context.appBarLayout?.addOnOffsetChangedListener(iconChanger)

        // Refills the header when the company is already known, for example on returning to this
        // screen. The first network load reaches setupCompanyInfo through execute instead.
        if (company != null && parentFragment != null && parentFragment !is CompanyBottomDialog) {
            setupCompanyInfo()
        }
        Garnetix.hideKeyboard(context as Activity)
    }

    /**
     * Header views are looked up on the activity rather than in binding. Each lookup is nullable,
     * so a host without the company header skips that part. It ends by calling setupViews, which
     * fills the widget list.
     */
    private fun setupCompanyInfo() {
        (activity as BaseActivity?)?.apply {
            widgets = factory.createWidgets(company!!, context)

            findViewById<ImageView?>(R.id.ivCompanyIcon)?.also {
                Glide.with(this)
                    .load(company?.images?.small)
                    .apply(
                        RequestOptions()
                            .transforms(
                                CenterCrop(),
                                RoundedCorners(Garnetix.getDimen(R.dimen.margin_12dp))
                            )
                    )
                    .into(it)
            }

            findViewById<ImageView?>(R.id.ivBackground)?.also {
                Glide.with(this)
                    .load(company?.background?.big ?: company?.images?.big)
                    .apply(RequestOptions.bitmapTransform(CropTransform(2)))
                    .into(it)
            }

            val ivArrow = findViewById<View?>(R.id.ivArrow)

            findViewById<View?>(R.id.ivVip)?.also {
                it.isVisible = company?.vipStatus ?: false
            }

            ivArrow?.also {
                // The arrow appears only when the schedule has more than one line. "Mon-Fri
                // 9-18\nSat 10-16" gives 2 lines and VISIBLE, while a null schedule counts as 0
                // and gives GONE.
                it.visibility = if ((company?.scheduleString?.lines()?.size ?: 0) > 1) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            // Each schedule line becomes one popup item. Tapping an item only dismisses the menu
            // and returns false.
            findViewById<View?>(R.id.llSchedule)?.setOnClickListener { v ->
                val menu = PopupMenu(context, v)

                company?.scheduleString?.lines()?.forEach {
                    menu.menu.add(it)
                }
                menu.setOnMenuItemClickListener {
                    menu.dismiss()
                    false
                }
                menu.show()
            }

            findViewById<View?>(R.id.btnMap)?.setOnClickListener { startMap() }
            findViewById<View?>(R.id.btnCall)?.setOnClickListener {
                // The phone menu is anchored to the call button itself.
                showPhones(findViewById(R.id.btnCall))
            }
            findViewById<View?>(R.id.btnChat)?.setOnClickListener { startChat() }
            findViewById<View?>(R.id.btnRecord)?.setOnClickListener { startRecord() }

            findViewById<TextView?>(R.id.tvName)?.also {
                it.text = company?.name
            }

            findViewById<ImageView?>(R.id.ivAwards)?.apply {
                // Hidden whenever Garnetix.isBrand() is true, even when awardsStatus is true.
                visibility = if ((company?.awardsStatus == true) && !Garnetix.isBrand()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                Glide.with(this)
                    .load(company?.award)
                    .apply(RequestOptions.noTransformation())
                    .into(this)

                // Works as a toggle. A tap while the popup shows dismisses it. Otherwise a new
                // popup is built from awardsData and dropped below the icon with a 4dp vertical
                // offset.
                setOnClickListener {
                    if (awardsPopup?.isShowing == true) {
                        awardsPopup?.dismiss()
                    } else {
                        awardsPopup = showAwardsPopup(company?.awardsData)
                        awardsPopup?.apply {
                            elevation = Garnetix.getDimen(R.dimen.margin_2dp).toFloat()
                            isOutsideTouchable = true
                            showAsDropDown(it, 0, Garnetix.getDimen(R.dimen.margin_4dp))
                        }
                    }
                }
            }

            findViewById<TextView?>(R.id.tvAddress)?.also {
                it.text = company?.addressString
            }

            findViewById<TextView?>(R.id.tvSchedule)?.also {
                // For a worker, the individual-worker label replaces the single-line schedule.
                it.text = if (company?.isWorker == true) {
                    Garnetix.getStr(R.string.individual_worker)
                } else company?.singleSchedule
            }

            findViewById<RecyclerView?>(R.id.rvLinks)?.also {
                it.adapter = linksAdapter
            }
            // The links list is set even when rvLinks is absent. A null list becomes an empty one.
            linksAdapter.links = company?.links ?: arrayListOf()

            if (parentFragment != null && parentFragment !is CompanyBottomDialog) {
                if (parentFragment == null || parentFragment is CompanyBottomDialog) {
                    return@apply
                }

                // The header gets the 372dp height whenever links is non-null, even an empty list,
                // and the 320dp height only when links is null. Collapsing is enabled in both
                // cases.
                if (company?.links == null) {
                    context.setCollapsingHeight(
                        Garnetix.getDimen(R.dimen.toolbar_company_height_320dp),
                        false
                    )
                    enableCollapsing(true)
                } else {
                    context.setCollapsingHeight(
                        Garnetix.getDimen(R.dimen.toolbar_company_height_372dp),
                        false
                    )
                    enableCollapsing(true)
                }
            }
        }
        setupViews()
    }

    /**
     * Inflated without a parent, so the WRAP_CONTENT sizes come from the PopupWindow. A null
     * awardsData gives an empty years list and empty texts. The caller sets elevation, outside
     * touch and position.
     */
    private fun showAwardsPopup(awardsData: Company.AwardsData?): PopupWindow {
        val inflater = LayoutInflater.from(context)
        val customView = inflater.inflate(R.layout.view_awards_popup, null)

        customView.findViewById<RecyclerView>(R.id.rvYears).apply {
            val rAdapter = AwardsYearsAdapter()
            rAdapter.items = awardsData?.years ?: arrayListOf()
            adapter = rAdapter
        }

        customView.findViewById<TextView?>(R.id.tvHeader)?.also {
            it.text = awardsData?.headerText
        }

        customView.findViewById<TextView?>(R.id.tvBody)?.also {
            it.text = awardsData?.bodyText
        }

        return PopupWindow(
            customView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The options menu exists only when there is a parent and it is not the bottom dialog,
        // which matches the checks in onResume.
        setHasOptionsMenu(parentFragment != null && parentFragment !is CompanyBottomDialog)

        // Bottom navigation is enabled only when this card is the root of the grandparent's stack.
        if (parentFragment?.parentFragment?.childFragmentManager?.backStackEntryCount == 0) {
            setBottomNavigationEnabled(true)
        }
        if (parentFragment is CompanyContainer) {
            setCollapsible(true)
        }
        // Rebuilt here so that the listeners from initCallback belong to this created instance.
        factory = CompanyWidgetFactory(initCallback())

        // The two newInstance variants meet here. newInstance(42, "Salon") gives company null,
        // companyId 42 and name "Salon", while newInstance(info) takes all three from info.
        company = arguments?.getParcelableExtra("beauty_shop", CompanyInfo::class.java)
        companyId = company?.id ?: (arguments?.getInt("bsID") ?: 0)
        name = company?.name ?: arguments?.getString("title")
    }

    /**
     * These six listeners are handed to CompanyWidgetFactory, and the widgets it creates report
     * clicks through them.
     */
    private fun initCallback(): ArrayList<DashboardEvent> {
        return arrayListOf(
            createItemClick(),
            createMoreClick(),
            createLinkClick(),
            createCollectionClickListener(),
            createExampleClick(),
            createReviewClick(),
        )
    }

    /**
     * Maps each review widget action to a method of this fragment. An item click opens the full
     * review list at that position.
     */
    private fun createReviewClick(): ReviewClickListener {
        return object : ReviewClickListener {
            override fun addReview() {
                createReview()
            }

            override fun addComplaint() {
                createComplaint()
            }

            override fun onDeleteClicked(review: Review) {
                deleteReview(review)
            }

            override fun onComplaintClicked(review: Review) {
                contentComplaint(review)
            }

            override fun onItemClicked(position: Int) {
                startReviews(position)
            }
        }
    }

    private fun contentComplaint(review: Review) {
        // The complaint sheet opens only when checkAuth returns true. It gets the review and
        // companyId.
        if (!(context as MainInterface).checkAuth(childFragmentManager)) return
        ComplaintBottomDialog.newInstance(review, companyId).apply {
            show(this@CompanyFragmentV2.childFragmentManager)
        }
    }

    private fun createReview() {
        // Requires checkAuth to pass. The review form gets the company id, or 0 when company is
        // null.
        if (!(context as MainInterface).checkAuth(childFragmentManager)) return
        val addReviewDialog = AddReviewFragment.newInstance(
            company?.id ?: 0
        )
        addReviewDialog.show(childFragmentManager)
    }

    private fun createComplaint() {
        if (!(context as MainInterface).checkAuth(childFragmentManager)) return
        // Does nothing when company is null, after the auth check has passed.
        company?.also {
            val complaintFragment = ComplaintFragment.newInstance(it)
            complaintFragment.show(childFragmentManager)
        }
    }

    /**
     * Stores the review before showing the dialog, because the later removal in onActivityResult
     * reads deletedReview rather than a parameter.
     */
    private fun deleteReview(review: Review) {
        deletedReview = review
        val dialog = DeleteDialog().apply {
            header = Garnetix.getStr(R.string.attention)
            message = Garnetix.getStr(R.string.hint_delete_review)
        }

        dialog.show(childFragmentManager, DeleteDialog::class.java.simpleName)
    }

    private fun createLinkClick(): LinkClickListener {
        return LinkClickListener { s: String ->
            if (Patterns.WEB_URL.matcher(s).matches()) {
                GoogleTabsUtils.openGoogleTabs(context as Activity, s)
            }
        }
    }

    private fun createExampleClick(): ExamplesClickListener {
        return ExamplesClickListener {
            route(ExamplesFragment.newInstance(company?.ejectCompany()))
        }
    }

    private fun createCollectionClickListener(): CollectionClickListener {
        return object : CollectionClickListener {
            override fun onCollectionClicked(position: Int, collection: ArrayList<out ImageAdapter>) {
                val args = Bundle().apply {
                    putInt("clicked_pos", position)
                    putParcelableArrayList("images_list", collection as ArrayList<out Parcelable>)
                }
                // The album opens at the clicked position with the whole image collection.
                route(AlbumFragment.newInstance(position, collection))
            }
        }
    }

    /**
     * Dispatches on the widget name that is reported. The meaning of position depends on the
     * branch: a deal position, a worker id, a service id that startServiceInfo looks up, or a
     * group service key passed as text. Names with no branch are ignored.
     */
    private fun createItemClick(): ItemClickListener {
        return ItemClickListener { position, className ->
            when (className) {
                "DiscountsWidget" ->
                    route(DealFragment.newInstance(position))
                "WorkersWidget" ->
                    startWorker(position)
                "ServicesWidget" ->
                    startServiceInfo(position)
                "GroupServicesWidget" ->
                    route(
                        GroupServiceFragment.newInstance(
                            company?.ejectCompany(),
                            position.toString()
                    ))
                // The widget's record button reports its class's full name, apart from its tag.
                GroupServicesWidget::class.qualifiedName -> {
                    // Booking a group service time requires auth. return@ItemClickListener leaves
                    // only this lambda.
                    if (!(context as MainInterface).checkAuth(childFragmentManager)) return@ItemClickListener
                    route(
                        GroupServiceEntryTimeFragment.newInstance(
                            company?.ejectCompany(),
                            position.toString()
                    ))
                }
                "CertificatesWidget" ->
                    route(
                        CertificateTemplateFragment.newInstance(
                            company?.ejectCompany(),
                            position
                        )
                    )
            }
        }
    }

    /**
     * The value from the workers widget is passed on as the worker id.
     */
    private fun startWorker(workerId: Int) {
        route(
            WorkerContainer.newInstance(
                company?.ejectCompany(),
                workerId
        ))
    }

    /**
     * Each tag opens the full list behind that widget's "more" action. Reviews open at position 0,
     * and unknown tags do nothing.
     */
    private fun createMoreClick(): MoreClickListener {
        return MoreClickListener { classTag ->
            if (classTag == "DiscountsWidget") {
                startDiscounts()
            }
            if (classTag == "ServicesWidget") {
                startServices()
            }
            if (classTag == "ReviewsWidget") {
                startReviews(0)
            }
            if (classTag == "GroupServicesWidget") {
                startGroupServices()
            }
            if (classTag == "CertificatesWidget") {
                startCertificates()
            }
        }
    }

    private fun startCertificates() {
        route(CertificateTemplatesFragment.newInstance(company?.ejectCompany()))
    }

    /**
     * company!! throws a NullPointerException if company is not set, so reviews can only open
     * after the company is loaded.
     */
    private fun startReviews(position: Int) {
        route(ReviewsFragment.newInstance(company!!, position))
    }

    private fun startServices() {
        route(ServicesFragment.newInstance(company?.ejectCompany()))
    }

    /**
     * The deals screen gets the ejected company's id, or 0 when there is no company.
     */
    private fun startDiscounts() {
        route(
            DealsWrapper.newInstance(
                if (company == null) 0 else company?.ejectCompany()?.id ?: 0
        ))
    }

    private fun startGroupServices() {
        // Also requires a non-null company because of the !!.
        route(GroupServicesFragment.newInstance(company!!.ejectCompany()))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCompanyBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Registers this fragment as the toolbar's item listener. The favourite icon reflects
     * isFavorites and becomes visible only once company is set. setupViews and favoriteClick call
     * supportInvalidateOptionsMenu, which runs this again with the current state.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        context.toolbar?.setOnMenuItemClickListener(this)
        inflater.inflate(R.menu.company_menu, menu)
        favMenu = menu.findItem(R.id.like)
        shareMenu = menu.findItem(R.id.share)
        favMenu?.apply {
            if (company != null) {
                if (company?.isFavorites == true) {
                    setIcon(R.drawable.ic_action_favorites_checked)
                } else {
                    setIcon(R.drawable.ic_action_favorites_unchecked)
                }
                isVisible = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The widget list scrolls with the page instead of on its own. The decoration adds a 16dp
        // margin.
        binding?.companyWidgets?.isNestedScrollingEnabled = false
        binding?.companyWidgets?.adapter = adapter
        binding?.companyWidgets?.addItemDecoration(
            LayoutMarginDecoration(
                1,
                Garnetix.getDimen(R.dimen.margin_16dp)
            )
        )
        binding?.recordButton?.setOnClickListener(this)
        // Without a passed company, the data is fetched first. With one, the widgets are built
        // straight away.
        if (company == null) {
            execute()
        } else {
            setupViews()
        }
    }

    /**
     * Loads the company by companyId. An error response goes to onGlobalError and leaves the
     * progress bar shown. On success the progress bar is hidden, the company is stored, its vip
     * flag is cleared, and setupCompanyInfo fills the header and then the widgets. onReloadView
     * uses the same path for a retry.
     */
    private fun execute() {
        viewModel.safeApiCall({ viewModel.repository.apiLoadCompany(companyId) },
            { response: CompanyResponse ->
                if (response.isError) {
                    viewModel.onGlobalError(response.error)
                    return@safeApiCall
                }
                hideProgressBar()
                company = response.data
                company?.vip = false
                setupCompanyInfo()
            }, { t: Throwable ->
                viewModel.onGlobalError(t)
            })
    }

    /**
     * binding is null after onDestroyView, so a network result that arrives late does nothing
     * here.
     */
    private fun setupViews() {
        if (binding == null) return
        widgets = factory.createWidgets(company!!, context)
        adapter.items = widgets
        linksAdapter.links = company?.links ?: arrayListOf()

        // Rebuilds the options menu so that the favourite icon matches the loaded company.
        context.supportInvalidateOptionsMenu()
        binding?.companyLayout?.visibility = View.VISIBLE
        setupClientInfo()
    }

    /**
     * Without clientInfo the whole client block is hidden. Otherwise each value replaces the
     * layout's text only when its formatted form is non-empty.
     */
    private fun setupClientInfo() {
        val clientInfo = company?.clientInfo

        if (clientInfo != null) {

            val bonus = FormatUtils.getDecimalFormat(clientInfo.bonus.balance)
            val balance = FormatUtils.getDecimalFormat(clientInfo.balance)
            // %% writes a literal percent sign, so cashback 5 becomes the "before" string followed
            // by "5%". The result always contains "%", so it is never empty.
            val cashback = String.format(
                "%s %s%%",
                getString(R.string.before),
                clientInfo.bonus.cashback
            )

            if (!bonus.isNullOrEmpty()) {
                binding?.tvBonus?.text = bonus
            }

            if (!balance.isNullOrEmpty()) {
                binding?.tvBalance?.text = balance
            }

            if (!cashback.isNullOrEmpty()) {
                binding?.tvCashback?.text = cashback
            }
        } else {
            binding?.rlClientInfo?.visibility = View.GONE
        }
    }

    override fun onClick(view: View) {
        if (view.id == R.id.record_button) {
            startRecord()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 88 adds the returned review's rating to company and code 8 removes it. Both
        // forward the data to the widget adapter even when no review came back.
        if (requestCode == 88) {
            val review = data?.getParcelable("review", Review::class.java)
            if (review != null) {
                val rating = review.rating
                company?.addRating(rating)
            }
            adapter.performActivityResult(requestCode, data)
        }
        if (requestCode == 8) {
            val review = data?.getParcelable("review", Review::class.java)
            if (review != null) {
                val rating = review.rating
                company?.removeRating(rating)
            }
            adapter.performActivityResult(requestCode, data)
        }

        // Passes the returned intent on to the entry flow, which attaches the company.
        if (requestCode == 2212221) {
            startEntryByServicesOrWorker(data)
        }
        // Removes the review stored by deleteReview. On success it builds an intent with that
        // review and the "bsID" argument, then calls context.onActivityResult with code 8, the
        // same value the rating-removal branch above checks. Bundle.getInt gives 0 when the
        // fragment was created from a company.
        if (requestCode == 777) {
            showProgressDialog()
            viewModel.executeQuery(
                viewModel.repository.apiRemoveReview(
                    deletedReview?.id ?: 0
                ), { res: ErrorResponse ->
                    if (res.isError) {
                        viewModel.onError(res.error); return@executeQuery
                    }
                    hideProgressDialog()
                    val data = Intent()
                    data.putExtra("review", deletedReview)
                    data.putExtra("bsID", arguments?.getInt("bsID"))
                    context.onActivityResult(8, Activity.RESULT_OK, data)
                }
            ) { t: Throwable ->
                viewModel.onError(t)
            }
        }
    }

    /**
     * The icon is taken from the service whose id matches. When none matches, the icon is null and
     * the screen still opens.
     */
    private fun startServiceInfo(serviceID: Int) {
        val serviceIcon = company?.services?.list?.find { it.id == serviceID }?.icon
        route(ServiceDescriptionFragment.newInstance(
            company?.ejectCompany(),
            company?.currency,
            serviceID,
            serviceIcon
        ))
    }

    /**
     * Inside a CompanyBottomDialog the replacement goes three levels up. Otherwise it goes to the
     * direct parent. A null target does nothing, but a non-null parent that is not a
     * BaseAppFragment makes the cast throw.
     */
    private fun route(fragment: Fragment) {
        if (parentFragment is CompanyBottomDialog) {
            (parentFragment?.parentFragment?.parentFragment as BaseAppFragment?)?.replaceFragment(fragment)
        } else {
            (parentFragment as BaseAppFragment?)?.replaceFragment(fragment)
        }
    }

    /**
     * Attaches the ejected company under "beauty_shop" and starts the returned intent from the
     * activity with request code 2002.
     */
    private fun startEntryByServicesOrWorker(data: Intent?) {
        data?.putExtra("beauty_shop", company?.ejectCompany())
        if (data != null) {
            activity?.startActivityForResult(data, 2002)
        }
    }

    /**
     * Needs auth and a loaded company. A worker goes straight to EntryActivity. Otherwise the
     * appointment dialog opens with the field company, which this.company names explicitly because
     * a local val of the same name exists.
     */
    private fun startRecord() {
        if (!(context as MainInterface).checkAuth(childFragmentManager)) return
        val company = company ?: return

        if (company.isWorker) {
            context.startActivityForResult(EntryActivity.getIntent(context, company.ejectCompany()), 2002)
        } else {
            CreateAppointmentDialog.newInstance(this.company).apply {
                this.show(this@CompanyFragmentV2.childFragmentManager)
            }
        }
    }

    private fun showPhones(view: View) {
        // Returns early only when a phone list exists and is empty. Otherwise each number is
        // formatted by getUIPhone and added as a menu item.
        if (company?.phones != null && company?.phones?.isEmpty() == true) return

        val menu = PopupMenu(context, view)
        company?.phones?.forEach {
            menu.menu.add(FormatUtils.getUIPhone(it))
        }
        menu.setOnMenuItemClickListener(createPopupClick())
        menu.show()
    }

    /**
     * The menu item's title is the formatted phone string, and that string goes to CallDialog
     * unchanged.
     */
    private fun createPopupClick(): PopupMenu.OnMenuItemClickListener {
        return PopupMenu.OnMenuItemClickListener { item: MenuItem ->
            val phone = item.title.toString()
            val callDialog = CallDialog().apply {
                setPhone(phone)
            }
            callDialog.show(context.supportFragmentManager, CallDialog::class.java.simpleName)
            true
        }
    }

    private fun startMap() {
        // The map screen gets the company as it is, including null.
        route(MapFragment.newInstance(company))
    }

    /**
     * Needs auth and a non-null ejected company because of the !!. The chat opens only when the
     * listener receives the created dialog's arguments.
     */
    private fun startChat() {
        if (!(context as MainInterface).checkAuth(childFragmentManager)) return
        val dialog = CreateDialogUtil(company?.ejectCompany()!!)
        dialog.createDialog(viewModel)
        dialog.setDialogListener(object : CreateDialogUtil.DialogCreateListener {
            override fun onDialogCreated(args: Bundle) {
                route(ChatContainer.newInstance(args))
            }
        })
    }

    /**
     * Does nothing without a company or without auth, and returns false on every path.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (company == null) return false
        if (!(context as MainInterface).checkAuth(childFragmentManager)) return false
        if (item.itemId == R.id.like) {
            favoriteClick()
        }
        if (item.itemId == R.id.share) {
            val sharingIntent = Intent()
            sharingIntent.action = Intent.ACTION_SEND
            // The shared text is the company name followed by a link built from companyId, for
            // example name "Salon" and id 42 put 42 at the end of the link.
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "${company?.name ?: "null"} link.example/$companyId")
            sharingIntent.type = "text/plain"
            startActivity(Intent.createChooser(sharingIntent, resources.getText(R.string.share)))
        }
        return false
    }

    /**
     * Picks removal when the company is currently a favourite and adding otherwise. On success it
     * flips the flag, rebuilds the menu, reports the updated company through
     * context.onActivityResult with code 2222, and shows a message for the new state. A favourite
     * company is removed, the flag becomes false, and the "removed" message shows.
     */
    private fun favoriteClick() {
        viewModel.executeQuery(
            if (company != null && company!!.isFavorites) viewModel.repository.apiRemoveFromFavorites(companyId) else viewModel.repository.apiAddToFavorites(
                companyId
            ), { res: ErrorResponse ->
                if (res.isError) {
                    viewModel.onError(res.error); return@executeQuery
                }
                company?.isFavorites = company?.isFavorites != true
                context.supportInvalidateOptionsMenu()
                val data = Intent()
                data.putExtra("beauty_shop", company)
                context.onActivityResult(2222, Activity.RESULT_OK, data)
                showMessage(if (company?.isFavorites == true) R.string.added_to_favorites else R.string.removed_from_favorites)
            }) { t: Throwable ->
            viewModel.onError(t)
        }
    }

    /**
     * Undoes the resumed state: the title colour is reset, the offset listener that onResume added
     * is removed, and setupToolbar gives the toolbar its collapsed tints.
     */
    override fun onPause() {
        super.onPause()
        context.toolbar?.setTitleTextColor(Garnetix.getClr(R.color.color_text))
        context.appBarLayout?.removeOnOffsetChangedListener(iconChanger)
        setupToolbar()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Closes the awards popup before the base back handling decides the result.
     */
    override fun onBackPressed(): Boolean {
        awardsPopup?.dismiss()
        return super.onBackPressed()
    }

    /**
     * A retry from the error view repeats the network load.
     */
    override fun onReloadView() {
        execute()
    }

    companion object {

        /**
         * Creates a card that loads its company by id. The name is stored under "title" and read
         * in onCreate when no company was passed.
         */
        fun newInstance(id: Int, name: String?): CompanyFragmentV2 {

            return CompanyFragmentV2().apply {
                arguments = Bundle().apply {
                    putInt("bsID", id)
                    putString("title", name)
                }
            }
        }

        /**
         * Creates a card from an already loaded company, so onViewCreated skips the network load.
         * A null company still leads to a load with companyId 0.
         */
        fun newInstance(company: CompanyInfo?): CompanyFragmentV2 {

            return CompanyFragmentV2().apply {
                arguments = Bundle().apply {
                    putParcelable("beauty_shop", company)
                }
            }
        }
    }
}
