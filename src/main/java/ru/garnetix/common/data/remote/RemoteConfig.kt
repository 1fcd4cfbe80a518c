/*
 * Finds a working API host and saves it through PreferencesImpl. Hosts from the stored DNSConfig
 * are tried one at a time with a country-list request, and the first that answers is saved and
 * reported to the callback. When all hosts fail, config files are downloaded in turn; each
 * downloaded config replaces the host and file lists, and host testing starts again. If every file
 * fails too, Firebase Remote Config supplies the host, or a fixed one is used. Each call runs in
 * the activity's coroutine scope.
 */
package ru.garnetix.common.data.remote

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import kotlinx.coroutines.launch
import ru.garnetix.common.core.BaseActivity
import ru.garnetix.common.data.preferences.PreferencesImpl
import ru.garnetix.common.data.remote.entity.DNSConfig
import ru.garnetix.common.data.remote.retrofit.RemoteConfigImpl

class RemoteConfig(
    val activity: BaseActivity?,
    var alreadyCheckedFiles: ArrayList<String> = ArrayList(),
    var currentDNSConfig: DNSConfig = PreferencesImpl.getInstance().file,
    var currentDnsList: ArrayList<String> = currentDNSConfig.createDnsList(),
    var currentFileUrls: ArrayList<String> = currentDNSConfig.createFilesList(
        alreadyCheckedFiles
    ),
) {
    interface DnsCallback {
        fun onResult(success: Boolean)
    }

    companion object {
        @Volatile
        private var INSTANCE: RemoteConfig? = null

        @JvmStatic
        fun getInstance(activity: BaseActivity): RemoteConfig {
            // The singleton is reused only for the same activity instance. Any other activity gets
            // a new instance, built from the stored config, that replaces it.
            return INSTANCE?.takeIf { it.activity === activity }
                ?: RemoteConfig(activity).also { INSTANCE = it }
        }
    }

    private var remoteConfig: FirebaseRemoteConfig? = FirebaseRemoteConfig.getInstance()

    var callback: DnsCallback? = null

    fun run(callback: DnsCallback? = null) {
        this.callback = callback
        testDnsList()
    }

    private fun testDnsList() {
        // Each failed host is removed from the head of the list and the check repeats, so the list
        // shrinks by one per failure until it is empty.
        if (currentDnsList.isNotEmpty()) {
            safeApiCall({
                return@safeApiCall RemoteConfigImpl.getInstance().testDns(
                    String.format("https://%s/api/", currentDnsList[0]) + "country/list"
                )
            }, {
                PreferencesImpl.getInstance().setDns(currentDnsList[0])
                callback?.onResult(true)
                // Clearing the tried file URLs lets a later run try every file again.
                alreadyCheckedFiles.clear()
            }) {
                currentDnsList.removeAt(0)
                testDnsList()
            }
        } else {
            testFile()
        }
    }

    private fun testFile() {
        if (currentFileUrls.isNotEmpty()) {
            safeApiCall({
                RemoteConfigImpl.getInstance().getConfig(currentFileUrls[0])
            }, {
                // The URL is recorded before the lists are rebuilt, so it is passed to
                // createFilesList for the new config.
                alreadyCheckedFiles.add(currentFileUrls[0])
                PreferencesImpl.getInstance().setFile(Gson().toJson(it))
                currentDNSConfig = it
                currentDnsList = currentDNSConfig.createDnsList()
                currentFileUrls = currentDNSConfig.createFilesList(alreadyCheckedFiles)
                testDnsList()
            }, {
                // For example, with two URLs that both fail, testFile runs three times, and the
                // third run reaches the Firebase branch.
                alreadyCheckedFiles.add(currentFileUrls[0])
                currentFileUrls.removeAt(0)
                testFile()
            })
        } else {
            // All DNS entries and config files failed: fall back to Firebase Remote Config
            activity?.let { activity ->
                remoteConfig?.fetchAndActivate()?.addOnCompleteListener(activity) { task ->
                    val dns = if (task.isSuccessful) {
                        // A successful fetch reads api_base, which falls back to the default set
                        // in init when the remote has no value.
                        remoteConfig?.getString("api_base") ?: PreferencesImpl.getInstance().dns
                    } else {
                        "booking.example"
                    }
                    PreferencesImpl.getInstance().setDns(dns)
                    callback?.onResult(task.isSuccessful)
                    alreadyCheckedFiles.clear()
                    // The lists are reset from the stored config so the next run starts from the
                    // beginning.
                    currentDNSConfig = PreferencesImpl.getInstance().file
                    currentDnsList = currentDNSConfig.createDnsList()
                    currentFileUrls = currentDNSConfig.createFilesList(alreadyCheckedFiles)
                }
            }
        }
    }

    fun <T : Any> safeApiCall(
        call: suspend () -> Result<T>,
        onSuccess: (T) -> Unit,
        onError: ((Throwable) -> Unit)?
    ) {
        // With no activity or no scope the call never starts, and neither handler runs.
        activity?.scope?.launch {
            val result = call()
            result.onSuccess {
                onSuccess(it)
            }.onFailure {
                onError?.invoke(it)
            }
        }
    }

    init {

        // Fetched values count as fresh for 60 seconds, so a fetch within that time reuses the
        // last values.
        val configSettings =
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(60)
                .build()
        remoteConfig?.setConfigSettingsAsync(configSettings)
        // The default api_base is the host stored when this instance was built.
        val defaultConfigMap = hashMapOf<String, Any>(
            "api_base" to PreferencesImpl.getInstance().dns
        )
        remoteConfig?.setDefaultsAsync(defaultConfigMap)
    }
}
