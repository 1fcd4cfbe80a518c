/*
 * Shows workers in a checkable list, each row with the name, either a photo or a short-name badge,
 * and a checkbox. Check states sit in a separate visibilities list that shares the workers'
 * indexes: render reads it and the checkbox listener writes to it. Because setVisibilities stores
 * the caller's list without a copy, the caller's list holds the user's choices. setVisibilities
 * does not refresh the rows, so it should come before setWorkers.
 */
package ru.garnetix.legacy.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.entity.Worker
import ru.garnetix.common.utils.ColorUtils
import ru.garnetix.common.utils.FormatUtils
import ru.garnetix.legacy.R

class ChooseWorkerAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    private var workers = ArrayList<Worker>()
    /**
     * One check state per worker, at the same index as in workers.
     */
    private var visibilities = ArrayList<Boolean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_choose_workers, parent, false)
        return ChooseWorkerHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.render(position)
    }

    fun setWorkers(workers: ArrayList<Worker>) {
        this.workers = workers
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = workers.size

    fun setVisibilities(visibilities: ArrayList<Boolean>) {
        this.visibilities = visibilities
    }

    inner class ChooseWorkerHolder(override val containerView: View) : BaseViewHolder(containerView) {
        val shortName : TextView = itemView.findViewById(R.id.worker_short_name)
        val icon : ImageView = itemView.findViewById(R.id.worker_icon)
        val name : TextView = itemView.findViewById(R.id.tvWorkerName)
        private val checkBox : CheckBox = itemView.findViewById(R.id.check_box)

        init {
            // Writes at the position current when the box changes. render sets checkBox from
            // visibilities.
            checkBox.setOnCheckedChangeListener {
                _, isChecked -> visibilities[bindingAdapterPosition] = isChecked
            }
        }

        override fun render(pos: Int) {
            val worker = workers[pos]
            name.text = worker.username
            // getOrElse shows a worker as unchecked when visibilities is shorter than workers.
            checkBox.isChecked = visibilities.getOrElse(pos) { false }

            // Without a photo the row shows a badge with a short form of the username, on a
            // background chosen from the worker's id.
            if(worker.image == null){
                shortName.visibility = View.VISIBLE
                shortName.text = FormatUtils.getShortName(worker.username,2)
                shortName.background = ColorUtils.createFixedBackground(worker.id)
            } else {
                // INVISIBLE rather than GONE keeps the badge's space in the layout while the photo
                // shows.
                shortName.visibility = View.INVISIBLE
            }

            Glide.with(containerView)
                .load(worker.image).apply(RequestOptions.circleCropTransform()).into(icon)
        }
    }
}
