/*
 * Builds an Intent with the inherited type, the top-level "p" string under "beauty_shop", and the
 * "dialog" int from the nested "d" object.
 */
package ru.garnetix.firebase.message

import android.content.Intent
import java.io.Serializable
import ru.garnetix.firebase.Push
import ru.garnetix.firebase.json.JSON

class WritingPush(json: JSON, code: Int) : Push(json, code) {
    override fun createParams(json: JSON): Intent {
        val payload = json.getJSONObject("d")
        val intent = Intent()
        intent.putExtra("type", type)
        intent.putExtra("beauty_shop", json.getString("p"))
        intent.putExtra("dialog_id", payload?.getInt("dialog") as Serializable?)
        // Reads "d" again instead of using payload, with the same result: a missing "d" makes
        // "user" null, while a missing "user" key makes it 0.
        intent.putExtra("user", json.getJSONObject("d")?.getInt("user") as Serializable?)
        return intent
    }
}
