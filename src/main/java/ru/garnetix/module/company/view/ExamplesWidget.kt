/*
 * Shows a company's example images in a RecyclerView gallery, with a count and a "more" button.
 * The gallery and the click handlers are wired once in onCreateView, during the base constructor.
 * onBindView then updates the button, the count and the images. A tap on the button or on any
 * image calls onExamplesClick on every ExamplesClickListener in events.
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
import ru.garnetix.legacy.listener.dashboard.ExamplesClickListener

class ExamplesWidget(context: Context) : CompanyWidget<Image>(context) {

    private var title: String? = null
    private var adapter: GalleryAdapter? = null

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?): View? {
        val view = inflater?.inflate(R.layout.view_company_examples, container, true)
        adapter = GalleryAdapter(createItemClick())
        view?.findViewById<RecyclerView>(R.id.rvExamples)?.let {
            // Turning off nested scrolling makes the gallery scroll with its enclosing container
            // instead of on its own.
            it.isNestedScrollingEnabled = false
            it.adapter = adapter
        }
        // Wired at inflation time, before events can be assigned, so the handler reads events only
        // when the click happens.
        view?.findViewById<View>(R.id.more_button)?.setOnClickListener {
            events?.also {
                it.forEach {
                    if (it is ExamplesClickListener) {
                        it.onExamplesClick()
                    }
                }
            }
        }
        return view
    }

    private fun createItemClick(): SimpleItemClickListener {
        // The tapped position is ignored, so any image leads to the same examples event.
        return SimpleItemClickListener { _, _ ->
            events?.also {
                it.forEach {
                    if (it is ExamplesClickListener) {
                        it.onExamplesClick()
                    }
                }
            }
        }
    }

    override fun onBindView() {
        // The button shows only when fewer images are loaded than count reports. With count 10 and
        // 6 items it shows; with count unset, the getter returns the item count, so it stays
        // hidden.
        containerView?.findViewById<View>(R.id.more_button)?.visibility = if (items.size < count) VISIBLE else GONE
        setupCount()
        adapter?.setImagesURLs(items)
    }

    override fun setTitle(title: String?) {
        this.title = title
    }

    override fun getTitle() = Garnetix.getStr(R.string.examples)

    override fun getTag() = "ExamplesWidget"

    override fun initCallbacks() {
    }
}
