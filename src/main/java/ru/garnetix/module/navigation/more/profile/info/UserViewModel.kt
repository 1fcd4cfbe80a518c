/*
 * Edits the user's name and email. init() copies both from the repository's user into LiveData
 * that the dialog binds to, and changeUser() sends their current values in one save request. A
 * progress dialog is shown before the request and hidden when a response arrives. On success the
 * response replaces the stored user and the dialog closes.
 */
package ru.garnetix.module.navigation.more.profile.info

import androidx.lifecycle.MutableLiveData

import io.reactivex.functions.Consumer

import ru.garnetix.R
import ru.garnetix.common.core.BaseViewModel
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.entity.retrofit.request.SaveUserRequest
import ru.garnetix.common.entity.retrofit.response.UserResponse
import ru.garnetix.migration.module.navigation.more.profile.info.UserView
import ru.garnetix.migration.module.navigation.more.profile.info.UserViewModelInterface

class UserViewModel : BaseViewModel<UserView>(), UserViewModelInterface {

    /**
     * Both start as empty strings, so bindings have a value before init() runs; if there is no
     * user, init() posts null.
     */
    val providerName = MutableLiveData("")
    val providerEmail = MutableLiveData("")

    public override fun init() {
        providerName.postValue(RepositoryImpl.getInstance().user?.name)
        providerEmail.postValue(RepositoryImpl.getInstance().user?.email?.value)
    }

    override fun changeUser() {
        showProgressDialog()

        // The values are read when the method is called, so the request carries whatever the view
        // has written into the LiveData.
        val query = repository!!.apiUserSave(
            SaveUserRequest.createDataChange(
                providerName.value, providerEmail.value
            )
        )
        val onSuccess = Consumer { response: UserResponse ->
            hideProgressDialog()
            if (response!!.isError) {
                onError(response.error)
                return@Consumer
            }
            // An unconfirmed email only adds a hint; the user is still saved and the dialog still
            // closes.
            if (response.data?.email?.confirmed == 0) {
                view.showMessage(R.string.hint_email_confirmation)
            }
            RepositoryImpl.getInstance().setUserResponse(response)
            view.closeDialog()
        }

        executeQuery(query, onSuccess) { throwable: Throwable? -> onError(throwable!!) }
    }
}
