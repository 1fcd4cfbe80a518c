package ru.garnetix.common.base.photo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia

/**
 * Picks one image: through the system photo picker where the device has one, otherwise through
 * ACTION_PICK on the gallery. The result is the picked image's Uri, or null when cancelled.
 */
class PickSinglePhotoContract : ActivityResultContract<Void?, Uri?>() {

    /**
     * The input is unused, so launch with null.
     */
    override fun createIntent(context: Context, input: Void?): Intent =
        if (PickVisualMedia.isPhotoPickerAvailable(context)) {
            PickVisualMedia().createIntent(context, PickVisualMediaRequest(PickVisualMedia.ImageOnly))
        } else {
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        }

    /**
     * Any result other than RESULT_OK gives null even when data came back, and so does an OK
     * result without an intent.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        intent.takeIf { resultCode == Activity.RESULT_OK }?.data
}
