/*
 * Renders the services of one category with icon, name, duration, price with currency
 * abbreviation, an optional info icon and a separator, and highlights rows whose service id is
 * selected. Row taps go to onServicesClicked and info-icon taps go to onInfoClicked, each with the
 * item at the click-time position. setCurrency, setInfoVisible and disableSeparator only store
 * values without notifying, so they take effect on the next bind of each row. Each bind fills
 * texts and discount views first, then separator and image, and colors last.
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
import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.base.adapter.RecyclerArrayAdapter
import ru.garnetix.common.entity.Currency
import ru.garnetix.common.entity.Service
import ru.garnetix.common.utils.DateUtil
import ru.garnetix.databinding.ListItemServiceBinding
import ru.garnetix.module.service.ServicesFragment

class StickyServicesAdapter(
    private val listener: ServicesFragment.OnServiceClickLister
) : RecyclerArrayAdapter<Service, BaseViewHolder>() {

    /**
     * Its abbr is appended to every price; when it is null, the suffix is empty.
     */
    private var currency: Currency? = null

    /**
     * Read on each bind to show or hide the info icon; cleared through setInfoVisible(false).
     */
    private var infoVisible = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return ViewHolderService(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_service, parent, false)
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.render(position)
    }

    /**
     * Cleared by disableSeparator and read in setupItem; no redraw is requested.
     */
    private var separatorVisible = true

    fun disableSeparator() {
        separatorVisible = false
    }

    fun setCurrency(currency: Currency?) {
        this.currency = currency
    }

    fun setInfoVisible(state: Boolean) {
        infoVisible = state
    }

    inner class ViewHolderService(
        override val containerView: View
    ) : BaseViewHolder(containerView), View.OnClickListener {

        private val binding = ListItemServiceBinding.bind(containerView)

        init {
            // Row and info icon share one handler, and onClick tells them apart by view id.
            itemView.setOnClickListener(this)
            binding.infoIcon.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // The position is read at click time, so the reported item is the one bound now.
            // It is -1 if the row has no position at that moment, and the click is ignored.
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
            // Any view other than the info icon, which here is the row itself, counts as a service
            // tap.
            if (v.id == R.id.info_icon) {
                listener.onInfoClicked(getItem(bindingAdapterPosition))
            } else {
                listener.onServicesClicked(getItem(bindingAdapterPosition))
            }
        }

        override fun render(pos: Int) {
            // The !! throws if no item exists there.
            getItem(pos)!!.run {
                setupItem(this)

                binding.infoIcon.visibility = if (infoVisible) VISIBLE else GONE

                // наш дивайдер отсутствует, выставляем в зависимости от позиции
                binding.separator.visibility = if (pos != items.size - 1) VISIBLE else GONE

                Glide.with(containerView)
                    .load(icon?.medium)
                    .apply(
                        RequestOptions()
                            .placeholder(Garnetix.getDrwbl(R.drawable.ic_icon_dummy))
                            .transforms(
                                CenterCrop(),
                                RoundedCorners(Garnetix.getDimen(R.dimen.margin_12dp))
                            )
                    )
                    .into(binding.ivAddIcon)

                // Selection is matched by service id, not position. Unselected rows get the
                // default colors back, so a recycled row drops an old highlight.
                if (isSelected(id)) colorSelectableItems()
                else returnColor(this)
            }
        }

        private fun setupItem(model: Service) {
            // The discount branch makes oldCostArea and discountText visible and the other branch
            // hides them, so both are reset on every bind.
            if (model.hasDiscount()) setupDiscountService(model)
            else setupService(model)

            binding.separator.visibility = if (separatorVisible) VISIBLE else GONE
        }

        private fun setupDiscountService(model: Service) {
            binding.discountText.setTextColor(Garnetix.getClr(model.color))
            binding.tvName.text = model.name
            binding.serviceTime.text = DateUtil.getUiTime(model.time, true)
            binding.serviceCost.text =
                "${if (model.floating) Garnetix.getStr(R.string.from_ot) else ""} ${model.discountPrice} ${currency?.abbr.orEmpty()}"
            binding.oldCost.text =
                "${if (model.floating) Garnetix.getStr(R.string.from_ot) else ""} ${model.price} ${currency?.abbr.orEmpty()}"
            // A discount of 15 is shown as 15%.
            binding.discountText.text = "${model.discount}%"
            binding.oldCostArea.visibility = VISIBLE
            binding.discountText.visibility = VISIBLE

        }

        private fun setupService(model: Service) {
            binding.tvName.text = model.name
            binding.serviceCost.text =
                "${if (model.floating) Garnetix.getStr(R.string.from_ot) else ""} ${model.price} ${currency?.abbr.orEmpty()}"
            binding.serviceTime.text = DateUtil.getUiTime(model.time, true)
            binding.oldCostArea.visibility = GONE
            binding.discountText.visibility = GONE
        }

        private fun colorSelectableItems() {
            containerView.setBackgroundColor(Garnetix.getClr(R.color.colorAccent))
            binding.tvName.setTextColor(Garnetix.getClr(R.color.white))
            binding.serviceCost.setTextColor(Garnetix.getClr(R.color.white))
            binding.serviceTime.setTextColor(Garnetix.getClr(R.color.white))
            binding.discountText.setTextColor(Garnetix.getClr(R.color.white))
            // On a highlighted row the old price keeps gray_2 and the cross line becomes gray_4
            // rather than white.
            binding.oldCost.setTextColor(Garnetix.getClr(R.color.gray_2))
            binding.crossLine.setBackgroundColor(Garnetix.getClr(R.color.gray_4))
            // Checked variant of the info icon; returnColor switches back to discount_info.
            binding.infoIcon.setImageResource(R.drawable.discount_info_checked)
        }

        /**
         * Resets every color that colorSelectableItems changes, so an unselected service bound to
         * a formerly highlighted row shows no accent.
         */
        private fun returnColor(serviceModel: Service) {
            containerView.setBackgroundColor(containerView.context.getColor(R.color.white_or_gray_06))
            binding.tvName.setTextColor(containerView.context.getColor(R.color.black_or_white))
            binding.serviceCost.setTextColor(containerView.context.getColor(R.color.gray_3))
            binding.serviceTime.setTextColor(containerView.context.getColor(R.color.gray_3))
            binding.oldCost.setTextColor(containerView.context.getColor(R.color.gray_2))
            binding.crossLine.setBackgroundColor(containerView.context.getColor(R.color.gray_2))
            // The discount text takes the service's own color again, matching
            // setupDiscountService.
            binding.discountText.setTextColor(Garnetix.getClr(serviceModel.color))
            binding.infoIcon.setImageResource(R.drawable.discount_info)
        }
    }

}
