/*
 * Builds this Push subclass's Intent with only the inherited type as an extra, reading nothing
 * from the payload.
 */
package ru.garnetix.firebase.message

import android.content.Intent
import ru.garnetix.firebase.Push
import ru.garnetix.firebase.json.JSON

class BonusPush(json: JSON, requestCode: Int) : Push(json, requestCode) {
    override fun createParams(json: JSON): Intent {
        val result = Intent()
        result.putExtra("type", type)
        return result
    }
}
