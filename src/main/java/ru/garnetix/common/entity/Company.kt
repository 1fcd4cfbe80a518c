/*
 * Holds a company's or worker's profile as mapped from JSON by Gson and passes it between Android
 * components as a Parcelable. Computed properties turn the raw fields into display text: the
 * schedule, address, distance, categories and profile link. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them. Each nullable nested object is preceded by an int
 * flag (0 for null, 1 for present), and each object list also carries its size first. The nested
 * Titles, Year and AwardsData types follow the same scheme, so any field change must be mirrored
 * on both the write and read sides.
 */
package ru.garnetix.common.entity

import android.os.Parcel
import android.os.Parcelable
import android.text.Html
import androidx.annotation.Keep
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import ru.garnetix.common.Garnetix
import ru.garnetix.common.R
import ru.garnetix.common.data.Api
import ru.garnetix.common.utils.AmPmUtils
import ru.garnetix.common.utils.DateUtil

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * JSON "rating" or "ratings" both fill rating, and "isMaster" or "is_freelancer" both fill
 * isMaster.
 */
@Keep
open class Company(
        @SerializedName("id")
        var id: Int = 0,
        @SerializedName("link")
        var link: String? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("phones")
        var phones: ArrayList<String> = ArrayList(),
        @SerializedName("lat")
        var lat: String? = null,
        @SerializedName("background")
        var background: Icon? = null,
        @SerializedName("lng")
        var lng: String? = null,
        @SerializedName("image")
        var images: Image? = null,
        @SerializedName("schedule")
        var schedules: ArrayList<Schedule>? = null,
        @SerializedName("mindate") var mindate: String? = "",
        @SerializedName("infav") var isFavorites: Boolean = false,
        @SerializedName("master_id") var workerID: Int = 0,
        @SerializedName(value = "rating", alternate = ["ratings"]) var rating: Float = 0f,
        @SerializedName("description") var description: String? = null,
        @SerializedName("currency") var currency: Currency? = null,
        @SerializedName("vip") var vip: Boolean = false,
        @SerializedName("vip_tariff") var vipTariff: Boolean = false,
        @SerializedName("award") var award: String? = null,
        @SerializedName("backgrounds") var backgrounds: List<String>? = null,
        @SerializedName("message") var canSendMessage: Boolean = false,
        @SerializedName("address") var address: String? = null,
        @SerializedName("client_info") var clientInfo: ClientInfo? = null,
        @SerializedName(value = "isMaster", alternate = ["is_freelancer"]) var isMaster: Boolean = false,
        @SerializedName("house") var house: String? = null,
        @SerializedName("street") var street: String? = null,
        @SerializedName("categories") var categories: ArrayList<String>? = null,
        @SerializedName("distance") var distance: Int = 0,
        @SerializedName("icon") var icon: String? = null,
        @SerializedName("warning") var warning: String? = "",
        @SerializedName("titles") var titles: Titles? = null,
        @SerializedName("gallery") var gallery: ArrayList<Image>? = null,
        @SerializedName("awards") val awardsData: AwardsData? = null
) : Parcelable {

    // Depends on vipTariff, not on the vip field, and is always false in a brand build.
    val vipStatus: Boolean
        get() = vipTariff && !Garnetix.isBrand()

    // Any non-null award counts, including an empty string.
    val awardsStatus: Boolean
        get() = award != null && !Garnetix.isBrand()


    fun addRating(ratingValue: Float) {
    }

    fun removeRating(ratingValue: Float) {
    }

    // Sets address to "street, house" only when both parts are present, otherwise clears it to
    // null. A null address lets addressString fall back to its own street/house rules. The
    // constructors do not call this, so callers must run it after the fields are filled. The local
    // copies let the null checks smart-cast the mutable properties.
    fun init() {
        val house = house
        val street = street
        address = if (house != null && street != null) "$street, $house" else null
    }

    // Arguments are positional and follow the primary constructor's parameter order, reading in
    // the same sequence as writeToParcel. writeToParcel always writes phones from a non-null list,
    // so the !! holds for parcels that it produced.
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList()!!,
            parcel.readString(),
            if (parcel.readInt() == 0) null else Icon.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else ArrayList<Schedule>().apply {
                // The range is built once, so the element count is read exactly once, before the
                // Schedule entries that follow it.
                for (i in 0 until parcel.readInt())
                    add(Schedule.CREATOR.createFromParcel(parcel))
            },
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readFloat(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Currency.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.readInt() != 0,
            parcel.readString(),
            if (parcel.readInt() == 0) null else ClientInfo.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Titles.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else ArrayList<Image>().apply {
                // As with schedules, the size is read once and then that many Image entries are
                // read.
                for (i in 0 until parcel.readInt())
                    add(Image.CREATOR.createFromParcel(parcel))
            },
            if (parcel.readInt() == 0) null else AwardsData.CREATOR.createFromParcel(parcel)
    )

    // True if either the master flag is set or a nonzero worker ID came from the server. This
    // choice sends the schedule properties down the next-free-date branch instead of listing
    // weekly hours.
    val isWorker: Boolean
        get() {
            return isMaster || workerID != 0
        }

    // Holds six optional label strings in singular and plural pairs. They are parcelled as six
    // strings in declaration order.
    @Keep
    class Titles(
            @SerializedName("service")
            var service: String? = null,
            @SerializedName("services")
            var services: String? = null,
            @SerializedName("resource")
            var resource: String? = null,
            @SerializedName("resources")
            var resources: String? = null,
            @SerializedName("group")
            var group: String? = null,
            @SerializedName("groups")
            var groups: String? = null
    ) : Parcelable {

        /**
         * Reads the six strings in the same order that writeToParcel writes them.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(service)
            parcel.writeString(services)
            parcel.writeString(resource)
            parcel.writeString(resources)
            parcel.writeString(group)
            parcel.writeString(groups)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Titles> {
                override fun createFromParcel(parcel: Parcel): Titles {
                    return Titles(parcel)
                }

                override fun newArray(size: Int): Array<Titles?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    // For a worker, the result is the closest-work-day label followed by mindate formatted as a
    // month date, or the not-available label when mindate is null or empty. Otherwise each
    // schedule entry becomes one "day: from - to" line, with times converted to AM/PM unless the
    // device uses 24-hour time. For example, Monday 09:00-18:00 and Tuesday 10:00-17:00 give
    // "Monday: 09:00 - 18:00\nTuesday: 10:00 - 17:00". Null or empty schedules, and a
    // JsonParseException, both yield "".
    val scheduleString: String get() {
        return if (isWorker) {
            if (!mindate.isNullOrEmpty())
                Garnetix.getStr(R.string.closest_work_day) + DateUtil.createUiMonth(DateUtil.getMillis(mindate))
            else
                Garnetix.getStr(R.string.entry_not_availale)
        } else {
            try {
                schedules?.run {
                    if (isNotEmpty()) {
                        if (this.size == 0)
                            ""
                        else {
                            var response = ""

                            for (i in 0 until this.size) {

                                val workFrom =
                                        if (Garnetix.is24HourFormat()) this[i].workFrom else AmPmUtils.convertToAmPm(
                                                this[i].workFrom
                                        )
                                val workTo =
                                        if (Garnetix.is24HourFormat()) this[i].workTo else AmPmUtils.convertToAmPm(
                                                this[i].workTo
                                        )
                                // Day names longer than 9 characters get a second space after the
                                // colon. A null day is shown as an empty name.
                                val name =
                                        (this[i].day ?: "") + if ((this[i].day?.length ?: 0) > 9) ":  " else ": "

                                // Each line ends with a newline, so the final one must be trimmed
                                // afterwards.
                                response += "$name$workFrom - $workTo\n"
                            }

                            // The loop ran at least once here, so the string has at least one
                            // character and dropping the last newline cannot go out of range.
                            response.substring(0, response.length - 1)
                        }
                    } else ""
                } ?: ""

            } catch (e: JsonParseException) {
                ""
            }
        }

    }

    // Same formatting as scheduleString, but only for the first schedule entry.
    val singleSchedule: String get() {
        // The worker branch produces the same next-free-date text as scheduleString.
        return if (isWorker) {
            if (!mindate.isNullOrEmpty())
                Garnetix.getStr(R.string.closest_work_day) + DateUtil.createUiMonth(DateUtil.getMillis(mindate))
            else
                Garnetix.getStr(R.string.entry_not_availale)
        } else {
            try {
                schedules?.run {
                    if (isNotEmpty()) {
                        if (this.size == 0)
                            ""
                        else {
                            // Only index 0 is read, which is safe because isNotEmpty was checked
                            // above.
                            val workFrom =
                                    if (Garnetix.is24HourFormat()) this[0].workFrom else AmPmUtils.convertToAmPm(
                                            this[0].workFrom
                                    )
                            val workTo =
                                    if (Garnetix.is24HourFormat()) this[0].workTo else AmPmUtils.convertToAmPm(
                                            this[0].workTo
                                    )
                            val name = (this[0].day ?: "") + if ((this[0].day?.length ?: 0) > 9) ":  " else ": "

                            "$name$workFrom - $workTo\n".run { this.substring(0, this.length - 1) }

                        }
                    } else ""
                } ?: ""

            } catch (e: JsonParseException) {
                ""
            }
        }

    }

    // Returns name with HTML tags stripped and entities decoded by Html.fromHtml (flags 0), or
    // null when name is null.
    val companyName: String? get() {
        return name?.let { Html.fromHtml(it, 0).toString() }
    }

    val latLng: LatLng get() {
        return LatLng(lat?.toDouble() ?: 0.0, lng?.toDouble() ?: 0.0)
    }

    // A non-null address is returned as is. Otherwise, street "Lenina" and house "5" give "Lenina,
    // 5". An empty or null house gives just "Lenina", and a null street gives the house or "". An
    // empty street is not checked, so street "" with house "5" gives ", 5".
    val addressString: String get() {
        address?.let {
            return it
        }
        return street?.run {
            house?.run {
                if (isEmpty())
                    street!!
                else
                    "$street, $house"
            } ?: street
        } ?: house ?: ""
    }


    // Distance is in meters. Values below 1000, including negative ones, print as meters. Larger
    // values print as kilometers with two truncated decimals: 12345 gives "12.34" and 1999 gives
    // "1.99", each followed by the km suffix.
    val rangeImMeters: String get() {
        return if (distance < 1000) {
            "${distance}$METER"
        } else {
            if (distance >= 1000) {
                // first two digits of the remaining meters, e.g. 12345 -> "34"
                val kmCut = (distance % 1000).toString().padStart(3, '0').substring(0, 2)

                "${distance / 1000}.$kmCut$KM"
            } else {
                if (distance == 0) "$distance" else "${distance}$METER"
            }
        }
    }


    // Produces Api.main + "profile/" + id. No separator is inserted between Api.main and
    // "profile/".
    fun getCompanyLink(): String {
        return "${Api.main}profile/${this.id}"
    }

    // A null list and an empty list both give "". Otherwise the entries are joined with ", ".
    val categoriesString: String get() {
        return categories?.let { it.joinToString(separator = COMMA) } ?: ""
    }

    // Every write here must keep its position, because the Parcel constructor reads positionally.
    // Each nullable object is written as a 1/0 flag plus its content, each object list as a flag,
    // size and elements, and each boolean as an int 1/0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(link)
        parcel.writeString(name)
        // phones is non-null, so this always writes a real list for createStringArrayList to read
        // back.
        parcel.writeStringList(phones)
        parcel.writeString(lat)
        if (background == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            background!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(lng)
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            images!!.writeToParcel(parcel, flags)
        }
        if (schedules == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The size is written before the entries so the reading loop knows how many Schedule
            // objects follow.
            parcel.writeInt(schedules!!.size)
            for (schedule in schedules!!) {
                schedule.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(mindate)
        parcel.writeInt(if (isFavorites) 1 else 0)
        parcel.writeInt(workerID)
        parcel.writeFloat(rating)
        parcel.writeString(description)
        if (currency == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            currency!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (vip) 1 else 0)
        parcel.writeInt(if (vipTariff) 1 else 0)
        parcel.writeString(award)
        // writeStringList accepts null, and createStringArrayList then returns null, so
        // backgrounds and categories need no separate flag.
        parcel.writeStringList(backgrounds)
        parcel.writeInt(if (canSendMessage) 1 else 0)
        parcel.writeString(address)
        if (clientInfo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            clientInfo!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isMaster) 1 else 0)
        parcel.writeString(house)
        parcel.writeString(street)
        parcel.writeStringList(categories)
        parcel.writeInt(distance)
        parcel.writeString(icon)
        parcel.writeString(warning)
        if (titles == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            titles!!.writeToParcel(parcel, flags)
        }
        if (gallery == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // As with schedules, the size precedes the Image entries.
            parcel.writeInt(gallery!!.size)
            for (i in gallery!!) {
                i.writeToParcel(parcel, flags)
            }
        }

        // awardsData is written last, matching its position as the final constructor argument.
        if (awardsData == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            awardsData!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // This companion is named CREATOR, so it serves as the static creator Parcelable requires and
    // also holds the formatting constants.
    companion object CREATOR : Parcelable.Creator<Company> {
        override fun createFromParcel(parcel: Parcel): Company {
            return Company(parcel)
        }

        override fun newArray(size: Int): Array<Company?> {
            return arrayOfNulls(size)
        }

        /**
         * The unit suffixes start with a non-breaking space, which keeps the unit on the same line
         * as its number.
         */
        private const val KM = "\u00A0км"
        private const val METER = "\u00A0м"
        private const val COMMA = ", "
        private const val COLON = ": "
    }

    // Holds one year's award entry. It is parcelled as name, count, rating, in that order.
    @Keep
    class Year(
            @SerializedName("name") val name: String? = null,
            @SerializedName("count") val count: Int = 0,
            @SerializedName("rating") val rating: String? = null
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            dest.writeInt(count)
            dest.writeString(rating)
        }

        /**
         * Reads name, count and rating in the order writeToParcel writes them.
         */
        companion object CREATOR : Parcelable.Creator<Year> {
            override fun createFromParcel(parcel: Parcel) = Year(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<Year>(size)
        }
    }

    // Holds award header and body texts plus an optional list of Year entries, parcelled as a
    // flag, then the size, then the items.
    @Keep
    class AwardsData(
        @SerializedName("header_text") val headerText: String? = null,
        @SerializedName("body_text") val bodyText: String? = null,
        @SerializedName("years") val years: ArrayList<Year>? = null
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(headerText)
            dest.writeString(bodyText)
            if (years == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)

                // years is a val, so the null check above smart-casts it and no !! is needed.
                dest.writeInt(years.size)
                for (year in years) year.writeToParcel(dest, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<AwardsData> {
            override fun createFromParcel(parcel: Parcel) = AwardsData(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null
                else ArrayList<Year>().apply {
                    // The count is read once and then that many Year objects are read in sequence.
                    repeat(parcel.readInt()) {
                        add(Year.createFromParcel(parcel))
                    }
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<AwardsData>(size)
        }
    }
}
