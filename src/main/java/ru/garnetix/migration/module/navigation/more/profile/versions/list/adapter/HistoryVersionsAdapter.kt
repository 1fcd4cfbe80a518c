/*
 * Renders a RecyclerView list of HistoryVersion rows, each bound by a view holder that reads the
 * adapter's items and actualVersionCode at bind time. The update button and new-version icon
 * appear only on the row whose version equals actualVersionCode, unless that version is 160. The
 * current-version label appears only for version 160. Expanding a description flips
 * expandDescription on the item itself, and pressing update hands the item to the listener.
 */
package ru.garnetix.migration.module.navigation.more.profile.versions.list.adapter

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.entity.HistoryVersion
import ru.garnetix.databinding.ItemHistoryVersionBinding
import ru.garnetix.module.navigation.more.profile.versions.list.adapter.HistoryVersionCallback

class HistoryVersionsAdapter(
    private val listener: HistoryVersionCallback
): RecyclerView.Adapter<BaseViewHolder>() {


    /**
     * Assigning a new list redraws every row, but editing the current list in place notifies
     * nothing and needs its own notify call.
     */
    var items = arrayListOf<HistoryVersion>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Has no setter of its own, so a new value shows only after rows are rebound, for example by
     * assigning items afterwards.
     */
    var actualVersionCode = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_history_version, parent, false)

        return HistoryVersionVH(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.render(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }


    inner class HistoryVersionVH(override val containerView: View): BaseViewHolder(containerView) {

        val binding: ItemHistoryVersionBinding = ItemHistoryVersionBinding.bind(containerView)

        override fun render(pos: Int) {
            val item = items[pos]
            val version = actualVersionCode

            with(binding) {
                // 1. Управление видимостью

                // Кнопка обновления
                btnUpdate.visibility = if (item.version == version && item.version != 160) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                // Иконка "Новая версия"
                ivNewVersion.visibility = if (item.version == actualVersionCode && item.version != 160) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                // Сообщение о несовместимости версии
                tvVersionAccessAlert.visibility = if (Build.VERSION.SDK_INT < item.minPlatform
                    && item.versionCodeFromSDK != 0 && pos == 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                // 2. Заполнение данных
                tvVersionAccessAlert.text = item.versionAlertTextUI
                // The text is set before tvMore's visibility is decided, because that step reads
                // tvDescription.needMore.
                tvDescription.setOriginalText(item.description.toString())
                tvVersionName.text = item.versionTextUI
                tvVersionDate.text = item.releaseDate

                // 3. Текущая версия
                tvCurrentVersion.visibility = if (item.version == 160) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                val strCurrent = Garnetix.getStr(R.string.current_version, "")
                tvCurrentVersion.text = strCurrent

                // 4. Кнопка "Подробнее"
                val strMore = if (item.expandDescription) {
                    Garnetix.getStr(R.string.collapse)
                } else {
                    Garnetix.getStr(R.string.more_details)
                }
                tvMore.text = strMore

                // 5. Видимость кнопки "Подробнее"
                tvMore.visibility = if (tvDescription.needMore) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                // 6. Обработчики кликов
                tvMore.setOnClickListener {
                    // The position is read at click time rather than taken from pos, because the
                    // row may have moved since binding. NO_POSITION means the row is not laid out
                    // or is being removed, so the click is dropped.
                    val itemPosition = bindingAdapterPosition
                    if (itemPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    val clickedItem = items[itemPosition]

                    // Логика расширения описания
                    tvDescription.toggle()
                    // This changes the shared item, so the next render of this row picks the
                    // matching label.
                    clickedItem.expandDescription = !clickedItem.expandDescription

                    // Обновляем текст кнопки после переключения
                    tvMore.text = Garnetix.getStr(if (clickedItem.expandDescription) R.string.collapse else R.string.more_details)
                }

                btnUpdate.setOnClickListener {
                    val itemPosition = bindingAdapterPosition
                    if (itemPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    val clickedItem = items[itemPosition]
                    listener.onUpdateClicked(clickedItem)
                }
            }
        }
    }
}
