/*
 * Shows a company's interior images in a gallery list and reports taps to collection listeners.
 * onCreateView creates the gallery adapter and attaches it, and onBindView later pushes the
 * inherited items into it, so binding before creation leaves the gallery empty. The title is
 * always the fixed interior string.
 */
package ru.garnetix.module.company.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.entity.Image
import ru.garnetix.legacy.adapter.GalleryAdapter
import ru.garnetix.legacy.listener.SimpleItemClickListener
import ru.garnetix.legacy.listener.company.CollectionClickListener

class InteriorWidget(
    context: Context,
) : CompanyWidget<Image>(context) {

    private var title: String? = null

    private var adapter: GalleryAdapter? = null

    override fun getTitle(): String = Garnetix.getStr(R.string.interior)

    override fun getTag(): String = "InteriorWidget"

    override fun initCallbacks() {
    }

    override fun setTitle(title: String?) {
        this.title = title
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?): View? {
        val v = inflater?.inflate(R.layout.view_company_interior, container, true)
        // The click listener reads events and items at tap time, so listeners added after creation
        // still receive taps.
        adapter = GalleryAdapter(createItemClick())

        val recyclerView = v?.findViewById(R.id.interior) as RecyclerView?
        recyclerView?.setNestedScrollingEnabled(false)
        recyclerView?.adapter = adapter
        return v
    }

    private fun createItemClick(): SimpleItemClickListener {
        return SimpleItemClickListener { _, position ->
            events?.forEach { event ->
                if (event is CollectionClickListener) {
                    // The whole image list is sent along with the position, so the receiver gets
                    // the full collection together with the tapped index.
                    event.onCollectionClicked(position, items)
                }
            }
        }
    }

    override fun onBindView() {
        setupCount()
        adapter?.setImagesURLs(items)
    }
}
