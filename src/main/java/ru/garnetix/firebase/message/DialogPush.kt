/*
 * Builds an Intent from the nested "d" object: its "dialog" and "id" ints become "dialog_id" and
 * "message", alongside the inherited type. If "d" is missing, both extras are put as null.
 */
package ru.garnetix.firebase.message

import android.content.Intent
import java.io.Serializable
import ru.garnetix.firebase.Push
import ru.garnetix.firebase.json.JSON

class DialogPush(json: JSON, code: Int) : Push(json, code) {
    override fun createParams(json: JSON): Intent {
        val payload = json.getJSONObject("d")
        val intent = Intent()
        intent.putExtra("type", type)
        intent.putExtra("dialog_id", payload?.getInt("dialog") as Serializable?)
        intent.putExtra("message", payload?.getInt("id") as Serializable?)
        // Only these three "t" values set "mode"; any other value, or a missing "t", leaves "mode"
        // unset.
        if (json.getString("t") == "dialog_create") {
            intent.putExtra("mode", 45)
        }
        if (json.getString("t") == "dialog_exit") {
            intent.putExtra("mode", 56)
        }
        if (json.getString("t") == "dialog_change") {
            intent.putExtra("mode", 32)
        }
        return intent
    }
}
