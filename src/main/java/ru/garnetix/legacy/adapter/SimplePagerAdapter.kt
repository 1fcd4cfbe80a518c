package ru.garnetix.legacy.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Pages over a fixed list of fragments; only the current page is resumed. Titles, when set, are
 * matched to the fragments by index.
 */
class SimplePagerAdapter(fm: FragmentManager, private val fragments: ArrayList<Fragment>) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var titles: ArrayList<String> = ArrayList()

    fun setTitles(titles: ArrayList<String>) {
        this.titles = titles
        // Refreshes the page titles shown by an attached strip.
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    /**
     * When there are fewer titles than fragments, the remaining pages get a null title instead of
     * throwing.
     */
    override fun getPageTitle(position: Int): CharSequence? = titles.getOrNull(position)
}
