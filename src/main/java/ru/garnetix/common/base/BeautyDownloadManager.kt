/*
 * Passes a file download to the system DownloadManager, which saves it to the public Downloads
 * directory, and supplies the storage permission callers request first.
 */
package ru.garnetix.common.base

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment

object BeautyDownloadManager {

    fun downloadFile(activity: Activity, uri: Uri, fileNameWithExtension: String) {
        val downloadManager: DownloadManager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val request = DownloadManager.Request(uri)
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileNameWithExtension)
        // The notification stays after the download completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setTitle("Downloading $fileNameWithExtension")
        downloadManager.enqueue(request)
    }

    /**
     * Returns the write-storage permission that downloadFile's public-directory target relies on.
     */
    fun getDownloadPermission(): String {
        return Manifest.permission.WRITE_EXTERNAL_STORAGE
    }
}
