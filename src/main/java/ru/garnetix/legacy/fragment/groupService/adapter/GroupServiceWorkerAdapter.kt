/*
 * Lists the workers of a group service with a round photo each, plus their names unless the
 * adapter is built with imagesOnly. The flag picks the row layout once, in onCreateViewHolder, and
 * WorkerHolder then fills whichever views that layout has. setAll replaces the list and redraws
 * every row.
 */
package ru.garnetix.legacy.fragment.groupService.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.entity.groupservice.Worker
import ru.garnetix.legacy.R

/**
 * Workers of a group service: photo and name, or, with imagesOnly (the list rows), just the
 * photos.
 */
class GroupServiceWorkerAdapter(private val imagesOnly: Boolean = false) : RecyclerView.Adapter<BaseViewHolder>() {

    private var items: List<Worker> = ArrayList()

    fun setAll(items: List<Worker>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = WorkerHolder(
        LayoutInflater.from(parent.context).inflate(
            if (imagesOnly) R.layout.list_item_group_service_worker_image else R.layout.list_item_group_service_worker,
            parent,
            false
        )
    )

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.render(position)
    }

    override fun getItemCount(): Int = items.size

    inner class WorkerHolder(override val containerView: View) : BaseViewHolder(containerView) {

        private val image: ImageView = containerView.findViewById(R.id.image)
        /**
         * This is nullable because findViewById returns null when the inflated layout has no
         * tvName; render then sets only the photo.
         */
        private val name: TextView? = containerView.findViewById(R.id.tvName)

        override fun render(pos: Int) {
            name?.text = items[pos].name
            // Glide tied to the row's view replaces any earlier request into the same ImageView,
            // so a recycled row does not keep loading the previous worker's photo.
            Glide.with(containerView)
                .load(items[pos].image)
                .apply(RequestOptions.circleCropTransform())
                .into(image)
        }
    }
}
