/*
 * Holds the short form of a company used in the Blocks lists. It can be built by Gson from JSON or
 * copied from a full Company, and it derives a VIP flag and a comma-joined category text from its
 * fields.
 */
package ru.garnetix.common.entity.retrofit.response

import com.google.gson.annotations.SerializedName
import ru.garnetix.common.Garnetix
import ru.garnetix.common.entity.Company
import ru.garnetix.common.entity.Image

class CompanyShort (
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("image")
        val image: Image? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("categories")
        var categories: ArrayList<String>? = null,
        @SerializedName("vip_tariff")
        var vipTariff: Boolean = false,
        @SerializedName("award")
        var award: String? = null
){
    /**
     * Maps the company's images to image and companyName to name; the other four values carry over
     * under the same names.
     */
    constructor(company: Company): this(company.id, company.images, company.companyName, company.categories, company.vipTariff, company.award)

    /**
     * Marked VIP only when it has a vip tariff and Garnetix.isBrand() is false.
     */
    val vipStatus: Boolean
        get() {
            // This is computed on each read and is not stored.
            return vipTariff && !Garnetix.isBrand()
        }

    // List text without the surrounding brackets
    val categoriesString: String get() {
        // For example, ["Spa", "Nails"] prints as "[Spa, Nails]" and becomes "Spa, Nails". Null
        // categories give "null", and any brackets inside a name are removed as well.
        return categories.toString().replace("[", "").replace("]", "")
    }
}
