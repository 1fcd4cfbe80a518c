/*
 * Launches the system document picker for images and the UCrop editor for a chosen image, both
 * from a BaseActivity, with results returned to that activity's onActivityResult. The picker and
 * the crop screen are separate calls: the caller passes the picked Uri to startCrop.
 */
package ru.garnetix.common.utils

import android.content.Intent
import android.net.Uri
import com.yalantis.ucrop.UCrop
import java.io.File
import ru.garnetix.common.Garnetix
import ru.garnetix.common.R
import ru.garnetix.common.core.BaseActivity
import ru.garnetix.common.data.RepositoryImpl

class CropUtil {

    companion object {
        const val REQUEST_PICK = 9988
        const val REQUEST_CROP = 69
        /**
         * x and y set the aspect ratio, square by default. A null source does nothing. Output
         * always goes to the same "cropped" file in the cache directory, replacing the previous
         * crop.
         */
        fun startCrop(source: Uri?, context: BaseActivity, x: Float = 1f, y: Float = 1f) {
            val destUri = Uri.fromFile(File(context.cacheDir, "cropped"))
            if (source != null) {
                val options = UCrop.Options()
                options.withAspectRatio(x, y)
                // Both themes use the same toolbar and status bar color. Only the toolbar icon
                // color switches between white and black.
                if (RepositoryImpl.getInstance().isDarkTheme) {
                    options.setToolbarColor(Garnetix.getClr(R.color.gray_7))
                    options.setStatusBarColor(Garnetix.getClr(R.color.gray_7))
                    options.setToolbarWidgetColor(Garnetix.getClr(R.color.white))
                } else {
                    options.setToolbarColor(Garnetix.getClr(R.color.gray_7))
                    options.setStatusBarColor(Garnetix.getClr(R.color.gray_7))
                    options.setToolbarWidgetColor(Garnetix.getClr(R.color.black))
                }
                options.setActiveControlsWidgetColor(Garnetix.getClr(R.color.colorAccent))
                UCrop.of(source, destUri)
                    .withOptions(options)
                    .start(context)
            }
        }

        fun startImageChooser(context: BaseActivity) {
            val chooseFile = Intent(
                Intent.ACTION_OPEN_DOCUMENT
            )
            chooseFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            chooseFile.addCategory(Intent.CATEGORY_OPENABLE)
            // Multiple selection is allowed, so results may arrive as clip data rather than a
            // single Uri.
            chooseFile.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            chooseFile.type = "image/*"
            chooseFile.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*"))
            context.startActivityForResult(chooseFile, REQUEST_PICK)
        }
    }
}
