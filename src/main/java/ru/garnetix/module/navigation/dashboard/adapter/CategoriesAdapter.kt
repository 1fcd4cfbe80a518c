/*
 * Shows categories in a RecyclerView, each row with a name and a background image loaded by Glide.
 * setCategories replaces the whole list and redraws every row. The holder reads the adapter's
 * current list both on bind and on click, so a tap resolves against the list present at that
 * moment. The click listener is optional and can be set or cleared at any time; while none is set,
 * taps do nothing.
 */
package ru.garnetix.module.navigation.dashboard.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import ru.garnetix.R
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.entity.Category
import ru.garnetix.databinding.ListItemDashboardCategoryBinding
import ru.garnetix.legacy.listener.dashboard.CategoryClickListener

class CategoriesAdapter : RecyclerView.Adapter<CategoriesAdapter.CategoryHolder>() {

    private var categories: ArrayList<Category> = ArrayList()
    private var categoryClick: CategoryClickListener? = null


    /**
     * Keeps the caller's list by reference, so later changes the caller makes to it reach the
     * screen only after another notify call.
     */
    fun setCategories(categories: ArrayList<Category>) {
        this.categories = categories
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryHolder {
        return CategoryHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_dashboard_category, parent, false)
        )
    }

    override fun onBindViewHolder(holder: CategoryHolder, position: Int) {
        holder.render(position)
    }

    fun setCategoryClick(categoryClick: CategoryClickListener?) {
        this.categoryClick = categoryClick
    }

    inner class CategoryHolder(
            override val containerView: View
    ) : BaseViewHolder(containerView), View.OnClickListener {

        init {
            containerView.setOnClickListener(this)
        }

        override fun render(pos: Int) {
            val binding = ListItemDashboardCategoryBinding.bind(containerView)
            val category = categories[pos]
            binding.apply {
                name.text = category.name
                // noTransformation keeps the loaded image as it is, so any scaling comes from
                // ivBackground's own scale type.
                Glide.with(containerView)
                    .load(category.image)
                    .apply(RequestOptions().apply(RequestOptions.noTransformation()))
                    .into(ivBackground)
            }
        }

        override fun onClick(view: View) {
            val position = adapterPosition
            // NO_POSITION appears when the row was removed or the data changed before the next
            // layout; indexing with it would throw.
            if (position == RecyclerView.NO_POSITION) return
            categoryClick?.onCategoryClicked(categories[position])
        }
    }
}
