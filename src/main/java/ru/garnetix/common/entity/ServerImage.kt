/*
 * Describes a file stored on the server, usually an image. From its base link it derives sized
 * image URLs through a size query parameter, and it also gives a readable file size and a local
 * download target. It fills in the ImageAdapter members and converts into an Image using the small
 * and medium URLs, with the raw link as big. It is Parcelable, but its parcel form is a single
 * int, so restoring it yields a default instance.
 */
package ru.garnetix.common.entity

import android.os.Environment
import android.os.Parcel
import android.os.Parcelable

import java.io.File
import java.io.IOException
import java.text.DecimalFormat

import ru.garnetix.common.Garnetix

class ServerImage() : ImageAdapter(), Parcelable {

    override var id: Long = 0
    var name: String? = null
    lateinit var type: String
    var extension: String? = null
    var size: Double = 0.toDouble()
    /**
     * Must be set before any URL getter or toImage is used, because reading an unset lateinit
     * property throws.
     */
    lateinit var link: String
    override var date: String? = null
        private set
    override var iconId: Int = 0
    lateinit var linkWithoutExt: String

    /**
     * The id string must parse as a Long, otherwise toLong throws NumberFormatException; entries
     * built this way are marked as images.
     */
    constructor(id: String, link: String) : this() {
        this.id = id.toLong()
        this.link = link
        type = "image"
    }

    fun toImage(): Image =
        Image(
            id = id, small = small, medium = medium, big = link
        )

    val fileSize: String
        get() {
            val df = DecimalFormat("#.##")
            return when {
                // Uses binary units, so 1536 bytes gives "1.5KB" and 3145728 gives "3MB"; below
                // 1024 the fraction is dropped.
                size < 1024 -> size.toInt().toString() + "B"
                size >= 1024 && size < 1048576 -> df.format(size / 1024) + "KB"
                else -> df.format(size / 1024 / 1024) + "MB"
            }
        }

    val directory: File?
        get() {
            val dir = Garnetix.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            var file: File? = null
            try {
                // Creates a new uniquely named empty file in the app's downloads folder on each
                // access; returns null on I/O failure or when the name is missing or too short.
                file = File.createTempFile(name.orEmpty(), "." + extension, dir)
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }

            return file
        }

    val fileName: String
        get() = "$name.$extension"

    override val small: String
        get() = "$link?size=s"

    override val medium: String
        get() = "$link?size=m"

    val large: String
        get() = "$link?size=f"

    override val big: String
        get() = "$link?size=r"

    val extraLarge: String
        get() = "$link?size=x"

    val isImage: Boolean
        get() = type == "image"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServerImage> = object : Parcelable.Creator<ServerImage> {
            override fun createFromParcel(`in`: Parcel): ServerImage {
                `in`.readInt()
                return ServerImage()
            }

            override fun newArray(size: Int): Array<ServerImage?> = arrayOfNulls(size)
        }
    }
}
