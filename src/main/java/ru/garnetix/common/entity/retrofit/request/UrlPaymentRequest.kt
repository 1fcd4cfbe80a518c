/*
 * Builds a string map of payment fields: recipient email, background, price, template id and
 * company id.
 */
package ru.garnetix.common.entity.retrofit.request

class UrlPaymentRequest(
        userEmail: String,
        templateBg: String,
        price: String,
        isFixedPrice: Boolean,
        templateId: String,
        companyId: String
) : HashMap<String, String>() {
    init {
        put("recipient_email",userEmail)
        put("background_id", templateBg)
        // With a fixed price the string is sent as price_id, otherwise as price_value.
        if (isFixedPrice) {
            put("price_id", price)
        } else {
            put("price_value", price)
        }
        put("company_template_id", templateId)
        put("company_id", companyId)
    }

}
