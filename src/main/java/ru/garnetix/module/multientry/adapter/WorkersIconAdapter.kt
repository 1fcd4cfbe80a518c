/*
 * Lists workers as a circle-cropped photo with the username under it.
 */
package ru.garnetix.module.multientry.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import ru.garnetix.R
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.entity.Worker
import ru.garnetix.databinding.ListItemSimpleWorkerBinding

class WorkersIconAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    private var workerList = ArrayList<Worker>()

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.list_item_simple_worker, viewGroup, false)
        return WorkerViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int) {
        viewHolder.render(position)
    }

    override fun getItemCount(): Int {
        return workerList.size
    }

    /**
     * Replaces the whole list and redraws it.
     */
    fun setWorkerList(workerList: ArrayList<Worker>) {
        this.workerList = workerList
        notifyDataSetChanged()
    }

    inner class WorkerViewHolder(itemView: View) : BaseViewHolder(itemView) {

        val binding = ListItemSimpleWorkerBinding.bind(itemView)

        override fun render(pos: Int) {
            val worker = workerList[pos]

            // An empty or null image clears any pending Glide load and the drawable, so a recycled
            // row does not keep the previous worker's photo.
            if (!TextUtils.isEmpty(worker.image)) {
                Glide.with(itemView.context)
                        .load(worker.image).apply(RequestOptions.circleCropTransform()).into(binding.workerIcon)
            } else {
                Glide.with(itemView.context).clear(binding.workerIcon)
                binding.workerIcon.setImageDrawable(null)
            }
            // The name is set only when it is non-empty.
            if (!TextUtils.isEmpty(worker.username)) binding.tvWorkerName.text = worker.username
        }

    }
}
