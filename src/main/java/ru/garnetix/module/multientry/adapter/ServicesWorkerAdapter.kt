/*
 * Shows a drag-sortable list of entries, one row per entry, each giving its first service's name,
 * price and time above a nested row of worker icons for the workers able to do that service. Each
 * row holder owns a WorkerIconsAdapter; render points it at the row's position, rebuilds its
 * workers, and then picks which Service variant's price and time to show. Tapping an icon reports
 * the choice through the fragment listener and re-renders every row, while a long press on the
 * drag handle starts a drag whose moves reorder entries and call onMove. The entries list and the
 * servicesWorkers map are shared by both adapters and must be set before binding.
 */
package ru.garnetix.module.multientry.adapter

import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.entity.Currency
import ru.garnetix.common.entity.Entry
import ru.garnetix.common.entity.Service
import ru.garnetix.common.entity.Worker
import ru.garnetix.common.utils.DateUtil
import ru.garnetix.common.utils.GarnetixUtils
import ru.garnetix.databinding.ListItemWorkerChooseForServicesBinding
import ru.garnetix.databinding.ListItemWorkerIconBinding
import ru.garnetix.legacy.adapter.dragadapter.DragSortAdapter
import ru.garnetix.legacy.adapter.dragadapter.NoForegroundShadowBuilder
import ru.garnetix.module.multientry.MultipleWorkerFragment

/**
 * workersList is only used to turn a service's worker ids into Worker objects; currency supplies
 * the abbreviation appended to prices, or an empty string when it is null.
 */
class ServicesWorkerAdapter(private val workersList: ArrayList<Worker>, recyclerView: RecyclerView?, private val listener: MultipleWorkerFragment.ServiceWorkerClick, private val currency: Currency?) : DragSortAdapter(recyclerView) {

