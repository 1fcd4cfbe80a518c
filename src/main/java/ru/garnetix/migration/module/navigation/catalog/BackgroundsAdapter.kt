/*
 * Pages through background images for a ViewPager, one page per url. Each page view is inflated
 * straight into the container, returned as its own key and removed again in destroyItem.
 */
package ru.garnetix.migration.module.navigation.catalog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import ru.garnetix.databinding.ListItemBackgroundBinding

/**
 * One page per background image url of a VIP catalog card; a tap on a page reports its view and
 * position.
 */
class BackgroundsAdapter(private val listener: (View, Int) -> Unit) : PagerAdapter() {

    var items: List<String> = emptyList()

    override fun getCount(): Int = items.size

    /**
     * The key returned by instantiateItem is the page view itself, so a page matches only its own
     * view.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = ListItemBackgroundBinding.inflate(LayoutInflater.from(container.context), container, true).root
        Glide.with(image)
            .load(items[position])
            .apply(RequestOptions.centerCropTransform())
            .into(image)
        // position is captured when the page is made, so a tap reports the index the page was
        // built for.
        image.setOnClickListener { listener(it, position) }
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
