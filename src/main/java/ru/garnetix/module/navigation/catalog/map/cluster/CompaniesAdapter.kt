/*
 * Binds a list of companies to map-cluster list rows and sends taps on a row, or on its route,
 * message and book buttons, to the ClusterViewModel callback. Assigning `items` replaces the whole
 * list and redraws every row. Each holder reads that same list when it renders and when it is
 * clicked. Listeners are attached once per holder in `init`. They look up the company by the
 * holder's current adapter position at click time, so a recycled holder reports the row it shows
 * now, not the row it was created for.
 */
package ru.garnetix.module.navigation.catalog.map.cluster

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.entity.Company
import ru.garnetix.databinding.ListItemCompanyMapBinding

class CompaniesAdapter(val callback: ClusterViewModel) :
    RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * The setter calls notifyDataSetChanged, so every visible row rebinds. Changing the list in
     * place (add or remove on the same ArrayList) skips this, and rows stay stale until the next
     * assignment.
     */
    var items: ArrayList<Company> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_company_map, parent, false)
        return CompanyHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.render(position)
    }

    override fun getItemCount() = items.size

    inner class CompanyHolder(override val containerView: View) :
        BaseViewHolder(containerView = containerView) {
        val binding: ListItemCompanyMapBinding = ListItemCompanyMapBinding.bind(containerView)

        init {
            containerView.setOnClickListener {
                // While an item is being removed or animated, bindingAdapterPosition can be
                // NO_POSITION (-1). getOrNull then returns null, so such a click does nothing
                // instead of throwing.
                items.getOrNull(bindingAdapterPosition)?.let { callback.onItemClicked(it) }
            }

            binding.btnRoute.setOnClickListener {
                items.getOrNull(bindingAdapterPosition)?.let { callback.onRouteClicked(it) }
            }

            binding.btnMessage.setOnClickListener {
                items.getOrNull(bindingAdapterPosition)?.let { callback.onWriteClicked(it) }
            }

            binding.btnBook.setOnClickListener {
                items.getOrNull(bindingAdapterPosition)?.let { callback.onBookClicked(it) }
            }
        }

        override fun render(pos: Int) {
            // This indexes the list directly, so `pos` must be inside `items`. onBindViewHolder
            // passes the position the RecyclerView is binding.
            val item = items[pos]
            binding.tvCompanyName.text = item.companyName
            binding.tvCompanyCategories.text = item.categoriesString
            binding.tvCompanyAddress.text = item.addressString
            binding.tvRating.text = item.rating.toString()
            binding.vPremium.visibility = if (item.vip) View.VISIBLE else View.GONE
            binding.tvDistance.text = item.rangeImMeters
            binding.ivVip.visibility = if (item.vipStatus) View.VISIBLE else View.GONE
            binding.tvCompanyCategories.text = item.categoriesString
            // The awards icon is shown only when `award` is non-null. The Glide call below still
            // runs either way and loads `award` without any transformation.
            binding.ivAwards.visibility = if (item.award != null) View.VISIBLE else View.GONE

            Glide.with(containerView)
                .load(item.award)
                .apply(RequestOptions.noTransformation())
                .into(binding.ivAwards)

            Glide.with(containerView)
                .load(item.images?.small)
                .apply(
                    RequestOptions()
                        .transforms(CenterCrop(), RoundedCorners(Garnetix.getDimen(R.dimen.margin_12dp)))
                )
                .into(binding.ivCompanyIcon)
        }
    }
}
