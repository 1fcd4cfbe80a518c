/*
 * Turns one company JSON object from the server into a Company. The id and name are read first,
 * and each optional field is then copied only when its key is present; a few fields are also
 * skipped when they are an explicit JSON null. The private read helpers build the image, currency,
 * schedule and titles. The shared RetrofitManager.gson parses background, client info and schedule
 * entries. Address and master status are written straight onto the company, and Company.init()
 * runs last, after every field has been set.
 */
package ru.garnetix.common.data.network.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import ru.garnetix.common.data.network.RetrofitManager
import ru.garnetix.common.entity.ClientInfo
import ru.garnetix.common.entity.Company
import ru.garnetix.common.entity.Currency
import ru.garnetix.common.entity.Icon
import ru.garnetix.common.entity.Image
import ru.garnetix.common.entity.Schedule

class CompanyDeserializer : JsonDeserializer<Company> {
    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): Company? {
        // A null element yields a null Company, while a non-object element makes asJsonObject
        // throw.
        val aJson = json?.asJsonObject ?: return null
        // The id and name are required: a missing key gives a null element, and the asInt/asString
        // calls then throw.
        val company = Company(
            aJson["id"].asInt,
            name = aJson["name"].asString
        )
        val imgCollection = ArrayList<String>()
        var categories = ArrayList<String>()

        // lat and lng are checked for both an absent key and a JSON null, since asString on
        // JsonNull throws.
        if (aJson["lat"] != null && !aJson["lat"].isJsonNull) company.lat = aJson["lat"]?.asString
        if (aJson["lng"] != null &&  !aJson["lng"].isJsonNull) company.lng = aJson["lng"]?.asString
        if (aJson["icon"] != null) company.icon = aJson["icon"]?.asString
        if (aJson["distance"] != null) company.distance = aJson["distance"]?.asInt ?: 0
        if(aJson["background"] != null) company.background = RetrofitManager.gson.fromJson(aJson["background"]?.asJsonObject.toString(), Icon::class.java)
        if (aJson["client_info"] != null) company.clientInfo = RetrofitManager.gson.fromJson(aJson["client_info"]?.asJsonObject.toString(), ClientInfo::class.java)
        if (aJson["description"] != null) company.description = aJson["description"]?.asString
        // vip arrives as a number and becomes true only for exactly 1, whereas vip_tariff is read
        // as a boolean.
        if (aJson["vip"] != null) company.vip = aJson["vip"]?.asInt == 1
        if (aJson["vip_tariff"] != null) company.vipTariff = aJson["vip_tariff"]?.asBoolean ?: false
        if (aJson["award"] == null  || !aJson["award"].isJsonNull) company.award = aJson["award"]?.asString
        company.isFavorites = aJson["infav"]?.asBoolean ?: false

        // The ratings key is used only when rating is absent or zero; for example, rating 0 and
        // ratings 4.5 give 4.5.
        company.rating = aJson["rating"]?.asFloat ?: 0F

        if (company.rating == 0F)
            company.rating = aJson["ratings"]?.asFloat ?: 0F
        // Each backgrounds element is read as a string, and the list stays empty when the key is
        // absent.
        aJson["backgrounds"]?.asJsonArray?.forEach {
            imgCollection.add(it.asString)
        }
        company.backgrounds = imgCollection
        company.images = readImages(aJson)
        company.currency = readCurrency(aJson)
        company.schedules = readSchedule(aJson)
        company.titles = readTitles(aJson)
        // warning is skipped only for an explicit JSON null; an absent key still assigns null
        // through the safe call.
        if (aJson["warning"] != JsonNull.INSTANCE) company.warning = aJson["warning"]?.asString
        aJson["categories"]?.asJsonArray?.forEach {
            categories.add(it.asString)
        }
        // Phones are appended to the list the Company already holds, so none are added if that
        // list is null.
        aJson["phones"]?.asJsonArray?.forEach {
            company.phones?.add(it.asString)
        }
        company.categories = categories
        // readAddress and readMaster set fields on the company in place rather than returning
        // values.
        readAddress(aJson, company)
        readMaster(aJson, company)
        company.init()
        return company
    }

    /**
     * A string image fills big and small with the same URL, an object fills medium from thumb and
     * big from origin, and an absent key gives an empty Image.
     */
    private fun readImages(aJson: JsonObject): Image {
        var image = Image()
        if (aJson["image"] == null) return image
        if (aJson["image"] != null && aJson["image"].isJsonPrimitive) {
            image.big = aJson["image"]?.asString
            image.small = aJson["image"]?.asString
        } else {
            image = Image().apply {
                medium = aJson["image"].asJsonObject["thumb"]?.asString
                big = aJson["image"].asJsonObject["origin"]?.asString
            }
        }
        return image
    }

    /**
     * Only a JSON array is parsed, through RetrofitManager.gson with a List<Schedule> TypeToken;
     * an absent key or any other present value gives an empty list.
     */
    private fun readSchedule(aJson: JsonObject): java.util.ArrayList<Schedule> {
        var schedules = ArrayList<Schedule>()
        if (aJson["schedule"] == null) return schedules
        if (aJson["schedule"] != null && aJson["schedule"].isJsonArray) {
            schedules = RetrofitManager.gson.fromJson(aJson["schedule"]?.asJsonArray.toString(),
                object : TypeToken<List<Schedule>>() {}.type
            )
        }
        return schedules
    }

    /**
     * The currency object's id, abbr and title are passed in that order, each null when its key is
     * missing; with no currency key the result is null.
     */
    private fun readCurrency(aJson: JsonObject): Currency? {
        return if (aJson["currency"] != null) {
            Currency(
                aJson["currency"].asJsonObject["id"]?.asString,
                aJson["currency"].asJsonObject["abbr"]?.asString,
                aJson["currency"].asJsonObject["title"]?.asString
            )
        } else null
    }

    /**
     * Titles takes six strings in the order service, services, resource, resources, group, groups;
     * with no titles key the result is null.
     */
    private fun readTitles(aJson: JsonObject): Company.Titles? {
        return if (aJson["titles"] != null) {
            Company.Titles(
                aJson["titles"].asJsonObject["service"]?.asString,
                aJson["titles"].asJsonObject["services"]?.asString,
                aJson["titles"].asJsonObject["resource"]?.asString,
                aJson["titles"].asJsonObject["resources"]?.asString,
                aJson["titles"].asJsonObject["group"]?.asString,
                aJson["titles"].asJsonObject["groups"]?.asString
            )
        } else null
    }

    /**
     * isMaster gives the starting value, is_freelancer overrides it when present, and master_id
     * overrides both by forcing true and storing its value in workerID. For example, isMaster
     * true, is_freelancer false and no master_id give false.
     */
    private fun readMaster(aJson: JsonObject, company: Company) {
        var master = aJson["isMaster"]?.asBoolean ?: false
        if (aJson["is_freelancer"] != null) master = aJson["is_freelancer"]?.asBoolean ?: false
        if (aJson["master_id"] != null) {
            company.workerID = aJson["master_id"]?.asInt ?: 0
            master = true
        }
        company.isMaster = master
    }

    private fun readAddress(aJson: JsonObject, company: Company) {
        if (aJson["city"] != null) company.icon = aJson["city"]?.asString
        // When both house and address are present, address is written last and wins.
        if (aJson["street"] != null) company.street = aJson["street"]?.asString
        if (aJson["house"] != null && !aJson["house"].isJsonNull) company.house = aJson["house"]?.asString
        if (aJson["address"] != null) company.house = aJson["address"]?.asString
    }
}
