/*
 * Reports whether the context's configuration has night mode on; undefined or off gives false.
 */
@file:JvmName("ExtensionsKt")

package ru.garnetix.common.utils

import android.content.Context
import android.content.res.Configuration

fun Context.isDarkThemeOn(): Boolean {
    return resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}
