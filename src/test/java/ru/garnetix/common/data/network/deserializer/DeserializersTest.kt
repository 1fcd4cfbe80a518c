package ru.garnetix.common.data.network.deserializer

import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Test

class DeserializersTest {

    private class Flags(val a: Boolean = false, val b: Boolean = false, val c: Boolean = false)

    @Test
    fun booleanAcceptsJsonBooleansAndOnlyOneAsTrue() {
        val gson = GsonBuilder().registerTypeAdapter(Boolean::class.java, BooleanDeserializer()).create()
        val flags = gson.fromJson("""{"a": 1, "b": true, "c": 2}""", Flags::class.java)
        assertEquals(listOf(true, true, false), listOf(flags.a, flags.b, flags.c))
    }
}
