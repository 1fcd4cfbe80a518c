/*
 * Lists workers, each row pairing a Worker with the Service entry at the same index, and reports
 * taps to the listener with the row's position. setModels copies both lists and redraws them.
 * checkedWorkerID marks one row, whose background turns to the accent colour and whose text turns
 * white. Colours for the remaining rows follow the dark-theme flag from RepositoryImpl, which is
 * read on every bind. A row shows the worker's picture through Glide when one exists and a short
 * name built from the username otherwise.
 */
package ru.garnetix.module.multientry.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.entity.Service
import ru.garnetix.common.entity.Worker
import ru.garnetix.common.utils.FormatUtils
import ru.garnetix.databinding.ListItemChooseServiceWorkerBinding
import ru.garnetix.legacy.listener.SimpleItemClickListener

class ServiceWorkersAdapter(private val listener: SimpleItemClickListener) : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * workers and workerServices are parallel lists: row N uses entry N of both. The row count
     * comes from workers alone, so workerServices needs at least as many items or render throws
     * IndexOutOfBoundsException.
     */
    private var workers = ArrayList<Worker>()
    private var workerServices = ArrayList<Service>()

    /**
     * This is 0 until it is set. The worker whose id equals it gets the highlighted row.
     */
    var checkedWorkerID: Int = 0
        set(workerID) {
            field = workerID
            // A full redraw is needed because both the previously checked row and the newly
            // checked one change colour.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_choose_service_worker, parent, false)
        return ViewHolderService(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.render(position)
    }

    override fun getItemCount(): Int {
        return workers.size
    }

    fun setModels(workersList: ArrayList<Worker>, workerServicesList: ArrayList<Service>) {
        // Copies are kept so later changes to the caller's lists cannot pull the two parallel
        // lists out of step behind the adapter's back.
        this.workers = ArrayList(workersList)
        this.workerServices = ArrayList(workerServicesList)
        notifyDataSetChanged()
    }

    fun clear() {
        // Both lists are replaced with new empty ones; no change notification is sent from here.
        workers = ArrayList()
        workerServices = ArrayList()
    }

    inner class ViewHolderService(itemView: View) : BaseViewHolder(itemView) {


        private val time: TextView
        private val cost: TextView
        private val floating: TextView
        private val workerIcon: ImageView
        private val workerName: TextView
        private val shortName: TextView

        val binding: ListItemChooseServiceWorkerBinding = ListItemChooseServiceWorkerBinding.bind(itemView)

        init {
            time = itemView.findViewById(R.id.duration_text)
            cost = itemView.findViewById(R.id.cost_text)
            floating = itemView.findViewById(R.id.floating)
            workerIcon = itemView.findViewById(R.id.worker_icon)
            workerName = itemView.findViewById(R.id.tvWorkerName)
            shortName = itemView.findViewById(R.id.worker_short_name)

            // adapterPosition may be NO_POSITION (-1) if the row is tapped while it is being
            // removed; such a tap is ignored.
            itemView.setOnClickListener { view ->
                if (adapterPosition != RecyclerView.NO_POSITION) this@ServiceWorkersAdapter.listener.onItemClick(view, adapterPosition)
            }
        }

        public override fun render(pos: Int) {
            val worker = this@ServiceWorkersAdapter.workers[pos]
            val service = workerServices[pos]
            setupWorkerIcon(worker)

            itemView.setBackgroundColor(getBackgroundColor(worker))
            binding.tvWorkerName.text = worker.username
            binding.workerShortName.text = FormatUtils.getShortName(worker.username, 2)
            // INVISIBLE rather than GONE keeps the marker's space, so the rest of the row lines up
            // the same on every row.
            binding.floating.visibility = if (service.floating) View.VISIBLE else View.INVISIBLE
            binding.costText.text = service.cost.toString()
            binding.durationText.text = service.timeString
            binding.costText.setTextColor(getSecondaryTextColor(worker))
            binding.durationText.setTextColor(getSecondaryTextColor(worker))
            binding.tvWorkerName.setTextColor(getMainTextColor(worker))


        }

        private fun setupWorkerIcon(worker: Worker) {
            // A worker without an image gets the short-name text instead of the icon; the two
            // views are toggled together so that exactly one of them is visible.
            if (worker.image == null) {
                binding.workerShortName.visibility = View.VISIBLE
                binding.workerIcon.visibility = View.GONE
            } else {
                binding.workerShortName.visibility = View.GONE
                binding.workerIcon.visibility = View.VISIBLE

                // Glide loads the image asynchronously into the icon with a circular crop applied.
                Glide.with(binding.root)
                        .load(worker.image)
                        .apply(RequestOptions.circleCropTransform())
                        .into(binding.workerIcon)
            }
        }

        private fun getBackgroundColor(worker: Worker): Int {
            // The checked row takes priority over the theme; otherwise dark theme gives a
            // transparent row and light theme a white one. For example, an unchecked worker in
            // light theme gets white, while the checked worker gets the accent colour in either
            // theme.
            return if (worker.id == this@ServiceWorkersAdapter.checkedWorkerID) Garnetix.getClr(R.color.colorAccent) else if (RepositoryImpl.getInstance().isDarkTheme) Color.TRANSPARENT else Garnetix.getClr(R.color.white)
        }

        private fun getMainTextColor(worker: Worker): Int {
            // White when the row is checked or the theme is dark, and black only for unchecked
            // rows in light theme, so the text contrasts with the background chosen above.
            return if (worker.id == this@ServiceWorkersAdapter.checkedWorkerID || RepositoryImpl.getInstance().isDarkTheme) Garnetix.getClr(R.color.white) else Garnetix.getClr(R.color.black)
        }

        fun getSecondaryTextColor(worker: Worker): Int {
            // Same rule as getMainTextColor, applied to the cost and duration texts.
            return if (worker.id == this@ServiceWorkersAdapter.checkedWorkerID || RepositoryImpl.getInstance().isDarkTheme) Garnetix.getClr(R.color.white) else Garnetix.getClr(R.color.black)
        }
    }
}
