/*
 * Describes the remote DNS configuration: default input and output servers, per-country DNS lists
 * and extra global config files. Callers use createDnsList to get an ordered, duplicate-free list
 * of servers to try. They use createFilesList to find the global config addresses not yet fetched.
 * The whole tree (country configs, their Dns entries and global configs) is parcelled by nesting
 * each child's writeToParcel and CREATOR, so write and read order must stay identical at every
 * level.
 */
package ru.garnetix.common.data.remote.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Locale

import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.data.preferences.PreferencesImpl

class DNSConfig(
    @SerializedName("version")
    val version: Int,
    @SerializedName("default_in")
    val defaultIn: String,
    @SerializedName("default_out")
    val defaultOut: String,
    @SerializedName("dns_configs")
    val dnsConfigs: List<CountryConfig>,
    @SerializedName("global_configs")
    var globalConfigs: List<GlobalConfig>
) : Parcelable {

    /**
     * Список DNS по порядку: сохранённый, входной по умолчанию, DNS страны пользователя, выходной по умолчанию
     */
    fun createDnsList(): ArrayList<String> {
        // A LinkedHashSet keeps the first insertion order and drops repeats. For example, saved
        // "a", defaultIn "a", country list ["b", "a"] and defaultOut "c" give [a, b, c].
        val dnsSet = LinkedHashSet<String>()
        dnsSet.add(PreferencesImpl.getInstance().dns)
        dnsSet.add(defaultIn)
        // Only the user's code is lowercased, so a country value in the config matches only if it
        // is already lowercase; with no match, the result holds just the saved, input and output
        // servers.
        val dnsConfig = dnsConfigs.firstOrNull {
            it.country == RepositoryImpl.getInstance().checkedCountryCode.lowercase(Locale.ROOT)
        }
        val dnsList = dnsConfig?.list?.map { it.dns }
        if (dnsList != null) {
            dnsSet.addAll(dnsList)
        }

        dnsSet.add(defaultOut)

        return ArrayList(dnsSet)
    }

    /**
     * Адреса глобальных конфигов, которые ещё не проверялись
     */
    fun createFilesList(alreadyCheckedFiles: ArrayList<String>): ArrayList<String> {
        // A URL listed twice in globalConfigs and not yet checked is added twice, because only
        // alreadyCheckedFiles is consulted.
        val unCheckedGlobalConfigs = ArrayList<String>()
        for (config in globalConfigs) {
            if (!alreadyCheckedFiles.contains(config.url)) {
                unCheckedGlobalConfigs.add(config.url)
            }
        }
        return unCheckedGlobalConfigs
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(version)
        parcel.writeString(defaultIn)
        parcel.writeString(defaultOut)
        // Each list is written with its size first; createFromParcel reads the sizes and elements
        // in exactly this order.
        parcel.writeInt(dnsConfigs.size)
        for (countryConfig in dnsConfigs) {
            countryConfig.writeToParcel(parcel, flags)
        }
        parcel.writeInt(globalConfigs.size)
        for (globalConfig in globalConfigs) {
            globalConfig.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DNSConfig> = object : Parcelable.Creator<DNSConfig> {
            override fun createFromParcel(parcel: Parcel): DNSConfig {
                val version = parcel.readInt()
                val defaultIn = parcel.readString()!!
                val defaultOut = parcel.readString()!!
                val dnsConfigsSize = parcel.readInt()
                val dnsConfigs = ArrayList<CountryConfig>(dnsConfigsSize)
                for (i in 0 until dnsConfigsSize) {
                    dnsConfigs.add(CountryConfig.CREATOR.createFromParcel(parcel))
                }
                val globalConfigsSize = parcel.readInt()
                val globalConfigs = ArrayList<GlobalConfig>(globalConfigsSize)
                for (i in 0 until globalConfigsSize) {
                    globalConfigs.add(GlobalConfig.CREATOR.createFromParcel(parcel))
                }
                return DNSConfig(version, defaultIn, defaultOut, dnsConfigs, globalConfigs)
            }

            override fun newArray(size: Int): Array<DNSConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
