/*
 * Worker holds a staff record that Gson fills from JSON and that Android passes between components
 * as a Parcelable. writeToParcel writes fields in a fixed sequence, and Creator.createFromParcel
 * reads them back in that same sequence, so the two must always change together. Each nullable
 * nested object or list is preceded by an int flag: 1 for present, 0 for absent. Lists also carry
 * their size before their items. ServicesInfo uses the same scheme for a stored count plus an
 * optional list of Service.
 */
package ru.garnetix.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Worker(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("online")
    val online: Boolean = false,

    @SerializedName(value = "username", alternate = ["name"])
    val username: String? = null,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("phone")
    val phone: String? = null,

    @SerializedName("post")
    val post: String? = null,

    @SerializedName("category")
    val category: String? = null,

    @SerializedName("image_id")
    val imageId: Int = 0,

    @SerializedName("image")
    val image: String? = null,

    @SerializedName("service")
    val service: Service? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("services")
    val serviceInfo: ServicesInfo? = null,

    @SerializedName("gallery")
    val gallery: ArrayList<Image>? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Returns the count stored in serviceInfo, not the size of its services list, and gives 0 when
     * serviceInfo is null.
     */
    val servicesCount: Int
        get() = serviceInfo?.serviceCount ?: 0

    /**
     * Is false only for null or "", so a description of spaces still counts.
     */
    fun hasDescription() = !(description == null || description.length == 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // The Boolean is written as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (online) 1 else 0)
        parcel.writeString(username)
        parcel.writeString(email)
        parcel.writeString(phone)
        parcel.writeString(post)
        parcel.writeString(category)
        parcel.writeInt(imageId)
        parcel.writeString(image)
        // Writes flag 1 followed by the service's own fields, or a lone 0 when it is null, so the
        // reader knows whether to call Service.CREATOR.
        if (service != null) {
            parcel.writeInt(1)
            service.writeToParcel(parcel, flags)
        } else parcel.writeInt(0)
        parcel.writeString(description)
        if (serviceInfo != null) {
            parcel.writeInt(1)
            serviceInfo.writeToParcel(parcel, flags)
        } else parcel.writeInt(0)
        if (gallery != null) {
            parcel.writeInt(1)
            // For a gallery of two images, this writes 1, 2, then both images, letting the reader
            // presize the list and loop exactly twice.
            parcel.writeInt(gallery.size)
            for (image in gallery) {
                image.writeToParcel(parcel, flags)
            }
        } else parcel.writeInt(0)
    }

    class Creator : Parcelable.Creator<Worker> {
        override fun createFromParcel(parcel: Parcel): Worker {
            val id = parcel.readInt()
            val online = parcel.readInt() != 0
            val name: String? = parcel.readString()
            val email = parcel.readString()
            val phone = parcel.readString()
            val post = parcel.readString()
            val category: String? = parcel.readString()
            val imageId = parcel.readInt()
            val image = parcel.readString()
            var service: Service? = null
            // The flag int is consumed here even when it is 0, which keeps description aligned at
            // the next read.
            if (parcel.readInt() != 0) service = Service.CREATOR.createFromParcel(parcel)

            val description = parcel.readString()
            var serviceInfo: ServicesInfo? = null
            if (parcel.readInt() != 0) serviceInfo = ServicesInfo.CREATOR.createFromParcel(parcel)
            var gallery: ArrayList<Image>? = null
            if (parcel.readInt() != 0) {
                // The size is read only after a nonzero flag, mirroring the writer.
                val size = parcel.readInt()
                gallery = ArrayList(size)
                for (i in 0 until size) {
                    gallery.add(Image.CREATOR.createFromParcel(parcel))
                }
            }
            // The arguments are positional and must follow the constructor order; the name read
            // earlier becomes username.
            return Worker(
                id,
                online,
                name,
                email,
                phone,
                post,
                category,
                imageId,
                image,
                service,
                description,
                serviceInfo,
                gallery
            )
        }

        override fun newArray(size: Int): Array<Worker?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Worker> = Creator()
    }

    /**
     * serviceCount is stored independently of services, so the two can disagree.
     */
    class ServicesInfo(
        var serviceCount: Int = 0,
        var services: ArrayList<Service>? = null
    ) : Parcelable {

        override fun describeContents(): Int  = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(serviceCount)
            if (services != null) {
                parcel.writeInt(1)
                // The !! is needed because smart casts do not apply to a mutable var property.
                parcel.writeInt(services!!.size)
                for (service in services!!) {
                    service.writeToParcel(parcel, flags)
                }
            } else parcel.writeInt(0)
        }

        class Creator : Parcelable.Creator<ServicesInfo> {
            override fun createFromParcel(parcel: Parcel): ServicesInfo {
                val serviceCount = parcel.readInt()
                var services: ArrayList<Service>? = null
                if (parcel.readInt() != 0) {
                    // The count and items exist in the parcel only when the preceding flag was
                    // nonzero.
                    val count = parcel.readInt()
                    services = ArrayList(count)
                    for (i in 0 until count) {
                        services.add(Service.CREATOR.createFromParcel(parcel))
                    }
                }
                return ServicesInfo(serviceCount, services)
            }

            override fun newArray(size: Int): Array<ServicesInfo?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ServicesInfo> = Creator()
        }
    }
}
