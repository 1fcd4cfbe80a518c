/*
 * Shows country names in a RecyclerView and passes a tapped country to the constructor's callback.
 * Each holder gets the callback when it is created and attaches it to the row of the item it
 * shows. DiffCallback tells ListAdapter which rows changed when a new list arrives.
 */
package ru.garnetix.module.auth.country

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.garnetix.common.entity.MobileCode
import ru.garnetix.databinding.ListItemChooseCountryBinding

class CountryAdapter(private val onCountryClick: (MobileCode) -> Unit) :
    ListAdapter<MobileCode, CountryAdapter.CountryHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryHolder {
        val binding = ListItemChooseCountryBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return CountryHolder(binding, onCountryClick)
    }

    override fun onBindViewHolder(holder: CountryHolder, position: Int) {
        holder.bind(currentList[position])
    }

    override fun getItemCount(): Int = currentList.size

    class CountryHolder(
        private val binding: ListItemChooseCountryBinding,
        private val onCountryClick: (MobileCode) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MobileCode) {
            binding.countryName.text = item.name
            // The listener is set again on every bind, so a recycled row reports the item it now
            // shows rather than its earlier one.
            binding.root.setOnClickListener { onCountryClick(item) }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<MobileCode>() {

        /**
         * Both checks use the same == comparison, so an item that compares unequal counts as a new
         * item, never a changed one.
         */
        override fun areItemsTheSame(oldItem: MobileCode, newItem: MobileCode): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: MobileCode, newItem: MobileCode): Boolean {
            return oldItem == newItem
        }
    }
}
