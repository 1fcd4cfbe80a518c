/*
 * Renders links as clickable rows, each showing the drawable given by the link's `imageID`.
 * Assigning `links` redraws all rows. A tap passes the tapped view and its row position to the
 * listener, and the caller maps that position back into `links`.
 */
package ru.garnetix.module.company.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import ru.garnetix.R
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.entity.Link
import ru.garnetix.legacy.listener.SimpleItemClickListener

class LinksAdapter(private val listener: SimpleItemClickListener) :
    RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * Only assigning a new list triggers a redraw; changes made in place to the current list do
     * not.
     */
    var links: ArrayList<Link> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_link, parent, false)
        return ViewHolderLink(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.render(position)
    }

    override fun getItemCount(): Int {
        return links.size
    }

    inner class ViewHolderLink(override val containerView: View) : BaseViewHolder(containerView) {

        val image: ImageView = itemView.findViewById(R.id.image)

        init {
            // The click listener is set once per holder, not on every bind.
            // `bindingAdapterPosition` is read at tap time, so it follows the row after rebinds
            // and is `RecyclerView.NO_POSITION` (-1) if the row is no longer bound.
            itemView.setOnClickListener { view -> listener.onItemClick(view, bindingAdapterPosition) }
        }

        override fun render(pos: Int) {
            with(links[pos]) {
                // `imageID` is used directly as a drawable resource id.
                image.setImageResource(imageID)
            }
        }
    }
}
