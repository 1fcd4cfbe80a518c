/*
 * Shows Example gallery images as grid cells. Each image is center-cropped with rounded corners
 * and sits over a rounded, card-colored background. Like the list adapter it implements
 * LoadingAdapter: pages are appended with addItems, a fresh result replaces the list through
 * setItems, and clear empties it. A tap anywhere on a cell is reported to the listener with the
 * cell's adapter position, which may be NO_POSITION during removal.
 */
package ru.garnetix.module.navigation.dashboard.adapter

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.base.getClr
import ru.garnetix.common.entity.Example
import ru.garnetix.databinding.GridItemExampleImageBinding
import ru.garnetix.legacy.adapter.LoadingAdapter
import ru.garnetix.legacy.listener.SimpleItemClickListener

class ExamplesGridAdapter(
        val listener: SimpleItemClickListener
) : RecyclerView.Adapter<BaseViewHolder>(), LoadingAdapter<Example> {

    private var examples = arrayListOf<Example>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.grid_item_example_image, parent, false)
        return ExampleHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.render(position)
    }

    override fun getItemCount(): Int {
        return examples.size
    }

    fun clear() {
        examples.clear()
        notifyDataSetChanged()
    }

    inner class ExampleHolder(override val containerView: View) : BaseViewHolder(containerView) {
        val binding = GridItemExampleImageBinding.bind(containerView)
        /**
         * binding.image is generated from the same id, so render reaches one ImageView through two
         * references.
         */
        private val imageView: ImageView = itemView.findViewById(R.id.image)

        init {
            itemView.setOnClickListener {
                listener.onItemClick(it, bindingAdapterPosition)
            }
        }

        override fun render(pos: Int) {
            val example = examples[pos]
            // A new background drawable is built on every bind rather than shared between cells.
            binding.image.background = createBackground()

            // The transforms run in order: the image is cropped to fill the view first and the
            // corners are rounded second, so the rounding follows the cropped edges.
            Glide.with(containerView)
                .load(example.galleryItem)
                .apply(
                    RequestOptions().transforms(
                        CenterCrop(),
                        RoundedCorners(Garnetix.getDimen(R.dimen.margin_2dp))
                    )
                )
                .into(imageView)
        }

        private fun createBackground(): StateListDrawable {
            val drawable = StateListDrawable()
            // An empty state set matches every state, so this single entry always shows the
            // rounded card color.
            drawable.addState(
                intArrayOf(),
                GradientDrawable().apply {
                    cornerRadius = Garnetix.getDimen(R.dimen.card_corner_radius_12dp).toFloat()
                    setColor(containerView.getClr(R.color.color_card))
                }
            )
            return drawable
        }
    }

    override fun addItems(items: ArrayList<Example>) {
        examples.addAll(items.toList())
        // Same range arithmetic as the list adapter: with 20 items and a page of 10, rows 20 to 29
        // are announced as inserted.
        notifyItemRangeInserted(examples.size - items.size, items.size)
    }

    override fun setItems(items: ArrayList<Example>) {
        // Keeps the passed list by reference, so later addItems calls also append into the
        // caller's list.
        examples = items
        notifyDataSetChanged()
    }
}
