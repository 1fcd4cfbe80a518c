/*
 * Displays discounts in a RecyclerView, each row with a circular logo, name and percentage, and
 * forwards row clicks with their position to the SimpleItemClickListener.
 */
package ru.garnetix.module.navigation.more.discounts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import ru.garnetix.common.entity.Discount
import ru.garnetix.databinding.ItemDiscountsBinding
import ru.garnetix.legacy.listener.SimpleItemClickListener

/**
 * Адаптер для представления списка скидок
 */
class DiscountsAdapter(val callback: SimpleItemClickListener) : RecyclerView.Adapter<DiscountsAdapter.ViewHolder>() {

    /**
     * A fixed list instance that setItems refills in place, so the adapter keeps its own copy of
     * the entries.
     */
    private val mItems = ArrayList<Discount>()

    fun setItems(balances: List<Discount>) {
        mItems.clear()
        mItems.addAll(balances)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        return ViewHolder(
            ItemDiscountsBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false)
        )
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        viewHolder.bind(mItems[i])
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    inner class ViewHolder(private val binding: ItemDiscountsBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(discount: Discount) {
            Glide.with(itemView.context)
                .load(discount.image)
                .apply(RequestOptions.circleCropTransform())
                .into(binding.ivImage)
            binding.tvName.text = discount.name
            // Appends a literal percent sign, e.g. a discount of 15 shows as 15%.
            binding.tvDiscount.text = String.format("%s%%", discount.discount)
            // The listener is reset on each bind and reads bindingAdapterPosition at click time,
            // so the reported index matches the row's current place in mItems.
            itemView.setOnClickListener { callback.onItemClick(itemView, bindingAdapterPosition) }
        }
    }
}
