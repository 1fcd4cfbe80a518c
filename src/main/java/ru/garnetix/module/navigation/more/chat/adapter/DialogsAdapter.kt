/*
 * Binds a list of Dialog items into rows that show the name, a last-message preview, badges, a
 * date and an icon, and groups the rows under sticky headers that split favorites from the rest
 * when hasFavorites is set. Typing state lives in writingDialogs. postWriting adds an id when it
 * matches a loaded item, and onTypeEnd removes it; onTypeEnd is reached directly, through
 * stopWrite, or from each row's TypingFromManager, whose callback is this adapter. Both paths
 * refresh the whole list. On bind, each row checks that list to decide whether to show the typing
 * indicator in place of the last message.
 */
package ru.garnetix.module.navigation.more.chat.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.Garnetix.Companion.getClr
import ru.garnetix.common.Garnetix.Companion.getStr
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.base.adapter.RecyclerArrayAdapter
import ru.garnetix.common.base.recycler.sticky.StickyRecyclerHeadersAdapter
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.entity.ChatUser
import ru.garnetix.common.entity.Dialog
import ru.garnetix.common.entity.Message
import ru.garnetix.common.utils.ColorUtils.createFixedBackground
import ru.garnetix.common.utils.DateUtil.createTime
import ru.garnetix.common.utils.DateUtil.createUiDateWithoutTime
import ru.garnetix.common.utils.DateUtil.getDayNumber
import ru.garnetix.common.utils.FormatUtils.dialogDate
import ru.garnetix.databinding.ListItemDialogBinding
import ru.garnetix.legacy.listener.SimpleItemClickListener
import ru.garnetix.legacy.listener.TypeCallback
import ru.garnetix.module.navigation.more.chat.TypingFromManager

