/*
 * Callbacks through which the view model redraws the summary or opens the payment URL.
 */
package ru.garnetix.legacy.fragment.certificates.payment

import ru.garnetix.common.core.BaseView

interface PaymentCertificateView: BaseView {
    fun showContent()
    fun openWebViewFragment(url: String)
}
