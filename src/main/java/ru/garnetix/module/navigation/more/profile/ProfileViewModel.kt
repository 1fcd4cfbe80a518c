/*
 * Shows the signed-in user and a start-of-week label on the profile screen through LiveData,
 * passes each click on to the view, and saves an uploaded image as the user's icon. The label is
 * worked out twice: once in the init block during construction, and again in init(), which also
 * re-posts the user from RepositoryImpl. After an icon save succeeds, the returned user is posted
 * to providerUser and stored back into RepositoryImpl, so later reads of the repository see the
 * new icon.
 */
package ru.garnetix.module.navigation.more.profile

import androidx.lifecycle.MutableLiveData

import io.reactivex.functions.Consumer

import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.core.BaseViewModel
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.entity.ServerImage
import ru.garnetix.common.entity.retrofit.request.SaveUserRequest
import ru.garnetix.common.entity.retrofit.response.UserResponse
import ru.garnetix.migration.module.navigation.more.profile.ProfileView

class ProfileViewModel : BaseViewModel<ProfileView>(), ProfileViewModelInterface {

    val providerUser = MutableLiveData(RepositoryImpl.getInstance().user)
    /**
     * Has no initializer here; the init block at the end of the class assigns it during
     * construction, after providerUser has been set.
     */
    val providerStartOfWeek: MutableLiveData<String?>

    public override fun init() {
        providerUser.postValue(RepositoryImpl.getInstance().user)

        // Uses the same mapping as the init block, so a start day changed elsewhere shows up here;
        // for example 2 gives the Sunday label, and 0 or 7 gives the region label.
        providerStartOfWeek.postValue(when (RepositoryImpl.getInstance().currentStartDayOfWeek) {
            1 -> Garnetix.getStr(R.string.start_day_of_week_monday)
            2 -> Garnetix.getStr(R.string.start_day_of_week_sunday)
            else -> Garnetix.getStr(R.string.start_day_of_week_region)
        })
    }

    override fun changePassword() {
        view.showPasswordDialog()
    }

    override fun onPolicyClicked() {
        view.openPolicy()
    }

    override fun onStartOfWeekClicked() {
        view.openWeekStartSettings()
    }

    override fun onLogoClicked() {
        view.showLogo()
    }

    override fun onDeleteAccountClicked() {
        view.showDeleteDialog()
    }

    override fun onProfileClicked() {
        view.showUserDialog()
    }

    override fun onFilesLoaded(images: ArrayList<ServerImage>) {
        // An empty list sends no request. With several images, only the id of the first one
        // becomes the icon.
        if (images.isNotEmpty()) {
            val query = repository!!.apiUserSave(SaveUserRequest.createIconChange(images[0].id.toString()))
            val onSuccess = Consumer { response: UserResponse ->
                if (response!!.isError) {
                    Garnetix.showToast(response.error.message)
                    return@Consumer
                }
                providerUser.postValue(response.data)
                RepositoryImpl.getInstance().setUserResponse(response)
            }

            // Transport failures go to the base onError. This is separate from error responses,
            // which are handled inside onSuccess.
            executeQuery(query, onSuccess) { throwable: Throwable? -> onError(throwable!!) }
        }
    }

    init {
        // 1 = Monday, 2 = Sunday, anything else follows the region setting
        val currentStartDayOfWeek = RepositoryImpl.getInstance().currentStartDayOfWeek
        val str = when (currentStartDayOfWeek) {
            1 -> R.string.start_day_of_week_monday
            2 -> R.string.start_day_of_week_sunday
            else -> R.string.start_day_of_week_region
        }
        providerStartOfWeek = MutableLiveData(Garnetix.getStr(str))
    }
}
