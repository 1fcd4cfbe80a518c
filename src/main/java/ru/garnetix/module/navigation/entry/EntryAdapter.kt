/*
 * Shows a list of Entry objects as cards in a RecyclerView, one list_item_entry row per entry,
 * with each row filled in by the inner ViewHolderEntry's render. The list lives in entries, and
 * setEntries, setItems, addItems, clear and remove each change it and then notify the
 * RecyclerView. Clicks on a card's controls are passed to the OnItemClickListener given to the
 * constructor, along with the holder's bindingAdapterPosition. The archive flag, set by setPast,
 * switches rows between the past and active layouts. It is read only inside render, so it takes
 * effect on the next bind.
 */
package ru.garnetix.module.navigation.entry

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.entity.Entry
import ru.garnetix.common.utils.DateUtil
import ru.garnetix.common.utils.FormatUtils
import ru.garnetix.databinding.ListItemEntryBinding
import ru.garnetix.legacy.adapter.LoadingAdapter

class EntryAdapter(val callback : OnItemClickListener) : RecyclerView.Adapter<BaseViewHolder>(), LoadingAdapter<Entry> {

    /**
     * setEntries stores the caller's list itself, so later changes the caller makes show up here,
     * while setItems stores a copy.
     */
    private var entries : ArrayList<Entry> = arrayListOf()
    private var archive = false

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.list_item_entry, viewGroup, false)
        return ViewHolderEntry(itemView)
    }

    override fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int) {
        viewHolder.render(position)
    }

    override fun getItemCount(): Int {
        return entries.size
    }

    fun setEntries(entriesList: ArrayList<Entry>) {
        entries = entriesList
        notifyDataSetChanged()
    }

    fun clear() {
        entries.clear()
        notifyDataSetChanged()
    }

    override fun addItems(items: ArrayList<Entry>) {
        entries.addAll(items)
        notifyDataSetChanged()
    }

    override fun setItems(items: ArrayList<Entry>) {
        entries = ArrayList(items)
        notifyDataSetChanged()
    }

    fun remove(clickedPosition: Int) {
        // This check only skips an empty list; an index outside 0 until size still makes removeAt
        // throw.
        if (entries.isEmpty()) return
        entries.removeAt(clickedPosition)
        notifyItemRemoved(clickedPosition)
    }

    inner class ViewHolderEntry(override val containerView: View) : BaseViewHolder(containerView) {
        val binding = ListItemEntryBinding.bind(containerView)
        /**
         * Each holder keeps one RulesAdapter for its whole life, and render only replaces that
         * adapter's items.
         */
        val adapter = RulesAdapter()

        init {
            binding.rvConditions.adapter = adapter
            // The position is read when the click happens, so it follows the row after removals;
            // it can be RecyclerView.NO_POSITION (-1) for a holder that is no longer bound.
            binding.tvContact.setOnClickListener { callback.onConnectClick(bindingAdapterPosition, it) }
            binding.tvMove.setOnClickListener { callback.onMoveClick(bindingAdapterPosition) }
            binding.tvRetry.setOnClickListener { callback.onRetryClick(bindingAdapterPosition) }
            binding.tvCancel.setOnClickListener { callback.onCancelClick(bindingAdapterPosition) }
            binding.tvCompany.setOnClickListener { callback.onCompanyClick(bindingAdapterPosition) }
            binding.btnConditions.setOnClickListener { callback.onConditionsClick(bindingAdapterPosition) }
            containerView.setOnClickListener { callback.onItemClick(bindingAdapterPosition) }
        }

        override fun render(pos: Int) {
            val entry = entries[pos]
            binding.tvDate.text = DateUtil.formatDateForEntry(entry.millisStart, entry.millisEnd)
            // For example, services costing 500 and 700, one of them floating, give the from_ot
            // prefix, the money format of 1200, then the currency abbreviation, followed by the
            // formatted length.
            binding.tvEntryLengthCost.text = "${generateCost(entry)} ${DateUtil.getUiTime(entry.calculateLength(), true)}"
            binding.tvServiceName.text = entry.serviceName
            Glide.with(containerView)
                .load(entry.company?.images?.big)
                .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(Garnetix.getDimen(R.dimen.margin_12dp))))
                .into(binding.projectIcon)

            Glide.with(containerView.context)
                    .load(entry.workerImage)
                    .apply(RequestOptions.circleCropTransform())
                    .into(binding.ivWorkerIcon)

            // The status badge shows only in archive mode; a deleted entry gets the cancelled text
            // and background, and any other entry gets the completed ones.
            binding.tvStatus.isVisible = archive
            if (entry.isDeleted) {
                binding.tvStatus.text = Garnetix.getStr(R.string.cancel_entry_txt)
                binding.tvStatus.background = Garnetix.getDrwbl(R.drawable.background_entry_canceled)
            } else {
                binding.tvStatus.text = Garnetix.getStr(R.string.completed_entry_txt)
                binding.tvStatus.background = Garnetix.getDrwbl(R.drawable.background_entry_completed)
            }

            binding.tvMove.isVisible = !entry.isGroup
            adapter.items = entry.rules ?: arrayListOf()
            // The conditions block shows when the entry needs rules and the list is not archived,
            // or whenever the entry already has rules.
            binding.llConditions.isVisible = ((entry.rule && !archive) || (entry.rules?.isNotEmpty() == true))
            binding.btnConditions.isVisible = entry.rule
            binding.tvWarning.isVisible = !entry.warning.isNullOrEmpty() && !archive
            binding.tvTitleWarning.isVisible = !entry.warning.isNullOrEmpty() && !archive
            binding.tvWarning.text = entry.warning
            binding.tvProjectName.text = entry.company?.name
            // A missing company or address becomes an empty string before it is parsed as HTML.
            binding.tvAddress.text = Html.fromHtml(entry.company?.addressString ?: "")
            binding.tvWorkerName.text = entry.workerName
            // In archive mode the cancel control reads as delete, but it still calls
            // onCancelClick.
            binding.tvCancel.setText(if (archive) R.string.delete else R.string.cancel)
            binding.tvMove.isGone = archive || entry.isGroup
        }

        // Total cost of all services, prefixed with "from" when any service has a floating price
        private fun generateCost(entry : Entry): String {
            val services = entry.services
            // True if at least one service is floating; an empty service list gives false.
            val hasFloat = services.find { it.floating }?.floating ?: false
            // An empty service list adds up to zero.
            val totalCost = services.map { it.cost }.sum()
            val floatStr = if (hasFloat) "${Garnetix.getStr(R.string.from_ot)} " else ""
            return floatStr + FormatUtils.getMoneyValue(totalCost) + " ${entry.currency?.abbr}"
        }
    }

    interface OnItemClickListener {
        fun onConnectClick(position: Int, view: View)
        fun onMoveClick(position: Int)
        fun onItemClick(position: Int)
        fun onCompanyClick(position: Int)
        fun onRetryClick(position: Int)
        fun onCancelClick(position: Int)
        fun onConditionsClick(bindingAdapterPosition: Int)
    }

    /**
     * No notify call happens here, so rows already on screen keep their old mode until the next
     * data change rebinds them.
     */
    fun setPast(state : Boolean) {
        archive = state
    }
}
