// Stand-in for com.google.firebase:firebase-config's FirebaseRemoteConfig (not served): an offline client.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException

class FirebaseRemoteConfig private constructor() {

    private val defaults = HashMap<String, Any>()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    fun setDefaultsAsync(defaultsMap: Map<String, Any>): Task<Void> {
        defaults.clear()
        defaults.putAll(defaultsMap)
        return Tasks.forResult(null)
    }

    /**
     * Always fails without contacting a backend, unlike the library, which fetches and activates
     * remote values.
     */
    fun fetchAndActivate(): Task<Boolean> =
        Tasks.forException(FirebaseException("The client had an error while calling the backend: no connection"))

    fun getString(key: String): String = defaults[key]?.toString() ?: ""

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
