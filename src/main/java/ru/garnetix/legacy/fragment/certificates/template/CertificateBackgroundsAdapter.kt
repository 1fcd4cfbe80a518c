/*
 * Shows certificate background choices in a RecyclerView and lets the user tap one to make it the
 * only default. Each image is loaded by Glide, center-cropped, with a placeholder shown until it
 * loads. The adapter owns the list passed to setItems. A tap clears the "1" default flag on every
 * other item, sets it on the tapped one, refreshes the changed rows and then reports the pick to
 * the listener. The arrow view is visible only on the item whose flag is "1".
 */
package ru.garnetix.legacy.fragment.certificates.template

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import ru.garnetix.common.entity.CertificateTemplateForm
import ru.garnetix.legacy.R

class CertificateBackgroundsAdapter(
    var listener: CertificateItemClickListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * setItems stores the caller's list itself, not a copy, so flag changes made by clicks are
     * also seen through the caller's reference.
     */
    private var items: ArrayList<CertificateTemplateForm.BackgroundCertificate> = ArrayList()

    /**
     * Every row uses one layout, and its resource id doubles as the view type so
     * onCreateViewHolder can inflate it directly.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.list_item_certificate_background
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return BackgroundVH(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BackgroundVH -> {
                val background: CertificateTemplateForm.BackgroundCertificate = items[position]
                holder.bind(background)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class BackgroundVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val textViewArrow: TextView = itemView.findViewById(R.id.tv_arrow_picked)
        private val background: ImageView? = itemView.findViewById(R.id.background)

        fun bind(item: CertificateTemplateForm.BackgroundCertificate) {

            itemView.setOnClickListener {
                // Tapping the current default does nothing, so there is no refresh and no listener
                // call.
                if (item.`default` == "1") return@setOnClickListener
                // Only one background can be the default one
                items.forEachIndexed { index, certificate ->
                    if (certificate.`default` == "1") {
                        certificate.`default` = "0"
                        notifyItemChanged(index)
                    }
                }
                item.`default` = "1"
                // Only rows whose flag actually changed are refreshed: the old default and this
                // one, so at most two rebinds per tap.
                notifyItemChanged(bindingAdapterPosition)
                listener?.onDefaultBackgroundChanged(item)
            }

            textViewArrow.visibility = if (item.`default` == "1")
                View.VISIBLE else View.GONE

            val options = RequestOptions()
                .apply(RequestOptions.centerCropTransform())
                .placeholder(R.drawable.bg_certificate_default)


            // The image view is looked up as nullable; if the inflated layout lacks it, no image
            // is loaded.
            background?.let {
                Glide.with(itemView)
                    .load(item.imageUrl)
                    .apply(options)
                    .into(it)
            }

        }

    }

    interface CertificateItemClickListener {
        fun onDefaultBackgroundChanged(item: CertificateTemplateForm.BackgroundCertificate)
    }

    fun setItems(items: ArrayList<CertificateTemplateForm.BackgroundCertificate>) {
        this.items = items
        // Rebinds every row, since the whole list may have been replaced.
        notifyDataSetChanged()
    }

}
