/*
 * Shows a message's attachments, choosing an image or a file layout for each item from its isImage
 * flag and using the layout resource id as the view type. Every cell is sized from maxPixels, half
 * of Garnetix.width, divided by colons. setColons must therefore be called with a nonzero value
 * before any row renders, or the integer division throws. setFiles keeps the caller's list and
 * refreshes. Clicks go to ChatFragment.OnMessageClick: a file is passed as is, and an image is
 * passed as the list of image items plus the tapped item's index in it.
 */
package ru.garnetix.module.navigation.more.chat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.entity.ServerImage
import ru.garnetix.common.utils.ColorUtils.createRoundedBackground
import ru.garnetix.databinding.ListItemChatFileBinding
import ru.garnetix.databinding.ListItemChatImageBinding
import ru.garnetix.module.navigation.more.chat.ChatFragment

class FilesAdapter(val callback: ChatFragment.OnMessageClick) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * The list from setFiles is stored by reference, so a caller changing it later alters what the
     * adapter reads without any notify.
     */
    private var files = arrayListOf<ServerImage>()
    /**
     * Example: a width of 1080 gives 540, and with colons = 3 each cell is 540 / 3 = 180 px.
     */
    private val maxPixels =
    (Garnetix.width * 0.5).toInt()
    /**
     * Starts at 0, so rendering before setColons divides by zero.
     */
    private var colons = 0

    fun setFiles(files: ArrayList<ServerImage>) {
        this.files = files
        notifyDataSetChanged()
    }

    /**
     * Returning the layout id lets onCreateViewHolder inflate viewType directly and pick the
     * holder by comparing with it.
     */
    override fun getItemViewType(position: Int): Int {
        return if (files[position].isImage) R.layout.list_item_chat_image else R.layout.list_item_chat_file
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val rootView: View =
            LayoutInflater.from(parent.context).inflate(viewType, parent, false)

        return if (viewType == R.layout.list_item_chat_image) {
            ImageHolder(rootView)
        } else {
            FileHolder(rootView)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.render(position)
    }

    override fun getItemCount(): Int = files.size

    inner class FileHolder(
        override val containerView: View,
    ) : BaseViewHolder(containerView) {

        val binding:ListItemChatFileBinding = ListItemChatFileBinding.bind(containerView)

        init {
            itemView.setOnClickListener {
                // getOrNull skips clicks whose position is -1 or past the end after the list
                // changed.
                val file = files.getOrNull(bindingAdapterPosition) ?: return@setOnClickListener
                callback.onFileClick(file)
            }
        }

        override fun render(pos: Int) {
            val item = files[pos]
            // The same value is used for width and height, so file cells are square.
            binding.internalLayout.layoutParams = LinearLayout.LayoutParams(
                maxPixels / colons, maxPixels / colons
            )
            binding.size.text = item.fileSize
            // The background is derived from the file id.
            containerView.background = createRoundedBackground(item.id)
            binding.extension.text = item.extension
        }
    }

    inner class ImageHolder(
        override val containerView: View
    ) : BaseViewHolder(containerView) {

        val binding:ListItemChatImageBinding = ListItemChatImageBinding.bind(containerView)

        init {
            itemView.setOnClickListener {
                val file = files.getOrNull(bindingAdapterPosition) ?: return@setOnClickListener
                // The image list is rebuilt at click time without file items, so the index passed
                // is the position among images, not the adapter position. Example: for [file,
                // image A, image B], tapping B at adapter position 2 sends index 1.
                val imageList = arrayListOf<ServerImage>()
                for (i in 0 until files.size) {
                    val item = files[i]
                    if (item.isImage)
                        imageList.add(item)
                }
                callback.onImageClick(imageList, imageList.indexOf(file))
            }
        }

        override fun render(pos: Int) {
            // Only a minimum width is set here. Glide center-crops the medium image and rounds its
            // corners by the margin_4dp dimension.
            binding.image.minimumWidth = maxPixels / colons
            Glide.with(containerView)
                .load(files[pos].medium)
                .apply(
                    RequestOptions().transforms(
                        CenterCrop(),
                        RoundedCorners(Garnetix.getDimen(R.dimen.margin_4dp))
                    )
                )
                .into(binding.image)
        }
    }

    /**
     * This does not refresh; rows bound earlier keep their old size until they are bound again.
     */
    fun setColons(colons: Int) {
        this.colons = colons
    }
}
