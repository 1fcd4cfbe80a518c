/*
 * Index-based counterpart of JSON over an org.json array, with the same policy of returning
 * defaults instead of throwing. Unlike JSON, getBoolean and getFloat return null for a null
 * position, while a failed conversion still gives false or 0f.
 */
package ru.garnetix.firebase.json

import org.json.JSONException

class JSONArray(private val array: org.json.JSONArray) {
    private val length: Int

    init {
        // Length cached once; size() reports this value, not the array's current length.
        this.length = array.length()
    }

    fun getInt(position: Int): Int {
        // isNull is also true for a position outside the array, so an index past the end returns 0
        // rather than throwing.
        if (array.isNull(position)) {
            return 0
        }
        var i = 0
        try {
            i = array.getInt(position)
        } catch (ignored: JSONException) {
            ignored.printStackTrace()
        }

        return i
    }

    fun getString(position: Int): String? {
        if (array.isNull(position)) {
            return null
        }
        var s: String? = null
        try {
            s = array.getString(position)
            // As in JSON.getString, empty text and "null" both map to null.
            return if ("" == s || "null" == s) null else s

        } catch (ignored: JSONException) {
            ignored.printStackTrace()
        }

        return s
    }

    fun getBoolean(position: Int): Boolean? {
        if (array.isNull(position)) {
            return null
        }
        // Starts at false, so a value that cannot be read as a boolean gives false; null is kept
        // only for null or absent positions.
        var i: Boolean? = false
        try {
            i = array.getBoolean(position)
        } catch (ignored: JSONException) {
            ignored.printStackTrace()
        }

        return i
    }

    fun getFloat(position: Int): Float? {
        if (array.isNull(position)) {
            return null
        }
        var x: Float? = 0f
        try {
            x = array.getDouble(position).toFloat()
        } catch (ignored: JSONException) {
            ignored.printStackTrace()
        }

        return x
    }

    override fun toString(): String {
        return array.toString()
    }

    fun getArray(position: Int): JSONArray? {
        if (array.isNull(position)) {
            return null
        }
        var jsonArray: JSONArray? = null
        try {
            jsonArray = JSONArray(array.getJSONArray(position))
        } catch (ignored: JSONException) {
            ignored.printStackTrace()
        }

        return jsonArray
    }

    fun getJSONObject(position: Int): JSON? {
        if (array.isNull(position)) {
            return null
        }
        var json: JSON? = null
        try {
            json = JSON(array.getJSONObject(position))
        } catch (ignored: JSONException) {
            ignored.printStackTrace()
        }

        return json
    }

    fun size(): Int {
        return length
    }
}
