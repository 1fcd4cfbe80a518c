/*
 * Checks that choosing Monday as the first day of the week shows on the profile card, which is
 * drawn with Compose inside a view. The card has no plain text views, so the helpers walk its
 * Compose semantics tree. nodes finds the root and flattens the tree, composeTexts reads every
 * node's text, and composeClick runs the click action of the first node that shows a given text.
 */
package ru.garnetix.legacy.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.garnetix.AppRun
import ru.garnetix.R

class ChangeStartOfWeekTest : AppRun() {

    /** A5: More → profile → "first day of week" → Monday; back on the profile the row says Monday. */
    @Test
    fun choosingMondayShowsOnTheProfile() {
        val main = launch()
        signIn()
        tab(main, R.id.nav_more)
        main.findViewById<View>(R.id.client_info_area).performClick()
        waitFor("the profile settings") { composeTexts(main.findViewById(R.id.user_settings_card)).isNotEmpty() }
        // Before the change, the row shows the regional default.
        assertTrue(composeTexts(main.findViewById(R.id.user_settings_card)).contains("Как в регионе"))
        composeClick(main.findViewById(R.id.user_settings_card), "Первый день недели")
        waitFor("the week start screen") { main.findViewById<CheckBox>(R.id.cb_menu_monday)?.isShown == true }
        main.findViewById<CheckBox>(R.id.cb_menu_monday).performClick()
        main.onBackPressed()
        waitFor("the profile again") { composeTexts(main.findViewById(R.id.user_settings_card)).contains("Понедельник") }
    }

    private fun nodes(view: View?): List<SemanticsNode> {
        // Follows each first child down from the card until a view is a Compose root. If there is
        // no such root, the result is null and the node list is empty.
        val root = generateSequence(view) { (it as? ViewGroup)?.getChildAt(0) }.firstOrNull { it is RootForTest } as RootForTest?
        return generateSequence(listOfNotNull(root?.semanticsOwner?.rootSemanticsNode)) { it.flatMap { n -> n.children }.ifEmpty { null } }.flatten().toList()
    }

    private fun composeTexts(view: View?) = nodes(view).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    private fun composeClick(view: View, text: String) =
        nodes(view).first { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
}
