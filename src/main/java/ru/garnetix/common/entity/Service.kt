/*
 * A bookable service received from JSON through Gson, with a price, a duration in minutes,
 * discount data, an optional icon and an optional gallery. It also has worker and category fields
 * that are declared outside the constructor and are not written to the parcel. Display helpers
 * format money through FormatUtils, show minutes as h:mm and pick a color resource by discount
 * percentage. The copy constructor, writeToParcel and CREATOR each cover a different set of
 * fields, so any field change needs all three checked.
 */
package ru.garnetix.common.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ru.garnetix.common.R
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.utils.FormatUtils

class Service(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("image")
    var image: String? = null,
    @SerializedName(value = "time", alternate = ["duration"])
    var time: Int = 0,
    @SerializedName("cost")
    var cost: Float = 0.toFloat(),
    @SerializedName("floating")
    var floating: Boolean = false,
    @SerializedName("discount")
    var discount: Int = 0,
    @SerializedName("icon")
    var icon: Icon? = null,
    @SerializedName("gallery")
    var gallery: ArrayList<Image>? = null,
    @SerializedName("price")
    var discountCost: Float = 0f
) : Parcelable {

    var workerCount: Int = 0
    var workerIDs = ArrayList<Int>()
    var hasDiscount: Boolean = false
    var categoryName: String? = null
    var categoryId: Int = 0

    /**
     * Copies scalar fields only, so image, icon, gallery and workerIDs stay at their defaults.
     * hasDiscount is recomputed from the source's values rather than taken from its stored flag.
     */
    constructor(service: Service) : this() {
        name = service.name
        id = service.id
        floating = service.floating
        time = service.time
        cost = service.cost
        discount = service.discount
        discountCost = service.discountCost
        hasDiscount = service.hasDiscount()
        categoryName = service.categoryName
        categoryId = service.categoryId
        workerCount = service.workerCount
    }

    override fun describeContents(): Int {
        return 0
    }

    val price: String get() {
        return FormatUtils.getMoneyValue(cost)
    }

    /**
     * Reads the theme from the repository singleton on each access. In either theme, a discount
     * below 30 maps to gray_2, 30 to 49 maps to orange and 50 or more maps to red, so 35 gives
     * orange.
     */
    val color: Int
        get() = when {
            RepositoryImpl.getInstance().isDarkTheme -> {
                when {
                    discount < 30 -> R.color.gray_2
                    discount in 30..49 -> R.color.orange
                    discount >= 50 -> R.color.red
                    else -> R.color.gray_2
                }
            }
            else -> when {
                discount < 30 -> R.color.gray_2
                discount in 30..49 -> R.color.orange
                discount >= 50 -> R.color.red
                else -> R.color.gray_2
            }
        }

    val discountPrice: String get() {
        return FormatUtils.getMoneyValue(discountCost)
    }

    val timeString: String get() {
        // Formats minutes as h:mm with the minutes zero-padded to two digits, so 65 gives
        // "1:05".
        var s = "${time / 60}:"
        // This is the remainder by integer division, so 125 gives 125 - 120 = 5.
        val m = time - time / 60 * 60
        s = if (m == 0) s + "00" else s + m.toString().padStart(2, '0')
        return s
    }

    /**
     * True when a percentage discount is set, or when a positive discounted price differs from the
     * cost. For example, cost 100 with price 80 and discount 0 counts, but a price of 0 does not.
     */
    fun hasDiscount(): Boolean = when {
        discount > 0 -> true
        discountCost > 0 && discountCost != cost -> true
        else -> false
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
        dest.writeInt(this.id)
        dest.writeString(this.image)
        dest.writeInt(this.time)
        dest.writeFloat(this.cost)
        dest.writeInt(if (this.floating) 1 else 0)
        dest.writeInt(this.discount)
        // A presence flag comes before the icon, and the icon then writes its own fields, which
        // Icon.CREATOR reads back.
        if (this.icon == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            this.icon!!.writeToParcel(dest, flags)
        }
        // A null gallery writes only a 0 flag; otherwise a 1, the size and each Image in turn
        // follow.
        if (this.gallery == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(this.gallery!!.size)
            for (i in this.gallery!!) i.writeToParcel(dest, flags)
        }
        dest.writeFloat(this.discountCost)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Service> = object : Parcelable.Creator<Service> {

            override fun createFromParcel(source: Parcel): Service {
                // The arguments are read in the exact order writeToParcel wrote them, including
                // the inline icon and gallery framing, and discountCost comes last.
                val service = Service(
                    source.readString(),
                    source.readInt(),
                    source.readString(),
                    source.readInt(),
                    source.readFloat(),
                    source.readInt() != 0,
                    source.readInt(),
                    if (source.readInt() == 0)
                        null
                    else
                        Icon.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0)
                        null
                    else {
                        val count = source.readInt()
                        ArrayList<Image>(count).apply {
                            for (i in 0 until count)
                                this.add(Image.CREATOR.createFromParcel(source))
                        }
                    },
                    source.readFloat()
                )
                return service
            }


            override fun newArray(size: Int): Array<Service?> = arrayOfNulls(size)
        }
    }

}
