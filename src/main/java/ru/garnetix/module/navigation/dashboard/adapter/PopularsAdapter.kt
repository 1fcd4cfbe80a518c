/*
 * Fills RecyclerPagerAdapter pages with Company entries, showing a large image, the address, the
 * name, an optional award image, a VIP badge, the distance and a rating as both text and stars.
 * The item list and its positions come from RecyclerPagerAdapter. This class only creates
 * PopularHolder views, fills them in render and passes page taps, with the company's id and name,
 * to the listener set through setCompanyClick.
 */
package ru.garnetix.module.navigation.dashboard.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.pager.RecyclerPagerAdapter
import ru.garnetix.common.entity.Company
import ru.garnetix.databinding.ListItemDashboardPopularBinding
import ru.garnetix.legacy.listener.dashboard.CompanyClickListener

class PopularsAdapter : RecyclerPagerAdapter<Company, PopularsAdapter.PopularHolder>() {
    private var companyClick: CompanyClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopularHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_dashboard_popular, parent, false)
        return PopularHolder(view)
    }

    override fun onBindViewHolder(holder: PopularHolder, position: Int) {
        holder.render(position)
    }


    override fun onNotifyItemChanged(viewHolder: PopularHolder) {

    }

    fun setCompanyClick(companyClick: CompanyClickListener?) {
        this.companyClick = companyClick
    }

    inner class PopularHolder(override val containerView: View) : RecyclerPagerAdapter<Company, PopularsAdapter.PopularHolder>.ViewHolder(containerView), View.OnClickListener {
        val binding = ListItemDashboardPopularBinding.bind(containerView)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // adapterPosition indexes the same inherited items list that render reads, so a tap
            // resolves to the company that page shows.
            val cs = items[adapterPosition]
            companyClick?.onCompanyClicked(cs.id, cs.name)
        }

        override fun render(position: Int) {
            val cs = items[position]

            Glide.with(binding.icon.context)
                    .load(cs.images?.big)
                    .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(Garnetix.getDimen(R.dimen.margin_12dp))))
                    .into(binding.icon)

            binding.address.text = cs.addressString
            binding.name.text = cs.name

            // Visibility is set both ways on every bind because holders are reused, so a page
            // without an award must hide an award that an earlier company showed.
            binding.ivAwards.visibility = if (cs.award != null) View.VISIBLE else View.GONE
            Glide.with(binding.root.context).load(cs.award).into(binding.ivAwards)

            binding.ivVip.visibility = if (cs.vipStatus) View.VISIBLE else View.GONE

            binding.distance.text = cs.rangeImMeters
            // The rating value is used twice: as its toString() text and, unchanged, as the star
            // value of ratingBar.
            binding.rating.text = cs.rating.toString()

            binding.ratingBar.rating = cs.rating
        }
    }
}
