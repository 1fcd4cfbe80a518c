/*
 * Lists services as rows with an image, name, duration and price. Only the checkbox icon is
 * clickable, and it reports the row's current position to the listener. Rows of discounted
 * services also show the discount price, the old price and the percentage, while other rows hide
 * those views. The list is replaced through serviceList, which redraws everything, or shrunk one
 * row at a time through removeItem, which changes it in place.
 */
package ru.garnetix.module.service.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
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
import ru.garnetix.common.entity.Service
import ru.garnetix.common.utils.DateUtil
import ru.garnetix.databinding.ListItemActionServiceBinding
import ru.garnetix.legacy.listener.SimpleItemClickListener

class DropDownServicesAdapter(private val clickListener: SimpleItemClickListener) :
    RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * The setter notifies only on assignment; a change made to the existing list in place is
     * reported only when it goes through removeItem.
     */
    var serviceList: ArrayList<Service> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(viewGroup: ViewGroup, layoutID: Int): BaseViewHolder {
        return ViewHolderService(
            LayoutInflater.from(viewGroup.context).inflate(
                R.layout.list_item_action_service,
                viewGroup,
                false
            )
        )
    }

    override fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int) {
        viewHolder.render(position)
    }

    inner class ViewHolderService(
        override val containerView: View,
    ) : BaseViewHolder(containerView), View.OnClickListener {

        val binding = ListItemActionServiceBinding.bind(containerView)

        init {
            // Only the checkbox icon takes clicks, not the whole row.
            binding.ivCheckbox.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // adapterPosition is -1 if the row was removed before the click was handled; such a
            // click is ignored.
            val position = adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                clickListener.onItemClick(v, position)
            }
        }

        override fun render(pos: Int) {
            serviceList[pos].run {
                Glide.with(containerView)
                    .load(image)
                    .apply(
                        RequestOptions()
                            .placeholder(Garnetix.getDrwbl(R.drawable.ic_icon_dummy))
                            .transforms(
                                CenterCrop(),
                                RoundedCorners(Garnetix.getDimen(R.dimen.margin_12dp))
                            )
                    )
                    .into(binding.ivAddIcon)

                // Both branches set the visibility of the old price area and the discount text, so
                // a recycled row never keeps the other kind's views.
                if (hasDiscount()) setupDiscountService(this)
                else setupService(this)
            }
        }

        private fun setupService(model: Service) {
            binding.tvName.text = model.name
            // With floating true and price 500 this reads as the from_ot string, a space, then
            // 500; with floating false it is just 500. No currency is shown.
            binding.serviceCost.text = makeFloatingPrefix(model.floating) + model.price
            binding.serviceTime.text = DateUtil.getUiTime(model.time, true)
            binding.oldCostArea.visibility = GONE
            binding.discountText.visibility = GONE
        }

        private fun setupDiscountService(model: Service) {
            binding.discountText.setTextColor(Garnetix.getClr(model.color))
            binding.tvName.text = model.name
            binding.serviceTime.text = DateUtil.getUiTime(model.time, true)
            binding.serviceCost.text = makeFloatingPrefix(model.floating) + model.discountPrice
            binding.oldCost.text = makeFloatingPrefix(model.floating) + model.price
            // A discount of 15 shows as 15%.
            binding.discountText.text = "${model.discount}%"
            binding.oldCostArea.visibility = VISIBLE
            binding.discountText.visibility = VISIBLE
        }
    }

    /**
     * The trailing space separates the word from the price; non-floating services get no prefix.
     */
    private fun makeFloatingPrefix(floating: Boolean) =
        if (floating) "${Garnetix.getStr(R.string.from_ot)} " else ""

    override fun getItemCount(): Int = serviceList.size

    fun removeItem(position: Int) {
        // The item leaves the list before notifyItemRemoved, so the adapter already reports the
        // reduced count when RecyclerView asks for it.
        removeService(position)
        notifyItemRemoved(position)
        notifyItemChanged(serviceList.size)
    }

    private fun removeService(position: Int) {
        // removeAt throws IndexOutOfBoundsException for a position outside 0 until the list size.
        serviceList.removeAt(position)
    }
}
