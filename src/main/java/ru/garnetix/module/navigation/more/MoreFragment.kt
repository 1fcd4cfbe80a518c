/*
 * Builds the "More" tab screen. It shows either a sign-in card or the signed-in user's card, plus
 * bonus, balance and language values, a chat badge, a version badge and theme controls. Button
 * clicks only forward to MoreViewModel. The view model fills views through the LiveData providers
 * observed in onViewCreated and calls back through the MoreView methods, which swap fragments in
 * the parent or open browser tabs. Theme choices are read from and written to RepositoryImpl, and
 * the badge subscription lives only between onResume and onPause.
 */
package ru.garnetix.module.navigation.more

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import ru.garnetix.R
import ru.garnetix.activity.LoginActivity
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.ErrorView
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.data.Api
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.entity.Badges
import ru.garnetix.common.utils.AnalyticsHelper
import ru.garnetix.common.utils.BadgesHolder
import ru.garnetix.common.utils.ColorUtils
import ru.garnetix.common.utils.FormatUtils
import ru.garnetix.common.utils.GoogleTabsUtils
import ru.garnetix.databinding.FragmentMoreBinding
import ru.garnetix.legacy.fragment.HelpFragment
import ru.garnetix.legacy.fragment.certificates.certificates.CertificatesWrapper
import ru.garnetix.migration.module.auth.lang.ChangeLangFragment
import ru.garnetix.migration.module.navigation.more.MoreView
import ru.garnetix.migration.module.navigation.more.profile.ProfileFragment
import ru.garnetix.module.navigation.more.balance.BalanceContainer
import ru.garnetix.module.navigation.more.bonuses.BonusesContainer
import ru.garnetix.module.navigation.more.chat.DialogsContainer
import ru.garnetix.module.navigation.more.discounts.DiscountsContainer
import ru.garnetix.module.navigation.more.profile.versions.HistoryVersionFragment

