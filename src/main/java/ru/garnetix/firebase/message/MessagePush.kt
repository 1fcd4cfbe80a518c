/*
 * Builds an Intent carrying the inherited type and, from the nested "d" object, the "dialog" and
 * "id" ints as "dialog_id" and "message"; if "d" is absent both are null, and absent keys inside
 * it give 0.
 */
package ru.garnetix.firebase.message

import android.content.Intent
import java.io.Serializable
import ru.garnetix.firebase.Push
import ru.garnetix.firebase.json.JSON

class MessagePush(json: JSON, code: Int) : Push(json, code) {
    override fun createParams(json: JSON): Intent {
        val payload = json.getJSONObject("d")
        val intent = Intent()
        intent.putExtra("type", type)
        intent.putExtra("dialog_id", payload?.getInt("dialog") as Serializable?)
        intent.putExtra("message", payload?.getInt("id") as Serializable?)
        return intent
    }

}
