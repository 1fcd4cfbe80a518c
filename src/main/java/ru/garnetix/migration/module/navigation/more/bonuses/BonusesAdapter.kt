/*
 * Binds a list of user bonus programs to card rows in a RecyclerView. The fragment pushes a fresh
 * list through setItems, which replaces the held items and redraws every row. onCreateViewHolder
 * inflates one row binding per holder, and onBindViewHolder hands the item at that position to the
 * holder's bind. Each bound row loads two images with Glide, formats the balance with a currency
 * symbol, and forwards row and entry-button taps to the click listener passed in at construction.
 */
package ru.garnetix.migration.module.navigation.more.bonuses

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import ru.garnetix.R
import ru.garnetix.common.entity.retrofit.response.UserBonusesResponse
import ru.garnetix.common.utils.FormatUtils
import ru.garnetix.databinding.ListItemBonusesBinding

class BonusesAdapter(private val bonusesClickListener: BonusesFragment.BonusesClickListener) : RecyclerView.Adapter<BonusesAdapter.ViewHolder>() {
    private val mItems = mutableListOf<UserBonusesResponse.Bonuses>()

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * do not reach the rows. notifyDataSetChanged rebinds all rows because no per-item diff is
     * computed.
     */
    fun setItems(codes: List<UserBonusesResponse.Bonuses>) {
        mItems.clear()
        mItems.addAll(codes)
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val binding = ListItemBonusesBinding.inflate(inflater, viewGroup, false)

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(mItems[position])
    }

    override fun getItemCount(): Int = mItems.size

    inner class ViewHolder(private val binding: ListItemBonusesBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(bonuses: UserBonusesResponse.Bonuses) {
            Glide.with(itemView.context).load(bonuses.image)
                    .apply(RequestOptions.circleCropTransform())
                    .into(binding.ivImage)

            Glide.with(itemView.context).load(bonuses.background?.image)
                    .apply(RequestOptions.noTransformation().centerCrop())
                    .into(binding.ivBackground)

            binding.tvName.text = bonuses.name

            var currency: java.util.Currency? = null
            // An unknown or malformed ISO code makes Currency.getInstance throw
            // IllegalArgumentException. It is caught so the row still shows the balance, only
            // without a symbol. A null currency or iso also leaves currency null.
            try {
                currency = bonuses.currency?.iso?.let { java.util.Currency.getInstance(it) }
            } catch (e: IllegalArgumentException) {
            }

            // The text is the formatted balance, a space, then the symbol when there is one. A
            // null bonus or balance formats as 0.0, so the price text is never blank.
            val builder = StringBuilder()
            builder.append(FormatUtils.getDecimalFormat(bonuses.bonus?.balance ?: 0.0))
                    .append(" ")
            if (currency != null && !TextUtils.isEmpty(currency.symbol)) {
                builder.append(currency.symbol)
            }

            with(binding) {
                // The dark overlay is shown only when a background image URL is present.
                ivDark.visibility = if (bonuses.background?.image != null) View.VISIBLE else View.GONE
                tvPrice.text = builder.toString()
                tvCashback.text = itemView.context.getString(R.string.bonuses_cashback, bonuses.bonus?.cashback)

                // The stored color has no leading hash, so one is added: for example FF8800
                // becomes #FF8800. An empty or null color skips the call and keeps the card's
                // current background.
                if (!TextUtils.isEmpty(bonuses.background?.color))
                    cvRoot.setCardBackgroundColor(Color.parseColor("#" + bonuses.background?.color))
            }

            // Listeners are set again on every bind and replace the earlier ones, so a recycled
            // holder reports the item it currently shows.
            itemView.setOnClickListener { bonusesClickListener.onBonusesClick(bonuses) }
            binding.tvEntry.setOnClickListener { bonusesClickListener.onEntryClick(bonuses) }

        }
    }
}
