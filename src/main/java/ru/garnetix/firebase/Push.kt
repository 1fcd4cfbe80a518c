/*
 * Base for a push message built from its JSON payload. The type comes from key "t", and the
 * subclass builds the result Intent. send() feeds that Intent to onActivityResult with RESULT_OK,
 * as if a screen had returned it.
 */
package ru.garnetix.firebase

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import ru.garnetix.activity.GarnetixActivity
import ru.garnetix.firebase.json.JSON

abstract class Push(json: JSON, private val requestCode: Int) {

    val type: String? = json.getString("t")

    /**
     * createParams runs during this constructor, before subclass properties are initialised, so
     * implementations should use only the json argument.
     */
    val params: Intent = createParams(json)

    protected abstract fun createParams(json: JSON): Intent

    fun send(activity: GarnetixActivity) {
        activity.onActivityResult(requestCode, Activity.RESULT_OK, params)
    }

    fun send(fragment: Fragment) {
        fragment.onActivityResult(requestCode, Activity.RESULT_OK, params)
    }

    val arguments: Bundle?
        get() = params.extras
}
