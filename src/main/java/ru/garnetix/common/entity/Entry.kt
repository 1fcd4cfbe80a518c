/*
 * Holds one booking entry, which Gson fills from JSON, and passes it between Android components as
 * a Parcelable. Read-only values such as start and end millis, total length and display names are
 * derived from the time strings and from the services, master and workers lists, with DateUtil
 * turning times into millis. writeToParcel and the nested Creator must write and read fields in
 * exactly the same order. They put an int flag before each optional object and a count before each
 * list. A second constructor builds a trimmed copy for updates, and instanceType lets isCopy tell
 * copies from originals.
 */
package ru.garnetix.common.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ru.garnetix.common.utils.DateUtil

class Entry(
    @SerializedName("id")
    var id: Long = 0,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("time")
    var timeBegin: String? = null,
    @SerializedName("time_to")
    var timeEnd: String? = null,
    @SerializedName("status")
    var status: Int = 0,
    @SerializedName("warning")
    var warning: String? = null,
    @SerializedName("rule")
    var rule: Boolean = false,
    @SerializedName(value = "comment", alternate = ["comments"])
    var comment: String? = "",
    @SerializedName("currency")
    var currency: Currency? = null,
    @SerializedName("company")
    var company: Company? = null,
    @SerializedName(value = "services", alternate = ["service"])
    var services: ArrayList<Service> = arrayListOf(),
    @SerializedName("employees")
    var workers: ArrayList<Worker> = arrayListOf(),
    @SerializedName("master")
    var master: Master? = null,
    @SerializedName("rules")
    val rules: ArrayList<Rule>? = null,
    @SerializedName("confirmation")
    val confirmationText: String? = null,
    @SerializedName("showCancel")
    var showCancel: Boolean = false,
    var instanceType: Int = 33
) : Parcelable, Cloneable {

    val isGroup: Boolean
        get() = type == "group"

    val millisStart: Long
        get() {
            // With no start time the start counts as 0 rather than failing.
            val timeBegin = timeBegin ?: return 0
            return DateUtil.getMillisWithTime(timeBegin)
        }

    val millisEnd: Long
        get() {
            // this calculate if time_to isn't exist
            val timeEnd = timeEnd
                ?: return millisStart + services.sumBy { it.time } * 60 * 1000
            return DateUtil.getMillisWithTime(timeEnd)
        }

    fun calculateLength(): Int = services.sumBy { it.time }

    val serviceName: String
        get() {
            var s = ""
            // Puts ", " between names but not after the last one, so an empty list gives "".
            for (i in 0 until services.size) {
                s += if (i != services.size - 1) services[i].name + ", " else services[i].name
            }
            return s.substring(0, s.length - 0)
        }

    // an explicitly set worker id takes precedence over the master/workers data
    var workerId: Int = 0
        get() = when {
            // Assigning 0 brings back the fallback chain.
            field != 0 -> field
            master != null -> master!!.id
            workers.isEmpty() -> 0
            else -> workers[0].id
        }

    var workerName: String? = null
        get() = when {
            // Falls back to the first worker, or null when there is no master name and no
            // workers.
            master?.name != null -> master!!.name
            else -> workers.firstOrNull()?.username
        }

    var workerImage: String? = null
        get() = when {
            // A master without a big image falls through to the first worker's image even if the
            // master is set.
            master?.image?.big != null -> master!!.image!!.big
            workers.isNotEmpty() -> workers[0].image
            else -> null
        }

    /**
     * Only instanceType is set; every other field keeps its default.
     */
    constructor(type: Int = TYPE_ORIGIN) : this(instanceType = type)

    /**
     * Create copy of entry with only necessary params.
     */
    constructor(entry: Entry) : this(TYPE_COPY_FOR_UPDATE) {
        // This is the same ArrayList object, not a copy, so adding or removing services in either
        // entry shows in both.
        services = entry.services
        status = entry.status
        // Times are cleared so the copy carries no schedule until setDateTime or direct assignment
        // gives it one.
        timeBegin = null
        timeEnd = null
        comment = entry.comment
        // Reads the source's resolved worker id through its getter and stores it explicitly, so
        // the copy keeps that id even with no master or workers of its own.
        workerId = entry.workerId
    }

    fun setDateTime(dateTime: Long) {
        // The stored string is what millisStart later parses back through DateUtil.
        timeBegin = DateUtil.createFullUnixDateTime(dateTime)
    }

    fun generateServicesString(): String {
        return services.map { it.name }.joinToString(", ")
    }

    fun calculateLengthInMillis(): Long {
        // Sums as Long before multiplying, so 90 minutes gives 90 * 60,000 = 5,400,000 ms.
        return services.sumOf { it.time.toLong() } * 60L * 1000L
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Entry {
        // Object.clone is shallow: the clone shares the services, workers and rules lists and the
        // nested objects with this entry.
        return super.clone() as Entry
    }

    override fun describeContents(): Int {
        return 0
    }

    fun isCopy(): Boolean {
        // Anything but TYPE_ORIGIN counts, including the default 33 of the primary constructor.
        return instanceType != TYPE_ORIGIN
    }

    val isDeleted get() = status == STATUS_DELETE

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(type)
        parcel.writeString(timeBegin)
        parcel.writeString(timeEnd)
        parcel.writeInt(status)
        parcel.writeString(warning)
        parcel.writeInt(if (rule) 1 else 0)
        parcel.writeString(comment)
        // A 1/0 flag comes before each nullable object so the reader knows whether an object
        // follows.
        parcel.writeInt(if (currency != null) 1 else 0)
        if (currency != null) {
            currency!!.writeToParcel(parcel, flags)
        }
        // writeParcelable stores the class name itself, so no separate null flag is needed here.
        parcel.writeParcelable(company, flags)

        // The count goes first so the reader knows how many items to read back.
        parcel.writeInt(services.size)
        for (i in services) {
            i.writeToParcel(parcel, flags)
        }

        parcel.writeInt(workers.size)
        for (i in workers) {
            i.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (master != null) 1 else 0)
        if (master != null) {
            master!!.writeToParcel(parcel, flags)
        }
        // A null rules list is written as flag 0 with no count, so it stays null rather than
        // turning into an empty list.
        parcel.writeInt(if (rules != null) 1 else 0)
        if (rules != null) {
            val list = rules
            parcel.writeInt(list.size)
            for (rule in list) {
                rule.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(confirmationText)
        parcel.writeInt(if (showCancel) 1 else 0)

        // Written last, so it must also be read last.
        parcel.writeInt(instanceType)
    }

    class Creator : Parcelable.Creator<Entry> {

        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            val id = readLong()
            val type = readString()

            val timeBegin = readString()
            val timeEnd = readString()

            val status = readInt()
            val warning = readString()
            val rule = readInt() != 0
            val comment = readString()

            // Reads must mirror writeToParcel field by field; any change in order shifts every
            // later value.
            val currency = if (readInt() != 0) {
                Currency.CREATOR.createFromParcel(this)
            } else {
                null
            }

            val company = readParcelable<Company>(Entry::class.java.classLoader)

            val services = arrayListOf<Service>()
            // The range is built once, so readInt runs once for the count before any items are
            // read.
            for (i in 0 until readInt()) {
                services.add(Service.CREATOR.createFromParcel(this))
            }

            val workers = arrayListOf<Worker>()
            for (i in 0 until readInt()) {
                workers.add(Worker.CREATOR.createFromParcel(this))
            }

            val master = if (readInt() != 0) {
                Master.CREATOR.createFromParcel(this)
            } else {
                null
            }

            val rules = if (readInt() != 0) {
                arrayListOf<Rule>().apply {
                    for (i in 0 until readInt()) {
                        // this@with is needed because inside apply this refers to the new list,
                        // not the Parcel.
                        add(Rule.CREATOR.createFromParcel(this@with))
                    }
                }
            } else {
                null
            }
            val confirmationText = readString()
            val showCancel = readInt() != 0

            val instanceType = readInt()

            // Positional arguments must follow the primary constructor's order.
            Entry(
                id,
                type,
                timeBegin,
                timeEnd,
                status,
                warning,
                rule,
                comment,
                currency,
                company,
                services,
                workers,
                master,
                rules,
                confirmationText,
                showCancel,
                instanceType
            )
        }

        override fun newArray(size: Int): Array<Entry?> {
            return arrayOfNulls(size)
        }
    }


    companion object {

        /**
         * Marks an entry as an original; every other value makes isCopy true.
         */
        const val TYPE_ORIGIN = 1
        const val TYPE_COPY_FOR_UPDATE = 2

        /**
         * Status value that isDeleted compares against.
         */
        private const val STATUS_DELETE = 2

        @JvmField
        val CREATOR: Parcelable.Creator<Entry> = Creator()
    }

    /**
     * An icon and a text value, both non-null, written to the parcel as two strings.
     */
    class Rule(@SerializedName("icon") val icon: String, @SerializedName("value") var value: String) :
        Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(icon)
            parcel.writeString(value)
        }

        class Creator : Parcelable.Creator<Rule> {
            override fun createFromParcel(parcel: Parcel): Rule {
                // The writer always writes two non-null strings, so these reads expect a value; a
                // null here throws.
                val icon = parcel.readString()!!
                val value = parcel.readString()!!
                return Rule(icon, value)
            }

            override fun newArray(size: Int): Array<Rule?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Rule> = Creator()
        }
    }


}
