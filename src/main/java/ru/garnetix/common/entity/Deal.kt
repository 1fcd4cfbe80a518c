/*
 * Holds a deal as Gson parses it, where company data arrives either as a nested Company or as flat
 * company_* fields. The company getters prefer the nested object and fall back to the flat fields
 * only when it is null. writeToParcel and CREATOR.createFromParcel pass every constructor field
 * through a Parcel in one fixed order.
 */
package ru.garnetix.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.garnetix.common.Garnetix
import ru.garnetix.common.R
import ru.garnetix.common.utils.DateUtil

data class Deal (
	@SerializedName("id") var id: Int = 0,
	@SerializedName("name") var name: String? = null,
	@SerializedName("discount_value") private var discountPercent: Int = 0,
	@SerializedName("description") var description: String? = null,
	@SerializedName("view") var viewedCount: Int = 0,
	@SerializedName("icon") var icon: String? = null,
	@SerializedName("gallery") val gallery: ArrayList<String>? = null,
	@SerializedName("company_id") private var flatCompanyId: Int = 0,
	@SerializedName("company_name") private var flatCompanyName: String? = null,
	@SerializedName("company_image") private var flatCompanyIcon: String? = null,
	@SerializedName("company_street") private var street: String? = null,
	@SerializedName("company_house") private var house: String? = null,
	@SerializedName("time_stop") private var timeStop: String? = null,
	@SerializedName("used_count") var entryCount: Int = 0,
	@SerializedName("link") var link: String? = null,
	@SerializedName("company") var company: Company? = null,
	@SerializedName("count_elements") val serviceCount: Int = 0
): Parcelable {

	/**
	 * Turns timeStop into milliseconds with DateUtil, then shows the day and the month name, with
	 * the month first when the country is US.
	 */
	val endDate get() = DateUtil.getMillisWithTime(timeStop).run {

		if (Garnetix.getCountry() == "US") {
			"${DateUtil.getMonth(DateUtil.getCalendarMonthFromDate(this))} ${DateUtil.getDayFromDate(this)}"
		} else {
			"${DateUtil.getDayFromDate(this)} ${DateUtil.getMonth(DateUtil.getCalendarMonthFromDate(this))}"
		}
	}

	/**
	 * Picks a color by discount band: 29 gives gray_3, 30 and 49 give orange, 50 gives red; the
	 * three bands cover every Int, so else never runs.
	 */
	val colorRes get() = when {
		discountPercent < 30 -> R.color.gray_3
		discountPercent in 30..49 -> R.color.orange
		discountPercent >= 50 -> R.color.red
		else -> R.color.gray_3
	}

	val discountValue get() = "$discountPercent%"

	val companyId get() = company?.id ?: flatCompanyId

	val companyName get() = if (company == null) flatCompanyName else company?.name

	/**
	 * Without a nested company, joins the flat parts, e.g. street "Main" and house "5" give "Main,
	 * 5"; one missing part leaves the other, and both missing give null.
	 */
	val address get() = if (company == null) {
		if (street == null) {
			house
		} else {
			if (house == null) {
				street
			} else {
				"$street, $house"
			}
		}
	} else {
		company?.addressString
	}

	val companyIcon get() = if (company == null) flatCompanyIcon else company?.images?.big

	override fun describeContents() = 0

	/**
	 * Writes fields in exactly the order createFromParcel passes them as constructor arguments;
	 * changing one side without the other shifts every later value.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		with(out) {
			writeInt(id)
			writeString(name)
			writeInt(discountPercent)
			writeString(description)
			writeInt(viewedCount)
			writeString(icon)
			writeStringList(gallery)
			writeInt(flatCompanyId)
			writeString(flatCompanyName)
			writeString(flatCompanyIcon)
			writeString(street)
			writeString(house)
			writeString(timeStop)
			writeInt(entryCount)
			writeString(link)
			writeParcelable(company, flags)
			writeInt(serviceCount)
		}
	}

	companion object CREATOR : Parcelable.Creator<Deal> {
		/**
		 * Reads in write order; the nested Company is loaded with this class's class loader.
		 */
		override fun createFromParcel(parcel: Parcel) =
			Deal(
				parcel.readInt(),
				parcel.readString(),
				parcel.readInt(),
				parcel.readString(),
				parcel.readInt(),
				parcel.readString(),
				parcel.createStringArrayList(),
				parcel.readInt(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readInt(),
				parcel.readString(),
				parcel.readParcelable(Deal::class.java.classLoader),
				parcel.readInt()
			)

		override fun newArray(size: Int) = arrayOfNulls<Deal?>(size)
	}
}
