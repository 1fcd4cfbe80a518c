package ru.garnetix.common.utils

import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface

object BitmapUtil {

    /**
     * Turns the bitmap decoded from path upright as the photo's EXIF orientation says; an upright
     * photo comes back unchanged.
     */
    fun getNormalOriented(path: String, bitmap: Bitmap): Bitmap {
        // A missing or unreadable orientation tag counts as normal. Any value other than the three
        // rotations, mirrored ones included, returns the bitmap as it is.
        val degrees = when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> return bitmap
        }
        val matrix = Matrix().apply { postRotate(degrees) }
        // A rotation of 90 or 270 swaps width and height in the new bitmap. Filtering smooths the
        // resampled pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
