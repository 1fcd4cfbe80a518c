/*
 * Shows a list of workers as cards, grouped under sticky category headers, and forwards every tap
 * to one SimpleItemClickListener. Worker rows are built by onCreateViewHolder and filled by
 * ViewHolderWorker.render, which reads the worker at that position from items. Header rows come
 * from onCreateHeaderViewHolder and are filled with the category of the worker at the given
 * position. A card's look depends on whether the base adapter's isSelected reports the worker's id
 * as selected.
 */
package ru.garnetix.module.multientry.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import kotlin.math.abs

import ru.garnetix.R
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.base.adapter.RecyclerArrayAdapter
import ru.garnetix.common.base.recycler.sticky.StickyRecyclerHeadersAdapter
import ru.garnetix.common.entity.Worker
import ru.garnetix.common.utils.ColorUtils
import ru.garnetix.common.utils.FormatUtils
import ru.garnetix.databinding.ListItemWorkerEditBinding
import ru.garnetix.legacy.listener.SimpleItemClickListener

class CategoryWorkerAdapter(
    private val listener: SimpleItemClickListener
) : RecyclerArrayAdapter<Worker, BaseViewHolder>(), StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * The viewType argument is ignored, so every item row uses the same worker layout and holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_worker_edit, parent, false)
        return ViewHolderWorker(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) =
        holder.render(position)

    // Workers sharing a category share a sticky header
    override fun getHeaderId(position: Int) =
        getItem(position)?.let { abs(it.category.hashCode()).toLong() } ?: -1L

    override fun onCreateHeaderViewHolder(parent: ViewGroup) =
        ViewHolderCategory(LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_worker_category, parent, false))

    /**
     * The cast only holds for holders made by onCreateHeaderViewHolder. If there is no item at the
     * position, the header keeps whatever text it had before.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position)?.let {
            val viewHolder = holder as ViewHolderCategory
            viewHolder.category.text = it.category
        }
    }

   /**
    * A tap on a header goes to the same listener as a tap on a worker row, with this holder's
    * adapter position.
    */
   inner class ViewHolderCategory(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val category: TextView = itemView.findViewById(R.id.category)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) =
            listener.onItemClick(v, bindingAdapterPosition)

    }

    /**
     * The whole card and the info icon both use this holder as their click listener.
     */
    inner class ViewHolderWorker(override val containerView: View) : BaseViewHolder(containerView), View.OnClickListener {
        val binding = ListItemWorkerEditBinding.bind(containerView)
        val cardView: CardView = itemView.findViewById(R.id.card_view)

        init {
            containerView.setOnClickListener(this)
            binding.infoIcon.setOnClickListener(this)
        }

        /**
         * The listener can tell a card tap from an info-icon tap by the view it receives. The
         * position is RecyclerView.NO_POSITION when the holder is not bound.
         */
        override fun onClick(v: View) =
            listener.onItemClick(v, bindingAdapterPosition)

        override fun render(pos: Int) {
            // Indexes items directly, so pos must be a valid index into the list.
            val worker = items[pos]
            // The smaller label shows the worker's post, not the category used for the header.
            binding.workerCategory.text = worker.post
            binding.tvWorkerName.text = worker.username
            setupSelection(worker)
            setupWorkerIcon(worker)
        }

        /**
         * A selected worker gets an accent-coloured card, white text and the checked info icon.
         * Otherwise every colour and the icon go back to the defaults.
         */
        private fun setupSelection(worker: Worker) {
            val selected = isSelected(worker.id)
            cardView.setCardBackgroundColor(if (selected) containerView.context.getColor(R.color.colorAccent) else containerView.context.getColor(
                                                R.color.white_or_gray_06))
            binding.tvWorkerName.setTextColor(if (selected) containerView.context.getColor(R.color.white) else containerView.context.getColor(
                                                  R.color.black_or_white))
            binding.workerCategory.setTextColor(if (!selected) containerView.context.getColor(R.color.gray_3) else containerView.context.getColor(
                                                    R.color.white))
            binding.infoIcon.setImageResource(if (selected) R.drawable.discount_info_checked else R.drawable.discount_info)
        }

        private fun setupWorkerIcon(worker: Worker) {
            // Without an image, a badge showing a short form of the username is displayed on a
            // background derived from the worker id, and the icon view is hidden.
            if (worker.image == null) {
                with(binding.workerShortName) {
                    visibility = View.VISIBLE
                    binding.workerIcon.visibility = View.GONE
                    text = FormatUtils.getShortName(worker.username, 2)
                    background = ColorUtils.createFixedBackground(worker.id)
                }
            } else {
                binding.workerShortName.visibility = View.GONE
                binding.workerIcon.visibility = View.VISIBLE
            }
            // The load runs in both branches, so a reused icon view gets a new request instead of
            // keeping the previous worker's image.
            Glide.with(containerView)
                .load(worker.image)
                .apply(RequestOptions.circleCropTransform())
                .into(binding.workerIcon)
        }
    }
}
