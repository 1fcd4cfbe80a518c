/*
 * Toggles a salon's favourite state with its page's heart item, reading the state from the
 * drawable resource the icon was made from. The heart must start unchecked, the add toast must
 * appear, reopening the page must show it checked, and a second tap must show the remove toast and
 * the unchecked icon again.
 */
package ru.garnetix.module.company

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.garnetix.AppRun
import ru.garnetix.R

class FavouriteTest : AppRun() {

    /** D4: the heart of a salon's page adds it to the user's favourites, which the page shows when opened again, and removes it. */
    @Test
    fun theHeartAddsTheSalonToFavouritesAndRemovesIt() {
        val main = launch() as FragmentActivity
        signIn()
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar_actionbar)
        // createdFromResId gives the resource id the shadowed drawable was loaded from, so icon
        // changes compare as plain resource ids.
        fun heart() = shadowOf(toolbar.menu.findItem(R.id.like).icon).createdFromResId
        openSalon(main, "Студия маникюра «Лак»", "Комсомольский пр-т, 5")
        waitFor("the heart") { toolbar.menu.findItem(R.id.like)?.isVisible == true }
        assertEquals(R.drawable.ic_action_favorites_unchecked, heart())
        main.findViewById<View>(R.id.like).performClick()
        waitFor("the salon added") { ShadowToast.getTextOfLatestToast() == "Добавлено в избранное" }
        main.onBackPressed()
        openSalon(main, "Студия маникюра «Лак»", "Комсомольский пр-т, 5")
        waitFor("the full heart") { heart() == R.drawable.ic_action_favorites_checked }
        main.findViewById<View>(R.id.like).performClick()
        waitFor("the salon removed") { ShadowToast.getTextOfLatestToast() == "Удалено из избранного" }
        assertEquals(R.drawable.ic_action_favorites_unchecked, heart())
    }
}
