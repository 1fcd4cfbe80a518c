/*
 * Shows a deal's images as pages of a RecyclerPagerAdapter. setImages hands over a fresh copy of
 * the urls, and each ImageHolder loads the url at its position with Glide, cropped to fill the
 * image.
 */
package ru.garnetix.module.navigation.deal.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import ru.garnetix.common.base.pager.RecyclerPagerAdapter
import ru.garnetix.databinding.PagerItemDiscountImageBinding

/**
 * Gallery of a deal: one page per image url.
 */
class DiscountImagesAdapter : RecyclerPagerAdapter<String, DiscountImagesAdapter.ImageHolder>() {

    fun setImages(images: List<String>) {
        // The copy keeps later changes to the caller's list out of the adapter.
        setItems(ArrayList(images))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder =
        ImageHolder(PagerItemDiscountImageBinding.inflate(LayoutInflater.from(parent.context), parent, false).root)

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        holder.render(position)
    }

    override fun onNotifyItemChanged(holder: ImageHolder) {
        // Re-renders the holder at its current adapter position, so an item changed in place shows
        // its new url.
        holder.render(holder.adapterPosition)
    }

    inner class ImageHolder(override val containerView: View) : ViewHolder(containerView) {
        private val binding = PagerItemDiscountImageBinding.bind(containerView)

        override fun render(position: Int) {
            Glide.with(containerView)
                .load(getItemAt(position))
                .apply(RequestOptions.centerCropTransform())
                .into(binding.image)
        }
    }
}
