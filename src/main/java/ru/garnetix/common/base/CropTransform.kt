/*
 * Scales a bitmap to fill the requested size exactly and cuts off what overflows, as a Glide
 * transformation. Glide calls transform with a pooled bitmap of the target size, and crop builds a
 * scale-and-shift matrix and draws the source into that bitmap. The crop type decides which
 * vertical part is kept, and it feeds the cache key, equals and hashCode, so each crop type is
 * cached apart.
 */
package ru.garnetix.common.base

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils

import java.security.MessageDigest

class CropTransform(val mCropType: Int) : BitmapTransformation() {

    /**
     * Hashing ID followed by the type number, so the key ends in "2" for TOP_CROP, keeps cached
     * results of different crop types apart.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update((ID + mCropType).toByteArray(Charsets.UTF_8))
    }

    override fun equals(other: Any?): Boolean = other is CropTransform && other.mCropType == mCropType

    override fun hashCode(): Int = ID.hashCode() * 31 + mCropType

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        toTransform.config
        val toReuse = pool[outWidth, outHeight, toTransform.config]
        // When the source already has the target size, crop returns the source itself, so the
        // pooled bitmap is left unused and recycled below.
        val transformed = crop(toReuse, toTransform, outWidth, outHeight)!!
        if (toReuse != transformed) {
            toReuse.recycle()
        }
        return transformed
    }

    private fun crop(recycled: Bitmap?, toCrop: Bitmap?, width: Int, height: Int): Bitmap? {
        if (toCrop == null) return null else if (toCrop.width == width && toCrop.height == height) return toCrop
        val scale: Float
        val dx: Float
        val dy: Float
        // rounding added to dy before it is truncated to whole pixels
        val roundY: Float
        val matrix = Matrix()
        // Compares aspect ratios by cross-multiplying. It is true when the source is wider than
        // the target; the source is then scaled to the target height and centred horizontally,
        // whatever the crop type.
        if (toCrop.width * height > width * toCrop.height) {
            scale = height.toFloat() / toCrop.height.toFloat()
            dx = (width - toCrop.width * scale) * 0.5f
            dy = 0f
            roundY = 0f
        } else {
            // A source as tall as the target or taller, in proportion, is scaled to the target
            // width, and only here does the crop type pick the offset. Example: 100x300 into
            // 100x100 gives scale 1 and dy -100 for centre, 0 for top and -200 for bottom.
            scale = width.toFloat() / toCrop.width.toFloat()
            dx = 0f
            // Any value other than the three constants falls through to centre cropping.
            when (mCropType) {
                CENTER_CROP -> {
                    dy = (height - toCrop.height * scale) * 0.5f
                    roundY = 0.5f
                }
                TOP_CROP -> {
                    dy = 0f
                    roundY = 0f
                }
                BOTTOM_CROP -> {
                    dy = height - toCrop.height * scale
                    roundY = 0f
                }
                else -> {
                    dy = (height - toCrop.height * scale) * 0.5f
                    roundY = 0.5f
                }
            }
        }
        matrix.setScale(scale, scale)
        matrix.postTranslate((dx + 0.5f).toInt().toFloat(), (dy + roundY).toInt().toFloat())
        val result = recycled ?: Bitmap.createBitmap(width, height, toCrop.getSafeConfig())
        // Copies the source's alpha flag so the result keeps or drops transparency as the source
        // does.
        TransformationUtils.setAlpha(toCrop, result)
        val canvas = Canvas(result)
        val paint = Paint(Paint.DITHER_FLAG or Paint.FILTER_BITMAP_FLAG)
        canvas.drawBitmap(toCrop, matrix, paint)
        return result
    }

    companion object {
        const val CENTER_CROP = 1
        const val TOP_CROP = 2
        const val BOTTOM_CROP = 3

        private const val ID = "ru.garnetix.common.base.CropTransform"

        private fun Bitmap.getSafeConfig(): Bitmap.Config = config

    }
}
