/*
 * Binds certificate templates to a RecyclerView. setItems replaces the whole list and redraws,
 * onBindViewHolder hands the item at each position to CertificateVH.bind, and a tap on a row goes
 * to the listener passed to the constructor. Each row loads a background image and a company icon
 * with Glide and fills in the price, discount, company name and rating texts.
 */
package ru.garnetix.legacy.fragment.certificates.certificates

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import ru.garnetix.common.Garnetix
import ru.garnetix.common.entity.CertificateCityTemplateForm
import ru.garnetix.legacy.R
import ru.garnetix.legacy.databinding.ListItemCertificateBinding

class CertificatesAdapter(
    val listener: CertificateCityTemplateItemClickListener
) : RecyclerView.Adapter<CertificatesAdapter.CertificateVH>() {
    interface CertificateCityTemplateItemClickListener {
        fun onClickItem(item: CertificateCityTemplateForm)
    }

    /**
     * Holds the adapter's own copy of the last list given to setItems; the caller's list object is
     * not kept, only its elements.
     */
    private var items = ArrayList<CertificateCityTemplateForm>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CertificateVH {
        val binding: ListItemCertificateBinding = ListItemCertificateBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CertificateVH(binding)
    }

    override fun onBindViewHolder(holder: CertificateVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    /**
     * A null or empty argument leaves an empty list, so getItemCount returns 0.
     * notifyDataSetChanged redraws every row because no per-item difference is computed.
     */
    fun setItems(items: List<CertificateCityTemplateForm>?) {
        this.items = ArrayList()
        if (!items.isNullOrEmpty()) this.items.addAll(items)
        notifyDataSetChanged()
    }

    inner class CertificateVH(binding: ListItemCertificateBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Declared nullable; bind loads an image only when the view is present.
         */
        private val background: ImageView? = binding.backgroundImage
        private val textPrice: TextView = binding.tvPrice
        private val textDiscount: TextView = binding.tvDiscount
        private val companyBackground: ImageView? = binding.companyImage
        private val companyName: TextView = binding.tvCompanyName
        private val companyRating: TextView = binding.tvCompanyRating

        fun bind(item: CertificateCityTemplateForm) {
            val requestBackground = RequestOptions().transform(CenterCrop())
            // The radius of the logo's rounded corners comes from the margin_12dp dimension.
            val requestCompanyLogo = RequestOptions()
                .transform(CenterCrop())
                .transform(RoundedCorners(Garnetix.getDimen(R.dimen.margin_12dp)))

            background?.let { image ->
                Glide.with(itemView)
                    .load(item.backgroundCityTemplate)
                    .apply(requestBackground)
                    .into(image)
            }
            companyBackground?.let {
                Glide.with(itemView)
                    .load(item.company?.icon)
                    .apply(requestCompanyLogo)
                    .into(it)
            }

            textPrice.text = item.uiPrice
            textDiscount.text = item.uiDiscount
            companyName.text = item.company?.companyName
            companyRating.text = item.company?.rating.toString()

            // The listener is set again on every bind, so a recycled row reports the item it
            // currently shows, not the one it showed before.
            itemView.setOnClickListener { listener.onClickItem(item) }
        }
    }
}
