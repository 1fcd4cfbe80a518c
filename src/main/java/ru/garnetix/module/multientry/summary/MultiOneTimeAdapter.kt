/*
 * Shows a list of MultiEntry groups, each rendering its source entries through a nested
 * InternalEntriesAdapter. To render a group, the outer holder calls setupInternalTimes on it,
 * hands its sources to the inner adapter and records the group's position. Inner rows read
 * workers, reservation, currency and listener from the enclosing adapter. They find the worker,
 * conditions and warnings by entry id and report note clicks with both the inner and the outer
 * position.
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
import ru.garnetix.common.entity.Entry
import ru.garnetix.common.entity.MultiEntry
import ru.garnetix.common.entity.Worker
import ru.garnetix.common.entity.retrofit.response.ReservationResponse
import ru.garnetix.common.utils.ColorUtils
import ru.garnetix.common.utils.DateUtil
import ru.garnetix.common.utils.FormatUtils
import ru.garnetix.databinding.ListItemMultiOneTimeBinding
import ru.garnetix.databinding.ListItemMultyEntrySimpleBinding

class MultiOneTimeAdapter(val listener: SuperEntrySummary.ChangeEntryListener) : RecyclerView.Adapter<BaseViewHolder>() {

    var currency: Currency? = null
    /**
     * Setting this does not refresh rows; inner rows read it when they are bound and when the
     * conditions button is clicked.
     */
    var reservation: ReservationResponse.Data? = null
    private var multiEntries = ArrayList<MultiEntry>()
    /**
     * Redrawing the outer rows rebinds each inner adapter through setEntries, which makes inner
     * rows look up their workers again.
     */
    var workers: ArrayList<Worker> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The given list itself is stored, not a copy, and all groups are redrawn.
     */
    fun setMultiEntries(multiEntries: ArrayList<MultiEntry>) {
        this.multiEntries = multiEntries
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        MultiOneHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_multi_one_time, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.render(position)
    }

    override fun getItemCount(): Int = multiEntries.size

    inner class MultiOneHolder(override val containerView: View) : BaseViewHolder(containerView), View.OnClickListener {
        val binding = ListItemMultiOneTimeBinding.bind(containerView)

        /**
         * Created once per outer holder and kept across rebinds, so its state, including
         * visibilities, outlives the group it was first filled with.
         */
        private val internalAdapter = InternalEntriesAdapter()

        init {
            binding.entryList.adapter = internalAdapter
        }

        override fun onClick(v: View) {
            if (v.id == R.id.ivCheckbox) {
                listener.onDelete(bindingAdapterPosition)
            }
        }

        override fun render(pos: Int) {
            val entry = multiEntries[pos]

            // This runs before the sources are passed on, so the inner rows bound afterwards see
            // whatever it sets up.
            entry.setupInternalTimes()

            internalAdapter.setEntries(entry.sources)
            // Set after setEntries and without a refresh, because it is read only when a note is
            // clicked and just has to be current by then.
            internalAdapter.setOneTimePosition(pos)
        }
    }

    inner class InternalEntriesAdapter : RecyclerView.Adapter<BaseViewHolder>() {
        private var entries: ArrayList<Entry>? = null
        private val visibilities = ArrayList<Boolean>()
        private var oneTimePosition = 0

        fun setEntries(entries: ArrayList<Entry>) {
            this.entries = entries
            // The flags are seeded only on the first call, with true for index 0 alone; for
            // example, three entries give true, false, false. Later calls keep those flags even if
            // the entry count changes.
            if (visibilities.isEmpty()) {
                for (i in 0 until entries.size) {
                    visibilities.add(i == 0)
                }
            }
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
            EntryHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_multy_entry_simple, parent, false))

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            holder.render(position)
        }

        /**
         * Returns zero while entries is null, which keeps render and its entries!! from running
         * before setEntries.
         */
        override fun getItemCount(): Int = entries?.size ?: 0

        fun setOneTimePosition(oneTimePosition: Int) {
            this.oneTimePosition = oneTimePosition
        }

        inner class EntryHolder(override val containerView: View) : BaseViewHolder(containerView), View.OnClickListener {
            val binding = ListItemMultyEntrySimpleBinding.bind(containerView)
            val adapter = ServicesSummaryAdapter()

            init {
                binding.note.setOnClickListener(this)
                binding.btnConditions.setOnClickListener {
                    // A row can exist only after setEntries has supplied a non-null list, so the
                    // non-null assertion holds at click time.
                    val entry = entries!![bindingAdapterPosition]
                    reservation?.conditions?.firstOrNull { it.appointmentId == entry.id }?.also { listener.onConditionsClicked(it) }
                }
            }

            override fun render(pos: Int) {
                val entry = entries!![pos]
                // If no worker matches, worker is null, the name is empty, and setupUserIcon hides
                // both the icon and the initials.
                val worker = workers.firstOrNull { it.id == entry.workerId }

                adapter.currency = currency
                binding.apply {
                    tvWorkerName.text = worker?.username ?: ""
                    tvEntryTime.text = DateUtil.formatDateForEntry(entry.millisStart, entry.millisEnd)
                    tvEntryLength.text = DateUtil.getUiTime(entry.calculateLength(), false)
                    tvWorkerCategory.text = worker?.category
                    note.setText(entry.comment)
                    rvServices.adapter = adapter
                    btnConditions.isVisible = reservation?.conditions?.firstOrNull { it.appointmentId == entry.id } != null
                    // With also, a missing warning still hides the card and clears its text.
                    reservation?.warnings?.firstOrNull { it.id == entry.id }.also {
                        cvWarning.isVisible = it != null
                        warning.text = it?.warning
                    }

                }

                adapter.services = entry.services
                setupUserIcon(worker)
            }

            private fun setupUserIcon(worker: Worker?) {
                // There are three cases: a worker with an image gets the loaded circular icon and
                // hidden initials; a worker without one gets initials on a background derived from
                // their id; no worker hides both views.
                if (worker != null) {
                    if (worker.image != null) {
                        Glide.with(itemView.context)
                            .load(worker.image)
                            .apply(RequestOptions.circleCropTransform())
                            .into(binding.workerIcon)
                        binding.workerShortName.visibility = View.INVISIBLE
                        binding.workerIcon.visibility = View.VISIBLE
                    } else {
                        binding.workerShortName.visibility = View.VISIBLE
                        binding.workerIcon.visibility = View.INVISIBLE
                        binding.workerShortName.text = FormatUtils.getShortName(worker.username,2)
                        binding.workerShortName.background = ColorUtils.createFixedBackground(worker.id)
                    }
                } else {
                    binding.workerShortName.visibility = View.INVISIBLE
                    binding.workerIcon.visibility = View.INVISIBLE
                }
            }

            override fun onClick(v: View) {
                if (v.id == R.id.note) {
                    // Sends the inner row position and then the outer group position; for example,
                    // the second entry of the fourth group gives (1, 3).
                    listener.onCommentClicked(bindingAdapterPosition, oneTimePosition)
                }
            }
        }
    }
}
