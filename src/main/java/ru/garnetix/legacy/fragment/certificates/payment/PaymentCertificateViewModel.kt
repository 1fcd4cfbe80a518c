/*
 * Builds a UrlPaymentRequest from the checkout fields, shows progress and runs
 * repository.getUrlPayment through executeQuery. A response flagged isError goes to onError with
 * its error. Otherwise a non-null URL is passed to the view to open web payment. Stream failures
 * also reach onError, and init does nothing.
 */
package ru.garnetix.legacy.fragment.certificates.payment

import io.reactivex.functions.Consumer

import ru.garnetix.common.core.BaseViewModel
import ru.garnetix.common.entity.retrofit.request.UrlPaymentRequest
import ru.garnetix.common.entity.retrofit.response.GetCertificatePaymentResponse

class PaymentCertificateViewModel: BaseViewModel<PaymentCertificateView>(), PaymentCertificateVMInterface {
    override fun init() {}
    override fun moveToPayment(
        userEmail: String,
        templateBg: String,
        price: String,
        isFixedPrice: Boolean,
        templateId: String,
        companyId: String
    ) {
        val request =  UrlPaymentRequest(
            userEmail,
            templateBg,
            price,
            isFixedPrice,
            templateId,
            companyId
        )

        view.showProgressBar()
        executeQuery(repository.getUrlPayment(request),
            Consumer<GetCertificatePaymentResponse> {
                // Errors reported inside a successful response are handled separately from stream
                // failures.
                if (it.isError){
                    onError(it.error)
                }else{
                    // When the URL is null, nothing further happens on the view.
                    it.data.url?.let { url -> view.openWebViewFragment(url) }
                }
            },Consumer {
                onError(it)
            }
        )
    }
}
