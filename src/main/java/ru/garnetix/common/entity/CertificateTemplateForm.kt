/*
 * Holds a certificate template that Gson maps from JSON field names, and passes it between Android
 * components as a Parcelable. Display getters turn the numeric codes for price, end of validity
 * period and scope of use into localized strings through Garnetix.getStr. The nested Backgrounds
 * and BackgroundCertificate write themselves into the same parcel as the outer object, so every
 * writeToParcel and its matching reader must use the same field order. Each nullable value is
 * preceded by a 0/1 int flag that tells the reader whether a value follows.
 */
package ru.garnetix.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.garnetix.common.Garnetix
import ru.garnetix.common.R

data class CertificateTemplateForm(
    @SerializedName("template_id") val templateId: Int? = null,
    @SerializedName("price_type") var priceType: Int = 1,
    var prices: ArrayList<TemplatePrice> = ArrayList(),
    @SerializedName("price_string") var price: String? = null,
    @SerializedName("used_for") var usedFor: Int = 1, // 1 - услуги, 2 - товары, 3 - все
    @SerializedName("date_from_type") var dateFromType: Int = 1,
    @SerializedName("date_from_range_type") var dateFromRangeType: Int = 0,
    @SerializedName("date_from_range") var dateFromRange: Int = 0,
    @SerializedName("date_from") var dateFrom: String? = null,
    @SerializedName("date_to_range_type") var dateToRangeType: Int? = null, // 1 - дни, 2 - недели, 3 - месяцы, 4 - года
    @SerializedName("date_to_range") var dateToRange: Int? = null,
    @SerializedName("selling_from") var sellingFrom: String? = null,
    @SerializedName("selling_to") var sellingTo: String? = null,
    @SerializedName("text_hidden") private val textHidden: Int = 0, // 0 - показать, иначе не показывать
    var backgrounds: Backgrounds = Backgrounds(null, arrayListOf()),
    var currency: Currency? = null
) : Parcelable {

    /**
     * Gives an empty string rather than null when no price string is set.
     */
    val uiPrice get() = price ?: ""

    /**
     * Unknown or null unit codes map to an empty title, which then counts as "no period".
     */
    val uiDateTo get() = kotlin.run {
        val dateTypeTitle = when (dateToRangeType) {
            1 -> Garnetix.getStr(R.string.short_day)
            2 -> Garnetix.getStr(R.string.short_week)
            3 -> Garnetix.getStr(R.string.short_month)
            4 -> Garnetix.getStr(R.string.lower_case_year)
            else -> ""
        }
        // A period is shown only with both a known unit and a nonzero range. For example,
        // dateToRange 3 with dateToRangeType 2 formats certificate_selling_period with "3 " plus
        // the short week title. Range 0, a null range or unit 5 all give the unlimited string.
        if (dateTypeTitle != "" && dateToRange != null && dateToRange != 0) {
            Garnetix.getStr(R.string.certificate_selling_period, "$dateToRange $dateTypeTitle")
        } else Garnetix.getStr(R.string.unlimited)
    }

    /**
     * Any code outside 1 to 3 yields an empty string.
     */
    val uiUsedFor get() = when (usedFor) {
        1 -> Garnetix.getStr(R.string.only_services)
        2 -> Garnetix.getStr(R.string.only_goods)
        3 -> Garnetix.getStr(R.string.goods_and_services)
        else -> ""
    }

    /**
     * Only the value 0 shows the text, so any nonzero value hides it.
     */
    fun showText() = textHidden == 0

    /**
     * Nested Parcelable for one background image, written inline inside Backgrounds.
     */
    data class BackgroundCertificate(
        var default: String?,
        val id: String?,
        val blocked: Boolean?,
        @SerializedName("image_url") val imageUrl: String?
    ) : Parcelable {
        /**
         * Reads in the exact order writeToParcel writes. For blocked, a first int of 0 means null;
         * otherwise a second int that is nonzero means true.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(default)
            parcel.writeString(id)
            // Encodes blocked as one int 0 for null, as 1,0 for false and as 1,1 for true.
            if (blocked == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (blocked) 1 else 0)
            }
            parcel.writeString(imageUrl)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<BackgroundCertificate> {

                override fun createFromParcel(parcel: Parcel) = BackgroundCertificate(parcel)

                override fun newArray(size: Int) = arrayOfNulls<BackgroundCertificate>(size)

            }
        }
    }

    /**
     * Holds the chosen default background and the list of available ones.
     */
    data class Backgrounds(
        var default: BackgroundCertificate?,
        var list: ArrayList<BackgroundCertificate> = arrayListOf()
    ) : Parcelable {
        /**
         * The default entry has a presence flag, while the list is a count followed by that many
         * inline entries.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt().let { if (it == 0) null else BackgroundCertificate.CREATOR.createFromParcel(parcel) },
            ArrayList<BackgroundCertificate>().apply {
                // List elements carry no presence flag, so the list cannot hold nulls across a
                // parcel round trip.
                repeat(parcel.readInt()) {
                    add(BackgroundCertificate.CREATOR.createFromParcel(parcel))
                }
            }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (default == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The safe call never skips here, because the null case was handled above.
                // Skipping would leave the flag 1 with no data after it.
                default?.writeToParcel(parcel, flags)
            }
            parcel.writeInt(list.size)
            list.forEach { it.writeToParcel(parcel, flags) }
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Backgrounds> {

                override fun createFromParcel(parcel: Parcel) = Backgrounds(parcel)

                override fun newArray(size: Int) = arrayOfNulls<Backgrounds>(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CertificateTemplateForm> {

            // Arguments follow constructor position and must match the writeToParcel sequence one
            // to one. Moving a field in one place without the other shifts every later read.
            override fun createFromParcel(parcel: Parcel) = CertificateTemplateForm(
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt(),
                ArrayList<TemplatePrice>().apply {
                    // Each TemplatePrice must consume exactly what its own writeToParcel wrote, or
                    // the following reads go out of step.
                    repeat(parcel.readInt()) {
                        add(TemplatePrice.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                Backgrounds.CREATOR.createFromParcel(parcel),
                parcel.readInt().let { if (it == 0) null else Currency.CREATOR.createFromParcel(parcel) }
            )

            override fun newArray(size: Int) = arrayOfNulls<CertificateTemplateForm>(size)
        }
    }

    /**
     * Writes fields in constructor order, using a flag before each nullable value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (templateId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(templateId)
        }
        parcel.writeInt(priceType)
        parcel.writeInt(prices.size)
        prices.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(price)
        parcel.writeInt(usedFor)
        parcel.writeInt(dateFromType)
        parcel.writeInt(dateFromRangeType)
        parcel.writeInt(dateFromRange)
        parcel.writeString(dateFrom)
        if (dateToRangeType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The !! is needed because a mutable property cannot be smart-cast after the null
            // check.
            parcel.writeInt(dateToRangeType!!)
        }
        if (dateToRange == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(dateToRange!!)
        }
        parcel.writeString(sellingFrom)
        parcel.writeString(sellingTo)
        parcel.writeInt(textHidden)
        // No presence flag is written here, since backgrounds is non-null and the reader always
        // expects its data.
        backgrounds.writeToParcel(parcel, flags)
        if (currency == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Currency's own writer must match Currency.CREATOR, which the reader calls after
            // seeing flag 1.
            currency!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0
}
