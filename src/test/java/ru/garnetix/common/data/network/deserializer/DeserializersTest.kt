/*
 * Checks two Gson deserializers on their own. Each test registers one adapter on a fresh
 * GsonBuilder, parses a literal JSON string and compares the resulting fields as one list, so a
 * failure shows every mismatched value at once.
 */
package ru.garnetix.common.data.network.deserializer

import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.garnetix.common.entity.Company

class DeserializersTest {

    /**
     * The false defaults are what a field reads when Gson leaves it unset. Gson fills these
     * read-only vals by reflection.
     */
    private class Flags(val a: Boolean = false, val b: Boolean = false, val c: Boolean = false)

    @Test
    fun booleanAcceptsJsonBooleansAndOnlyOneAsTrue() {
        /**
         * Kotlin's Boolean::class.java is the primitive boolean class, the type of Flags' fields,
         * so the adapter applies to all three.
         */
        val gson = GsonBuilder().registerTypeAdapter(Boolean::class.java, BooleanDeserializer()).create()
        val flags = gson.fromJson("""{"a": 1, "b": true, "c": 2}""", Flags::class.java)
        /**
         * Worked case: 1 reads as true, true stays true, and 2 reads as false, so a number counts
         * as true only when it is 1.
         */
        assertEquals(listOf(true, true, false), listOf(flags.a, flags.b, flags.c))
    }

    @Test
    fun companyReadsASalonOfTheCatalog() {
        val gson = GsonBuilder().registerTypeAdapter(Company::class.java, CompanyDeserializer()).create()
        val salon = gson.fromJson("""{"id": 105, "name": "Елена", "lat": 59.933, "lng": 30.355, "image": {"thumb": "t.jpg", "origin": "o.jpg"},
            "rating": 0, "ratings": 4.5, "vip": 1, "vip_tariff": false, "award": null, "infav": true, "phones": ["+79217654321"],
            "currency": {"id": "RUB", "abbr": "₽"}, "street": "ул. Маяковского", "house": "3", "categories": ["Косметология", "Массаж"],
            "distance": 1500, "is_freelancer": false, "master_id": 205}""", Company::class.java)
        // lat and lng arrive as JSON numbers but come out as strings. image.thumb and image.origin
        // land in images.medium and images.big. rating takes the 4.5 of "ratings", not the 0 of
        // "rating", and vip 1 reads as true.
        assertEquals(listOf(105, "Елена", "59.933", "30.355", "t.jpg", "o.jpg", 4.5f, true, false, null, true, listOf("+79217654321"), "RUB", "₽"),
            listOf(salon.id, salon.name, salon.lat, salon.lng, salon.images?.medium, salon.images?.big, salon.rating, salon.vip, salon.vipTariff,
                salon.award, salon.isFavorites, salon.phones, salon.currency?.iso, salon.currency?.abbr))
        // The address joins street and house with ", ", and categories are joined the same way.
        // isWorker reads true although is_freelancer is false, and workerID comes from master_id.
        assertEquals(listOf("ул. Маяковского, 3", "Косметология, Массаж", 1500, true, 205),
            listOf(salon.addressString, salon.categoriesString, salon.distance, salon.isWorker, salon.workerID))
    }
}
