/*
 * Pages through certificate templates, one page per template. Each page loads its background with
 * Glide and shows price, expiry date, usage text, title and a discount badge. Taps report the page
 * position to `itemClick`. Pages are filled only through `setCertificates`, which replaces the
 * whole list and redraws every page; `addCertificates` and `onNotifyItemChanged` do nothing.
 * Holders are inner classes and read the adapter's `itemClick` when a tap happens.
 */
package ru.garnetix.module.company.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import java.util.ArrayList

import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.adapter.RecyclerPagerAdapter
import ru.garnetix.common.entity.CertificateTemplate
import ru.garnetix.legacy.listener.SimpleItemClickListener

class CertificateCompanyPagerAdapter(listener: SimpleItemClickListener) : RecyclerPagerAdapter<CertificateCompanyPagerAdapter.CertificateHolder>(), CertificatesAdapter {
    /**
     * Private and filled only by `setCertificates`; an empty list gives a pager with no pages.
     */
    private var items: ArrayList<CertificateTemplate> = arrayListOf()
    /**
     * Public and read on each tap, so replacing it after construction changes where later taps go.
     */
    var itemClick: SimpleItemClickListener = listener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CertificateHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.pager_item_company_certificate, parent, false)
        return CertificateHolder(v)
    }

    override fun onBindViewHolder(holder: CertificateHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class CertificateHolder(itemView: View) : ViewHolder(itemView), View.OnClickListener {

        private val background: ImageView = itemView.findViewById(R.id.certificate_item_background)
        private val tvUsedFor: TextView = itemView.findViewById(R.id.tvUsedFor)
        private val tvPrice: TextView = itemView.findViewById(R.id.tvPrice)
        private val tvDate: TextView = itemView.findViewById(R.id.tvDate)
        private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        private val ivDark: ImageView = itemView.findViewById(R.id.ivDark)

        override fun onClick(v: View) {
            // The position is read at tap time rather than captured in `bind`, so it matches the
            // page's current place in the adapter.
            itemClick.onItemClick(v, adapterPosition)
        }


        private val discountValue: TextView = itemView.findViewById(R.id.discount_value)

        private var view: View? = null

        init {

            // `view` is set here, before any `bind`, so the null-safe calls on it below always
            // run.
            this.view = itemView
        }

        fun bind(item: CertificateTemplate) {
            loadBackground(item)
            // The same holder is registered again on every bind, which just replaces the previous
            // registration.
            view?.setOnClickListener(this)
            // One flag, `showText()`, controls all five text and overlay views together. When it
            // is false, only the background image and the discount badge can remain visible.
            tvPrice.visibility = if (item.showText()) View.VISIBLE else View.GONE
            tvDate.visibility = if (item.showText()) View.VISIBLE else View.GONE
            tvUsedFor.visibility = if (item.showText()) View.VISIBLE else View.GONE
            tvTitle.visibility = if (item.showText()) View.VISIBLE else View.GONE
            ivDark.visibility = if (item.showText()) View.VISIBLE else View.GONE

            // The badge is hidden only when `discountPercent` is exactly 0.0; any other value,
            // even a tiny one, shows it.
            discountValue.visibility = if (item.discountPercent == 0.0) View.GONE else View.VISIBLE
            tvPrice.text = item.getUIPrice()
            tvDate.text = item.getUIDateTo()
            // Joins the localized prefix and the item's usage text with one space.
            tvUsedFor.text = Garnetix.getStr(R.string.text_certificate_template_used_for) + " " + item.getUIUsedFor()

            // The value from `getColor()` is used as a color resource id for the badge tint.
            discountValue.backgroundTintList = discountValue.resources.getColorStateList(item.getColor())
            discountValue.text = item.getDiscount()
        }

        private fun loadBackground(item: CertificateTemplate) {

            // Glide is bound to the page view's lifecycle, and center-crop fills the background
            // `ImageView`.
            view?.let {
                Glide.with(it)
                    .load(item.backgroundTemplate)
                    .apply(RequestOptions.centerCropTransform())
                    .into(background)
            }
        }
    }

    /**
     * This is the only method that fills the pager, and it replaces everything shown with the new
     * list.
     */
    override fun setCertificates(certificateArrayList: List<CertificateTemplate>) {
        // An ArrayList is kept as the same instance; any other list is copied.
        this.items = certificateArrayList as? ArrayList<CertificateTemplate> ?: ArrayList(certificateArrayList)
        notifyDataSetChanged()
    }

    /**
     * This does nothing, so `items` stays as it is.
     */
    override fun addCertificates(certificateArrayList:  ArrayList<CertificateTemplate>) {
    }

    override fun onNotifyItemChanged(viewHolder: ViewHolder) {

    }
}
