/*
 * Walks the avatar change end to end: tapping the composed initials starts a picker, a generated
 * PNG is returned as the picked photo, and the crop activity is built from the intent the app
 * started and made to crop. Its result is fed back to the main activity. The test then waits for
 * the repository's user to hold an icon with a positive id whose link is on the test server's f1
 * host, and for the initials to leave the profile.
 */
package ru.garnetix.migration.module.navigation.more.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import com.yalantis.ucrop.UCropActivity
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.garnetix.AppRun
import ru.garnetix.R
import ru.garnetix.common.data.RepositoryImpl

class ChangeAvatarTest : AppRun() {

    /** H4: the avatar takes a picked photo through the crop screen, uploads it to the file host and saves it as the icon. */
    @Test
    fun pickedPhotoBecomesTheAvatar() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val main = launch() as FragmentActivity
        signIn()
        tab(main, R.id.nav_more)
        main.findViewById<View>(R.id.client_info_area).performClick()
        waitFor("the profile") { composedTexts(main.window.decorView).contains("АП") }
        clickComposed(main.window.decorView, "АП")
        val picker = shadowOf(main).nextStartedActivityForResult
        val photo = File(main.cacheDir, "photo.png")
        // A 40 by 30 bitmap written as PNG gives the crop screen a real, decodable file; PNG is
        // lossless, so the quality of 100 has no effect.
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val cropStart = shadowOf(main).nextStartedActivityForResult
        // The started activity is not run by itself here, so the crop activity is created from the
        // very intent the app asked to start.
        val crop = start(UCropActivity::class.java, cropStart.intent)
        findToolbar(crop.window.decorView)!!.menu.performIdentifierAction(UCropActivity.MENU_CROP, 0)
        assertTrue(crop.isFinishing)
        // The crop's result code and data are delivered against the intent the main activity
        // started, as the system would return an activity result.
        shadowOf(main).receiveResult(cropStart.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        waitFor("the new icon") { RepositoryImpl.getInstance().user?.icon?.id?.let { it > 0 } == true }
        val link = RepositoryImpl.getInstance().user!!.icon!!.link
        assertTrue(link, link.startsWith("https://f1.${server.dns()}/"))
        waitFor("the photo instead of the initials") { !composedTexts(main.window.decorView).contains("АП") }
    }

    /**
     * Depth-first search that returns the first Toolbar under v, or null when there is none; the
     * crop action is performed through that toolbar's menu.
     */
    private fun findToolbar(v: View): Toolbar? = v as? Toolbar
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findToolbar(g.getChildAt(it)) } }
}
