/*
 * Lists VIP CompanyShort entries in a RecyclerView, each row with an icon, a name, categories, a
 * VIP badge and an entry button. A tap on the row goes to CompanyClickListener with the id and
 * name, and a tap on the button goes to EntryClickListener with the whole CompanyShort. Both click
 * handlers are attached once per holder in init and look up the company only at tap time, while
 * render refreshes the views on each bind.
 */
package ru.garnetix.module.navigation.dashboard.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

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
import ru.garnetix.databinding.ListItemDashboardVipBinding
import ru.garnetix.legacy.listener.dashboard.CompanyClickListener
import ru.garnetix.legacy.listener.dashboard.EntryClickListener

class VipAdapter : RecyclerView.Adapter<VipAdapter.VipHolder>() {
    private var companyClick: CompanyClickListener? = null
    private var entryClick: EntryClickListener? = null
    private var items: ArrayList<CompanyShort> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VipHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_dashboard_vip, parent, false)
        return VipHolder(view)
    }

    override fun onBindViewHolder(holder: VipHolder, position: Int) {
        holder.render(position)
    }

    /**
     * Stores the caller's list reference and rebinds every row, which also refreshes the
     * separators, since they depend on position.
     */
    fun setItems(items: ArrayList<CompanyShort>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    fun setCompanyClick(companyClick: CompanyClickListener?) {
        this.companyClick = companyClick
    }

    fun setEntryClick(entryClick: EntryClickListener?) {
        this.entryClick = entryClick
    }

    inner class VipHolder(override val containerView: View) : BaseViewHolder(containerView) {
        private var binding = ListItemDashboardVipBinding.bind(containerView)

        init {
            // getOrNull turns an invalid bindingAdapterPosition such as NO_POSITION (-1) into
            // null, so a tap on a row that is being removed does nothing instead of throwing.
            containerView.setOnClickListener {
                val cs = items.getOrNull(bindingAdapterPosition) ?: return@setOnClickListener
                companyClick?.onCompanyClicked(cs.id, cs.name)
            }
            binding.entryButton.setOnClickListener {
                val cs = items.getOrNull(bindingAdapterPosition) ?: return@setOnClickListener
                entryClick?.onEntryClickListener(cs)
            }
        }

        override fun render(position: Int) {
            val cs = items[position]

            // Only the first row has no separator above it: position 0 gives GONE, and positions
            // 1, 2 and onward give VISIBLE.
            binding.separator.visibility = if (position != 0) View.VISIBLE else View.GONE

            Glide.with(containerView)
                    .load(cs.image?.small)
                    .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(Garnetix.getDimen(R.dimen.margin_12dp))))
                    .into(binding.icon)

            binding.name.text = cs.name
            binding.categories.text = cs.categoriesString

            binding.ivVip.visibility = if (cs.vipStatus) View.VISIBLE else View.GONE

            binding.entryButton.visibility = View.VISIBLE
        }
    }
}
