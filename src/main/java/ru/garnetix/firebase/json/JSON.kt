/*
 * Wraps an org.json JSONObject so that reads never throw: a missing or JSON-null key yields 0,
 * false or null, and a JSONException during conversion is printed and swallowed. Nested objects
 * and arrays come back wrapped as JSON and this package's JSONArray, so a payload can be walked
 * without try blocks.
 */
package ru.garnetix.firebase.json

import org.json.JSONException
import org.json.JSONObject

class JSON(private val jsonObject: JSONObject) {
    /**
     * Key names copied once in init; keys() hands out this same list, so a caller that changes it
     * changes what later calls see.
     */
    private val keys: ArrayList<String>

    init {
        this.keys = ArrayList()
        try {
            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                this.keys.add(keys.next())
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Null text is parsed as an empty string; parse errors are not caught here, unlike in the
     * getters.
     */
    constructor(json: String?) : this(JSONObject(if (json != null) json else ""))

    fun size(): Int {
        return jsonObject.length()
    }

    fun getInt(key: String): Int {
        // isNull is true both for an absent key and for an explicit JSON null, so neither reaches
        // getInt.
        if (jsonObject.isNull(key)) {
            return 0
        }
        var i = 0
        try {
            // org.json coerces numeric strings and doubles, so "12" gives 12 and 3.9 gives 3;
            // "abc" throws and leaves 0.
            i = jsonObject.getInt(key)
        } catch (ignored: JSONException) {
            ignored.printStackTrace()
        }

        return i
    }

    fun getLong(key: String): Long {
        if (jsonObject.isNull(key)) {
            return 0
        }
        var i: Long = 0
        try {
            i = jsonObject.getLong(key)
        } catch (ignored: JSONException) {
            ignored.printStackTrace()
        }

        return i
    }

    fun getString(key: String): String? {
        if (jsonObject.isNull(key)) {
            return null
        }
        var s: String? = null
        try {
            s = jsonObject.getString(key)
            // Empty text and the literal "null" are both returned as null, so contains() can be
            // true while this returns null.
            return if (s == "" || s == "null") null else s

        } catch (ignored: JSONException) {
            ignored.printStackTrace()
        }

        return s
    }

    operator fun contains(key: String): Boolean {
        return !jsonObject.isNull(key)
    }

    fun getBoolean(key: String): Boolean {
        if (jsonObject.isNull(key)) {
            return false
        }
        return try {
            jsonObject.getBoolean(key)

        } catch (ignored: JSONException) {
            // Fallback for non-boolean values: 1 gives true, any other int gives false, and text
            // that is not a number reads as 0, hence false.
            getInt(key) == 1
        }

    }

    fun getFloat(key: String): Float {
        if (jsonObject.isNull(key)) {
            return 0f
        }
        var x = 0f
        try {
            // Read as a double and then narrowed, so values beyond float precision are rounded.
            x = jsonObject.getDouble(key).toFloat()
        } catch (ignored: JSONException) {
            ignored.printStackTrace()
        }

        return x
    }

    fun getArray(key: String): JSONArray? {
        if (jsonObject.isNull(key)) {
            return null
        }
        var x: JSONArray? = null
        try {
            x = JSONArray(jsonObject.getJSONArray(key))
        } catch (ignored: JSONException) {
            ignored.printStackTrace()
        }

        return x
    }

    fun getJSONObject(key: String): JSON? {
        if (jsonObject.isNull(key)) {
            return null
        }
        var json: JSON? = null
        try {
            json = JSON(jsonObject.getJSONObject(key))
        } catch (ignored: JSONException) {
            ignored.printStackTrace()
        }

        return json
    }

    fun keys(): ArrayList<String> {
        return keys
    }
}
