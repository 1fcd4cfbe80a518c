/*
 * Shows deals as cards in a RecyclerView, each built from the Deal at its position in a private
 * list. setDiscounts swaps in a new list and addDiscounts appends to it, and both redraw every
 * row. onBindViewHolder passes the position to the holder's render, which reads the list and fills
 * the views. Taps go to the constructor listener along with the row's current position.
 */
package ru.garnetix.module.navigation.deal.adapter

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.entity.Deal
import ru.garnetix.databinding.ListItemDiscountBinding
import ru.garnetix.legacy.listener.SimpleItemClickListener

class DealAdapter(val listener: SimpleItemClickListener)
    : RecyclerView.Adapter<BaseViewHolder>(), DiscountsAdapter {

    /**
     * getItemCount and render both read this list, so change it only through setDiscounts or
     * addDiscounts, which notify the RecyclerView.
     */
    private var discounts = ArrayList<Deal>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return DiscountViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_discount, parent, false)
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.render(position)
    }

    override fun getItemCount(): Int {
        return discounts.size
    }

    /**
     * Keeps the caller's list object itself, not a copy, so later addDiscounts calls also append
     * to the caller's list.
     */
    override fun setDiscounts(discounts: ArrayList<Deal>) {
        this.discounts = discounts
        notifyDataSetChanged()
    }

    override fun addDiscounts(discountArrayList: ArrayList<Deal>) {
        discounts.addAll(discountArrayList)
        // Every row is rebound, not just the new range: with 20 deals shown and 10 added,
        // getItemCount becomes 30 and all 30 rows redraw.
        notifyDataSetChanged()
    }

    inner class DiscountViewHolder(override val containerView: View) : BaseViewHolder(containerView) {
        val binding = ListItemDiscountBinding.bind(containerView)

        init {
            // adapterPosition is NO_POSITION while a row is being removed or laid out, so such
            // taps are dropped.
            itemView.setOnClickListener { v ->
                if (adapterPosition != RecyclerView.NO_POSITION) listener.onItemClick(v, adapterPosition)
            }
        }

        override fun render(pos: Int) {
            val discount = discounts[pos]

            Glide.with(containerView)
                .load(discount.icon)
                .apply(RequestOptions.centerCropTransform())
                .into(binding.icon)

            // Glide applies the transforms in order, so the image is center-cropped first and then
            // its corners are rounded with the margin_12dp dimension as the radius.
            Glide.with(containerView)
                .load(discount.companyIcon)
                .apply(
                    RequestOptions().transforms(
                        CenterCrop(),
                        RoundedCorners(Garnetix.getDimen(R.dimen.margin_12dp))
                    )
                )
                .into(binding.companyIcon)

            binding.companyName.text = discount.companyName
            binding.companyAddress.text = Html.fromHtml(discount.address)
            binding.viewedCount.text = discount.viewedCount.toString()

            // The end date is put into the discount_date string first, and the result is then
            // parsed as HTML.
            binding.date.text = Html.fromHtml(
                Garnetix.getStr(
                    R.string.discount_date,
                    discount.endDate
                )
            )
            binding.discountValue.backgroundTintList =
                containerView.resources.getColorStateList(discount.colorRes)
            binding.discountValue.text = discount.discountValue

            binding.discountName.text = discount.name
        }
    }
}
