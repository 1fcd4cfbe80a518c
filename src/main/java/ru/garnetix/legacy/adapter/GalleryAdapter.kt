/*
 * Shows a grid of images, each loaded from its Image's big URL, center-cropped and then given
 * rounded corners. Taps on a cell pass the view and its position to the listener. setImagesURLs
 * replaces the list and redraws every cell.
 */
package ru.garnetix.legacy.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.entity.Image
import ru.garnetix.legacy.R
import ru.garnetix.legacy.databinding.GridviewItemIndividualWorksBinding
import ru.garnetix.legacy.listener.SimpleItemClickListener

class GalleryAdapter(private val listener: SimpleItemClickListener) : RecyclerView.Adapter<BaseViewHolder>() {
    private var imagesURLs = ArrayList<Image>()

    fun setImagesURLs(gallery: ArrayList<Image>) {
        // Stores the caller's list itself and rebinds every cell from it.
        imagesURLs = gallery
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.gridview_item_individual_works, parent, false)
        return ViewHolderAlbum(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.render(position)
    }

    override fun getItemCount(): Int {
        return imagesURLs.size
    }

    inner class ViewHolderAlbum(override val containerView: View) : BaseViewHolder(containerView), View.OnClickListener {
        init {
            // The click listener goes on the whole cell, so a tap anywhere on the image counts.
            itemView.setOnClickListener(this)
        }

        /**
         * Declared after init, but init only sets the click listener and does not touch binding.
         */
        val binding = GridviewItemIndividualWorksBinding.bind(containerView)

        override fun onClick(view: View) {
            // The position is read when the tap happens, not when the cell was bound.
            listener.onItemClick(view, bindingAdapterPosition)
        }

        override fun render(pos: Int) {
            // CenterCrop runs first so the image fills the view, then RoundedCorners rounds the
            // cropped result with a radius taken from the margin_12dp dimension. In the reverse
            // order the crop would cut the rounded corners away.
            Glide.with(containerView)
                .load(imagesURLs[pos].big)
                .apply(
                    RequestOptions()
                        .transforms(
                            CenterCrop(),
                            RoundedCorners(Garnetix.getDimen(R.dimen.margin_12dp))
                        )
                )
                .into(binding.example)
        }
    }
}
