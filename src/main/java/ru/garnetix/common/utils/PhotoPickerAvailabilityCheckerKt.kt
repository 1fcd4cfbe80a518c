/*
 * Chooses the runtime permission needed to read images: READ_MEDIA_IMAGES on Android 13 (TIRAMISU)
 * and later, READ_EXTERNAL_STORAGE before that.
 */
@file:JvmName("PhotoPickerAvailabilityCheckerKt")

package ru.garnetix.common.utils

import android.Manifest
import android.os.Build

private const val ANDROID_R_REQUIRED_EXTENSION_VERSION = 2

object PhotoPickerAvailabilityChecker {

    fun getPhotoReadPermission(): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
}
