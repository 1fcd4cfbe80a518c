/*
 * Lists appointment rules, each row being an icon loaded with Glide and one line of text.
 * Assigning items replaces the whole list and redraws every row; holders read items by position
 * each time they are bound.
 */
package ru.garnetix.module.navigation.entry

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import ru.garnetix.R
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.entity.Entry
import ru.garnetix.databinding.ListItemAppointmentConditionBinding

class RulesAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Only assignment refreshes the list; changing the current list in place does not notify the
     * RecyclerView.
     */
    var items: ArrayList<Entry.Rule> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // One row type only; viewType is not used.
        return RuleHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_appointment_condition, parent, false)
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.render(position)
    }

    inner class RuleHolder(override val containerView: View) :
        BaseViewHolder(containerView) {
        private val binding: ListItemAppointmentConditionBinding =
            ListItemAppointmentConditionBinding.bind(containerView)

        /**
         * The icon is scaled down to fit inside the image view, never cropped.
         */
        override fun render(pos: Int) {
            Glide.with(containerView)
                .load(items[pos].icon)
                .apply(RequestOptions.centerInsideTransform())
                .into(binding.ivRuleIcon)
            binding.tvRuleText.text = items[pos].value
        }
    }
}
