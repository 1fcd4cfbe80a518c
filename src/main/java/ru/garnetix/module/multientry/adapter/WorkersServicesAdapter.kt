/*
 * Shows one row per entry in a reorderable list; each row names the entry's worker, shows an
 * avatar or initials, and nests a second list of that entry's services with prices and durations.
 * The outer drag-sort adapter keys rows by worker id, so dragging depends on getItemId and
 * getPositionForId agreeing. move reorders the entries list in place and tells the listener.
 * Assigning entries, or services on a nested adapter, redraws that whole list. Row clicks and
 * service clicks go to the same listener, and service clicks also carry the outer row position
 * stored in the nested adapter.
 */
package ru.garnetix.module.multientry.adapter

import android.graphics.Point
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
import ru.garnetix.common.entity.Entry
import ru.garnetix.common.entity.Service
import ru.garnetix.common.entity.Worker
import ru.garnetix.common.utils.ColorUtils
import ru.garnetix.common.utils.DateUtil
import ru.garnetix.common.utils.GarnetixUtils
import ru.garnetix.common.utils.FormatUtils
import ru.garnetix.databinding.ListItemServiceSimpleBinding
import ru.garnetix.databinding.ListItemWorkerServicesBinding
import ru.garnetix.legacy.adapter.dragadapter.DragSortAdapter
import ru.garnetix.legacy.adapter.dragadapter.NoForegroundShadowBuilder
import ru.garnetix.module.multientry.MultipleServiceFragment

/**
 * workers is only read, to look up each entry's worker by id; currency supplies the abbreviation
 * appended to every price, or nothing when null.
 */
