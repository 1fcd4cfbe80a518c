/*
 * Lists the fixed LanguagesService.langs entries in a RecyclerView and marks one row as selected.
 * The public currentLang and currentRegion hold the selection. A row click sets them from its
 * entry and redraws every row, so the check mark moves. ChangeLangFragment reads both values when
 * applying the choice.
 */
package ru.garnetix.migration.module.auth.lang

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import ru.garnetix.R
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.entity.LangItem
import ru.garnetix.common.utils.LanguagesService
import ru.garnetix.databinding.ListItemLangBinding

class LangAdapter(
    var currentLang: String,
    var currentRegion: String
) : RecyclerView.Adapter<BaseViewHolder>() {

    private val langs: ArrayList<LangItem> = LanguagesService.langs

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): LangViewHolder = LangViewHolder(
        LayoutInflater.from(viewGroup.context).inflate(
            R.layout.list_item_lang, viewGroup, false
        )
    )

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.render(position)
    }

    override fun getItemCount(): Int = langs.size


    inner class LangViewHolder(override val containerView: View) : BaseViewHolder(containerView) {

        val binding: ListItemLangBinding = ListItemLangBinding.bind(containerView)

        init {
            itemView.setOnClickListener {
                // bindingAdapterPosition is -1 when the row is no longer bound, so the check skips
                // indexing the list in that case.
                if (bindingAdapterPosition >= 0 && bindingAdapterPosition < langs.size) {
                    currentLang = langs[bindingAdapterPosition].lang
                    currentRegion = langs[bindingAdapterPosition].region
                }

                // A full refresh is used because both the previously checked row and the newly
                // checked row must redraw.
                notifyDataSetChanged()
            }
        }

        override fun render(pos: Int) {
            binding.oneLangName.text = langs[pos].oneLangName
            // Entries with the Spain icon show LATIN_SUFFIX after a space following diffLangName.
            if (langs[pos].langIcon == R.drawable.ic_country_spain_all) {
                binding.diffLangName.text = langs[pos].diffLangName + " $LATIN_SUFFIX"
            } else {
                binding.diffLangName.text = langs[pos].diffLangName
            }
            binding.langIcon.setImageResource(langs[pos].langIcon)
            // Language and region must both match. Two entries with the same lang but different
            // regions therefore never show the check together.
            binding.ivCheck.visibility =
                if (langs[pos].lang == currentLang && langs[pos].region == currentRegion) {
                    View.VISIBLE
                } else View.GONE
        }
    }

    companion object {
        const val LATIN_SUFFIX = "(Latin America)"
    }
}
