/*
 * Shows balances in a RecyclerView, where each row has a circle-cropped image, the name, and the
 * amount followed by the currency symbol when one resolves. The amount is green when positive and
 * gray otherwise. setItems replaces the whole list, and a tap sends the row's adapter position to
 * the callback.
 */
package ru.garnetix.migration.module.navigation.more.balance

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import java.util.ArrayList
import java.util.Currency

import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.entity.Balance
import ru.garnetix.common.utils.FormatUtils
import ru.garnetix.databinding.ItemBalanceBinding
import ru.garnetix.legacy.listener.SimpleItemClickListener

class BalanceAdapter(val callback: SimpleItemClickListener) :
    RecyclerView.Adapter<BalanceAdapter.ViewHolder>() {

    private val mItems: MutableList<Balance> = ArrayList()


    /**
     * Copies into the adapter's own list, so later changes to the passed list don't show until
     * setItems runs again. notifyDataSetChanged then rebinds every row with no diffing.
     */
    fun setItems(balances: List<Balance>) {
        mItems.clear()
        mItems.addAll(balances)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemBalanceBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        val balance = mItems[i]
        viewHolder.bind(balance)
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    inner class ViewHolder(private val binding: ItemBalanceBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(balance: Balance) {

            Glide.with(itemView.context)
                .load(balance.image)
                .apply(RequestOptions.circleCropTransform())
                .into(binding.ivImage)

            binding.tvName.text = balance.name

            // Zero and negative amounts both get the gray color. For example, 0 is gray and
            // anything above 0 is green.
            if (balance.balance > 0) {
                binding.tvPrice.setTextColor(Garnetix.getClr(R.color.green))
            } else {
                binding.tvPrice.setTextColor(Garnetix.getClr(R.color.gray_5))
            }


            // Currency.getInstance rejects unknown ISO codes with IllegalArgumentException, which
            // falls back to showing the amount alone; a null currency object also shows the amount alone.
            val currency = try {
                balance.currency?.iso?.let { Currency.getInstance(it) }
            } catch (e: IllegalArgumentException) {
                null
            }

            val str = StringBuilder()
            // The formatted amount always ends with a space, even when no symbol follows it.
            str.append(FormatUtils.getDecimalFormat(balance.balance)).append(" ")

            if (currency != null && !TextUtils.isEmpty(currency.symbol)) {
                str.append(currency.symbol)
            }
            binding.tvPrice.text = str.toString()

            binding.root.setOnClickListener {
                // adapterPosition is read at click time, not bind time, so it follows later moves.
                // It can be RecyclerView.NO_POSITION (-1) during a pending layout, and getOrNull
                // in onBalanceClicked then makes that tap do nothing.
                callback.onItemClick(itemView, adapterPosition)
            }
        }
    }
}
