/*
 * Keeps a list of group services that is cleared and extended page by page. Each row is bound
 * through bindGroupService plus its own tag and worker lists, and taps on a row or on its order
 * button are passed to the listener with the tapped item. The shared binder fills image, title,
 * duration and price the same way for any caller.
 */
package ru.garnetix.legacy.fragment.groupService.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.entity.Currency
import ru.garnetix.common.entity.groupservice.GroupService
import ru.garnetix.common.utils.DateUtil
import ru.garnetix.legacy.R
import ru.garnetix.legacy.databinding.ListItemGroupServiceBinding

/**
 * Paged list of a company's group services. A tap on a row opens the service, the order button
 * books it; a disabled service shows its "no places" overlay and no order button.
 */
class GroupServiceAdapter(private val listener: ItemClickListener) : RecyclerView.Adapter<BaseViewHolder>() {

    interface ItemClickListener {
        fun onItemClick(item: GroupService)
        fun onBtnOrderClick(item: GroupService)
    }

    private val items = ArrayList<GroupService>()
    private var currency: Currency? = null

    /**
     * No rebind is requested, so rows already on screen keep the previous currency until they are
     * bound again.
     */
    fun setCurrency(currency: Currency?) {
        this.currency = currency
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Null adds nothing; otherwise the new rows are announced from the old end, so 20 rows plus a
     * page of 10 insert positions 20 to 29.
     */
    fun addLoadedItems(items: List<GroupService>?) {
        val start = this.items.size
        this.items.addAll(items ?: return)
        notifyItemRangeInserted(start, items.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        GroupServiceHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_group_service, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.render(position)
    }

    override fun getItemCount(): Int = items.size

    inner class GroupServiceHolder(override val containerView: View) : BaseViewHolder(containerView) {

        private val binding = ListItemGroupServiceBinding.bind(containerView)
        /**
         * Each holder gets its own tag and worker adapters, which are refilled on every bind; tag
         * clicks are ignored.
         */
        private val tagAdapter = GroupServiceTagAdapter { _, _ -> }
        private val workerAdapter = GroupServiceWorkerAdapter(imagesOnly = true)

        init {
            binding.tags.adapter = tagAdapter
            binding.rvWorkers.adapter = workerAdapter
            // Clicks look up the item at the holder's current position, and getOrNull drops a tap
            // when that position is NO_POSITION or past the end.
            containerView.setOnClickListener { items.getOrNull(bindingAdapterPosition)?.let { listener.onItemClick(it) } }
            binding.btnOrder.setOnClickListener { items.getOrNull(bindingAdapterPosition)?.let { listener.onBtnOrderClick(it) } }
        }

        override fun render(pos: Int) {
            val item = items[pos]
            bindGroupService(item, currency, binding.image, binding.tvTitle, binding.duration, binding.tvPrice)
            tagAdapter.setAll(item.tags)
            // A null worker list clears the row's workers instead of leaving the previous row's
            // workers in place.
            workerAdapter.setAll(item.workers ?: ArrayList())
            binding.tvDisable.isVisible = item.disable
            binding.vDisableBackground.isVisible = item.disable
            binding.btnOrder.isVisible = !item.disable
        }
    }
}

/**
 * Image, title, duration and price of a group service row; a floating price reads "from ...".
 * Shared with WidgetGroupServiceAdapter.
 */
internal fun bindGroupService(
    item: GroupService,
    currency: Currency?,
    image: ImageView,
    title: TextView,
    duration: TextView,
    price: TextView
) {
    // The image is center-cropped first and then given corners rounded by the margin_4dp
    // dimension.
    Glide.with(image)
        .load(item.image)
        .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(Garnetix.getDimen(R.dimen.margin_4dp))))
        .into(image)
    title.text = item.name
    duration.text = DateUtil.getUiTime(item.duration, true)
    // A floating cost of 500 with the abbreviation "USD" reads as the "from" string, then "500
    // USD"; with no currency, the text ends in a space.
    price.text = (if (item.costFloating) Garnetix.getStr(R.string.from_ot) + " " else "") +
            item.cost + " " + (currency?.abbr ?: "")
}
