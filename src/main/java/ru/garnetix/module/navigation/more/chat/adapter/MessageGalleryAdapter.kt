/*
 * Shows a chat message's attached files in a RecyclerView. Images appear as rounded thumbnails;
 * other entries appear as a card with name, extension and size. The layout resource ID doubles as
 * the view type, so getItemViewType picks the layout and onCreateViewHolder inflates it and picks
 * the matching holder. Each holder's remove button reports its current position to the
 * PhotoClickListener, and the list itself changes only through setImages and removeAt.
 */
package ru.garnetix.module.navigation.more.chat.adapter

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.entity.ServerImage
import ru.garnetix.legacy.listener.PhotoClickListener

class MessageGalleryAdapter(val callback: PhotoClickListener) :
    RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * The adapter's own copy of the entries; the positions passed to render and removeAt index
     * into it.
     */
    private var files = ArrayList<ServerImage>()

    override fun getItemViewType(position: Int): Int {
        // Returns a layout ID rather than a small constant, so the value can be inflated directly.
        return if (files[position].isImage)
            R.layout.list_item_chat_add_image
        else
            R.layout.list_item_chat_add_file
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return if (viewType == R.layout.list_item_chat_add_image)
            ImageHolder(view)
        else
            FileHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.render(position)
    }

    override fun getItemCount(): Int {
        return files.size
    }

    fun setImages(images: ArrayList<ServerImage>) {
        // Copies the list, so later changes to the caller's list do not reach the adapter without
        // a notify call.
        this.files = ArrayList(images)
        notifyDataSetChanged()
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 until size. notifyItemRemoved
     * shifts the following rows up by one, so their bindingAdapterPosition values stay in step
     * with files.
     */
    fun removeAt(position: Int) {
        files.removeAt(position)
        notifyItemRemoved(position)
    }

    abstract inner class RenderViewHolder(itemView: View) : BaseViewHolder(itemView) {

        abstract override fun render(pos: Int)

        /**
         * Builds a new drawable on every call, so each remove button gets its own instance instead
         * of sharing mutable drawable state.
         */
        fun createRemoveBackground(): Drawable {
            return GradientDrawable().apply {
                this.shape = GradientDrawable.OVAL
                this.cornerRadius = Garnetix.density * 2
                this.setColor(Garnetix.getClr(R.color.gray_2))
            }
        }
    }

    inner class FileHolder(override val containerView: View) : RenderViewHolder(containerView) {

        private val extensionSize = itemView.findViewById<TextView>(R.id.type_and_size)
        private val removeButton = itemView.findViewById<ImageView>(R.id.ivCheckbox).apply {
            setOnClickListener {
                // The position is read when the click happens, not when the holder is bound, so it
                // stays correct after earlier rows are removed.
                callback.onDeleteClick(bindingAdapterPosition)
            }
        }
        private val name = itemView.findViewById<TextView>(R.id.name)
        private val background = itemView.findViewById<ImageView>(R.id.example)

        override fun render(pos: Int) {
            val image = files[pos]
            background.background = createBackground()
            this.removeButton.background = createRemoveBackground()
            name.text = image.fileName
            extensionSize.text = "${image.extension} ${image.fileSize}"
        }

        private fun createBackground(): Drawable {
            return GradientDrawable().apply {
                this.cornerRadius = Garnetix.density * 2
                this.setColor(Garnetix.getClr(R.color.gray_4))
            }
        }
    }

    inner class ImageHolder(override val containerView: View) : RenderViewHolder(containerView) {

        private val removeButton = itemView.findViewById<ImageView>(R.id.ivCheckbox).apply {
            setOnClickListener {
                callback.onDeleteClick(bindingAdapterPosition)
            }
        }
        private val imageView = itemView.findViewById<ImageView>(R.id.example)

        override fun render(pos: Int) {
            val image = files[pos]
            // Glide ties the load to the item view. CenterCrop runs before RoundedCorners, so the
            // corners are cut on the cropped frame.
            Glide.with(itemView)
                .load(image.medium)
                .apply(
                    RequestOptions()
                        .transforms(
                            CenterCrop(),
                            RoundedCorners(Garnetix.getDimen(R.dimen.margin_2dp))
                        )
                )
                .into(imageView)

            this.removeButton.background = createRemoveBackground()
        }
    }
}
