/*
 * Fills a RecyclerView with reviews, where position 0 is a special slot holding either the user's
 * own review or an invite card, and later positions hold other reviews. getItemViewType uses
 * layout ids as view types, and onCreateViewHolder maps them to InviteHolder or ViewHolderReview,
 * whose render reads items[pos]. The sticky-header methods split rows into two groups: position 0,
 * and everything after it. Every mutator calls notifyDataSetChanged, so the whole list redraws
 * after each change.
 */
package ru.garnetix.legacy.adapter.review

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.base.adapter.RecyclerArrayAdapter
import ru.garnetix.common.base.recycler.sticky.StickyRecyclerHeadersAdapter
import ru.garnetix.common.databinding.ListItemInviteBinding
import ru.garnetix.common.databinding.ListItemReviewBinding
import ru.garnetix.common.entity.Review
import ru.garnetix.common.utils.ColorUtils
import ru.garnetix.common.utils.DateUtil
import ru.garnetix.common.utils.FormatUtils
import ru.garnetix.legacy.R
import ru.garnetix.legacy.adapter.LoadingAdapter
import ru.garnetix.legacy.listener.SimpleItemClickListener
import ru.garnetix.legacy.listener.company.CollectionClickListener

/**
 * listener gets clicks from the delete, complaint and invite buttons along with the holder's
 * adapter position. albumClick is passed on to each row's images adapter.
 */
class ReviewAdapter(
    private val listener: SimpleItemClickListener,
    private val albumClick: CollectionClickListener
) : RecyclerArrayAdapter<Review, BaseViewHolder>(), LoadingAdapter<Review>, StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Example: with a first item whose id is 0, position 0 gets list_item_invite and position 1
     * gets list_item_review. With a first item whose id is 7, every row is a review row.
     */
    override fun getItemViewType(pos: Int): Int {
        return if (pos == 0) if (items[0]?.id == 0) {
            R.layout.list_item_invite
        } else {
            R.layout.list_item_review
        } else {
            R.layout.list_item_review
        }
    }

    override fun addItems(items: ArrayList<Review>) {
        addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Inserts rather than replaces, so a second call pushes the previous head down into the
     * other-reviews group. The default Review shows as an invite only if its id is 0.
     */
    fun setMyReview(myReview: Review?) {
        if (myReview == null) {
            items.add(0, Review())
        } else {
            items.add(0, myReview)
        }
        notifyDataSetChanged()
    }

    override fun setItems(items: ArrayList<Review>) {
        setAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == R.layout.list_item_invite) {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.list_item_invite, parent, false)
            InviteHolder(itemView)
        } else {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.list_item_review, parent, false)
            ViewHolderReview(itemView)
        }
    }

    /**
     * Invite holders at position 0 are not rendered, since they bind no data.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (position == 0) {
            if (holder is ViewHolderReview) {
                holder.render(position)
            }
        } else {
            holder.render(position)
        }
    }

    private fun createShortName(review: Review): String {
        return FormatUtils.getShortName(review.author, MAX_SHORT_NAME_LENGTH)
    }

    /**
     * String resource ids act as header ids. Position 0 has its own id and every later row shares
     * the second one, so all rows after the first fall under a single header.
     */
    override fun getHeaderId(position: Int): Long {
        return if (position == 0) {
            R.string.my_review.toLong()
        } else {
            R.string.other_reviews.toLong()
        }
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_header, parent, false)
        return HeaderHolder(view)
    }

    /**
     * The cast assumes the holder came from onCreateHeaderViewHolder.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as HeaderHolder
        holder.header.text = Garnetix.getStr(if (position == 0) R.string.my_review else R.string.other_reviews)
    }

    /**
     * Can also remove the head item, in which case whatever item moves to position 0 takes over
     * the special slot.
     */
    fun removeIf(deletedID: Int) {
        items.removeIf {
            it.id == deletedID
        }
        notifyDataSetChanged()
    }

    inner class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val header: TextView = itemView.findViewById(R.id.header)
    }

    inner class ViewHolderReview(override val containerView: View) : BaseViewHolder(containerView), View.OnClickListener {
        private val binding: ListItemReviewBinding = ListItemReviewBinding.bind(containerView)

        private val imagesAdapter: ReviewImagesAdapter

        /**
         * One images adapter is created per holder and reused, so rebinding only swaps its images.
         */
        init {
            with(binding) {
                ivDelete.setOnClickListener(this@ViewHolderReview)
                btnComplaint.setOnClickListener(this@ViewHolderReview)
                reviewRating.setIsIndicator(true)
                imagesAdapter = ReviewImagesAdapter(albumClick)
                rvImages.adapter = imagesAdapter
            }
        }

        override fun onClick(view: View) {
            listener.onItemClick(view, bindingAdapterPosition)
        }

        override fun render(pos: Int) {
            val review = items[pos]
            // Delete is shown only for the user's own review. Complaint is shown only for other
            // people's reviews, and only when Garnetix.isBrand() is true.
            binding.ivDelete.visibility = if (review.my) View.VISIBLE else View.GONE
            binding.reviewText.text = review.text
            binding.reviewRating.rating = review.rating
            binding.reviewerName.text = review.author
            binding.reviewDate.text = DateUtil.createUiDate(DateUtil.getMillisWithTime(review.date))
            binding.btnComplaint.visibility = if (!review.my && Garnetix.isBrand()) View.VISIBLE else View.GONE
            setupImages(review)
            setupAnswer(review)
            setupIcon(review)
        }

        /**
         * Both branches set visibility, because a recycled holder keeps the state of the review it
         * showed before.
         */
        private fun setupImages(review: Review) {
            if (review.images == null) {
                binding.rvImages.visibility = View.GONE
            } else {
                binding.rvImages.visibility = View.VISIBLE
                imagesAdapter.setImages(review.images)
            }
        }

        private fun setupAnswer(review: Review) {
            if (review.answer == null) {
                binding.rlAnswer.visibility = View.GONE
            } else {
                binding.rlAnswer.visibility = View.VISIBLE
                binding.reviewAnswerDate.text = review.answerDateText
                binding.answerText.text = review.answer
            }
        }

        /**
         * Without an icon, a badge coloured from review.id shows the author's short name, with the
         * limit set by MAX_SHORT_NAME_LENGTH. Otherwise Glide loads the icon, cropped to a circle.
         */
        private fun setupIcon(review: Review) {
            if (review.icon == null) {
                binding.workerShortName.background = ColorUtils.createFixedBackground(review.id)
                binding.workerShortName.text = createShortName(review)
                binding.workerShortName.visibility = View.VISIBLE
                binding.workerIcon.visibility = View.GONE
            } else {
                binding.workerShortName.visibility = View.GONE
                binding.workerIcon.visibility = View.VISIBLE
                Glide.with(itemView).load(review.icon).apply(RequestOptions.circleCropTransform()).into(
                    binding.workerIcon
                )
            }
        }
    }

    inner class InviteHolder(override val containerView: View) : BaseViewHolder(containerView) {
        private val binding: ListItemInviteBinding = ListItemInviteBinding.bind(containerView)

        init {
            with(binding) {
                inviteButton.setOnClickListener { view -> listener.onItemClick(view, bindingAdapterPosition) }
            }
        }

        override fun render(pos: Int) = Unit

    }

    companion object {
        private const val MAX_SHORT_NAME_LENGTH = 2
    }
}
