/*
 * Renders one row per worker with photo, name and post, plus the price and duration from the
 * service at the same index. setData takes both lists and redraws all rows. setCurrency only
 * stores the abbreviation, which reaches rows bound later. A tap passes the row view and its
 * position to the SimpleItemClickListener.
 */
package ru.garnetix.module.service.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.entity.Currency
import ru.garnetix.common.entity.Service
import ru.garnetix.common.entity.Worker
import ru.garnetix.common.utils.DateUtil
import ru.garnetix.common.utils.FormatUtils
import ru.garnetix.databinding.ListItemWorkerServiceBinding
import ru.garnetix.legacy.listener.SimpleItemClickListener

/**
 * Workers who perform a service, each with their own price and duration for it. The lists are
 * parallel: row i is workers[i] with services[i]. A tap on a row reports its position.
 */
class WorkerServicesAdapter(private val listener: SimpleItemClickListener) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * This list must hold at least as many entries as workers, since the row count comes from
     * workers alone and render reads services at the same index.
     */
    private var services = ArrayList<Service>()
    private var workers = ArrayList<Worker>()
    private var currency: Currency? = null

    fun setCurrency(currency: Currency?) {
        this.currency = currency
    }

    /**
     * Both lists are kept by reference, not copied, so later changes by the caller show up on the
     * next redraw.
     */
    fun setData(services: ArrayList<Service>, workers: ArrayList<Worker>) {
        this.services = services
        this.workers = workers
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        WorkerServiceHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_worker_service, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.render(position)
    }

    override fun getItemCount(): Int = workers.size

    inner class WorkerServiceHolder(override val containerView: View) : BaseViewHolder(containerView) {

        private val binding = ListItemWorkerServiceBinding.bind(containerView)

        init {
            // The position is read at tap time, so it follows moves of the row.
            containerView.setOnClickListener { listener.onItemClick(it, bindingAdapterPosition) }
        }

        override fun render(pos: Int) {
            val worker = workers[pos]
            val service = services[pos]
            binding.tvWorkerName.text = worker.username
            binding.workerSpecialization.text = worker.post
            Glide.with(containerView)
                .load(worker.image)
                .apply(RequestOptions.circleCropTransform())
                .into(binding.workerIcon)
            // A discounted service shows its discounted cost; a floating price reads "from ...".
            val cost = FormatUtils.getMoneyValue(if (service.hasDiscount()) service.discountCost else service.cost)
            // A floating service costing 1200 with abbr "RUB" reads from_ot, then the formatted
            // cost and "RUB". A null currency leaves the abbreviation empty.
            binding.cost.text = (if (service.floating) Garnetix.getStr(R.string.from_ot) + " " else "") +
                    cost + " " + (currency?.abbr ?: "")
            binding.time.text = DateUtil.getUiTime(service.time, true)
        }
    }
}
