/*
 * Shows a RecyclerView list of CompanyShort entries, each row with a rounded icon, a name and
 * category text, and passes row taps to a CompanyClickListener. The caller supplies the data
 * through setItems and the listener through setCompanyClick, in either order, because the holder
 * reads the adapter's current fields at bind time and at tap time. Rows are bound by position into
 * items, so getItemCount and render must always refer to the same list.
 */
package ru.garnetix.module.navigation.dashboard.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import java.util.ArrayList

import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.entity.retrofit.response.CompanyShort
import ru.garnetix.databinding.ListItemDashboardNewBinding
import ru.garnetix.legacy.listener.dashboard.CompanyClickListener

class NewCompaniesAdapter : RecyclerView.Adapter<NewCompaniesAdapter.NewCompanyHolder>() {
    private var companyClick: CompanyClickListener? = null
    private var items: ArrayList<CompanyShort> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewCompanyHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_dashboard_new, parent, false)
        return NewCompanyHolder(view)
    }

    override fun onBindViewHolder(holder: NewCompanyHolder, position: Int) {
        holder.render(position)
    }

    /**
     * Keeps a reference to the caller's list itself and redraws every row, so later changes to
     * that list appear only after another notify call.
     */
    fun setItems(items: ArrayList<CompanyShort>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    fun setCompanyClick(companyClick: CompanyClickListener?) {
        this.companyClick = companyClick
    }

    inner class NewCompanyHolder(override val containerView: View) : BaseViewHolder(containerView), View.OnClickListener {
        val binding = ListItemDashboardNewBinding.bind(containerView)

        init {
            itemView.setOnClickListener(this)
        }

        val icon: ImageView = itemView.findViewById(R.id.icon)
        val name: TextView = itemView.findViewById(R.id.name)
        val categories: TextView = itemView.findViewById(R.id.categories)

        /**
         * adapterPosition is NO_POSITION (-1) while a row is being removed or before layout, and
         * indexing items with it would throw, so such taps are dropped.
         */
        override fun onClick(view: View) {
            val pos = adapterPosition
            if (pos == RecyclerView.NO_POSITION) return
            val cs = items[pos]
            companyClick?.onCompanyClicked(cs.id, cs.name)
        }

        override fun render(position: Int) {
            val cs = items[position]

            // CenterCrop runs before RoundedCorners, so the corners are cut on the already cropped
            // image; the radius comes from the margin_12dp dimension.
            Glide.with(containerView)
                    .load(cs.image?.small)
                    .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(Garnetix.getDimen(R.dimen.margin_12dp))))
                    .into(binding.icon)
            binding.name.text = cs.name
            binding.categories.text = cs.categoriesString

        }
    }

}
