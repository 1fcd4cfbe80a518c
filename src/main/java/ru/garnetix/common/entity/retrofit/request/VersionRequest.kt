/*
 * Builds a string map of constant version, device and app fields, with no input.
 */
package ru.garnetix.common.entity.retrofit.request

class VersionRequest : HashMap<String, String>() {
    init {
        this.put("version", "160")
        this.put("device", "android")
        this.put("app","garnetix.flamingo")
    }
}
