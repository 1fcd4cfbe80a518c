package ru.garnetix.module.company

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import ru.garnetix.AppRun
import ru.garnetix.R
import ru.garnetix.common.entity.catalog.CatalogCompany
import ru.garnetix.module.navigation.catalog.list.adapter.ListAdapter

/** The fragment of class [T] shown anywhere under [fm], or null. */
inline fun <reified T : Fragment> find(fm: FragmentManager): T? = find(fm, T::class.java)

/**
 * The search is pre-order: each fragment is tested before its children, and the first match
 * anywhere wins.
 */
fun <T : Fragment> find(fm: FragmentManager, cls: Class<T>): T? =
    fm.fragments.firstNotNullOfOrNull { if (cls.isInstance(it)) cls.cast(it) else find(it.childFragmentManager, cls) }

/** The shown row of [list] that shows [text]. */
fun AppRun.row(list: RecyclerView, text: String): View? =
    (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains(text) }

/** Taps the salon [name] in the catalog (the main screen's first tab) and waits for its page to load. */
fun AppRun.openSalon(main: Activity, name: String, address: String): CompanyFragmentV2 {
    waitFor("the catalog") { main.findViewById<RecyclerView>(R.id.companies)?.isShown == true }
    val list = main.findViewById<RecyclerView>(R.id.companies)
    // The adapter may hold other item types, and only catalog companies are matched by name.
    waitFor("$name in the catalog") { (list.adapter as ListAdapter).items.any { (it as? CatalogCompany)?.name == name } }
    // A RecyclerView has children only for laid-out rows, so the list is scrolled to the salon
    // before the row is searched.
    list.scrollToPosition((list.adapter as ListAdapter).items.indexOfFirst { (it as? CatalogCompany)?.name == name })
    waitFor("$name shown") { row(list, name) != null }
    row(list, name)!!.performClick()
    val page = { find<CompanyFragmentV2>((main as FragmentActivity).supportFragmentManager) }
    // The address appears only once the salon's data is shown, so a resumed but empty page does
    // not pass.
    waitFor("the page of $name") { page()?.isResumed == true && texts(main.window.decorView).contains(address) }
    return page()!!
}
