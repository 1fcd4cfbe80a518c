// Stand-in for com.yalantis.ucrop's UCropActivity: centre-crops the source to the aspect ratio, saves it on "OK".
package com.yalantis.ucrop

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import java.io.IOException

class UCropActivity : AppCompatActivity() {

    private lateinit var cropped: Bitmap

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            cropped = crop(intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI)!!)
        } catch (e: Exception) {
            finishWithError(e)
            return
        }
        window.statusBarColor = intent.getIntExtra(UCrop.EXTRA_STATUS_BAR_COLOR, Color.BLACK)
        val toolbar = Toolbar(this)
        toolbar.setBackgroundColor(intent.getIntExtra(UCrop.EXTRA_TOOL_BAR_COLOR, Color.BLACK))
        toolbar.setTitleTextColor(intent.getIntExtra(UCrop.EXTRA_UCROP_WIDGET_COLOR_TOOLBAR, Color.WHITE))
        toolbar.menu.add(0, MENU_CROP, 0, android.R.string.ok).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        toolbar.setOnMenuItemClickListener {
            saveCroppedImage()
            true
        }
        val image = ImageView(this)
        image.setImageBitmap(cropped)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.addView(toolbar)
        root.addView(image, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)
    }

    /**
     * Unlike uCrop, there is no screen for moving, zooming or rotating: the image is cut once to
     * the largest centred area of the X:Y ratio, and any maximum result size is ignored.
     */
    private fun crop(source: Uri): Bitmap {
        val bitmap = contentResolver.openInputStream(source)?.use { BitmapFactory.decodeStream(it) }
            ?: throw IOException("Cannot decode $source")
        val x = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f)
        val y = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f)
        if (x <= 0f || y <= 0f) return bitmap
        var width = bitmap.width
        var height = bitmap.height
        if (width * y > height * x) width = (height * x / y).toInt() else height = (width * y / x).toInt()
        return Bitmap.createBitmap(bitmap, (bitmap.width - width) / 2, (bitmap.height - height) / 2, width, height)
    }

    private fun saveCroppedImage() {
        val destination = intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
        try {
            // The output is always JPEG at quality 90, and any compression options set through
            // UCrop are ignored.
            contentResolver.openOutputStream(destination)!!.use { cropped.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        } catch (e: Exception) {
            finishWithError(e)
            return
        }
        setResult(RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination))
        finish()
    }

    private fun finishWithError(error: Throwable) {
        setResult(UCrop.RESULT_ERROR, Intent().putExtra(UCrop.EXTRA_ERROR, error))
        finish()
    }

    companion object {
        const val MENU_CROP = 1
    }
}
