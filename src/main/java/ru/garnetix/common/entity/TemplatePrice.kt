/*
 * Describes one price bracket of a template with a lower price, an upper price and a discount
 * percentage, and derives display strings and a color resource from them. Discounts are applied
 * either to priceFrom or to a price string the caller passes in, and every result is truncated to
 * a whole number. All nine constructor fields are written to a Parcel and read back in the same
 * order.
 */
package ru.garnetix.common.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import com.google.gson.annotations.SerializedName
import ru.garnetix.common.R

data class TemplatePrice(
    val id: String = "",
    @SerializedName("template_id") val templateId: String? = null,
    @SerializedName("price_type_id") val priceTypeId: String = "1",
    @SerializedName("price_from") var priceFrom: Double = 0.0,
    @SerializedName("price_to") var priceTo: Double = Double.MAX_VALUE,
    @SerializedName("discount_percent") var discountPercent: Double = 0.0,
    var discountType: Int = 1,
    var priceString: String = "",
    var isPicked: Boolean = false
) : Parcelable {

    /**
     * Truncates the percentage, so 12.7 gives "12%".
     */
    val discount: String get() {
        return "${discountPercent.toInt()}%"
    }

    val uiPrice get() = priceFrom.toInt().toString()

    /**
     * Subtracts the percentage from priceFrom and truncates: 1000 at 15% gives 1000 - 150 = "850".
     * With no discount, priceFrom is only truncated.
     */
    val priceWithDiscount: String get() {
        if (discountPercent != 0.0) {
            val price = priceFrom
            val discount = priceFrom * discountPercent / 100
            return (price - discount).toInt().toString()
        }
        return priceFrom.toInt().toString()
    }

    fun getPriceWithDiscount(price: String): String {
        var priceResult = price.toDouble()
        if (discountPercent != 0.0) {
            priceResult -= priceResult * discountPercent / 100
        }
        return priceResult.toInt().toString()
    }

    /**
     * A priceTo of 0 is treated as having no upper bound.
     */
    val maxPrice: Double
        get() = if (priceTo == 0.0) Double.MAX_VALUE else priceTo

    @get:ColorRes
    val color: Int get() {
        // The percentage is truncated first, so 29.9 counts as 29 and stays gray; 30 to 49 is
        // orange, 50 and above is red, and negative values are gray.
        val discount = discountPercent.toInt()
        return when {
            discount < 30 -> R.color.gray_2
            discount in 30..49 -> R.color.orange
            discount >= 50 -> R.color.red
            else -> R.color.gray_2
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(templateId)
        dest.writeString(priceTypeId)
        dest.writeDouble(priceFrom)
        dest.writeDouble(priceTo)
        dest.writeDouble(discountPercent)
        dest.writeInt(discountType)
        dest.writeString(priceString)
        // The Boolean is stored as 1 or 0 and read back as true for any nonzero int.
        dest.writeInt(if (isPicked) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TemplatePrice> = object : Parcelable.Creator<TemplatePrice> {
            // Only templateId is read as nullable; the other strings are asserted non-null,
            // matching their declared types.
            override fun createFromParcel(source: Parcel) =
                TemplatePrice(
                    source.readString()!!,
                    source.readString(),
                    source.readString()!!,
                    source.readDouble(),
                    source.readDouble(),
                    source.readDouble(),
                    source.readInt(),
                    source.readString()!!,
                    source.readInt() != 0
                )

            override fun newArray(size: Int) = arrayOfNulls<TemplatePrice>(size)
        }
    }
}
