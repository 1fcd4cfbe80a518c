/*
 * Shows a list of `Company.Year` entries as rows, each with a name, a bold monospace rating and a
 * bracketed count. Each holder reads its row straight from the adapter's `items` by position, so
 * replacing `items` redraws every row.
 */
package ru.garnetix.module.company.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import ru.garnetix.R
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.entity.Company
import ru.garnetix.databinding.ListItemAwardsYearBinding

class AwardsYearsAdapter : RecyclerView.Adapter<AwardsYearsAdapter.YearHolder>() {

    /**
     * Only assigning a new list calls `notifyDataSetChanged`; changing the current list in place
     * redraws nothing until the next assignment.
     */
    var items: ArrayList<Company.Year> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YearHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_awards_year, parent, false)
        return YearHolder(view)
    }

    override fun onBindViewHolder(holder: YearHolder, position: Int) {
        holder.render(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class YearHolder(override val containerView: View) : BaseViewHolder(containerView) {

        val binding: ListItemAwardsYearBinding = ListItemAwardsYearBinding.bind(containerView)

        override fun render(pos: Int) = with(binding) {

            // The separator is hidden on row 0 only, so dividers appear between rows and never
            // above the first one.
            vSeparator.visibility = if (pos == 0) View.GONE else View.VISIBLE
            tvYear.text = items[pos].name

            tvRating.typeface = Typeface.create(Typeface.MONOSPACE, Typeface.BOLD)
            tvRating.text = items[pos].rating

            tvCount.typeface = Typeface.MONOSPACE
            // For example, a count of 12 is shown as "(12)".
            tvCount.text = "(" + items[pos].count + ")"
        }
    }
}
