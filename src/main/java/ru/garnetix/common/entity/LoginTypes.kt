/*
 * Describes which login methods are available: phone and email arrive from Gson as integer flags,
 * and social providers as a list of strings checked against the companion constants.
 */
package ru.garnetix.common.entity

import com.google.gson.annotations.SerializedName

data class LoginTypes(
    @SerializedName("phone")
    val phone: Int = 0,
    @SerializedName("email")
    private val email: Int = 0,
    @SerializedName("social")
    var socialTypes: List<String> = listOf()
) {
    fun hasVk(): Boolean = socialTypes.contains(VK)
    fun hasFb(): Boolean = socialTypes.contains(FACEBOOK)
    fun hasGoogle(): Boolean = socialTypes.contains(GOOGLE)
    fun hasYandex(): Boolean = socialTypes.contains(YANDEX)
    /**
     * Only the exact value 1 enables phone login.
     */
    fun isPhone(): Boolean = phone == 1
    companion object {
        const val VK = "vk"
        const val VK_ID = "vk_id"
        const val YANDEX = "yandex_id"
        const val FACEBOOK = "facebook"
        const val GOOGLE = "google"
    }
}
