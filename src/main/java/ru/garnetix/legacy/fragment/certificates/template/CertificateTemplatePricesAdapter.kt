/*
 * Lists a template's price options and highlights the picked one. Each row shows the base price
 * and the discounted price, both followed by the currency abbreviation. setItems copies the given
 * list, stores the currency text and can mark the first price as picked. A tap clears isPicked on
 * every item, queues a refresh of every row, and sets the flag on the tapped item before those
 * rebinds run. The tapped item then goes to the listener. Picked rows get an accent background
 * with white text; the others are white with black text.
 */
package ru.garnetix.legacy.fragment.certificates.template

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import ru.garnetix.common.Garnetix
import ru.garnetix.common.entity.TemplatePrice
import ru.garnetix.legacy.R

class CertificateTemplatePricesAdapter(
    var listener: PriceItemClickListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Entries may be null; onBindViewHolder skips binding for them.
     */
    private var items: ArrayList<TemplatePrice?> = ArrayList()

    private var currencyAbbr: String? = ""

    override fun getItemViewType(position: Int): Int {
        return R.layout.list_item_certificate_price
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return PriceVH(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PriceVH -> {
                val price: TemplatePrice? = items[position]
                price?.let {
                    holder.bind(it)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class PriceVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var tvPrice: TextView = itemView.findViewById(R.id.tv_price_template)
        var tvPriceDiscount: TextView = itemView.findViewById(R.id.tv_price_discount)
        var background: ConstraintLayout = itemView.findViewById(R.id.layout_price)

        fun bind(item: TemplatePrice) {
            // toInt drops any fraction, so a price of 1499.9 prints as 1499.
            tvPrice.text = "${item.priceFrom.toInt()} $currencyAbbr"
            tvPriceDiscount.text =
                "${Garnetix.getStr(R.string.text_for)} ${item.priceWithDiscount.toInt()} $currencyAbbr"

            itemView.setOnClickListener {
                // Every row is notified, not just the previously picked one, so a tap rebinds the
                // whole list.
                items.forEachIndexed { index, price ->
                    price?.isPicked = false
                    notifyItemChanged(index)
                }
                item.isPicked = true
                listener?.onDefaultBackgroundChanged(item)
            }

            background.setBackgroundColor(
                Garnetix.getClr(
                    if (item.isPicked) R.color.colorAccent else R.color.white
                )
            )

            tvPrice.setTextColor(
                Garnetix.getClr(
                    if (item.isPicked) R.color.white else R.color.black
                )
            )

            tvPriceDiscount.setTextColor(
                Garnetix.getClr(
                    if (item.isPicked) R.color.white else R.color.black
                )
            )

        }
    }

    interface PriceItemClickListener {
        fun onDefaultBackgroundChanged(item: TemplatePrice)
    }

    /**
     * The list is copied, but the TemplatePrice objects are shared, so setting isPicked on
     * items[0] also changes the caller's object. When changePicked is false, existing isPicked
     * flags are kept as they are.
     */
    fun setItems(items: List<TemplatePrice>?, changePicked: Boolean, currencyAbbr: String?) {
        this.currencyAbbr = currencyAbbr
        this.items = ArrayList()
        if (!items.isNullOrEmpty()) {
            this.items.addAll(items)
            if (items.isNotEmpty() && changePicked)
                items[0].isPicked = true
        }
        notifyDataSetChanged()
    }
}
