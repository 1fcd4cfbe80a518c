package ru.garnetix.common.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns

object FileUtils {

    /**
     * The file path of a file uri or of a content uri that still exposes one; otherwise the
     * document's display name, which keeps the file name.
     */
    fun getPath(context: Context, uri: Uri): String? {
        // A file uri carries its path, so no query is needed.
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        // A null cursor and an empty one both give null.
        return context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (!cursor.moveToFirst()) return@use null
            // The index is -1 when the provider has no _data column, which is common for document
            // providers.
            val data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
            if (data >= 0 && !cursor.isNull(data)) {
                cursor.getString(data)
            } else {
                // This throws if the provider has no display-name column.
                cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
            }
        }
    }
}
