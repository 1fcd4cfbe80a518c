/*
 * Loads mobile codes for the phone screen, then checks whether an entered number is registered. If
 * the check allows it, the view model moves the view on to confirmation. Results come back through
 * executeQuery callbacks that drive PhoneVmView, and failures go to onError.
 */
package ru.garnetix.module.auth.phone

import ru.garnetix.common.Garnetix
import ru.garnetix.common.core.BaseViewModel
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.entity.retrofit.response.CheckRegistrationResponse
import ru.garnetix.common.utils.FormatUtils

class PhoneViewModel: BaseViewModel<PhoneVmView>(), PhoneVMInterface {

    /**
     * Passed unchanged to showConfirmFragment; nothing in this class assigns it.
     */
    var code: String? = null

    override fun init() {
        executeQuery(repository.loadMobileCodes(), {
            view.hideProgressBar()
            view.updateView(it.data.mobileCodes)
        }, { onError(it) })
    }

    override fun checkRegistration(phone: String) {
        showProgressDialog()
        executeQuery(
            RepositoryImpl.getInstance().apiCheckRegistration(FormatUtils.getDigits(phone)),
            {
                hideProgressDialog()
                if (it.isError) {
                    val error = it.error
                    // error code "22" still lets the user continue
                    if (error.code == "22") {
                        onContinueClick(phone, it.data)
                    } else {
                        Garnetix.showToast(it.error.message)
                    }
                } else {
                    onContinueClick(phone, it.data)
                }
            },
            { onError(it) })
    }

    /**
     * The registration data is ignored; only the phone and the stored code reach the view.
     */
    override fun onContinueClick(phone: String, data: CheckRegistrationResponse.Data) {
        view.showConfirmFragment(phone, code)
    }
}
