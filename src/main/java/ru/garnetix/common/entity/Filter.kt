/*
 * Holds a search filter as seven FilterModel groups plus a loaded flag. Titles and option labels
 * come from string resources through Garnetix.getStr. By default, sorting starts on "distance" and
 * type starts on "all". writeToParcel writes the groups in constructor order, and CREATOR reads
 * them back by position in that same order. updateFilter swaps in a whole group by id, clear
 * resets selections, and isFilterChanged reports whether any selection differs from the defaults.
 */
package ru.garnetix.common.entity

import android.os.Parcel
import android.os.Parcelable

import ru.garnetix.common.Garnetix
import ru.garnetix.common.R

/**
 * The defaults run Garnetix.getStr on construction, but CREATOR passes all eight arguments, so
 * restoring from a parcel evaluates none of them.
 */
class Filter(
        var districts: FilterModel = FilterModel(districtsId, FilterModel.MULTI,
                Garnetix.getStr(R.string.location),
                arrayListOf(),
        ),
        var metros: FilterModel = FilterModel(metrosId, FilterModel.MULTI,
                Garnetix.getStr(R.string.metros),
                arrayListOf(),
        ),
        var categories: FilterModel = FilterModel(categoriesId, FilterModel.MULTI, Garnetix.getStr(R.string.categories_title), arrayListOf()),
        var sortTypes: FilterModel = FilterModel(sortTypesId, FilterModel.SINGLE,
                Garnetix.getStr(R.string.sorting),
                arrayListOf(
                        FilterItem("distance", Garnetix.getStr(R.string.range), true),
                        FilterItem("rating", Garnetix.getStr(R.string.by_rating), false),
                        FilterItem("popular", Garnetix.getStr(R.string.popular), false),
                )),
        var types: FilterModel = FilterModel(typesId, FilterModel.SINGLE,
                Garnetix.getStr(R.string.filter_type),
                arrayListOf(
                        FilterItem("salon", Garnetix.getStr(R.string.beauty_shops_only), false),
                        FilterItem("master", Garnetix.getStr(R.string.workers_only), false),
                        FilterItem("all", Garnetix.getStr(R.string.all), true),
                )),
        var vip: FilterModel = FilterModel(vipId, FilterModel.SWITCH,
                Garnetix.getStr(R.string.vip_status),
                arrayListOf(),
        ),
        var awards: FilterModel = FilterModel(awardsId, FilterModel.SWITCH,
                Garnetix.getStr(R.string.awards_status),
                arrayListOf(),
        ),

        var loaded: Boolean = false,

        ) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // The sequence here must mirror the argument order in CREATOR; adding or reordering a group
    // means changing both places.
    override fun writeToParcel(out: Parcel, flags: Int) {
        districts.writeToParcel(out, flags)
        metros.writeToParcel(out, flags)
        categories.writeToParcel(out, flags)
        sortTypes.writeToParcel(out, flags)
        types.writeToParcel(out, flags)
        vip.writeToParcel(out, flags)
        awards.writeToParcel(out, flags)
        // Boolean stored as an int, 1 or 0.
        out.writeInt(if (loaded) 1 else 0)
    }

    companion object {

        const val districtsId = "districtsId"
        const val metrosId = "metrosId"
        const val categoriesId = "categoriesId"
        const val sortTypesId = "sortTypesId"
        const val typesId = "typesId"
        const val vipId = "vipId"
        const val awardsId = "awardsId"

        @JvmField
        val CREATOR = object : Parcelable.Creator<Filter> {
            // Positional reads match writeToParcel, and any nonzero final int restores loaded as
            // true.
            override fun createFromParcel(parcel: Parcel) =
                    Filter(
                            FilterModel.CREATOR.createFromParcel(parcel),
                            FilterModel.CREATOR.createFromParcel(parcel),
                            FilterModel.CREATOR.createFromParcel(parcel),
                            FilterModel.CREATOR.createFromParcel(parcel),
                            FilterModel.CREATOR.createFromParcel(parcel),
                            FilterModel.CREATOR.createFromParcel(parcel),
                            FilterModel.CREATOR.createFromParcel(parcel),
                            parcel.readInt() != 0
                    )

            override fun newArray(size: Int): Array<Filter?> {
                return arrayOfNulls(size)
            }
        }
    }


    // Tests only whether categories holds any items at all, regardless of selection; the other
    // groups are not consulted.
    fun isEmpty(): Boolean {
        return categories.items.isEmpty()
    }

    // A type other than "all" being selected also counts as a change
    val isFilterChanged: Boolean get() =
            when {
                // sortTypes is not checked, so changing only the sort order leaves this false.
                !metros.isEmpty() -> true
                !districts.isEmpty() -> true
                !categories.isEmpty() -> true
                // For SWITCH groups the state lives in the model's item flag, not in its items.
                vip.item -> true
                awards.item -> true
                // If types has no "all" entry, firstOrNull yields null, null == false is false,
                // and evaluation falls through to else.
                types.items.firstOrNull { it.id == "all" }?.selected == false -> true
                else -> false
            }

    // Groups with vipId or awardsId match no branch and are ignored. The passed model is stored by
    // reference, so later mutations to it show up here.
    fun updateFilter(filter: FilterModel) {
        when (filter.id) {
            typesId -> types = filter
            metrosId -> metros = filter
            categoriesId -> categories = filter
            districtsId -> districts = filter
            sortTypesId -> sortTypes = filter
        }
    }
    fun clear(){

        // map is used only for its side effect. Types returns to "all" selected, the list groups
        // are fully deselected, and sortTypes keeps its current choice.
        types.items.map { it.selected = it.id == "all" }
        categories.items.map{ it.selected = false }
        metros.items.map { it.selected = false }
        districts.items.map { it.selected = false }
        vip.item = false
        awards.item=false
    }


}
