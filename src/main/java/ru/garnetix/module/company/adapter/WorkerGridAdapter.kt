/*
 * Shows workers as list items, each with a name, post and services count, and a photo or a colored
 * initials badge. setWorkers swaps in the list and refreshes every row. onBindViewHolder hands
 * each row's position to WorkerHolder.render, which reads the worker from that list. A tap on a
 * row goes to the constructor's SimpleItemClickListener.
 */
package ru.garnetix.module.company.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import java.util.ArrayList

import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.entity.Worker
import ru.garnetix.common.utils.ColorUtils
import ru.garnetix.common.utils.FormatUtils
import ru.garnetix.databinding.ListItemWorker1Binding
import ru.garnetix.legacy.listener.SimpleItemClickListener

class WorkerGridAdapter(val callback: SimpleItemClickListener) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Holds the list passed to setWorkers itself, not a copy, so changes made to it outside this
     * class show up the next time a row is rendered.
     */
    private var workers: ArrayList<Worker> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.list_item_worker_1, parent, false)
        return WorkerHolder(v)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.render(position)
    }

    override fun getItemCount() = workers.size

    fun setWorkers(workers: ArrayList<Worker>) {
        this.workers = workers
        // Rebinds every row, because no information about which items changed is kept.
        notifyDataSetChanged()
    }

    inner class WorkerHolder(itemView: View) : BaseViewHolder(itemView) {

        val binding = ListItemWorker1Binding.bind(itemView)

        init {
            // Passes the holder's adapter position at tap time, not the pos given to render, so
            // the callback gets the row's current index.
            itemView.setOnClickListener { v -> callback.onItemClick(v, adapterPosition) }
        }

        override fun render(pos: Int) {
            val worker = workers[pos]
            binding.servicesCount.text = Garnetix.getStr(R.string.services_with_colon, worker.servicesCount.toString())
            binding.workerCategory.text = worker.post
            binding.tvWorkerName.text = worker.username
            // With no image, a badge of initials on a background chosen from worker.id stands in
            // for the photo; otherwise the badge is hidden and Glide loads a circle-cropped image
            // into workerIcon.
            if (worker.image == null) {
                binding.workerShortName.background = ColorUtils.createFixedBackground(worker.id)
                binding.workerShortName.text = createShortName(worker)
                binding.workerShortName.visibility = View.VISIBLE
            } else {
                binding.workerShortName.visibility = View.GONE
                Glide.with(itemView)
                    .load(worker.image)
                    .apply(RequestOptions.circleCropTransform())
                    .into(binding.workerIcon)
            }
        }

        private fun createShortName(worker: Worker): String {
            // Passes 2 as the second argument to FormatUtils.getShortName.
            return FormatUtils.getShortName(worker.username, 2)
        }
    }

}
