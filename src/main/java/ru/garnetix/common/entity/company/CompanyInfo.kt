/*
 * Models a company with optional extra sections that Gson fills from the JSON keys named in
 * @SerializedName. writeToParcel emits these sections in field order, and CREATOR reads them back
 * in exactly that order, so the two must change together. Links and certificates are framed by
 * hand with a presence flag and a count. The other sections travel as nested WidgetData
 * parcelables that carry a total and a list. ejectCompany turns the object back into a plain
 * Company without the sections.
 */
package ru.garnetix.common.entity.company

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ru.garnetix.common.entity.CertificateTemplate
import ru.garnetix.common.entity.Company
import ru.garnetix.common.entity.Deal
import ru.garnetix.common.entity.Image
import ru.garnetix.common.entity.Link
import ru.garnetix.common.entity.Review
import ru.garnetix.common.entity.Service
import ru.garnetix.common.entity.Worker
import ru.garnetix.common.entity.groupservice.GroupService

data class CompanyInfo(
    @SerializedName("links")
    var links: ArrayList<Link>? = null,
    @SerializedName("shares")
    val deals: WidgetData<Deal>? = null,
    @SerializedName("certificates")
    val certificates: ArrayList<CertificateTemplate>? = null,
    @SerializedName("group_services")
    val groupServices: WidgetData<GroupService>? = null,
    @SerializedName("services")
    val services: WidgetData<Service>? = null,
    @SerializedName("masters")
    val workers: WidgetData<Worker>? = null,
    @SerializedName("examples")
    val examples: WidgetData<Image>? = null,
    @SerializedName("reviews")
    val reviews: WidgetData<Review>? = null

) : Company() {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CompanyInfo> {
            // Reads values positionally as constructor arguments, and each read must mirror the
            // matching write in writeToParcel. Parcel has no field names, so one slip shifts every
            // later value.
            override fun createFromParcel(parcel: Parcel): CompanyInfo {
                return CompanyInfo(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        (0 until parcel.readInt()).mapTo(ArrayList()) { Link.CREATOR.createFromParcel(parcel) }
                    },
                    parcel.readParcelable(CompanyInfo::class.java.classLoader),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        (0 until parcel.readInt()).mapTo(ArrayList()) {
                            CertificateTemplate.CREATOR.createFromParcel(
                                parcel
                            )
                        }
                    },
                    parcel.readParcelable(CompanyInfo::class.java.classLoader),
                    parcel.readParcelable(CompanyInfo::class.java.classLoader),
                    parcel.readParcelable(CompanyInfo::class.java.classLoader),
                    parcel.readParcelable(CompanyInfo::class.java.classLoader),
                    parcel.readParcelable(CompanyInfo::class.java.classLoader)
                )
            }

            override fun newArray(i: Int): Array<CompanyInfo?> {
                return arrayOfNulls(i)
            }
        }
    }

    /**
     * Writes in constructor order: links, deals, certificates, then the five remaining widget
     * sections.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        if (links == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(links!!.size)

            for (link in links!!) {
                link.writeToParcel(parcel, i)
            }
        }

        parcel.writeParcelable(deals, i)


        if (certificates == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(certificates.size)

            for (certificate in certificates) {
                certificate.writeToParcel(parcel, i)
            }
        }

        parcel.writeParcelable(groupServices, i)
        parcel.writeParcelable(services, i)
        parcel.writeParcelable(workers, i)
        parcel.writeParcelable(examples, i)
        parcel.writeParcelable(reviews, i)
    }

    /**
     * Builds a Company from the inherited properties alone, dropping every widget section. The
     * arguments are positional, so their order must follow Company's constructor.
     */
    fun ejectCompany(): Company {
        return Company(
            id,
            link,
            name,
            phones,
            lat,
            background,
            lng,
            images,
            schedules,
            mindate,
            isFavorites,
            workerID,
            rating,
            description,
            currency,
            vip,
            vipTariff,
            award,
            backgrounds,
            canSendMessage,
            address,
            clientInfo,
            isMaster,
            house,
            street,
            categories,
            distance,
            icon,
            warning,
            titles,
            gallery
        )
    }

    /**
     * This is true whenever group_services was present, even if its list is empty.
     */
    val isGroupServicesEnabled: Boolean get() {
        return groupServices != null
    }

    /**
     * Wraps one section. total is read and written separately from list, and nothing here ties it
     * to list.size.
     */
    class WidgetData<T : Parcelable> : Parcelable {
        /**
         * Naming the companion CREATOR gives WidgetData the static CREATOR field that Parcel looks
         * up in readParcelable. It is typed WidgetData<Parcelable>, so element types go unchecked
         * on reading.
         */
        companion object CREATOR : Parcelable.Creator<WidgetData<Parcelable>> {
            override fun createFromParcel(parcel: Parcel): WidgetData<Parcelable> {
                return WidgetData(parcel)
            }

            override fun newArray(i: Int): Array<WidgetData<Parcelable>?> {
                return arrayOfNulls(i)
            }
        }

        var total = 0
        var list: ArrayList<T>? = null

        constructor()
        /**
         * Reads total, then the element class, then the list, matching writeToParcel. list is
         * non-null after this, even when a null list was written.
         */
        constructor(parcel: Parcel) {
            total = parcel.readInt()
            list = ArrayList()
            // A null class, written for an empty or null list, leaves readList with a null loader.
            val serializable = parcel.readSerializable() as Class<*>?
            parcel.readList(list!!, serializable?.let { Class.forName(it.name).classLoader })
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, i: Int) {
            parcel.writeInt(total)
            // The element class goes first so the reader can pick its class loader
            parcel.writeSerializable(list?.firstOrNull()?.javaClass)
            parcel.writeList(list)
        }
    }
}
