/*
 * Lists workers with their name, category and either a photo or an initials badge. Taps on a row's
 * checkbox are passed to the callback along with the row position. setWorkers only stores the
 * list, so the caller has to refresh the view afterwards, while removeItem both removes the worker
 * and tells the list that the row was removed.
 */
package ru.garnetix.module.multientry.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import ru.garnetix.R
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.entity.Worker
import ru.garnetix.common.utils.ColorUtils
import ru.garnetix.common.utils.FormatUtils
import ru.garnetix.databinding.ListItemWorkerDropDownBinding
import ru.garnetix.legacy.listener.SimpleItemClickListener

class DropDownWorkersAdapter(private val callback: SimpleItemClickListener) :
    RecyclerView.Adapter<BaseViewHolder>() {
    private var workers: ArrayList<Worker> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_worker_drop_down, parent, false)
        return ViewHolderWorker(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.render(position)
    }

    fun removeItem(position: Int) {
        removeService(position)
        notifyItemRemoved(position)
    }

    /**
     * Changes the list only, without notifying; removeItem adds the notification.
     */
    fun removeService(position: Int) {
        workers.removeAt(position)
    }

    override fun getItemCount(): Int {
        return workers.size
    }

    /**
     * Keeps the passed list object itself, so later removals also change the caller's list.
     */
    fun setWorkers(workers: ArrayList<Worker>) {
        this.workers = workers
    }

    inner class ViewHolderWorker(itemView: View) : BaseViewHolder(itemView) {
        val binding: ListItemWorkerDropDownBinding = ListItemWorkerDropDownBinding.bind(itemView)

        init {
            // Only the checkbox is clickable; NO_POSITION is skipped so clicks on a row that is
            // being removed are ignored.
            itemView.findViewById<View>(R.id.ivCheckbox).setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    callback.onItemClick(it, position)
                }
            }
        }

        override fun render(pos: Int) {
            val worker: Worker = workers[pos]
            binding.tvWorkerName.text = worker.username
            binding.workerCategory.text = worker.category
            setupWorkerIcon(worker)
        }

        private fun setupWorkerIcon(worker: Worker) {
            // A worker without an image gets a badge built from two characters of the name, with a
            // background derived from the worker id.
            if (worker.image == null) {
                binding.userShortName.visibility = View.VISIBLE
                binding.workerIcon.visibility = View.GONE
                binding.userShortName.text = FormatUtils.getShortName(
                    worker.username, 2
                )
                binding.userShortName.background = ColorUtils.createFixedBackground(worker.id)
            } else {
                binding.userShortName.visibility = View.GONE
                binding.workerIcon.visibility = View.VISIBLE
            }

            // The image is loaded and circle-cropped into the icon in either case.
            Glide.with(binding.root)
                .load(worker.image)
                .apply(RequestOptions.circleCropTransform())
                .into(binding.workerIcon)
        }
    }
}
