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
	@SerializedName("discount_value") var discountValue: Int = 0,
	@SerializedName("description") var description: String? = null,
	@SerializedName("view") var viewedCount: Int = 0,
	@SerializedName("icon") var icon: String? = null,
	@SerializedName("gallery") val gallery: ArrayList<String>? = null,
	@SerializedName("company_id") private var companyId: Int = 0,
	@SerializedName("company_name") private var companyName: String? = null,
	@SerializedName("company_image") private var companyIcon: String? = null,
	@SerializedName("company_street") private var street: String? = null,
	@SerializedName("company_house") private var house: String? = null,
	@SerializedName("time_stop") private var timeStop: String? = null,
	@SerializedName("used_count") var entryCount: Int = 0,
	@SerializedName("link") var link: String? = null,
	@SerializedName("company") var company: Company? = null,
	@SerializedName("count_elements") val serviceCount: Int = 0
): Parcelable {

	/**
	 * Formats the stop time as day and month names only; the year and time of day are dropped.
	 */
	fun getEndDate() = DateUtil.getMillisWithTime(timeStop).run {

		// US users see month before day, as "March 5"; every other country gets "5 March".
		if (Garnetix.country == "US") {
			"${DateUtil.getMonth(DateUtil.getCalendarMonthFromDate(this))} ${DateUtil.getDayFromDate(this)}"
		} else {
			"${DateUtil.getDayFromDate(this)} ${DateUtil.getMonth(DateUtil.getCalendarMonthFromDate(this))}"
		}
	}

	/**
	 * Discounts under 30 are gray, 30 to 49 orange, 50 and up red; the else branch is never
	 * reached for an Int.
	 */
	fun getColorRes() = when {
		discountValue < 30 -> R.color.gray_3
		discountValue in 30..49 -> R.color.orange
		discountValue >= 50 -> R.color.red
		else -> R.color.gray_3
	}

	fun getDiscountValue() = "$discountValue%"

	/**
	 * A nested company object takes precedence over the flat company_* fields; the same rule holds
	 * for name, address and icon.
	 */
	fun getCompanyId() = company?.id ?: companyId

	fun getCompanyName() = if (company == null) companyName else company?.name

	/**
	 * Joins street and house with ", " only when both exist, otherwise returns whichever is
	 * present, or null.
	 */
	fun getAddress() = if (company == null) {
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

	fun getCompanyIcon() = if (company == null) companyIcon else company?.images?.big

	override fun describeContents() = 0

	/**
	 * Field order must match the constructor order read in createFromParcel; reordering either
	 * side shifts every later value.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		with(out) {
			writeInt(id)
			writeString(name)
			writeInt(discountValue)
			writeString(description)
			writeInt(viewedCount)
			writeString(icon)
			writeStringList(gallery)
			writeInt(companyId)
			writeString(companyName)
			writeString(companyIcon)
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
		 * Reads back in exactly the order writeToParcel wrote; the positional arguments follow the
		 * constructor parameter order.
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