class WorkersServicesAdapter(
    val workers: ArrayList<Worker>,
    val serviceClick: MultipleServiceFragment.ServicesClickListener,
    recyclerView: RecyclerView,
    private val currency: Currency?
) :
    DragSortAdapter(recyclerView) {

    /**
     * Only assigning a new list triggers a redraw here; move changes the list in place and does
     * not go through this setter.
     */
    var entries: ArrayList<Entry> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_worker_services, parent, false)
        return ViewHolderServiceChoose(this, itemView)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.render(position)
    }

    override fun getItemCount(): Int = entries.size

    /**
     * Linear search for the first entry whose worker id equals the given row id, which the drag
     * adapter uses to locate a dragged item; with no match it returns 0.
     */
    override fun getPositionForId(id: Long): Int {
        entries.forEach {
            if (it.workerId.toLong() == id) return entries.indexOf(it)
        }
        return 0
    }

    /**
     * The worker id doubles as the row id, matching what getPositionForId searches for.
     */
    override fun getItemId(position: Int): Long {
        return entries[position].workerId.toLong()
    }

    /**
     * Remove then insert, so toPosition indexes the list after removal; for example, moving 0 to 2
     * in [A, B, C] gives [B, C] and then [B, C, A].
     */
    override fun move(fromPosition: Int, toPosition: Int): Boolean {
        entries.add(toPosition, entries.removeAt(fromPosition))
        serviceClick.onMove()
        return true
    }

    inner class ViewHolderServiceChoose(
        adapter: WorkersServicesAdapter,
        override val containerView: View
    ) : DragSortAdapter.ViewHolder(adapter, containerView), View.OnClickListener,
        View.OnLongClickListener {


        private val binding = ListItemWorkerServicesBinding.bind(containerView)

        /**
         * Each row holder owns one nested adapter that is reused across rebinds; render only swaps
         * its services and entryPosition.
         */
        val adapter = ServicesAdapter()

        init {
            binding.servicesList.adapter = this.adapter
            binding.changeButton.setOnClickListener(this)
            binding.dragButton.setOnLongClickListener(this)
        }

        override fun onClick(view: View) {
            // Skips clicks that arrive while the holder has no current adapter position, such as
            // after removal or during a pending data change.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            serviceClick.onServicesClick(
                entries[adapterPosition].workerId,
                adapterPosition
            )
        }

        /**
         * Only a long press on the drag button starts a drag, so taps elsewhere on the row stay
         * free for the change button and service list.
         */
        override fun onLongClick(clickedView: View): Boolean {

            startDrag()
            return true
        }

        override fun render(pos: Int) {
            val entry = entries[pos]

            val worker = GarnetixUtils.findWorkerByID(entry.workerId, workers)

            // Name, category and icon are set only when the entry's worker id resolves to a worker
            // in workers.
            if (worker != null){
                binding.tvWorkerName.text = worker.username
                // If the worker has no image, setupWorkerIcon replaces this category text with
                // initials.
                binding.workerShortName.text = worker.category
                setupWorkerIcon(worker)
            }

            adapter.services = entry.services
            // Stored so that clicks inside the nested list can report which outer row they belong
            // to.
            adapter.entryPosition = pos
            binding.changeButton.text =
                if (entry.services.isEmpty()) {
                    Garnetix.getStr(R.string.to_choose_service)
                } else {
                    Garnetix.getStr(R.string.change_choice)
                }

            // The row currently being dragged is hidden, so only the drag shadow represents it
            // while it moves.
            containerView.visibility = if (draggingId == entry.workerId.toLong()) View.INVISIBLE else View.VISIBLE
            containerView.postInvalidate()
        }

        private fun setupWorkerIcon(worker: Worker) {
            // Without an image, the initials view takes the icon's place, with text from
            // FormatUtils.getShortName and a background from ColorUtils keyed on the worker id.
            if (worker.image == null) {
                binding.workerShortName.visibility = View.VISIBLE
                binding.workerIcon.visibility = View.GONE
                binding.workerShortName.text = FormatUtils.getShortName(worker.username, 2)
                binding.workerShortName.background = ColorUtils.createFixedBackground(worker.id)
            } else {
                binding.workerShortName.visibility = View.GONE
                binding.workerIcon.visibility = View.VISIBLE
                binding.workerInfo.visibility = View.VISIBLE
            }
            // Glide runs in both branches, loading worker.image circle-cropped into workerIcon.
            Glide.with(containerView)
                .load(worker.image)
                .apply(RequestOptions.circleCropTransform())
                .into(binding.workerIcon)
        }

        /**
         * Supplies the shadow builder used for the drag image, built from the row view and the
         * touch point.
         */
        override fun getShadowBuilder(itemView: View, touchPoint: Point): View.DragShadowBuilder {
            return NoForegroundShadowBuilder(itemView, touchPoint)
        }
    }

    /**
     * Nested list of one entry's services; it reads currency and serviceClick from the enclosing
     * adapter.
     */
    inner class ServicesAdapter : RecyclerView.Adapter<BaseViewHolder>() {

        var services: ArrayList<Service> = ArrayList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }
        /**
         * Outer row index that render sets for this nested list; it is passed unchanged into
         * service clicks.
         */
        var entryPosition = 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_service_simple, parent, false)
            return ViewHolderService(itemView)
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            holder.render(position)
        }

        override fun getItemCount(): Int = services.size

        override fun getItemId(position: Int): Long {
            return services[position].id.toLong()
        }

        inner class ViewHolderService(override val containerView: View) :
            BaseViewHolder(containerView), View.OnClickListener {
            /**
             * Reports the tapped service with its position in this list and the outer entry
             * position.
             */
            override fun onClick(view: View) {
                if (adapterPosition == RecyclerView.NO_POSITION) return
                serviceClick.onServiceChangeClick(
                    services[adapterPosition],
                    adapterPosition,
                    entryPosition
                )
            }

            private val binding = ListItemServiceSimpleBinding.bind(containerView)

            override fun render(pos: Int) {
                val model = services[pos]
                binding.tvName.text = model.name

                // A discounted service shows its discount price as the main cost and its regular
                // price in the old-cost area; the other branch hides that area.
                if (model.hasDiscount()) {
                    setupDiscountService(model)
                } else {
                    setupService(model)
                }
                containerView.visibility = if (draggingId == services[pos].id.toLong()) View.GONE else View.VISIBLE
            }

            private fun setupDiscountService(model: Service) {
                binding.serviceTime.text = DateUtil.getUiTime(model.time, true)
                // The text is the optional "from" prefix for floating prices, the amount and the
                // currency abbreviation, joined by spaces; a floating price of 500 becomes the
                // prefix, " 500 " and the abbreviation.
                binding.serviceCost.text =
                    "${if (model.floating) Garnetix.getStr(R.string.from_ot) else ""} ${model.discountPrice} ${currency?.abbr ?: ""}"
                binding.oldCost.text =
                    "${if (model.floating) Garnetix.getStr(R.string.from_ot) else ""} ${model.price} ${currency?.abbr ?: ""}"
                // Visibility is set in both branches because recycled holders can switch between
                // discounted and plain services.
                binding.oldCostArea.visibility = View.VISIBLE
            }

            private fun setupService(model: Service) {
                binding.serviceCost.text =
                    "${if (model.floating) Garnetix.getStr(R.string.from_ot) else ""} ${model.price} ${currency?.abbr ?: ""}"
                binding.serviceTime.text = DateUtil.getUiTime(model.time, true)
                binding.oldCostArea.visibility = View.GONE
            }
        }
    }
}
