/*
 * Lists city names with a separator above every row except the first, and passes each tapped row's
 * view and position to the listener. setCities replaces the list and redraws every row.
 */
package ru.garnetix.legacy.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.entity.City
import ru.garnetix.legacy.R
import ru.garnetix.legacy.databinding.ListItemCityBinding
import ru.garnetix.legacy.listener.SimpleItemClickListener

class CityAdapter(val listener: SimpleItemClickListener, val context: AppCompatActivity) : RecyclerView.Adapter<BaseViewHolder>() {
    private var cities = ArrayList<City>()

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.list_item_city, viewGroup, false)

        return ViewHolderCity(view)
    }

    override fun getItemViewType(position: Int): Int {
        // Every row uses the same layout, so its id serves as the single view type.
        return R.layout.list_item_city
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.render(position)
    }

    override fun getItemCount() = if(cities.isEmpty()) 0 else cities.size

    fun setCities(cities: ArrayList<City>) {
        this.cities = cities
        notifyDataSetChanged()
    }

    inner class ViewHolderCity(override val containerView: View) : BaseViewHolder(containerView),View.OnClickListener {
        init {
            // The whole row is clickable, not just the name.
            containerView.setOnClickListener(this)
        }

        val binding = ListItemCityBinding.bind(containerView)

        override fun onClick(view: View) {
            // bindingAdapterPosition gives the row's position at tap time, which can be
            // RecyclerView.NO_POSITION if the row is being removed.
            listener.onItemClick(view, bindingAdapterPosition)
        }

        override fun render(pos: Int) {
            // Hides the separator only on the first row, so three cities show two separators.
            binding.citySeparator.visibility = if(pos != 0) View.VISIBLE else View.GONE
            binding.cityName.text = cities[pos].name
        }
    }
}
