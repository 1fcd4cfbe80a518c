/*
 * Shows category chips with one highlighted entry, whose index is kept in selection. A tap stores
 * the tapped position as the selection, reports that index to the callback and redraws every row.
 * Assigning items or selection from outside also redraws the whole list.
 */
package ru.garnetix.module.service.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.garnetix.R
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.entity.Category
import ru.garnetix.databinding.ListItemCategoryFilterBinding
import ru.garnetix.legacy.listener.SimpleItemClickListener

class CategoriesFilterAdapter(val callback: SimpleItemClickListener) :
    RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Index into items of the highlighted row, 0 by default, so the first category starts
     * highlighted; it is not checked against the list size.
     */
    var selection = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var items = arrayListOf<Category>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return CategoryFilterHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_category_filter, parent, false)
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.render(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class CategoryFilterHolder(
        override val containerView: View
    ) : BaseViewHolder(containerView) {

        val binding = ListItemCategoryFilterBinding.bind(containerView)

        init {
            // The selection setter already redraws all rows, which clears the old highlight before
            // the callback runs.
            containerView.setOnClickListener {
                selection = bindingAdapterPosition
                callback.onItemClick(it, selection)
                notifyDataSetChanged()
            }
        }

        override fun render(pos: Int) {
            // Colors depend only on pos versus selection: with selection 2, row 2 gets the accent
            // card and white text, and every other row gets the neutral card and gray_2 text.
            binding.cvCategory.setCardBackgroundColor(
                containerView.context.getColor(
                    if (selection == pos) R.color.colorAccent else R.color.white_or_gray_06
                )
            )
            binding.tvCategory.setTextColor(
                containerView.context.getColor(
                    if (selection == pos) R.color.white else R.color.gray_2
                )
            )
            binding.tvCategory.text = items[pos].name
        }
    }
}
