/*
 * Shows the profile screen as two Compose cards that redraw from the view model's user and
 * start-of-week LiveData, with every card click forwarded to the view model. The ProfileView
 * overrides open the password, user, delete and week-start screens, the privacy page, and the
 * avatar flow. A new avatar comes from the photo picker or from an activity result with code 9988.
 * It is cropped through CropUtil and, on a successful crop, uploaded by ImageLoader, which reports
 * to the view model. Activity-level fragment results "DELETE_SIGNAL" and "USER_SAVE" open the
 * profile deletion dialog or reload the data.
 */
package ru.garnetix.migration.module.navigation.more.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.yalantis.ucrop.UCrop

import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.DeleteDialog
import ru.garnetix.common.base.photo.PickSinglePhotoContract
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.core.BaseViewModel
import ru.garnetix.common.data.Api
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.data.network.files.FilesLoadingListener
import ru.garnetix.common.data.network.files.ImageLoader
import ru.garnetix.common.utils.CropUtil
import ru.garnetix.common.utils.GoogleTabsUtils
import ru.garnetix.common.utils.PermissionUtils
import ru.garnetix.common.utils.PhotoPickerAvailabilityChecker
import ru.garnetix.common.utils.FormatUtils
import ru.garnetix.databinding.FragmentProfileBinding
import ru.garnetix.legacy.dialog.ChangeStartOfWeekDialog
import ru.garnetix.migration.module.navigation.more.profile.dialog.DeleteProfileDialog
import ru.garnetix.migration.module.navigation.more.profile.info.UserBottomDialog
import ru.garnetix.migration.module.navigation.more.profile.password.PasswordBottomDialog
import ru.garnetix.migration.module.navigation.more.profile.composables.ProfileCard
import ru.garnetix.migration.module.navigation.more.profile.composables.ProfileCardState
import ru.garnetix.migration.module.navigation.more.profile.composables.ProfileSettingsCard
import ru.garnetix.migration.module.navigation.more.profile.composables.ProfileSettingsCardState
import ru.garnetix.module.navigation.more.profile.ProfileViewModel

class ProfileFragment : BaseAppFragment(), ProfileView {

    /**
     * Set in onCreateView and cleared in onDestroyView; observers use safe calls, so an emission
     * without a view changes nothing.
     */
    private var binding: FragmentProfileBinding? = null

    /**
     * Built once when the fragment is constructed, so it uses the app language current at that
     * moment.
     */
    private val privacy: String =
        Api.main + RepositoryImpl.getInstance().appLang + "/link/privacypolicy"

    /**
     * Scoped to this fragment and created on first access.
     */
    private val profileViewModel: ProfileViewModel by lazy { ViewModelProvider(this).get(ProfileViewModel::class.java) }

    override val viewModel: ProfileViewModel get() =
        profileViewModel

    /**
     * Registered as a field initializer, so registration happens before the fragment is created.
     * The picked URI goes straight to cropping.
     */
    private val singlePhotoPickerLauncher = registerForActivityResult(PickSinglePhotoContract()) { uri ->
        CropUtil.startCrop(uri, context)
    }