class MoreFragment : BaseAppFragment(), MoreView, ErrorView.ErrorListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every access uses safe calls and does
     * nothing once the view is gone.
     */
    private var binding: FragmentMoreBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBottomNavigationEnabled(true)
        // Saved state goes to the view model before the arguments, and each is passed only when it
        // is non-null.
        savedInstanceState?.let(viewModel::restore)
        arguments?.let(viewModel::readArguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMoreBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Brand builds hide the promo button, version history, its separator and certificates;
        // other builds show them.
        binding?.btnPromo?.visibility = if (Garnetix.isBrand()) View.GONE else View.VISIBLE
        // The version text is a fixed value passed as the format argument of the app_version
        // string.
        binding?.tvNameVersion?.text = Garnetix.getStr(R.string.app_version, "5.2.1")
        binding?.historyVersions?.visibility = if (Garnetix.isBrand()) View.GONE else View.VISIBLE
        binding?.separator1?.visibility = if (Garnetix.isBrand()) View.GONE else View.VISIBLE
        binding?.btnCertificates?.visibility = if (Garnetix.isBrand()) View.GONE else View.VISIBLE

        initListeners()

        viewModel.providerUser.observe(viewLifecycleOwner) { user ->
            binding?.cvUser?.visibility = if (user == null) View.VISIBLE else View.GONE
            binding?.cvLoggedUser?.visibility = if (user != null) View.VISIBLE else View.GONE
            // For a null user this is false (null is not 0), so the avatar view stays visible and
            // the else branch below runs with a null link.
            val defaultIcon = user?.icon?.id == 0
            binding?.shortName?.visibility = if (defaultIcon) View.VISIBLE else View.GONE
            binding?.ivAddIcon?.visibility = if (defaultIcon) View.GONE else View.VISIBLE
            // This repeats the defaultIcon test but also proves user is non-null, so its name and
            // id can be read.
            if (user != null && user.icon?.id == 0) {
                binding?.shortName?.text = FormatUtils.getShortName(user.name, 2)
                binding?.shortName?.background = ColorUtils.createFixedBackground(user.id)
            } else {
                // Glide is bound to the image view, so the request follows that view's lifecycle;
                // circleCrop makes the avatar round.
                binding?.ivAddIcon?.let { iv ->
                    Glide.with(iv)
                        .load(user?.icon?.link)
                        .apply(RequestOptions.circleCropTransform())
                        .into(iv)
                }
            }
            binding?.tvName?.text = user?.name
            // With no user the phone is blanked; otherwise the number is formatted for display.
            binding?.phone?.text = if (user == null) "" else FormatUtils.getUIPhone(user.number)
            binding?.email?.text = user?.email?.value
            binding?.userSettingsList?.visibility = if (user != null) View.VISIBLE else View.GONE
        }

        // These providers deliver display-ready text, which is set as is.
        viewModel.providerBonuses.observe(viewLifecycleOwner) { binding?.tvBonuses?.text = it }
        viewModel.providerBalance.observe(viewLifecycleOwner) { binding?.tvBalance?.text = it }
        viewModel.providerLanguage.observe(viewLifecycleOwner) { binding?.tvCurrentLanguage?.text = it }
    }

    /**
     * Each listener only notifies the view model; the view model chooses the action and calls back
     * into one of the MoreView open methods.
     */
    private fun initListeners() {
        binding?.btnAccounts?.setOnClickListener {viewModel.onSocialClicked()}
        binding?.btnLogout?.setOnClickListener { viewModel.logout() }
        binding?.clientInfoArea?.setOnClickListener { viewModel.onProfileClicked() }
        binding?.btnAuth?.setOnClickListener { viewModel.onAuthClicked() }
        binding?.btnHelp?.setOnClickListener { viewModel.help() }
        binding?.btnVersions?.setOnClickListener { viewModel.onVersionsClicked() }
        binding?.btnPromo?.setOnClickListener { viewModel.onPromoClicked() }
        binding?.btnChats?.setOnClickListener { viewModel.onChatsClicked() }
        binding?.btnDiscounts?.setOnClickListener { viewModel.onDiscountsClicked() }
        binding?.btnCertificates?.setOnClickListener { viewModel.onCertificatesClicked() }
        binding?.btnShare?.setOnClickListener { viewModel.share() }
        binding?.btnLanguage?.setOnClickListener { viewModel.changeLanguage() }
        binding?.btnBonuses?.setOnClickListener { viewModel.onBonusesClicked() }
        binding?.btnBalance?.setOnClickListener { viewModel.onBalanceClicked() }
    }

    /**
     * Lazy, so the first use in onCreate creates it; scoping to this fragment keeps the same
     * instance across configuration changes.
     */
    override val viewModel: MoreViewModel by lazy {
        ViewModelProvider(this)[MoreViewModel::class.java]
    }

    override fun onResume() {
        super.onResume()
        // Title and navigation icon are reset on every resume because fragments that replaced this
        // one may have changed them.
        getContext().setCurrentTitle(R.string.more)
        setNavigationIcon(null)
        AnalyticsHelper.sendView("Еще", this)
        // Paired with unsubscribeProject in onPause, so badge counts arrive only while the screen
        // is resumed.
        BadgesHolder.subscribeProject(badgesCallback)
        // The switch state is set before initThemeSwitcher attaches switchListener, so this
        // programmatic change saves nothing and changes no night mode.
        initThemeSwitch()
        initThemeSwitcher()
    }

    override fun onPause() {
        super.onPause()
        BadgesHolder.unsubscribeProject(badgesCallback)
        // Detaching the listener lets the next onResume restore the switch without triggering
        // switchListener.
        binding?.themeSwitch?.setOnCheckedChangeListener(null)
    }

    private fun initThemeSwitch() {
        binding?.themeSwitch?.isChecked = RepositoryImpl.instance.isFollowSystemTheme
    }

    private fun initThemeSwitcher() {
        // Only the follow-system case hides the theme buttons here; otherwise their visibility is
        // left as it is.
        if (RepositoryImpl.instance.isFollowSystemTheme) {
            binding?.themeSwitch?.isChecked = true
            changeVisibility(true)
        }
        // A check icon marks the current theme at the end side of its button. Picking the other
        // theme restarts the activity, so no old mark needs clearing.
        if (RepositoryImpl.instance.isDarkTheme) {
            binding?.darkThemeButton?.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                Garnetix.getDrwbl(R.drawable.ic_action_check_blue),
                null
            )
        } else {
            binding?.lightThemeButton?.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                Garnetix.getDrwbl(R.drawable.ic_action_check_blue),
                null
            )
        }
        binding?.themeSwitch?.setOnCheckedChangeListener(switchListener)
        binding?.lightThemeButton?.setOnClickListener {
            // Tapping the theme that is already active does nothing; otherwise the choice is
            // saved, the night mode set and the activity recreated.
            if (viewModel.repository.isDarkTheme) {
                viewModel.repository.setLightTheme()
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                restartActivity()
            }
        }
        binding?.darkThemeButton?.setOnClickListener {
            if (!viewModel.repository.isDarkTheme) {
                viewModel.repository.setDarkTheme()
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                restartActivity()
            }
        }
    }

    /**
     * true hides both theme buttons and their separators, false shows them.
     */
    private fun changeVisibility(isChecked : Boolean) {
        binding?.darkThemeButton?.visibility = if (isChecked) View.GONE else View.VISIBLE
        binding?.lightThemeButton?.visibility = if (isChecked) View.GONE else View.VISIBLE
        binding?.groupSeparator1?.visibility = if (isChecked) View.GONE else View.VISIBLE
        binding?.groupSeparator2?.visibility = if (isChecked) View.GONE else View.VISIBLE
    }

    /**
     * Unchecking only saves the flag and shows the buttons; the current night mode stays until a
     * theme button is tapped.
     */
    private val switchListener: CompoundButton.OnCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            changeVisibility(isChecked)
            RepositoryImpl.instance.setFollowSystemTheme(isChecked)
            if (isChecked) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
        }

    /**
     * The current activity's intent is kept before finish() and then started again, so the same
     * screen returns with the new theme.
     */
    private fun restartActivity() {
        val intent = getContext().intent
        getContext().finish()
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the UPDATE request code is handled here; other codes are passed to the superclass
        // only.
        if (requestCode == UPDATE) {
            viewModel.onUpdateCodeReceived()
        }
    }

    override fun openBalance() {
        getParent()?.replaceFragment(BalanceContainer.newInstance())
    }

    override fun openBonuses() {
        getParent()?.replaceFragment(BonusesContainer.newInstance())
    }

    override fun openSocial() {
        // The profile page URL carries the stored token and app language, with mobile=1, and opens
        // in a browser tab.
        GoogleTabsUtils.openGoogleTabs(getContext() as Activity,
            Api.main + "view/profile?token=" + RepositoryImpl.instance.token + "&lang=" + RepositoryImpl.instance.appLang + "&mobile=1")
    }

    override fun openPromo() {
        // The promo page path is built from the app language under the main API address.
        GoogleTabsUtils.openGoogleTabs(getContext() as Activity, Api.main + RepositoryImpl.instance.appLang + "/db/promo")
    }

    override fun openAuth() {
        // Started from the activity with request code 1, so the result goes to the activity, not
        // to this fragment's onActivityResult.
        getContext().startActivityForResult(Intent(getContext() as Context, LoginActivity::class.java), 1)
    }

    override fun setupBadges(badges: Badges) {
        // The text changes only for a positive count; at zero the badge is hidden and keeps its
        // old text.
        if (badges.chat > 0) {
            binding?.badge?.text = badges.chat.toString()
        }
        binding?.badge?.visibility = if (badges.chat > 0) View.VISIBLE else View.GONE
    }

    override fun openShareView() {
        if (Garnetix.isBrand()) {
            // Brand builds share a text that also includes the app name and a brand link.
            Garnetix.shareUserAction(Garnetix.getStr(R.string.hint_share_brand, Garnetix.getStr(R.string.app_name), "https://share.example/app/brand"), getContext() as Context)
        } else {
            Garnetix.shareUserAction(Garnetix.getStr(R.string.hint_share, "https://share.example/app"), getContext() as Context)
        }
    }

    override fun openLanguages() {
        getParent()?.replaceFragment(ChangeLangFragment.newInstance())
    }

    override fun openDiscounts() {
        getParent()?.replaceFragment(DiscountsContainer.newInstance())
    }

    override fun onCertificatesClicked() {
        getParent()?.replaceFragment(CertificatesWrapper.newInstance())
    }

    override fun openProfile() {
        getParent()?.replaceFragment(ProfileFragment.newInstance())
    }

    /**
     * Start arguments from the view model are handed to the chats container unchanged.
     */
    override fun openChats(startArgs: Bundle?) {
        getParent()?.replaceFragment(DialogsContainer.newInstance(startArgs))
    }

    override fun openHelp() {
        getParent()?.replaceFragment(HelpFragment.newInstance())
    }

    override fun openVersions() {
        getParent()?.replaceFragment(HistoryVersionFragment.newInstance())
    }

    /**
     * The version badge is shown only when an update is needed.
     */
    override fun renderHistoryVersionIcon(isNeedUpdate: Boolean) {
        binding?.badgeVersions?.visibility = if (isNeedUpdate) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding stops this fragment from holding view references after its view is
        // destroyed.
        binding = null
    }

    /**
     * Обновляет страницу, когда error_view сообщает об этом
     */
    override fun onReloadView() {
        viewModel.init()
    }

    /**
     * Kept in a field so the same instance is passed to both subscribe and unsubscribe; each count
     * change goes to the view model.
     */
    private val badgesCallback = object : BadgesHolder.BadgesCallback {
        override fun onCountChanged(badges: Badges) {
            viewModel.onUpdateBadge(badges)
        }
    }

    companion object {

        /**
         * Request code tested in onActivityResult.
         */
        const val UPDATE = 12345

        /**
         * args may be null; when set, they reach the view model through readArguments in onCreate.
         */
        fun newInstance(args: Bundle?): Fragment = MoreFragment().also {
            it.arguments = args
        }
    }
}
