/*
 * Defines a certificate template whose fields are filled from JSON keys named in the
 * SerializedName annotations, and turns its raw codes into display values. The display values are
 * a colour resource, a discount label, a price text, a validity period and a usage scope. Labels
 * come from string resources through Garnetix.getStr. The type also writes itself to an Android
 * Parcel and is rebuilt by its CREATOR companion. Both sides walk the fields in one fixed order,
 * so the writer and the reader must change together.
 */
package ru.garnetix.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.garnetix.common.Garnetix
import ru.garnetix.common.R

/**
 * Most fields are nullable. The Parcel code marks which ones were present so that null survives
 * the round trip.
 */
data class CertificateTemplate (
    val id: Int? = null,
    @SerializedName("used_for")
    val usedFor: Int? = 1,

    @SerializedName("price_type")
    var priceType: String? = null,
    @SerializedName("price_string")
    var price: String? = null,
    @SerializedName("prices")
    var prices: ArrayList<TemplatePrice> = ArrayList(),

    @SerializedName("background")
    val backgroundTemplate: String?,
    @SerializedName("discount_percent")
    val discountPercent: Double? = 0.0,
    @SerializedName("date_from_type_id")
    val dateFromTypeId: Int? = null,
    @SerializedName("date_from_range_type_id")
    val dateFromRangeTypeId: Int? = null,
    @SerializedName("date_from_range")
    val dateFromRange: Int? = null,
    @SerializedName("date_from")
    var dateFrom: String? = null,
    @SerializedName("date_to_type_id")
    val dateToTypeId: Int? = null,
    @SerializedName("date_to_range_type_id")
    val dateToRangeTypeId: Int? = null,
    @SerializedName("date_to_range")
    val dateToRange: Int? = null,
    @SerializedName("date_to")
    val dateTo: String? = null,
    @SerializedName("text_hidden")
    private val textHidden: Int = 0,
    var currency: Currency? = null
): Parcelable {

    /**
     * The discount is truncated to an Int and null counts as 0. For example, 45.9 becomes 45,
     * which is orange. Negative values fall through to the else branch, which is gray_2.
     */
    fun getColor() = when (discountPercent?.toInt() ?: 0) {
        in 0..29 -> R.color.gray_2
        in 30..49 -> R.color.orange
        in 50..Int.MAX_VALUE -> R.color.red
        else -> R.color.gray_2
    }
    /**
     * The fraction is dropped rather than rounded, so 12.7 shows as "12%" and null shows as "0%".
     */
    fun getDiscount() = "${discountPercent?.toInt() ?: 0}%"
    fun getUIPrice() = price ?: ""
    /**
     * Range type ids 1 to 4 map to day, week, month and year labels. Any other id, including null,
     * gives an empty unit.
     */
    fun getUIDateTo(): String{
        val rangeType = when (dateToRangeTypeId) {
            1 -> Garnetix.getStr(R.string.short_day)
            2 -> Garnetix.getStr(R.string.short_week)
            3 -> Garnetix.getStr(R.string.short_month)
            4 -> Garnetix.getStr(R.string.lower_case_year)
            else -> ""
        }
        // A period is shown only when the unit is known and the range is neither null nor 0. For
        // example, range 3 with type 3 passes "3 " plus the month label into
        // certificate_selling_period. Every other case shows the unlimited label.
        return if (rangeType != "" && dateToRange != null && dateToRange != 0) Garnetix.getStr(R.string.certificate_selling_period, "$dateToRange $rangeType") else Garnetix.getStr(R.string.unlimited)
    }
    /**
     * Codes 1 to 3 map to services, goods, or both. Any other code, including null, yields an
     * empty string.
     */
    fun getUIUsedFor() = when (usedFor) {
        1 -> Garnetix.getStr(R.string.only_services)
        2 -> Garnetix.getStr(R.string.only_goods)
        3 -> Garnetix.getStr(R.string.goods_and_services)
        else -> ""
    }

    /**
     * Text is shown only when textHidden is exactly 0. Any other value hides it.
     */
    fun showText() = textHidden == 0

    /**
     * Each nullable number is written as a marker int, 0 for absent and 1 for present, and the
     * value follows only when present. Strings are written directly. The field order here must
     * match the reads in createFromParcel exactly, or every later field is misread.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        if (usedFor == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(usedFor)
        }
        parcel.writeString(priceType)
        parcel.writeString(price)
        // The list length is written first so the reader knows how many TemplatePrice entries to
        // rebuild.
        with (parcel) {
            writeInt(prices.size)
            for (price in prices) {
                price.writeToParcel(this, flags)
            }
        }
        parcel.writeString(backgroundTemplate)
        if (discountPercent == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(discountPercent)
        }
        if (dateFromTypeId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(dateFromTypeId)
        }
        if (dateFromRangeTypeId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(dateFromRangeTypeId)
        }
        if (dateFromRange == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(dateFromRange)
        }
        parcel.writeString(dateFrom)
        if (dateToTypeId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(dateToTypeId)
        }
        if (dateToRangeTypeId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(dateToRangeTypeId)
        }
        if (dateToRange == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(dateToRange)
        }
        parcel.writeString(dateTo)
        // textHidden is non-null, so it is written without a presence marker.
        parcel.writeInt(textHidden)
        // The marker comes before the currency's own data so the reader can skip it when it is
        // null.
        if (currency == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            currency?.writeToParcel(parcel, flags)
        }
    }
    override fun describeContents() = 0

    /**
     * Android finds the static CREATOR field by name to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CertificateTemplate> {
        override fun createFromParcel(parcel: Parcel): CertificateTemplate {
            // Each marker is consumed first. When it is 0, the value is not read at all, which
            // mirrors how the writer left it out.
            val id: Int?  = if (parcel.readInt() == 0) null else parcel.readInt()
            val usedFor: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            val priceType: String? = parcel.readString()
            val price: String? = parcel.readString()
            // This reads the count, then builds exactly that many TemplatePrice entries from the
            // same Parcel position.
            val prices = ArrayList<TemplatePrice>().apply {
                val size: Int = parcel.readInt()
                for (i in 0 until size) {
                    add(TemplatePrice.CREATOR.createFromParcel(parcel))
                }
            }
            val backgroundTemplate: String? = parcel.readString()
            val discountPercent: Double? = if (parcel.readInt() == 0) null else parcel.readDouble()
            val dateFromTypeId: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            val dateFromRangeTypeId: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            val dateFromRange: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            val dateFrom: String? = parcel.readString()
            val dateToTypeId: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            val dateToRangeTypeId: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            val dateToRange: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            val dateTo: String? = parcel.readString()
            val textHidden: Int = parcel.readInt()
            val currency: Currency? = if (parcel.readInt() == 0) null else Currency.CREATOR.createFromParcel(parcel)

            // The arguments are positional, so their order must follow the constructor's parameter
            // order.
            return CertificateTemplate(
                id,
                usedFor,
                priceType,
                price,
                prices,
                backgroundTemplate,
                discountPercent,
                dateFromTypeId,
                dateFromRangeTypeId,
                dateFromRange,
                dateFrom,
                dateToTypeId,
                dateToRangeTypeId,
                dateToRange,
                dateTo,
                textHidden,
                currency
            )
        }

        /**
         * This returns an array of nulls of the requested size, which the Parcelable framework
         * fills later.
         */
        override fun newArray(size: Int): Array<CertificateTemplate?> {
            return arrayOfNulls(size)
        }
    }
}
