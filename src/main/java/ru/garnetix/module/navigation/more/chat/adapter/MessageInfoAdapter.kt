/*
 * Lists the actions recorded for a chat message, one row per action with its formatted date and
 * label, using a single layout and holder type.
 */
package ru.garnetix.module.navigation.more.chat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.garnetix.R
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.entity.MessageAction
import ru.garnetix.common.utils.DateUtil
import ru.garnetix.databinding.ListItemMessageInfoBinding

class MessageInfoAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    private var actions = ArrayList<MessageAction>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_message_info, parent, false)
        return ViewHolderMessageInfo(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.render(position)
    }

    override fun getItemCount(): Int {
        return actions.size
    }

    fun setActions(actions: ArrayList<MessageAction>) {
        // Keeps the caller's list itself rather than a copy, then redraws every row.
        this.actions = actions
        notifyDataSetChanged()
    }

    inner class ViewHolderMessageInfo(override val containerView: View) : BaseViewHolder(containerView) {

        /**
         * Bound once per holder and reused on each render.
         */
        val binding = ListItemMessageInfoBinding.bind(containerView)

        override fun render(pos: Int) {
            val data = actions[pos]
            // The date is multiplied by 1000 before formatting, so it is read as seconds and
            // handed on as milliseconds.
            this.binding.actionDate.text = DateUtil.createUiDate(data.date * 1000)
            this.binding.actionLabel.text = data.label
        }
    }
}
