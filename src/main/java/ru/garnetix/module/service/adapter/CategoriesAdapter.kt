/*
 * Shows one row per category, each row holding its own nested services list, plus a sticky header
 * with the category name. Each CategoryHolder builds a StickyServicesAdapter once, giving it the
 * shared click callback and the currency current at that moment. Every bind then hands the nested
 * adapter this adapter's selectedItems and the category's searchServices. Headers are grouped by
 * category id.
 */
package ru.garnetix.module.service.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.garnetix.R
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.base.adapter.RecyclerArrayAdapter
import ru.garnetix.common.base.recycler.sticky.StickyRecyclerHeadersAdapter
import ru.garnetix.common.entity.Category
import ru.garnetix.common.entity.Currency
import ru.garnetix.databinding.ListItemCategoryBinding
import ru.garnetix.databinding.ListItemCategoryServiceBinding
import ru.garnetix.module.service.ServicesFragment

class CategoriesAdapter(val callback: ServicesFragment.OnServiceClickLister) :
    RecyclerArrayAdapter<Category, BaseViewHolder>(),
    StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Read only when a CategoryHolder is built, so it must be set before rows are created;
     * changing it later does not reach existing holders.
     */
    var currency: Currency? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return CategoryHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_category, parent, false)
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.render(position)
    }

    inner class CategoryHolder(
        override val containerView: View
    ) : BaseViewHolder(containerView) {

        /**
         * One nested adapter per holder, reused when the holder is rebound to another category.
         */
        val adapter = StickyServicesAdapter(callback).apply { setCurrency(this@CategoriesAdapter.currency) }
        val binding = ListItemCategoryBinding.bind(containerView)

        init {
            binding.rvServices.adapter = adapter
        }

        override fun render(pos: Int) {
            // Selection is pushed on every bind, before the services are replaced, so a recycled
            // holder shows the current selection.
            adapter.setSelectedItems(this@CategoriesAdapter.selectedItems)
            adapter.setAll(items[pos].searchServices)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Positions with the same category id share one header; a position without an item gives id 0.
     */
    override fun getHeaderId(position: Int): Long = getItem(position)?.let { getItem(position)?.id?.toLong() }
        ?: 0L

    override fun onCreateHeaderViewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder =
        ViewHolderHour(
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.list_item_category_service, viewGroup, false)
        )

    override fun onBindHeaderViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        // No header is bound for a position without an item.
        getItem(i) ?: return
        (viewHolder as ViewHolderHour).render(i)
    }

    inner class ViewHolderHour(
        override val containerView: View
    ) : BaseViewHolder(containerView) {

        val binding = ListItemCategoryServiceBinding.bind(containerView)

        override fun render(pos: Int) {
            binding.category.text = items[pos].name
        }
    }
}
