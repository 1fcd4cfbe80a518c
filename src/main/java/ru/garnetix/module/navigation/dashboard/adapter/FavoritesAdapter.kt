/*
 * Lists favorite companies as rows with a name, a VIP marker and a small logo. setItems replaces
 * the whole list. A tap reports the company's id and name to the CompanyClickListener if one has
 * been set; until then, taps are ignored. Both render and the click handler read the adapter's
 * current list through getItems.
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
import ru.garnetix.common.entity.retrofit.response.CompanyShort
import ru.garnetix.databinding.ListItemDashboardFavoritesBinding
import ru.garnetix.legacy.listener.dashboard.CompanyClickListener

class FavoritesAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    private var items: ArrayList<CompanyShort> = ArrayList()
    fun setItems(value: ArrayList<CompanyShort>) {
        items = value
        notifyDataSetChanged()
    }

    fun getItems() = items

    private var companyClick: CompanyClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return FavoriteHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_dashboard_favorites, parent, false)
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.render(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setCompanyClick(companyClick: CompanyClickListener) {
        this.companyClick = companyClick
    }

    inner class FavoriteHolder(
            override val containerView: View
    ) : BaseViewHolder(containerView), View.OnClickListener {

        val binding = ListItemDashboardFavoritesBinding.bind(containerView)

        init {
            itemView.setOnClickListener(this)
        }

        override fun render(pos: Int) {
            binding.name.text = getItems()[pos].name
            // Visibility is set on both branches so a recycled row does not keep the badge from
            // another company.
            binding.ivVip.visibility =
                if (getItems()[pos].vipStatus) View.VISIBLE else View.GONE
            Glide.with(containerView)
                .load(getItems()[pos].image?.small)
                .apply(RequestOptions.noTransformation())
                .into(binding.icon)
        }

        override fun onClick(view: View) {
            // getOrNull covers NO_POSITION (-1) and any position past the end, so a tap during
            // removal does nothing instead of throwing.
            val bitmap = getItems().getOrNull(bindingAdapterPosition) ?: return
            companyClick?.onCompanyClicked(bitmap.id, bitmap.name)
        }
    }
}
