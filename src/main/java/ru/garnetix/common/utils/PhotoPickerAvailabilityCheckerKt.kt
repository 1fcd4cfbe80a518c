@file:JvmName("PhotoPickerAvailabilityCheckerKt")

package ru.garnetix.common.utils

/**
 * Extension version needed on Android R for the photo picker check.
 */
private const val ANDROID_R_REQUIRED_EXTENSION_VERSION = 2
