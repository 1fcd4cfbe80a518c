/*
 * Declares the one operation the fragment uses to start payment, with its checkout fields.
 */
package ru.garnetix.legacy.fragment.certificates.payment

interface PaymentCertificateVMInterface{
    fun moveToPayment(
        userEmail: String,
        templateBg: String,
        price: String,
        isFixedPrice: Boolean,
        templateId: String,
        companyId: String
    )
}
