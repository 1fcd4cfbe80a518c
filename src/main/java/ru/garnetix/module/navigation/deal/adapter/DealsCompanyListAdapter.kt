/*
 * Shows a company's deals through the pager_item_company_discount layout, keeping them in a
 * private list that getItemCount and render both read. setDiscounts replaces that list and
 * addDiscounts appends to it, and both redraw all rows. Each holder's render fills the icon, end
 * date, view count, discount badge and name from the Deal at the bound position. A tap reports the
 * row's position to the listener.
 */
package ru.garnetix.module.navigation.deal.adapter

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.entity.Deal
import ru.garnetix.databinding.PagerItemCompanyDiscountBinding
import ru.garnetix.legacy.listener.SimpleItemClickListener

class DealsCompanyListAdapter(private val listener: SimpleItemClickListener) : Adapter<BaseViewHolder>(), DiscountsAdapter {

    private var discounts = ArrayList<Deal>()

    /**
     * The passed list is stored as is, so the adapter and the caller share one list object.
     */
    override fun setDiscounts(discountArrayList: ArrayList<Deal>) {
        discounts = discountArrayList
        notifyDataSetChanged()
    }

    override fun addDiscounts(discountArrayList: ArrayList<Deal>) {
        discounts.addAll(discountArrayList)
        // Every row is rebound: 5 shown plus 3 added gives 8 rows, all redrawn.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return discounts.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return DiscountHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.pager_item_company_discount, parent, false)
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.render(position)
    }

    inner class DiscountHolder(override val containerView: View) : BaseViewHolder(containerView) {
        val binding = PagerItemCompanyDiscountBinding.bind(containerView)

        init {
            // bindingAdapterPosition is the row's position within this adapter. It is NO_POSITION
            // while the row is pending removal or layout, and such taps are ignored.
            itemView.setOnClickListener { v ->
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) listener.onItemClick(
                    v, bindingAdapterPosition
                )
            }
        }

        override fun render(pos: Int) {
            val discount = discounts[pos]

            // The deal icon is drawn without cropping, unlike the center-cropped icon in the list
            // layouts.
            Glide.with(containerView).load(discount.icon)
                .apply(RequestOptions.noTransformation())
                .into(binding.discountIcon)

            // The end date is formatted into discount_date and then parsed as HTML, so markup in
            // that string is shown as styling.
            binding.endDate.text = Html.fromHtml(
                Garnetix.getStr(
                    R.string.discount_date,
                    discount.endDate
                )
            )
            binding.viewedCount.text = discount.viewedCount.toString()
            binding.discountValue.text = discount.discountValue
            // colorRes is a color resource id that each deal carries, and it tints the badge
            // behind the discount value.
            binding.discountValue.backgroundTintList =
                containerView.resources.getColorStateList(discount.colorRes)
            binding.discountName.text = discount.name
        }

    }

}
