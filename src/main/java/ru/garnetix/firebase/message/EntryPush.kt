/*
 * Builds an Intent with the inherited type and the top-level "r" value as a long under "entry_id";
 * an absent or null "r" is stored as 0.
 */
package ru.garnetix.firebase.message

import android.content.Intent
import ru.garnetix.firebase.Push
import ru.garnetix.firebase.json.JSON

class EntryPush(json: JSON, requestCode: Int) : Push(json, requestCode) {
    override fun createParams(json: JSON): Intent {
        val result = Intent()
        result.putExtra("entry_id", json.getLong("r"))
        result.putExtra("type", type)
        return result
    }
}