    companion object {
        /**
         * Request code for the photo read permission, matched in onRequestPermissionsResult.
         */
        const val READ_EXTERNAL_LOGO = 55

        fun newInstance() = ProfileFragment().apply { arguments = Bundle() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Listening on the activity's manager with this fragment as lifecycle owner means results
        // are delivered only while this fragment is at least started.
        requireActivity().supportFragmentManager.setFragmentResultListener("DELETE_SIGNAL", this) { _, _ ->
            val dialog = DeleteProfileDialog.newInstance()
            dialog.show(childFragmentManager)
        }

        // Re-running init reloads the user so the card shows saved edits.
        requireActivity().supportFragmentManager.setFragmentResultListener("USER_SAVE", this) { _, _ ->
            viewModel.init()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObservers()
    }

    private fun initObservers() = with(viewModel) {
        // Each emission rebuilds the whole card. A null user yields an empty name and null phone,
        // image and email values.
        providerUser.observe(viewLifecycleOwner) { user ->
            binding?.userInfoCard?.setContent {
                ProfileCard(
                    ProfileCardState(
                        onProfileClick = { viewModel.onProfileClicked() },
                        onProfileIconClick = { viewModel.onLogoClicked() },
                        onChangePasswordClick = { viewModel.changePassword() },
                        onDeleteProfileClick = { viewModel.onDeleteAccountClicked() },
                        phone = FormatUtils.getUIPhone(user?.number),
                        imageLink = user?.icon?.link,
                        userName = user?.name.orEmpty(),
                        userEmail = user?.email?.value,
                        userShortName = FormatUtils.getShortName(user?.name, 2)
                    )
                )
            }
        }

        // A null value is shown as an empty string.
        providerStartOfWeek.observe(viewLifecycleOwner) { startOfWeek ->
            binding?.userSettingsCard?.setContent {
                ProfileSettingsCard(
                    ProfileSettingsCardState(
                        onWeekDayClick = { viewModel.onStartOfWeekClicked() },
                        onPrivacyPolicyClick = { viewModel.onPolicyClicked() },
                        weekStart = startOfWeek.orEmpty()
                    )
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume so the title comes back after returning from a replacing screen.
        context.setCurrentTitle(R.string.prof_settings)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 9988: image chosen from the gallery, then cropped
        if (requestCode == 9988 && resultCode == Activity.RESULT_OK) {
            CropUtil.startCrop(data?.data, context)
        } else if(requestCode == UCrop.REQUEST_CROP) {
            handleCrop(resultCode, data)
        }
    }

    private fun handleCrop(resultCode: Int, result: Intent?) {
        when(resultCode) {
            Activity.RESULT_OK -> {
                // No upload happens if the result intent, the output URI or its path is null.
                val file = result?.let { UCrop.getOutput(it) }?.path

                if (file != null) {
                    // The same view model serves as both the upload listener and the BaseViewModel
                    // argument. Both casts are unchecked at compile time.
                    ImageLoader(file, viewModel as FilesLoadingListener, viewModel as BaseViewModel<*>).upload(Api.file)
                }
            }
            // The error is shown only when one with a message is present. Any other result code
            // does nothing.
            UCrop.RESULT_ERROR -> result?.let { UCrop.getError(it)?.message?.let { error -> showMessage(error) } }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == READ_EXTERNAL_LOGO) {
            // The picker opens only when the photo read permission was granted; a denial does
            // nothing.
            if (PermissionUtils.isPermissionGranted(permissions, grantResults, PhotoPickerAvailabilityChecker.getPhotoReadPermission())) {
                singlePhotoPickerLauncher.launch(null)
            }
        }
    }

    override fun showPasswordDialog() {
        val dialog = PasswordBottomDialog.newInstance()
        dialog.show(childFragmentManager)
    }

    override fun openPolicy() {
        // Requires the fragment's context to be an Activity.
        GoogleTabsUtils.openGoogleTabs(context as Activity, privacy)
    }

    override fun openWeekStartSettings() {
        parent?.replaceFragment(ChangeStartOfWeekDialog.newInstance())
    }

    override fun showLogo() {
        // A denied permission is requested under READ_EXTERNAL_LOGO, so the answer returns to
        // onRequestPermissionsResult, which then opens the picker. Otherwise the picker opens at
        // once.
        return if (PermissionUtils.isDenied(context as AppCompatActivity?, PhotoPickerAvailabilityChecker.getPhotoReadPermission())) {
            PermissionUtils.requestPermission(
                context as AppCompatActivity, READ_EXTERNAL_LOGO,
                PhotoPickerAvailabilityChecker.getPhotoReadPermission(),
                Garnetix.getStr(R.string.permission_rationale_external)
            )
        } else {
            singlePhotoPickerLauncher.launch(null)
        }
    }

    override fun showDeleteDialog() {
        // Shows the generic confirmation dialog with the attention title and the account
        // deactivation warning.
        val dialog = DeleteDialog.newInstance(Garnetix.getStr(R.string.attention), Garnetix.getStr(R.string.deactive_account_first_alert))
        dialog.show(childFragmentManager)
    }

    override fun showUserDialog() {
        val dialog = UserBottomDialog.newInstance()
        dialog.show(childFragmentManager)
    }
}
