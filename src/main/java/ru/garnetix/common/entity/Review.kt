/*
 * A review record that Gson fills from JSON, with field names set by the annotations (date also
 * accepts date_text), and that can pass through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order. The nullable image
 * list is framed by a presence flag and a count, and each Image writes and reads itself.
 */
package ru.garnetix.common.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Review(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("author")
    var author: String? = null,
    @SerializedName("author_icon")
    var icon: String? = null,
    @SerializedName("rating")
    var rating: Float = 0.toFloat(),
    @SerializedName("text")
    var text: String? = null,
    @SerializedName(value = "date", alternate = ["date_text"])
    var date: String? = null,
    @SerializedName("images")
    var images: ArrayList<Image>? = null,
    @SerializedName("my")
    var my: Boolean = false,
    @SerializedName("answer")
    var answer: String? = null,
    @SerializedName("answer_date_text")
    var answerDateText: String? = null
) :
    Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(author)
        dest.writeString(icon)
        dest.writeFloat(rating)
        dest.writeString(text)
        dest.writeString(date)
        // A 0 flag marks a null list, which stays separate from an empty list: that is written as
        // 1 followed by a count of 0.
        if (images == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(images!!.size)
            for (image in images!!) image.writeToParcel(dest, flags)
        }
        // The boolean is stored as an int, and any nonzero value reads back as true.
        dest.writeInt(if (my) 1 else 0)
        dest.writeString(answer)
        dest.writeString(answerDateText)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Review> = object : Parcelable.Creator<Review> {
            override fun createFromParcel(`in`: Parcel): Review {
                // Kotlin evaluates the constructor arguments left to right, which matches the
                // write order. The image list is read inline, so its flag, count and elements come
                // off the parcel before the my flag and the two answer strings.
                val rate = Review(
                    `in`.readInt(), `in`.readString(), `in`.readString(),
                    `in`.readFloat(), `in`.readString(), `in`.readString(),
                    if (`in`.readInt() == 0)
                        null
                    else {
                        val count = `in`.readInt()
                        ArrayList<Image>(count).apply { for (i in 0 until count) this.add(
                            Image.CREATOR.createFromParcel(`in`)
                        ) }
                    }, `in`.readInt() != 0, `in`.readString(), `in`.readString()
                )
                return rate
            }

            override fun newArray(size: Int): Array<Review?> = arrayOfNulls(size)
        }
    }

}