class DialogsAdapter(val callback: SimpleItemClickListener) :
    RecyclerArrayAdapter<Dialog, BaseViewHolder>(), TypeCallback,
    StickyRecyclerHeadersAdapter<ViewHolder> {

    /**
     * Only getHeaderId reads this; while it is false every row gets header id -1. setHasFavorites
     * does not refresh the list by itself.
     */
    private var hasFavorites = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val rootView: View =
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_dialog, parent, false)
        return ViewHolderDialogs(rootView)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.render(position)
    }

    /**
     * Dialog ids currently rendered as typing. postWriting adds without checking for duplicates,
     * so one id can appear several times, which is why onTypeEnd removes it in a loop.
     */
    private val writingDialogs = ArrayList<Int>()

    fun stopWrite(dialogID: Int) {
        onTypeEnd(dialogID)
    }

    fun setHasFavorites(hasFavorites: Boolean) {
        this.hasFavorites = hasFavorites
    }

    inner class ViewHolderDialogs(
        override val containerView: View
    ) : BaseViewHolder(containerView), View.OnClickListener {

        private val binding: ListItemDialogBinding = ListItemDialogBinding.bind(containerView)
        /**
         * One manager per holder, re-bound to the row's indicator and dialog id on every render.
         * Its callback is the adapter, so its type-end events clear the id from writingDialogs.
         */
        val manager: TypingFromManager = TypingFromManager()

        init {
            manager.callback = this@DialogsAdapter
            manager.makeEmpty()
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // Reports the holder's current adapter position at click time, not the position it was
            // rendered at.
            callback.onItemClick(v, bindingAdapterPosition)
        }

        override fun render(pos: Int) {
            val item = getItem(pos)
            binding.dialogName.text = item.dialogName
            setupItem(item)
            setupBadges(item)
            setupItemDate(item)
            setupDialogIcon(item)

            manager.bindView(binding.indicator, item.id)
            // A typing row adds a default ChatUser so the indicator runs. INVISIBLE hides the last
            // message but keeps its space, so the row height does not change.
            if (writingDialogs.contains(item.id)) {
                manager.addTypingUser(ChatUser())
                binding.lastMessage.visibility = View.INVISIBLE
            } else {
                manager.disableAnim()
                binding.lastMessage.visibility = View.VISIBLE
            }
        }

        /**
         * Exactly one of the three views is visible: the loaded image when icon is non-null,
         * chatIcon for a group without an icon, or the short-name view for any other dialog. Both
         * fallback backgrounds are built from the dialog id.
         */
        private fun setupDialogIcon(item: Dialog) {
            binding.chatIcon.visibility =
                if (item.isGroup && item.icon == null) View.VISIBLE else View.GONE
            binding.userShortName.visibility =
                if (!item.isGroup && item.icon == null) View.VISIBLE else View.GONE
            binding.dialogIcon.visibility = if (item.icon == null) View.GONE else View.VISIBLE
            if (item.icon == null) {
                if (item.isGroup)
                    binding.chatIcon.background = createFixedBackground(item.id)
                else
                    binding.userShortName.let {
                        it.text = item.shortName
                        it.background = createFixedBackground(item.id)
                    }
            } else {
                Glide
                    .with(binding.dialogIcon)
                    .load(item.icon)
                    .apply(RequestOptions.circleCropTransform())
                    .into(binding.dialogIcon)
            }
        }

        /**
         * The unread badge shows only for counts above 0, and INVISIBLE keeps its layout slot. The
         * read badge shows only when the last message is the user's own and is still unread.
         */
        private fun setupBadges(item: Dialog) {
            binding.onlineStatus.visibility = if (item.isOnline) View.VISIBLE else View.GONE

            if (item.badges > 0) {
                binding.badgeId.visibility = View.VISIBLE
                binding.badgeId.background = createBadgeBackground(R.color.colorAccent)
                binding.badgeId.text = item.badges.toString()
            } else {
                binding.badgeId.visibility = View.INVISIBLE
            }

            if (item.message == null) {
                binding.readBadge.visibility = View.INVISIBLE
                return
            }
            binding.readBadge.visibility =
                if (!item.message!!.read && item.message!!.isFromMe) View.VISIBLE else View.INVISIBLE
        }

        /**
         * Compares day numbers. With today as 100: an update on day 100 shows only the time, day
         * 99 shows the yesterday string combined with the time, and day 98 or any day after 100
         * falls through to a date without time.
         */
        private fun setupItemDate(item: Dialog) {
            val dayNum = getDayNumber(item.updated)
            val todayDayNum = getDayNumber(System.currentTimeMillis())

            //today
            if (dayNum == todayDayNum) {
                binding.timeText.text = createTime(item.updated)
                return
            }

            //yesterday
            if (dayNum == todayDayNum - 1) {
                val yesterday = getStr(R.string.yesterday)
                binding.timeText.text = dialogDate(yesterday, createTime(item.updated))
                return
            }

            //old
            binding.timeText.text = createUiDateWithoutTime(item.updated)
        }

        /**
         * Non-empty text wins. Empty text with files shows the files string, and empty text
         * without files stays "". A null text also takes the first branch, because null != "", and
         * orEmpty then turns it into "".
         */
        private fun setupItem(item: Dialog) {
            val m = item.message

            if (m == null) {
                binding.lastMessage.text = ""
                return
            }

            val name = getLastUser(m)
            val message = when {
                m.text != "" -> m.text
                !(m.files.isNullOrEmpty()) -> getStr(R.string.files)
                else -> m.text
            }

            binding.lastMessage.text = createLastMessage(name, message.orEmpty())
        }

        /**
         * The returned prefix is the part that createLastMessage colors, so it must come first in
         * the combined string.
         */
        private fun getLastUser(message: Message): String {
            if (message.isFromMe)
                return getStr(R.string.you_with_colon)
            return message.userName + ": "
        }

        private fun createBadgeBackground(color: Int): Drawable {
            val gd = GradientDrawable()
            // A radius far larger than the badge makes the ends fully rounded, whatever the
            // badge's size.
            gd.cornerRadius = 360f * Garnetix.density
            gd.setColor(getClr(color))
            return gd
        }
    }

    inner class ViewHolderCategory(itemView: View) : ViewHolder(itemView) {
        val category: TextView = itemView.findViewById(R.id.category)
    }

    /**
     * Favorites get 222 and other dialogs get 333 when hasFavorites is set. Otherwise every row
     * returns -1, and a missing item returns 0. onBindHeaderViewHolder picks its label from the
     * same isFavorite flag, so the ids and labels stay in step.
     */
    override fun getHeaderId(position: Int): Long {
        if (getItem(position) == null) {
            return 0
        }

        return if (hasFavorites) {
            if (getItem(position)?.isFavorite == true) 222L else 333L
        } else
            -1
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolderCategory(LayoutInflater.from(parent.context).inflate(
            R.layout.list_item_dialog_category, parent, false
        ))
    }

    override fun onBindHeaderViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position) ?: return
        val category = (holder as ViewHolderCategory).category
        category.text = getStr(if (item.isFavorite) R.string.text_favourite else R.string.text_all)
    }

    /**
     * Only the range [0, nameContact.length) gets the color: gray in the dark theme, black
     * otherwise. The message text after it keeps the TextView's own color.
     */
    private fun createLastMessage(nameContact: String, lastMessage: String):Spannable{
        val span:Spannable = SpannableString(nameContact + lastMessage)
        val color = if(RepositoryImpl.getInstance().isDarkTheme) Color.GRAY else Color.BLACK
        span.setSpan(
            ForegroundColorSpan(color),
            0,
            nameContact.length,
            0
        )
        return span
    }

    /**
     * Every path ends in a full notifyDataSetChanged, including a null items list and an id that
     * matches no loaded dialog.
     */
    fun postWriting(dialogId: Int) {
        items ?: kotlin.run {
            notifyDataSetChanged()
            return
        }

        // A matching id is recorded and the list is refreshed before returning. A missing list or
        // an unknown id reaches the notifyDataSetChanged below.
        for (i in items) {
            i.id.takeIf { it == dialogId }?.let {
                writingDialogs.add(i.id)
                notifyDataSetChanged()
                return
            }
        }

        notifyDataSetChanged()
    }

    /**
     * Reached from stopWrite and from each row's TypingFromManager through TypeCallback. It
     * refreshes the list even when the id was not recorded.
     */
    override fun onTypeEnd(dialogID: Int) {
        // remove every occurrence of the dialog
        while (writingDialogs.contains(dialogID)) {
            writingDialogs.remove(dialogID)
        }
        notifyDataSetChanged()
    }
}
