/*
 * Drives the welcome screen: on init it fetches the login types for the checked country code and
 * publishes them through LiveData, and on social sign-in it sends the network token to the server
 * and routes the view by the returned user id. Each network call goes through safeApiCall with
 * three parts: a request lambda, a result handler that checks isError first, and an error handler.
 * The view is nullable, so each view call is skipped when no view is attached.
 */
package ru.garnetix.module.auth.welcome

import androidx.lifecycle.MutableLiveData

import ru.garnetix.common.core.BaseViewModel
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.data.network.appservices.SendDeviceTokenService
import ru.garnetix.common.entity.LoginTypes
import ru.garnetix.migration.module.auth.welcome.WelcomeInterface

class WelcomeViewModel : BaseViewModel<WelcomeView>(), WelcomeInterface {

    /**
     * Holds the latest login types from init; postValue may be called from any thread.
     */
    val providerLoginTypes = MutableLiveData<LoginTypes?>()

    override fun init() {
        showProgressBar()
        safeApiCall({
            // Requires RepositoryImpl.getInstance() to be non-null, because the !! throws
            // otherwise.
            repository.getLoginTypes(
                RepositoryImpl.getInstance()!!.checkedCountryCode, "android", "160",
                "garnetix.flamingo"
            )
        }, { response ->
            if (response.isError) {
                // On an error response the handler returns before hideErrorView and
                // hideProgressBar, so only onGlobalError runs.
                onGlobalError(response.error)
                return@safeApiCall
            }
            view?.hideErrorView()
            hideProgressBar()
            providerLoginTypes.postValue(response.data)
        }, this::onGlobalError)
    }

    override fun sendSocialTokenToServer(
        token: String,
        networkName: String,
        uuid: String?
    ) {
        view?.showProgressDialog()
        // Both branches build different requests (the uuid branch adds uuid and two more strings)
        // but handle the response identically.
        if (uuid == null) {
            safeApiCall({
                repository.addSocialTokenApiCall(networkName, token, "1")
            }, { response ->
                if (response.isError) {
                    onError(response.error)
                    return@safeApiCall
                }

                view?.hideProgressDialog()
                // A positive id is stored in the repository and starts SendDeviceTokenService
                // before opening the beauty screen; an id of zero or below sends
                // response.data.code to the phone screen instead.
                if (response.data.id > 0) {
                    RepositoryImpl.getInstance()?.setUserResponse(response)
                    SendDeviceTokenService.start()
                    view?.openBeautyActivity()
                } else {
                    view?.openPhoneFragment(response.data.code)
                }
            }, this::onError)
        } else {
            safeApiCall({
                repository.addSocialTokenApiCall(
                    networkName,
                    token,
                    "1",
                    uuid,
                    "garnetix.flamingo",
                    "android"
                )
            }, { response ->
                if (response.isError) {
                    onError(response.error)
                    return@safeApiCall
                }
                view?.hideProgressDialog()
                if (response.data.id > 0) {
                    RepositoryImpl.getInstance()?.setUserResponse(response)
                    SendDeviceTokenService.start()
                    view?.openBeautyActivity()
                } else {
                    view?.openPhoneFragment(response.data.code)
                }
            }, this::onError)
        }
    }

    /**
     * Each click handler only asks the view to navigate and changes no state here.
     */
    override fun onPhoneClick() {
        view?.openOldAuthorization()
    }

    override fun onGoogleClick() {
        view?.openGoogleAuthDialog()
    }

    override fun onFacebookClick() {
        view?.openFacebookAuthDialog()
    }

    override fun onYandexClick() {
        view?.openYandexAuth()
    }

    override fun onTermsOfUseClick() {
        view?.openTermsOfUse()
    }
}
