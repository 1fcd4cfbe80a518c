package ru.garnetix.migration.module.navigation.more.profile

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull

/** Every composed text under [view] (the profile cards are Compose). */
fun composedTexts(view: View): List<String> = composeRoots(view).flatMap { root ->
    root.semanticsOwner.getAllSemanticsNodes(false).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
}

/** Taps the clickable composable that shows [text], through its click action as a tap would. */
fun clickComposed(view: View, text: String) {
    // The merged tree is searched, so the text of child nodes counts for the clickable node that
    // holds them. If no node matches, first throws NoSuchElementException.
    composeRoots(view).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
        .first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        .config[SemanticsActions.OnClick].action!!.invoke()
}

/** The first fragment of class [T] shown anywhere under [fm]. */
inline fun <reified T : Fragment> fragmentIn(fm: FragmentManager): T? = fragments(fm).filterIsInstance<T>().firstOrNull()

/**
 * Fragments are listed parents before children, including nested fragments at any depth.
 */
fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

/**
 * This collects every Compose host under the view. A host's own children are not searched.
 */
private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
    is ViewRootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
    else -> emptyList()
}
