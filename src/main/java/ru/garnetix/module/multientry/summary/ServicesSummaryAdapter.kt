/*
 * Lists the selected services in a RecyclerView, with one total row after them. Each service row
 * shows its name, its price with the currency abbreviation, and its time. The total row sums the
 * costs of all services. Assigning services redraws the whole list. Currency is only read when
 * rows bind, so changing it alone leaves the rows already shown unchanged.
 */
package ru.garnetix.module.multientry.summary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.entity.Currency
import ru.garnetix.common.entity.Service
import ru.garnetix.common.utils.DateUtil
import ru.garnetix.common.utils.FormatUtils
import ru.garnetix.databinding.ListItemServiceSummaryBinding
import ru.garnetix.databinding.ListItemTotalServicesBinding

/**
 * View type 1 marks the last position (services.size), the total row; the ones before it are
 * single services with view type 0.
 */
class ServicesSummaryAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Only assigning a new list notifies the adapter. Adding to or removing from the current list
     * in place refreshes neither the rows nor the total.
     */
    var services = arrayListOf<Service>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * When null, prices show no currency abbreviation.
     */
    var currency: Currency? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == 1) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_total_services, parent, false)
            TotalViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_service_summary, parent, false)
            ServicesViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Each holder reads its own data from services by position, so both row types share this
        // one bind path.
        holder.render(position)
    }

    override fun getItemCount(): Int {
        // количество услуг + 1 для итоговой строки
        return services.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // тип 1 — последняя позиция (итоговая строка), тип 0 — услуга
        return if (position == services.size) 1 else 0
    }

    inner class ServicesViewHolder(override val containerView: View) : BaseViewHolder(containerView) {

        private val binding = ListItemServiceSummaryBinding.bind(containerView)

        override fun render(pos: Int) {
            // pos is always below services.size here, since that position gets the total holder.
            val service = services[pos]
            binding.tvName.text = service.name
            binding.serviceCost.text = "${makeFloatingPrefix(service.floating)}${service.price} ${currency?.abbr.orEmpty()}"
            binding.serviceTime.text = DateUtil.getUiTime(service.time, true)

                // Service rows always hide the old cost and the discount label. Only the total row
                // can show an old cost.
                binding.oldCostArea.visibility = View.GONE
                binding.discountText.visibility = View.GONE
        }
    }

    inner class TotalViewHolder(override val containerView: View) : BaseViewHolder(containerView) {

        private val binding = ListItemTotalServicesBinding.bind(containerView)

        override fun render(pos: Int) {
            // Example: a service costing 100 with discount cost 80, plus one costing 50 with no
            // discount, gives cost 130 and oldCost 150. Floating turns true if any service is
            // floating.
            var cost = 0f
            var oldCost = 0f
            var floating = false
            services.forEach {
                cost += if (it.hasDiscount()) it.discountCost else it.cost
                oldCost += it.cost
                if (it.floating && !floating) {
                    floating = true
                }
            }

            binding.time.visibility = View.GONE
            binding.overallCost.text = "${makeFloatingPrefix(floating)}${FormatUtils.getMoneyValue(cost)}"
            // Floats are compared exactly. With no discounts, or with an empty list where both
            // stay 0, the old cost stays hidden.
            binding.oldCostArea.visibility = if (cost != oldCost) View.VISIBLE else View.GONE
            binding.oldCost.text = "${makeFloatingPrefix(floating)}${FormatUtils.getMoneyValue(oldCost)}"

        }
    }

    private fun makeFloatingPrefix(floating: Boolean): String {
        return if (floating) {
            "${Garnetix.getStr(R.string.from_ot)} "
        } else {
            ""
        }
    }
}
