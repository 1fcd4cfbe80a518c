/*
 * Lists Example entries as rows with an icon, a name, a gallery image, an address and a favorites
 * counter. It supports paged loading through LoadingAdapter: setItems replaces the list and
 * addItems appends a page. Taps on the company area, the entry button or the favorites counter all
 * go to the same callback with the tapped view and the row's position, so the callback has to tell
 * them apart by view. The company flag hides the address on every row, but only on rows rendered
 * after it changes.
 */
package ru.garnetix.module.navigation.dashboard.adapter

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.entity.Example
import ru.garnetix.databinding.ListItemExampleBinding
import ru.garnetix.legacy.adapter.LoadingAdapter
import ru.garnetix.legacy.listener.SimpleItemClickListener

class ExampleListAdapter(
        val callback: SimpleItemClickListener?
) : RecyclerView.Adapter<BaseViewHolder>(), LoadingAdapter<Example> {

    private var examples = arrayListOf<Example>()
    /**
     * When true, rows hide the address; setting it does not trigger a redraw by itself.
     */
    var company: Boolean = false

    fun setExamples(value: ArrayList<Example>) {
        examples = value
        notifyDataSetChanged()
    }

    fun getExamples() = examples

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_example, parent, false)
        return ExampleHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.render(position)
    }

    override fun getItemCount(): Int {
        return examples.count()
    }

    override fun addItems(items: ArrayList<Example>) {
        examples.addAll(items.toList())
        // The start index is the old size. For example, with 10 rows and a page of 5, the list
        // grows to 15 and rows 10 to 14 are announced as inserted.
        notifyItemRangeInserted(examples.size - items.size, items.size)
    }

    override fun setItems(items: ArrayList<Example>) {
        setExamples(items)
        notifyDataSetChanged()
    }

    fun clear() {
        examples.clear()
        notifyDataSetChanged()
    }

    fun remove(position: Int) {
        // removeAt throws for an index outside 0 until size, so the caller must pass a position
        // that is still valid.
        examples.removeAt(position)
        notifyItemRemoved(position)
    }

    inner class ExampleHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding = ListItemExampleBinding.bind(itemView)

        init {
            binding.companyArea.setOnClickListener {
                // bindingAdapterPosition can be NO_POSITION (-1) while the row is being removed,
                // and the callback receives that value unchanged.
                callback?.onItemClick(it, bindingAdapterPosition)
            }
            binding.entryButton.setOnClickListener {
                callback?.onItemClick(it, bindingAdapterPosition)
            }
            binding.favoritesCount.setOnClickListener {
                callback?.onItemClick(it, bindingAdapterPosition)
            }
        }
        
        override fun render(pos: Int) {
            val example = getExamples()[pos]
            Glide.with(itemView)
                .load(example.icon)
                .apply(RequestOptions.circleCropTransform())
                .into(binding.icon)

            // Uses the worker name when present and otherwise the company name. The text is parsed
            // as HTML with flags 0, which is legacy mode.
            binding.name.text = Html.fromHtml(example.workerName ?: example.companyName, 0)
            Glide.with(itemView)
                .load(example.galleryItem)
                .apply(RequestOptions.centerCropTransform())
                .into(binding.image)
            // Both branches set visibility explicitly because holders are recycled; otherwise a
            // row could keep the state from a previous bind.
            if (company) {
                binding.address.visibility = View.GONE
            } else {
                binding.address.visibility = View.VISIBLE
            }
            binding.address.text = example.address
            binding.favoritesCount.text = example.favoritesCount.toString()
            // The left drawable of the counter switches between the red and grey like icons by
            // isFavorite, and the other three sides are cleared.
            binding.favoritesCount.setCompoundDrawablesWithIntrinsicBounds(
                Garnetix.getImage(if (example.isFavorite) R.drawable.ic_like_red else R.drawable.ic_like_grey),
                null,
                null,
                null,
            )
        }

    }
}
