/*
 * Shows a company's reviews as a horizontal pager with an aggregate rating, and routes add,
 * complaint, delete, open and "more" actions to the listeners in the inherited events collection.
 * onCreateView inflates the layout, wires the add buttons and builds the pager adapter, and
 * onBindView then pushes rating, visibility, count and items into those views. Results arriving
 * through onActivityResult edit the items list, the total count and the Rating object together,
 * then refresh visibility and rating. setRating copies the current count, so it depends on count
 * being set first.
 */
package ru.garnetix.module.company.view

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager

import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.getParcelable
import ru.garnetix.common.entity.Rating
import ru.garnetix.common.entity.Review
import ru.garnetix.legacy.listener.SimpleItemClickListener
import ru.garnetix.legacy.listener.company.CollectionClickListener
import ru.garnetix.legacy.listener.company.MoreClickListener
import ru.garnetix.legacy.listener.company.ReviewClickListener
import ru.garnetix.module.company.adapter.ReviewPagerAdapter

class ReviewsWidget(
    context: Context,
) : CompanyWidget<Review>(context) {

    private var title: String? = null
    /**
     * The aggregate rating is shared by setRating, the add and delete handlers and setupRating,
     * and starts as Rating(0f, 0).
     */
    private val rating = Rating(0f, 0)

    private var adapter: ReviewPagerAdapter? = null

    private var ratingBar: RatingBar? = null
    private var ratingText: TextView? = null

    override fun getTitle(): String = Garnetix.getStr(R.string.reviews)

    override fun getTag(): String = "ReviewsWidget"

    override fun initCallbacks() {
    }

    override fun setTitle(title: String?) {
        this.title = title
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?): View? {
        val v = inflater?.inflate(R.layout.view_company_reviews, container, true)
        val pager = v?.findViewById(R.id.reviews_pager) as ViewPager?

        v?.findViewById<View?>(R.id.add_review)?.setOnClickListener {
            events?.forEach { event ->
                if (event is ReviewClickListener)
                    event.addReview()
            }
        }

        v?.findViewById<View?>(R.id.add_complaint)?.setOnClickListener {
            events?.forEach { event ->
                if (event is ReviewClickListener)
                    event.addComplaint()
            }
        }

        adapter = ReviewPagerAdapter(createItemClick())
        pager?.adapter = adapter

        ratingBar = v?.findViewById(R.id.rating_bar) as RatingBar?
        ratingText = v?.findViewById(R.id.rating) as TextView?

        pager?.clipToPadding = false

        // Turning clipping off and adding 16dp of side padding lets the neighbouring pages show at
        // the edges, with a 4dp gap between pages.
        val pageMargin = Garnetix.getDimen(R.dimen.margin_16dp)

        pager?.pageMargin = Garnetix.getDimen(R.dimen.margin_4dp)
        pager?.setPadding(pageMargin, 0, pageMargin, 0)

        return v
    }

    private fun createItemClick(): SimpleItemClickListener {
        // The tapped view id picks the action: the row opens a review by position, while delete
        // and complaint pass the review taken from items, so the adapter and items must keep the
        // same order.
        return SimpleItemClickListener { view, position ->
            events?.forEach { event ->
                if (event is ReviewClickListener) {
                    if (view.id == R.id.ll_review_layout)
                        event.onItemClicked(position)
                    if (view.id == R.id.iv_delete)
                        event.onDeleteClicked(items[position] as Review)
                    if (view.id == R.id.btnComplaint)
                        event.onComplaintClicked(items[position] as Review)
                }
            }
        }
    }

    private fun getAlbumClick(): CollectionClickListener? {
        return events?.find { event -> event is CollectionClickListener } as? CollectionClickListener
    }

    override fun onBindView() {
        // The listener is looked up on every bind, so one added after creation still reaches the
        // adapter; the value is null when none is registered.
        adapter?.albumClick = getAlbumClick()

        setupRating()
        setupVisibility()
        setupCount()

        containerView?.findViewById<View?>(R.id.more_button)?.setOnClickListener {
            events?.forEach { event ->
                if (event is MoreClickListener)
                    event.onMoreClick(tag)
            }
        }
        adapter?.setItems(items)
    }

    private fun setupVisibility() {
        // With no reviews, the pager and rating area are hidden while the more button stays
        // visible.
        containerView?.findViewById<View?>(R.id.reviews_pager)?.isVisible = items.isNotEmpty()
        containerView?.findViewById<View?>(R.id.rating_area)?.isVisible = items.isNotEmpty()
        containerView?.findViewById<View?>(R.id.more_button)?.isVisible = true
    }

    private fun setupRating() {
        ratingBar?.rating = rating.value
        ratingText?.text = rating.formatRating
    }

    override fun onActivityResult(requestCode: Int, data: Intent?) {
        // Request code 8 goes to the delete handler and 88 to the add handler; any other code only
        // refreshes visibility and rating.
        if (requestCode == 8)
            onDeleteCodeReceived(data)
        if (requestCode == 88)
            onAddCodeReceived(data)
        setupVisibility()
        setupRating()
    }

    private fun onDeleteCodeReceived(data: Intent?) {
        val review = data?.getParcelable("review", Review::class.java)
        // Rows are matched by id, and the adapter then receives the shortened list.
        items.removeIf { it.id == review?.id }
        adapter?.setItems(items)
        review?.rating?.let(rating::removeRating)
        count -= 1
    }

    private fun onAddCodeReceived(data: Intent?) {
        val review = data?.getParcelable("review", Review::class.java)
        if (review != null) {
            // the user's own previous review is replaced by the new one
            items.removeIf { it.my }
            items.add(0, review)
            adapter?.setItems(items)
            // The new review's rating is added to the aggregate and the total grows by one, so the
            // following setupRating shows it.
            rating.addRating(review.rating)
            count += 1
        }
    }

    fun setRating(rating: Float) {
        // The current count becomes the rating's vote count; for example, a count of 12 gives a
        // Rating with count 12, however many items are loaded.
        this.rating.value = rating
        this.rating.count = count
    }
}
