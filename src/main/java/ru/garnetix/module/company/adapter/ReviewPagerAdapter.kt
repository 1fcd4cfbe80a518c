/*
 * Pages through reviews. Each page shows the text, a read-only rating, the author, a formatted
 * date, an optional strip of images and an avatar that is either a loaded icon or a colored
 * initials badge. Reviews come from the base adapter's `items`. Taps on the delete button, the
 * complaint button and the review body all reach the one listener with the page position, so the
 * caller tells them apart by the view passed in.
 */
package ru.garnetix.module.company.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.pager.RecyclerPagerAdapter
import ru.garnetix.common.entity.Review
import ru.garnetix.common.utils.ColorUtils
import ru.garnetix.common.utils.DateUtil
import ru.garnetix.common.utils.FormatUtils
import ru.garnetix.databinding.ListItemReview1Binding
import ru.garnetix.legacy.adapter.review.ReviewImagesAdapter
import ru.garnetix.legacy.listener.SimpleItemClickListener
import ru.garnetix.legacy.listener.company.CollectionClickListener

class ReviewPagerAdapter(private val listener: SimpleItemClickListener) : RecyclerPagerAdapter<Review, ReviewPagerAdapter.ReviewHolder>() {

    /**
     * Read only when a holder first creates its images adapter during its first render. It must be
     * set before reviews are rendered, because later changes do not reach holders that already
     * exist.
     */
    var albumClick: CollectionClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_review_1, parent, false)
        return ReviewHolder(view)
    }

    override fun onBindViewHolder(holder: ReviewHolder, position: Int) {
        holder.render(position)
    }

    /**
     * This does nothing.
     */
    override fun onNotifyItemChanged(viewHolder: ReviewHolder) {
    }

    inner class ReviewHolder(override val containerView: View) : ViewHolder(containerView), View.OnClickListener {

        private val binding: ListItemReview1Binding = ListItemReview1Binding.bind(containerView)

        /**
         * Each holder has one images adapter, created lazily and reused for every review later
         * bound to that holder.
         */
        private val imagesAdapter: ReviewImagesAdapter by lazy { ReviewImagesAdapter(albumClick) }

        init {
            binding.ivDelete.setOnClickListener(this)
            binding.btnComplaint.setOnClickListener(this)
            itemView.findViewById<View>(R.id.ll_review_layout).setOnClickListener(this)
            // Makes the rating bar display-only, so users cannot change the shown rating.
            binding.reviewRating.setIsIndicator(true)
        }

        override fun render(position: Int) {
            val review = items[position]
            // Touching the lazy adapter here creates it on the holder's first render.
            binding.rvImages.adapter = imagesAdapter
            binding.ivDelete.visibility = if (review.my) View.VISIBLE else View.GONE
            binding.reviewText.text = review.text
            binding.reviewRating.rating = review.rating
            binding.reviewerName.text = review.author
            // The review date is turned into milliseconds and then formatted for display.
            binding.reviewDate.text = DateUtil.createUiDate(DateUtil.getMillisWithTime(review.date))
            // The complaint button shows only on other users' reviews, and only when
            // Garnetix.isBrand() is true.
            binding.btnComplaint.visibility =
                if (review.my || !Garnetix.isBrand()) View.GONE else View.VISIBLE

            setupImages(review)
            setupIcon(review)
        }

        private fun setupIcon(review: Review) {
            // With no icon, an initials badge is shown instead, and its background is derived from
            // `review.id`.
            if (review.icon == null) {
                binding.workerShortName.visibility = View.VISIBLE
                binding.workerShortName.background = ColorUtils.createFixedBackground(review.id)
                binding.workerShortName.text = createShortName(review)
            } else {
                // Glide loads the icon cropped to a circle and binds the load to this page's
                // lifecycle.
                binding.workerShortName.visibility = View.GONE
                Glide.with(containerView)
                    .load(review.icon)
                    .apply(RequestOptions.circleCropTransform())
                    .into(binding.workerIcon)
            }
        }

        private fun createShortName(review: Review): String {
            // The `!!` throws a `NullPointerException` if `getShortName` returns null.
            return FormatUtils.getShortName(review.author, 2)!!
        }

        private fun setupImages(review: Review) {
            // A null image list hides the strip; any non-null list, even an empty one, shows it.
            if (review.images == null) {
                binding.rvImages.visibility = View.GONE
            } else {
                binding.rvImages.visibility = View.VISIBLE
                imagesAdapter.setImages(review.images!!)
            }
        }

        override fun onClick(view: View) {
            // The delete button, the complaint button and the review body all land here with the
            // page position read at tap time.
            listener.onItemClick(view, adapterPosition)
        }
    }
}