    /**
     * Keyed first by service id, then by worker id, giving each worker's own variant of a service
     * with its price, discount and time.
     */
    private var servicesWorkers = HashMap<Int, HashMap<Int, Service>>()
    /**
     * Every entry must hold at least one service, because rows, item ids and lookups all read
     * services[0].
     */
    private var entries = ArrayList<Entry>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_worker_choose_for_services, parent, false)
        return ViewHolderWorkerChoose(view, this)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.render(position)
    }

    override fun getItemCount(): Int {
        return entries.size
    }

    /**
     * Does a linear scan over the entries by first-service id and falls back to 0 when no entry
     * matches; if two entries share that id, the first one is returned.
     */
    override fun getPositionForId(id: Long): Int {
        for (entry in entries) {
            if (entry.services[0].id.toLong() == id) {
                return entries.indexOf(entry)
            }
        }
        return 0
    }

    /**
     * Removes the entry and then inserts it at the target index, so moving position 0 to 2 in [A,
     * B, C] gives [B, C, A].
     */
    override fun move(fromPosition: Int, toPosition: Int): Boolean {
        val entry = entries.removeAt(fromPosition)
        entries.add(toPosition, entry)
        listener.onMove()
        return true
    }

    /**
     * The first service's id is what the drag code matches against draggingId and resolves back
     * through getPositionForId.
     */
    override fun getItemId(position: Int): Long {
        return entries[position].services[0].id.toLong()
    }

    /**
     * Neither this setter nor setServicesWorkers calls notify, so the caller has to refresh the
     * list after using them.
     */
    fun setEntries(entries: ArrayList<Entry>) {
        this.entries = entries
    }

    fun setServicesWorkers(model: HashMap<Int, HashMap<Int, Service>>) {
        servicesWorkers = model
    }

    /**
     * Each row keeps its own icon adapter, and it is pointed at a new entry every time a recycled
     * holder is bound.
     */
    inner class ViewHolderWorkerChoose(private val rootView: View, adapter: DragSortAdapter) : DragSortAdapter.ViewHolder(adapter, rootView), View.OnClickListener, View.OnLongClickListener {

        /**
         * containerView resolves to rootView through its overridden getter.
         */
        private val binding = ListItemWorkerChooseForServicesBinding.bind(containerView)

        private val workersAdapter = WorkerIconsAdapter()

        init {
            binding.dragButton.setOnLongClickListener(this)
            binding.workersIcons.adapter = workersAdapter
        }

        override fun onClick(v: View) {
            val service = servicesWorkers[entries[adapterPosition].services[0].id]?.get(workersAdapter.selectedWorkerID)
            listener.onServiceChangeClick(service, adapterPosition)
            notifyDataSetChanged()
        }

        /**
         * Returning true consumes the long press, so no further long-click handling follows the
         * drag start.
         */
        override fun onLongClick(clickedView: View): Boolean {
            startDrag()
            return true
        }

        /**
         * setParentPosition has to run before createServiceWorkers, because setWorkers reads
         * entries[parentPosition].workerId to find the preselected icon.
         */
        override fun render(pos: Int) {
            val service = entries[pos].services[0]
            binding.tvName.text = service.name
            workersAdapter.setParentPosition(pos)
            workersAdapter.createServiceWorkers(service)
            // With no worker selected, the generic service is shown; otherwise the row shows that
            // worker's variant, which is null when the map has no entry for it.
            if (workersAdapter.selectedPosition == -1) {
                setupItem(service)
            } else {
                setupItem(servicesWorkers[service.id]?.get(entries[pos].workerId))
            }
            // The row being dragged stays hidden while its shadow is shown
            containerView.visibility = if (draggingId == service.id.toLong()) View.INVISIBLE else View.VISIBLE
            containerView.postInvalidate()
        }

        /**
         * A null model goes to the non-discount path, where its time shows as 0.
         */
        private fun setupItem(model: Service?) {
            if (model?.hasDiscount() == true) {
                setupDiscountService(model)
            } else {
                setupService(model)
            }
        }

        /**
         * For example, with floating true, discountPrice 800, price 1000 and abbreviation USD,
         * serviceCost reads the from_ot text followed by 800 USD, and oldCost reads the same text
         * followed by 1000 USD.
         */
        private fun setupDiscountService(model: Service?) {
            binding.serviceTime.text = DateUtil.getUiTime(model?.time ?: 0, true)
            binding.serviceCost.text = "${if (model?.floating == true) Garnetix.getStr(R.string.from_ot) else ""} ${model?.discountPrice} ${currency?.abbr ?: ""} "
            binding.oldCost.text = "${if (model?.floating == true) Garnetix.getStr(R.string.from_ot) else ""} ${model?.price} ${currency?.abbr ?: ""} "
            binding.oldCostArea.visibility = View.VISIBLE
        }

        /**
         * Hides the old-price area, since a recycled row might still show it from an earlier
         * discounted service.
         */
        private fun setupService(model: Service?) {
            binding.serviceCost.text = "${if (model?.floating == true) Garnetix.getStr(R.string.from_ot) else ""} ${model?.price} ${currency?.abbr ?: ""}"
            binding.serviceTime.text = DateUtil.getUiTime(model?.time ?: 0, true)
            binding.oldCostArea.visibility = View.GONE
        }

        override fun getShadowBuilder(itemView: View, touchPoint: Point): View.DragShadowBuilder? {
            return NoForegroundShadowBuilder(itemView, touchPoint)
        }

        override val containerView: View get() {
            return rootView
        }

    }

    /**
     * Inner class, so it reads the outer entries and workersList and calls the outer listener and
     * notifyDataSetChanged.
     */
    inner class WorkerIconsAdapter : RecyclerView.Adapter<BaseViewHolder>() {

        private var serviceWorkers = ArrayList<Worker>()
        private var parentPosition: Int = 0
        /**
         * An index into serviceWorkers, not a worker id; -1 means that no worker is selected.
         */
        var selectedPosition = -1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_worker_icon, parent, false)
            return ViewHolderWorkerIcon(view)
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            holder.render(position)
        }

        /**
         * Keeps the order of service.workerIDs and skips any id that has no match in workersList.
         */
        fun createServiceWorkers(service: Service) {
            val list = ArrayList<Worker>()
            for (workerId in service.workerIDs) {
                val worker = GarnetixUtils.findWorkerByID(workerId, workersList) ?: continue
                list.add(worker)
            }
            setWorkers(list)
        }

        override fun getItemCount(): Int {
            return serviceWorkers.size
        }

        /**
         * The selection is reset first, so it follows the entry's workerId; if several listed
         * workers match, the loop keeps the last one.
         */
        fun setWorkers(serviceWorkersArray: ArrayList<Worker>) {
            serviceWorkers = serviceWorkersArray
            selectedPosition = -1
            // Preselect the worker already assigned to the parent entry
            for (worker in serviceWorkersArray) {
                if (worker.id == entries[parentPosition].workerId) selectedPosition = serviceWorkers.indexOf(worker)
            }
            notifyDataSetChanged()
        }

        /**
         * Gives 0 when nothing is selected.
         */
        val selectedWorkerID: Int
            get() = if (selectedPosition == -1) 0 else serviceWorkers[selectedPosition].id

        fun setParentPosition(parentPosition: Int) {
            this.parentPosition = parentPosition
        }

        inner class ViewHolderWorkerIcon(private val rootView: View) : BaseViewHolder(rootView), View.OnClickListener {

            private val binding = ListItemWorkerIconBinding.bind(containerView)

            init {
                itemView.setOnClickListener(this)
            }

            /**
             * The outer refresh re-renders this row, and setWorkers then resets the highlight from
             * the entry's workerId, so the clicked icon stays highlighted only if the listener has
             * updated that entry.
             */
            override fun onClick(v: View) {
                selectedPosition = bindingAdapterPosition
                listener.onServiceWorkerClick(parentPosition, selectedWorkerID)
                this@ServicesWorkerAdapter.notifyDataSetChanged()
            }

            /**
             * Re-syncs selectedPosition with the entry's worker before setupSelectedIcon compares
             * it with this position.
             */
            override fun render(pos: Int) {
                val worker = serviceWorkers[pos]
                if (worker.id == entries[parentPosition].workerId) {
                    selectedPosition = serviceWorkers.indexOf(worker)
                }
                binding.tvWorkerName.text = worker.username
                setupWorkerIcon(worker)
                setupSelectedIcon(pos)
            }

            /**
             * Without an image, only the short-name view is shown; with one, the picture is loaded
             * circle-cropped by Glide.
             */
            private fun setupWorkerIcon(worker: Worker) {
                if (worker.image == null) {
                    binding.workerShortName.visibility = View.VISIBLE
                    binding.workerIcon.visibility = View.GONE
                } else {
                    binding.workerShortName.visibility = View.GONE
                    binding.workerIcon.visibility = View.VISIBLE
                    Glide.with(containerView)
                            .load(worker.image).apply(RequestOptions.circleCropTransform()).into(binding.workerIcon)
                }
            }

            private fun setupSelectedIcon(position: Int) {
                if (position == selectedPosition) {
                    binding.ivBackground.visibility = View.VISIBLE
                    binding.tvWorkerName.setTextColor(Garnetix.getClr(R.color.colorAccent))
                } else {
                    // INVISIBLE rather than GONE keeps the background's space, so icons do not
                    // shift when the selection changes.
                    binding.ivBackground.visibility = View.INVISIBLE
                    binding.tvWorkerName.setTextColor(Garnetix.getClr(if (RepositoryImpl.getInstance().isDarkTheme)
                        R.color.white else R.color.black))
                }
            }

            override val containerView: View get() {
                return rootView
            }

        }
    }

}
