/*
 * Certificate template model that Gson fills from JSON keys and that Android can pass between
 * components as a Parcelable. It holds pricing, discount and validity-date settings, plus a list
 * of nested price entries. writeToParcel and the Parcel constructor must handle the same fields in
 * exactly the same order. Each nullable number is stored as a 1 or 0 presence flag, followed by
 * the value only when the flag is 1. The nested price entries are written inline by the outer
 * object and read back through the nested CREATOR.
 */
package ru.garnetix.common.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CertificateCityTemplateForm(
    @SerializedName("id") val templateId: Int = 0,
    @SerializedName("used_for") var usedFor: Int = 1,
    @SerializedName("price_type") var priceType: String? = null,
    @SerializedName("price_string") var price: String? = null,
    @SerializedName("prices") var prices: ArrayList<CertificateCityTemplatePrice> = ArrayList(),
    @SerializedName("background") val backgroundCityTemplate: String?,
    @SerializedName("discount_percent") val discountPercent: String? = "",
    @SerializedName("discount_absolute") val discountAbsolute: Double? = 0.0,
    @SerializedName("date_from_type_id") val dateFromTypeId: Int? = null,
    @SerializedName("date_from_range_type_id") val dateFromRangeTypeId: Int? = null,
    @SerializedName("date_from_range") val dateFromRange: Int? = null,
    @SerializedName("date_from") var dateFrom: String? = null,
    @SerializedName("date_to_type_id") val dateToTypeId: Int? = null,
    @SerializedName("date_to_range_type_id") val dateToRangeTypeId: Int? = null,
    @SerializedName("date_to_range") val dateToRange: Int? = null,
    @SerializedName("date_to") val dateTo: String? = null,
    @SerializedName("company") val company: Company? = null
) : Parcelable {

    /**
     * A null price becomes an empty string, so display code never receives null.
     */
    val uiPrice: String get() {
        return price ?: ""
    }

    /**
     * For example, "15" produces "- 15%".
     */
    val uiDiscount: String get() {
        // A null, empty or exact "0" percent suppresses the discount.
        return if (!discountPercent.isNullOrEmpty() && discountPercent != "0") "- $discountPercent%" else ""
    }

    /**
     * Reads fields in the order writeToParcel wrote them. Reordering either side without the other
     * shifts every later read. For each nullable Int or Double, a leading 0 yields null and 1
     * means the value follows.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        arrayListOf<CertificateCityTemplatePrice>().apply {
            // The price list is count-prefixed: a size of 2 means exactly two entries follow
            // before the background string.
            val size = parcel.readInt()
            repeat(size) {
                // Each entry is read through the nested CREATOR directly, because writeToParcel
                // writes the entry's raw fields without a class-name header.
                add(CertificateCityTemplatePrice.createFromParcel(parcel))
            }
        },
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readParcelable(CertificateCityTemplateForm::class.java.classLoader)
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Produces the layout that the Parcel constructor consumes, so any new field must be added at
     * the matching position in both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(templateId)
            writeInt(usedFor)
            writeString(priceType)
            writeString(price)
            // The count goes first so the reader knows how many entries to rebuild.
            writeInt(prices.size)
            prices.forEach {
                // Writes the entry's fields inline into the same parcel rather than with
                // writeParcelable.
                it.writeToParcel(this, flags)
            }
            writeString(backgroundCityTemplate)
            writeString(discountPercent)
            // Presence-flag pattern: a discountAbsolute of 0.0 writes 1 then 0.0, while null
            // writes only 0. This keeps 0.0 distinct from null.
            discountAbsolute?.let {
                writeInt(1)
                writeDouble(it)
            } ?: run {
                writeInt(0)
            }
            dateFromTypeId?.let {
                writeInt(1)
                writeInt(it)
            } ?: run {
                writeInt(0)
            }
            dateFromRangeTypeId?.let {
                writeInt(1)
                writeInt(it)
            } ?: run {
                writeInt(0)
            }
            dateFromRange?.let {
                writeInt(1)
                writeInt(it)
            } ?: run {
                writeInt(0)
            }
            // Strings need no flag because writeString and readString carry null themselves.
            writeString(dateFrom)
            dateToTypeId?.let {
                writeInt(1)
                writeInt(it)
            } ?: run {
                writeInt(0)
            }
            dateToRangeTypeId?.let {
                writeInt(1)
                writeInt(it)
            } ?: run {
                writeInt(0)
            }
            dateToRange?.let {
                writeInt(1)
                writeInt(it)
            } ?: run {
                writeInt(0)
            }
            writeString(dateTo)
            // Company is written with writeParcelable, which includes its class name. The
            // constructor reads it back with readParcelable.
            writeParcelable(company, flags)
        }
    }

    /**
     * Android locates this companion through the CREATOR name to rebuild instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<CertificateCityTemplateForm> {
        override fun createFromParcel(parcel: Parcel): CertificateCityTemplateForm {
            return CertificateCityTemplateForm(parcel)
        }

        /**
         * Returns an empty array for the framework to fill.
         */
        override fun newArray(size: Int): Array<CertificateCityTemplateForm?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * One price band of a template: a from/to range with percent and absolute discounts, all
     * stored as doubles.
     */
    @SuppressLint("ParcelCreator")
    data class CertificateCityTemplatePrice(
        @SerializedName("id") val priceId: String? = null,
        @SerializedName("template_id") val templateId: String? = null,
        @SerializedName("price_type_id") val priceTypeId: String = "1",
        @SerializedName("price_from") var priceFrom: Double = 0.0,
        @SerializedName("price_to") var priceTo: Double = 0.0,
        @SerializedName("discount_percent") var discountPercent: Double = 0.0,
        @SerializedName("discount_absolute") var discountAbsolute: Double = 0.0
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<CertificateCityTemplatePrice> {
            override fun createFromParcel(parcel: Parcel): CertificateCityTemplatePrice {
                // Arguments follow the order in writeToParcel below. The non-null assertion holds
                // because priceTypeId is a non-null String, so a non-null value is what gets
                // written.
                return CertificateCityTemplatePrice(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                )
            }

            override fun newArray(size: Int): Array<CertificateCityTemplatePrice?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Fixed layout of three strings, then four doubles, with no presence flags, since every
         * double here is non-nullable.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(priceId)
                writeString(templateId)
                writeString(priceTypeId)
                writeDouble(priceFrom)
                writeDouble(priceTo)
                writeDouble(discountPercent)
                writeDouble(discountAbsolute)
            }
        }
    }
}
