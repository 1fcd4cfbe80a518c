/*
 * Shows one card per entry of a MultiEntry, each card with its own start and end time, length,
 * worker, comment, services, conditions button and warning. Rows are counted by model.allSize()
 * and fetched with getEntryAt, and each row finds its worker in workers by workerId. Conditions
 * and warnings come from reservation, matched by entry id. Each holder owns a
 * ServicesSummaryAdapter for the entry's services, and clicks are passed to the listener instead
 * of changing state here.
 */
package ru.garnetix.module.multientry.summary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import ru.garnetix.R
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.entity.Currency
import ru.garnetix.common.entity.MultiEntry
import ru.garnetix.common.entity.Worker
import ru.garnetix.common.entity.retrofit.response.ReservationResponse
import ru.garnetix.common.utils.ColorUtils
import ru.garnetix.common.utils.DateUtil
import ru.garnetix.common.utils.FormatUtils
import ru.garnetix.databinding.ListItemMultyEntrySimpleBinding

class MultiDiffTimeAdapter(val listener: SuperEntrySummary.ChangeEntryListener) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Copied into the nested services adapter on each render; assigning it does not refresh rows,
     * so a new value shows only when rows are next bound.
     */
    var currency: Currency? = null

    private var model: MultiEntry? = null
    /**
     * Setting this triggers no refresh either; rows pick up new conditions and warnings on their
     * next bind.
     */
    var reservation: ReservationResponse.Data? = null

    /**
     * Replacing the list redraws every row, because each row looks up its worker here by id.
     */
    var workers: ArrayList<Worker> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Until this is called, getItemCount returns 0 and no holder renders.
     */
    fun setModel(model: MultiEntry) {
        this.model = model
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.list_item_multy_entry_simple, parent, false)
        return EntryHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.render(position)
    }

    override fun getItemCount(): Int = model?.allSize() ?: 0

    inner class EntryHolder(override val containerView: View) : BaseViewHolder(containerView), View.OnClickListener {

        val binding = ListItemMultyEntrySimpleBinding.bind(containerView)

        /**
         * There is one services adapter per holder, and it is reused when the holder is rebound to
         * another entry.
         */
        val adapter = ServicesSummaryAdapter()

        init {
            binding.note.setOnClickListener(this)
            // The entry is looked up at click time from bindingAdapterPosition, and only the first
            // condition whose appointmentId matches its id is forwarded; with no match nothing is
            // sent.
            binding.btnConditions.setOnClickListener {
                val entry = model?.getEntryAt(bindingAdapterPosition)
                reservation?.conditions?.firstOrNull { it.appointmentId == entry?.id }?.also { listener.onConditionsClicked(it) }
            }
        }

        override fun onClick(v: View) {
            if (v.id == R.id.ivCheckbox) {
                listener.onDelete(bindingAdapterPosition)
            }
            if (v.id == R.id.note) {
                // The second argument is always 0 here, while MultiOneTimeAdapter passes the outer
                // group position.
                listener.onCommentClicked(bindingAdapterPosition, 0)
            }
        }

        override fun render(pos: Int) {
            val entry = model?.getEntryAt(pos)
            // With no matching worker this is null, so the name is empty and setupUserIcon falls
            // back to initials.
            val worker = workers.firstOrNull { it.id == entry?.workerId }

            adapter.currency = currency
            entry?.let { item ->
                binding.tvWorkerName.text = worker?.username ?: ""
                binding.tvEntryTime.text = DateUtil.formatDateForEntry(item.millisStart, item.millisEnd)
                binding.tvEntryLength.text = DateUtil.getUiTime(item.calculateLength(), true)
                binding.tvWorkerCategory.text = worker?.category
                binding.note.setText(item.comment)
                binding.rvServices.adapter = adapter
                // The button is visible exactly when the click handler above would find a
                // condition for this entry.
                binding.btnConditions.isVisible = reservation?.conditions?.firstOrNull { it.appointmentId == item.id } != null
                // This uses also rather than let, so a missing warning still runs the block, which
                // hides the card and clears the text.
                reservation?.warnings?.firstOrNull { it.id == item.id }.also {
                    binding.cvWarning.isVisible = it != null
                    binding.warning.text = it?.warning
                }
                adapter.services = item.services
                setupUserIcon(worker)
                binding.note.setText(item.comment)
            }
        }

        private fun setupUserIcon(worker: Worker?) {
            // With no image, for example a worker with id 7, two-letter initials are shown on a
            // background derived from 7; a null worker gets initials built from a null username on
            // the background for id 0.
            if (worker?.image == null) {
                binding.workerShortName.visibility = View.VISIBLE
                binding.workerShortName.text = FormatUtils.getShortName(worker?.username,2)
                binding.workerShortName.background = ColorUtils.createFixedBackground(worker?.id ?: 0)
            } else {
                binding.workerShortName.visibility = View.INVISIBLE
            }

            // The image request runs in both branches, and worker?.image may be null here.
            Glide.with(containerView)
                .load(worker?.image)
                .apply(RequestOptions.circleCropTransform())
                .into(binding.workerIcon)
        }
    }
}
