/*
 * Shows deals in the list_item_discount layout, with the items kept by the RecyclerPagerAdapter
 * base class. setDiscounts hands the list to the base class's setItems, and addDiscounts appends
 * to the inherited items. Both redraw every row. Each holder fills its views from items and
 * reports taps to the listener. The company block appears only when showCompany is true.
 */
package ru.garnetix.module.navigation.deal.adapter

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.pager.RecyclerPagerAdapter
import ru.garnetix.common.entity.Deal
import ru.garnetix.databinding.ListItemDiscountBinding
import ru.garnetix.legacy.listener.SimpleItemClickListener

/**
 * showCompany defaults to false, so the company name, address and logo stay hidden unless the
 * caller passes true.
 */
class DiscountPagerAdapter(private val listener: SimpleItemClickListener, val showCompany:Boolean=false
) : RecyclerPagerAdapter<Deal, DiscountPagerAdapter.DiscountViewHolder>(), DiscountsAdapter {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscountViewHolder {
        return DiscountViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_discount, parent, false)
        )
    }

    override fun onBindViewHolder(holder: DiscountViewHolder, position: Int) {
        holder.render(position)
    }

    override fun onNotifyItemChanged(viewHolder: DiscountViewHolder) {
    }

    /**
     * The adapter is notified here after setItems returns, so the RecyclerView redraws using the
     * new list.
     */
    override fun setDiscounts(discounts: ArrayList<Deal>) {
        setItems(discounts)
        notifyDataSetChanged()
    }

    override fun addDiscounts(discountArrayList: ArrayList<Deal>) {
        // The deals are appended straight onto the inherited items, and then every row is rebound.
        items.addAll(discountArrayList)
        notifyDataSetChanged()
    }

    inner class DiscountViewHolder(override val containerView: View) : ViewHolder(containerView),
            View.OnClickListener {
        val binding = ListItemDiscountBinding.bind(containerView)

        init {
            // The holder itself handles the tap through its onClick.
            itemView.setOnClickListener(this)
        }

        override fun render(position: Int) {
            val discount = items[adapterPosition]

            Glide.with(containerView)
                .load(discount.icon)
                .apply(RequestOptions.centerCropTransform())
                .into(binding.icon)

            // Glide runs the crop and then the rounding, so the corners are rounded on the already
            // cropped company logo, with the margin_12dp dimension as the radius.
            Glide.with(containerView)
                .load(discount.companyIcon)
                .apply(
                    RequestOptions().transforms(
                        CenterCrop(),
                        RoundedCorners(Garnetix.getDimen(R.dimen.margin_12dp))
                    )
                )
                .into(binding.companyIcon)

            // GONE removes the company block from layout rather than only hiding it, so the rest
            // of the card moves up into its space.
            binding.companyInfo.visibility = if (showCompany) View.VISIBLE else View.GONE
            binding.companyName.text = discount.companyName
            // Here the address is set as plain text, while DealAdapter parses it as HTML.
            binding.companyAddress.text = discount.address
            binding.viewedCount.text = discount.viewedCount.toString()

            binding.date.text =
                Html.fromHtml(Garnetix.getStr(R.string.discount_date, discount.endDate))
            // The tint comes from the deal's colorRes color resource id and is applied behind the
            // discount value.
            binding.discountValue.backgroundTintList =
                binding.discountValue.resources.getColorStateList(discount.colorRes)
            binding.discountValue.text = discount.discountValue

            binding.discountName.text = discount.name
        }

        override fun onClick(view: View) {
            listener.onItemClick(view, adapterPosition)
        }
    }
}
