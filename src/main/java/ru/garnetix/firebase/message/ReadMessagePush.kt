/*
 * Builds an Intent listing the message ids in the "msg" array of the nested "d" object under
 * "messages_id", together with the "dialog" and "reader" ints from "d" and the inherited type.
 */
package ru.garnetix.firebase.message

import android.content.Intent
import java.io.Serializable
import ru.garnetix.firebase.Push
import ru.garnetix.firebase.json.JSON

class ReadMessagePush(json: JSON, requestCode: Int) : Push(json, requestCode) {
    override fun createParams(json: JSON): Intent {
        val jsonObject = json.getJSONObject("d")
        val jsonArray = jsonObject?.getArray("msg")
        val messages = ArrayList<Int?>()
        // A missing "d" or "msg" gives an empty list rather than null, and a null entry becomes 0,
        // so [5, null, 7] yields [5, 0, 7].
        for (i in 0 until if (jsonArray != null) jsonArray.size() else 0) {
            messages.add(if (jsonArray != null) jsonArray.getInt(i) else 0)
        }
        val intent = Intent()
        intent.putExtra("type", type)
        intent.putIntegerArrayListExtra("messages_id", messages)
        intent.putExtra("dialog_id", jsonObject?.getInt("dialog") as Serializable?)
        intent.putExtra("reader", jsonObject?.getInt("reader") as Serializable?)
        return intent
    }
}
