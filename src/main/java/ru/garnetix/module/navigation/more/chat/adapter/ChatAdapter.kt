/*
 * Shows chat messages in a RecyclerView with sticky day headers. Each item's view type is a layout
 * resource id, which onCreateViewHolder inflates before picking the matching holder. Message
 * holders fill in the name, text, time and an attachment grid, and the own-message holder tints
 * its bubble before doing the same. Headers group messages by headerID and are labelled by
 * comparing that day with today.
 */
package ru.garnetix.module.navigation.more.chat.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.base.getClr
import ru.garnetix.common.base.adapter.RecyclerArrayAdapter
import ru.garnetix.common.base.recycler.sticky.StickyRecyclerHeadersAdapter
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.entity.ChatUser
import ru.garnetix.common.entity.Message
import ru.garnetix.common.entity.ServerImage
import ru.garnetix.common.utils.DateUtil
import ru.garnetix.databinding.ListItemChatHeaderBinding
import ru.garnetix.databinding.ListItemMyMessageBinding
import ru.garnetix.module.navigation.more.chat.ChatFragment

class ChatAdapter(val callback: ChatFragment.OnMessageClick) : RecyclerArrayAdapter<Message, BaseViewHolder>(),
        StickyRecyclerHeadersAdapter<BaseViewHolder> {

    private var users: HashMap<Int, ChatUser>? = null

    /**
     * viewRes is the layout id from getItemViewType; any id other than the own and system layouts
     * falls back to the contact holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewRes: Int): BaseViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(viewRes, parent, false)
        return when (viewRes) {
            R.layout.list_item_my_message -> MyMessageHolder(v)
            R.layout.list_item_system_message -> SystemMessageHolder(v)
            else -> ContactMessageHolder(v)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.render(position)
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // Checked first, so a removed or system message uses the system layout even when it is
            // from me.
            getItem(position).isSystem || getItem(position).isRemoved -> {
                R.layout.list_item_system_message
            }
            getItem(position).isFromMe -> {
                R.layout.list_item_my_message
            }
            else -> {
                R.layout.list_item_contact_message
            }
        }
    }


    /**
     * Rebuilds the map on each call; if an id appears twice, the last user with that id is kept.
     */
    fun setUsers(userArrayList: ArrayList<ChatUser>) {
        users = HashMap()
        for (user in userArrayList) users!![user.id] = user
    }

    /**
     * Shared by own and contact messages; each holder owns one FilesAdapter, which is attached to
     * its rvFiles list once in init.
     */
    abstract inner class MessageHolder(itemView: View) : BaseViewHolder(itemView) {
        private val filesAdapter = FilesAdapter(callback)
        val files: RecyclerView = itemView.findViewById(R.id.rvFiles)
        var layoutManager: RecyclerView.LayoutManager? = null

        init {
            files.adapter = filesAdapter
            itemView.setOnClickListener {
                // bindingAdapterPosition is read at click time, so it matches the current data
                // rather than the position at creation.
                callback.onMessageClick(it, bindingAdapterPosition)
            }
        }

        override fun render(pos: Int) {
            val item = getItem(pos)
            itemView.findViewById<TextView?>(R.id.user_name)?.apply {
                // Own messages show the name held by the repository instance instead of the name
                // on the message.
                text = if (item.isFromMe) RepositoryImpl.getInstance().userName else item?.userName
            }
            itemView.findViewById<TextView?>(R.id.message_text)?.apply {
                text = item.text
            }
            itemView.findViewById<TextView?>(R.id.message_time)?.apply {
                text = DateUtil.createTime(getItem(pos).date)
            }
            itemView.findViewById<TextView?>(R.id.message_text)?.apply {
                visibility = if (item.text?.isNotEmpty() == true) View.VISIBLE else View.GONE
            }
            if (item.hasAttachments()) {
                files.visibility = View.VISIBLE
                val files: ArrayList<ServerImage> = item.files ?: ArrayList()
                // Grid columns from the attachment count: 1 gives 1, 2 to 4 give 2, 5 to 9 give 3,
                // and 10 or more stay at 1.
                var colons = 1
                val size = files.size
                if (size in 2..4) colons = 2
                if (size in 5..9) colons = 3

                // containsFiles overrides this with the smaller of size and 3, so 2 entries give 2
                // grid columns while the adapter is still told 3.
                if (item.containsFiles()) colons = if (files.size < 3) files.size else 3
                layoutManager = GridLayoutManager(itemView.context, colons)
                this.files.layoutManager = layoutManager

                filesAdapter.setColons(if (item.containsFiles()) 3 else colons)
                filesAdapter.setFiles(item?.files ?: ArrayList())
            } else {
                files.visibility = View.GONE
            }
        }

    }

    fun containsMessage(id: Int): Boolean {
        return items.any { it.id == id }
    }

    private inner class ContactMessageHolder(override val containerView: View) : MessageHolder(containerView)


    private inner class MyMessageHolder(override val containerView: View) : MessageHolder(containerView) {

        val binding = ListItemMyMessageBinding.bind(containerView)

        override fun render(pos: Int) {
            val item = getItem(pos)

            // Bubble tint is gray when removed, the normal color when read and the red variant
            // otherwise; the shared fields are filled afterwards by super.render.
            val color = when {
                item.isRemoved -> containerView.getClr(R.color.gray_6)
                item.read -> containerView.getClr(R.color.color_chat_me)

                else -> containerView.getClr(R.color.color_chat_me_red)
            }

            binding.errorView.visibility = if (item.isError) View.VISIBLE else View.GONE
            ViewCompat.setBackgroundTintList(binding.messageLayout, ColorStateList.valueOf(color))

            super.render(pos)
        }
    }

    /**
     * Not a MessageHolder: its root view is cast to a TextView and shows only the message text.
     */
    inner class SystemMessageHolder(override val containerView: View) : BaseViewHolder(containerView) {

        init {
            containerView?.setOnClickListener {
                callback.onMessageClick(it, bindingAdapterPosition)
            }
        }

        override fun render(pos: Int) {
            (containerView as TextView).text = getItem(pos).text
        }
    }

    /**
     * Messages with the same headerID share one sticky header; a null item maps to 0.
     */
    override fun getHeaderId(position: Int): Long = getItem(position)?.headerID ?: 0

    override fun onCreateHeaderViewHolder(parent: ViewGroup): BaseViewHolder {
        return HeaderHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_chat_header, parent, false))
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder).render(position)
    }

    inner class HeaderHolder(override val containerView: View) : BaseViewHolder(containerView) {
        val binding = ListItemChatHeaderBinding.bind(itemView)
        override fun render(pos: Int) {
            val headerView = getItem(pos)

            // headerID is read as a timestamp here: the same day number as now shows the now
            // string, the day before shows the yesterday string, and any other day shows a date
            // without time.
            val day = DateUtil.getDayNumber(headerView.headerID)
            val current = DateUtil.getDayNumber(System.currentTimeMillis())

            when (day) {
                current -> {
                    binding.headerDate.text = Garnetix.getStr(R.string.now)
                }
                current - 1 -> {
                    binding.headerDate.text = Garnetix.getStr(R.string.yesterday)
                }
                else -> {
                    binding.headerDate.text = DateUtil.createUiDateWithoutTime(headerView.headerID)
                }
            }

        }
    }
}
