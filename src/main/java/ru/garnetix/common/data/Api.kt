/*
 * Holds the base HTTPS URLs for each backend service, all built from the single domain in default.
 * The vars are first computed when the object loads. updateDefault sets fetched and rebuilds every
 * URL from the new domain, so code that copied a URL earlier keeps the old one.
 */
package ru.garnetix.common.data

object Api {

	var default = "salonapp.example"
	var fetched = false

	/* Все запросы идут через HTTPS. */
	var legacy = String.format("https://api-beauty.%s/", default)
	var auth = String.format("https://auth.%s/api/", default)
	var garnetix = String.format("https://%s/api/", default)
	var chat = String.format("https://chat.%s/api/", default)
	var support = String.format("https://support.%s/", default)
	var main = String.format("https://%s/", default)
	var file = String.format("https://f1.%s/", default)

	fun updateDefault(value: String) {
		fetched = true
		this.default = value
		this.legacy = String.format("https://api-beauty.%s/", this.default)
		this.auth = String.format("https://auth.%s/api/", this.default)
		this.garnetix = String.format("https://%s/api/", this.default)
		this.chat = String.format("https://chat.%s/api/", this.default)
		this.support = String.format("https://support.%s/", this.default)
		this.main = String.format("https://%s/", this.default)
		this.file = String.format("https://f1.%s/", this.default)
	}
}
