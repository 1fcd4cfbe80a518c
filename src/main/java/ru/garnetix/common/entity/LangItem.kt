/*
 * LangItem pairs a language and region with an icon resource and builds that locale's display
 * name, either in its own language or in the app locale.
 */
package ru.garnetix.common.entity

import java.util.Locale

import ru.garnetix.common.data.RepositoryImpl

class LangItem(val region: String, val lang: String, val langIcon: Int) {

    val diffLangName: String get() {
        return Locale(lang, region).getDisplayName(Locale(lang, region)).capitalize()
    }

    val oneLangName: String get() {
        return Locale(lang, region)
            .getDisplayName(RepositoryImpl.getInstance().appLocale).capitalize()
    }
}
