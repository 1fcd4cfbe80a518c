/*
 * Shows certificate templates in a RecyclerView as cards with texts, a discount badge and a
 * background image, and passes taps to a listener. setItems replaces the backing list and redraws
 * every row. onBindViewHolder hands each template to TemplateVH.bind, which fills in the card's
 * views and shows or hides them. A tap reaches TemplateVH.onClick, which looks up the template in
 * the same items list by adapter position and then calls the listener.
 */
package ru.garnetix.legacy.fragment.certificates.templates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions

import ru.garnetix.common.Garnetix
import ru.garnetix.common.entity.CertificateTemplate
import ru.garnetix.legacy.R

class CertificateTemplatesAdapter(var listener: TemplateItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list read by getItemCount, by binding and by clicks. setItems swaps in the caller's
     * own list instance instead of copying it.
     */
    private var items: ArrayList<CertificateTemplate> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is a layout resource id (see getItemViewType), so it is inflated directly.
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return TemplateVH(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever returns TemplateVH, so this check only guards the cast.
        if (holder is TemplateVH) {
            val template = items[position]
            holder.bind(template)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // Every row uses this one layout, and its id doubles as the view type.
        return R.layout.list_item_template
    }

    fun setItems(items: List<CertificateTemplate>) {
        // The cast requires the passed list to be an ArrayList at runtime, otherwise it throws
        // ClassCastException. notifyDataSetChanged rebinds all rows because no diff is computed.
        this.items = items as ArrayList<CertificateTemplate>
        notifyDataSetChanged()
    }

    inner class TemplateVH(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        /**
         * Nullable, so a layout without this view still binds, and the image load below is
         * skipped.
         */
        private var background: ImageView? =
            itemView.findViewById(R.id.iv_certificate_background)
        private var textUsedFor: TextView = itemView.findViewById(R.id.tv_title_used_for)
        private var textPrice: TextView = itemView.findViewById(R.id.tv_price)
        private var textTimePeriod: TextView = itemView.findViewById(R.id.tv_time_period)
        private val textTitle: TextView = itemView.findViewById(R.id.tv_title_template)
        private val backgroundDark: ImageView = itemView.findViewById(R.id.ivDark)
        private val discountValue: TextView = itemView.findViewById(R.id.discount_value)

        fun bind(item: CertificateTemplate) {
            // Joins the label, a space and the lower-cased usage text. If getUIUsedFor returns
            // null, String.plus appends the text "null".
            textUsedFor.text = Garnetix.getStr(R.string.text_certificate_template_used_for)
                .plus(" ")
                .plus(item.getUIUsedFor()?.lowercase())
            textPrice.text = item.getUIPrice()
            textTimePeriod.text = item.getUIDateTo()

            // showText switches the title, the three texts and the dark overlay together, so a
            // template without text shows only its background.
            textTitle.visibility = if (item.showText()) View.VISIBLE else View.GONE
            textUsedFor.visibility = if (item.showText()) View.VISIBLE else View.GONE
            textPrice.visibility = if (item.showText()) View.VISIBLE else View.GONE
            textTimePeriod.visibility = if (item.showText()) View.VISIBLE else View.GONE
            backgroundDark.visibility = if (item.showText()) View.VISIBLE else View.GONE

            // The badge is hidden only when the discount is exactly 0.0. Any other value shows it.
            discountValue.visibility =
                if (item.discountPercent == 0.0) View.GONE else View.VISIBLE
            itemView.setOnClickListener(this)

            // getColor must return a color resource id, which getColorStateList resolves to tint
            // the badge.
            discountValue.backgroundTintList =
                discountValue.resources.getColorStateList(item.getColor())
            discountValue.text = item.getDiscount()

            // Crops the image to fill the view and shows the default certificate background until
            // the load finishes.
            val options: RequestOptions = RequestOptions()
                .transform(CenterCrop())
                .placeholder(R.drawable.bg_certificate_default)

            background?.let {
                // Loading into the recycled ImageView replaces any earlier Glide request for that
                // view, so an old image does not land on a reused row.
                Glide
                    .with(itemView)
                    .load(item.backgroundTemplate)
                    .apply(options)
                    .into(it)
            }
        }

        override fun onClick(v: View) {
            // NO_POSITION means the holder is no longer tied to an item, for example while it is
            // being removed, so indexing items would be invalid.
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
            notifyItemChanged(bindingAdapterPosition)
            listener.onClickItem(items[bindingAdapterPosition])
        }
    }

    interface TemplateItemClickListener {
        fun onClickItem(item: CertificateTemplate)
    }

}
