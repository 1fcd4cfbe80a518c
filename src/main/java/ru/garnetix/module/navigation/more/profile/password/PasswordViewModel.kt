/*
 * Changes the password by sending the new and repeated values from two LiveData fields in one save
 * request. On a non-error response it hides the progress dialog, shows a success message and
 * closes the dialog; error responses and failures go to onError.
 */
package ru.garnetix.module.navigation.more.profile.password

import androidx.lifecycle.MutableLiveData

import io.reactivex.functions.Consumer

import ru.garnetix.R
import ru.garnetix.common.core.BaseViewModel
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.entity.User
import ru.garnetix.common.entity.retrofit.request.SaveUserRequest
import ru.garnetix.common.entity.retrofit.response.UserResponse
import ru.garnetix.migration.module.navigation.more.profile.password.PasswordView
import ru.garnetix.migration.module.navigation.more.profile.password.PasswordViewModelInterface

class PasswordViewModel : BaseViewModel<PasswordView>(), PasswordViewModelInterface {

    /**
     * Holds the repository's user as it was when the view model was constructed; nothing here
     * updates it later.
     */
    val providerUser: MutableLiveData<User?> = MutableLiveData(RepositoryImpl.getInstance().user)
    val providerNew: MutableLiveData<String> = MutableLiveData("")
    val providerRepeat: MutableLiveData<String> = MutableLiveData("")

    public override fun init() {}
    override fun changePassword() {
        showProgressDialog()

        // Both fields are sent as they are; this method does not compare them.
        val query = repository!!.apiUserSave(
            SaveUserRequest.createPasswordChange(
                providerNew.value, providerRepeat.getValue()
            )
        )
        val onSuccess = Consumer { response: UserResponse ->
            if (response!!.isError) {
                onError(response.error)
                return@Consumer
            }
            hideProgressDialog()
            view.showMessage(R.string.successful_password)
            view.closeDialog()
        }

        executeQuery(query, onSuccess) { throwable: Throwable? -> onError(throwable!!) }
    }
}
