/*
 * Tracks which other users are typing in one dialog and shows them in a bound TextView with a
 * blinking animation. Each typing signal for a user starts a 4100 ms timer, replacing any earlier
 * timer for that user. When the timer fires, the task posts to the main looper, drops the user and
 * redraws the label. Once nobody is left, the view is hidden and the callback is told that typing
 * ended for the dialog. Call bindView first, because it sets the view, the dialog id and the
 * animation.
 */
package ru.garnetix.module.navigation.more.chat

import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import java.util.Timer
import java.util.TimerTask
import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.entity.ChatUser
import ru.garnetix.legacy.listener.TypeCallback

class TypingFromManager {

    /**
     * Every scheduled task is kept here so that a newer signal for the same user can disable the
     * earlier ones.
     */
    private val tasksQueue by lazy { ArrayList<TypingTask>() }
    private val typingUser by lazy { SparseArray<ChatUser>() }

    private var dialogID = 0
    private var typingView: TextView? = null
    private var animation: Animation? = null

    var callback: TypeCallback? = null

    fun bindView(textView: View, dialogId: Int) {
        typingView = textView as TextView
        dialogID = dialogId
        animation = AnimationUtils.loadAnimation(textView.getContext(), R.anim.blink)
    }

    /**
     * A user already in the set only gets a fresh timeout; a new user is stored, starts the blink
     * and gets a first timeout.
     */
    fun addTypingUser(user: ChatUser) {
        if (typingUser.indexOfKey(user.id) >= 0) {
            updateTime(user)
        } else {
            typingUser.put(user.id, user)
            write(user)
        }
        updateTextLabel()
    }

    /**
     * Removes the user at once instead of waiting for the timer, and fires the end callback even
     * if other users are still typing.
     */
    fun stop(user: ChatUser) {
        typingUser.remove(user.id)
        updateTextLabel()
        clearAnimation()
    }

    private fun write(user: ChatUser) {

        if (typingView != null) {
            typingView!!.startAnimation(animation)
        }

        updateTime(user)
    }

    fun updateTextLabel() {
        // After makeEmpty, the label shows the typing string with an empty argument, trimmed,
        // instead of a list of names.
        if (emptyWriter) {
            if (typingView != null) {
                val from = Garnetix.getStr(R.string.typing_message, "")
                // strip leading and trailing whitespace
                var startPos = 0
                var endPos = from.length - 1
                var startFound = false
                // Trim example: for " x ", startPos moves from 0 to 1, then endPos moves from 2 to
                // 1, which gives "x".
                while (startPos <= endPos) {
                    val index = if (startFound) endPos else startPos
                    val isWhiteSpaces = from.get(index) <= ' '
                    if (!startFound) {
                        if (!isWhiteSpaces) startFound = true else startPos++
                    } else {
                        if (!isWhiteSpaces) break
                        endPos--
                    }
                }
                val result = from.subSequence(startPos, endPos + 1).toString()
                typingView!!.text = result
            }
        } else {
            // Names are joined as "A, B, " and the last two characters are cut, so two users give
            // "A, B"; with no users the text is left unchanged.
            var typingUsers = ""
            val size = typingUser.size()
            for (i in 0 until size) {
                val el = typingUser.valueAt(i)
                typingUsers += "${el.name}, "
            }
            if (typingUsers.isNotEmpty()) {
                typingUsers = typingUsers.substring(0, typingUsers.length - 2)
                typingView?.text = Garnetix.getStr(R.string.typing_message, typingUsers)
            }
        }
        // Runs in both modes, so an empty set always hides the view and reports the end of typing.
        if (typingUser.size() == 0) {
            typingView?.visibility = View.INVISIBLE
            clearAnimation()
        }
    }

    /**
     * Only the newest task for a user may remove that user, so the name stays listed until 4100 ms
     * after the last signal.
     */
    private fun updateTime(user: ChatUser) {
        for (task in tasksQueue)
            if (task.user.id == user.id)
                task.disable()
        val t = Timer()
        val task = TypingTask(user)
        tasksQueue.add(task)
        t.schedule(task, 4100L)
    }

    private fun clearAnimation() {
        typingView?.clearAnimation()
        callback?.onTypeEnd(dialogID)
    }

    fun disableAnim() {
        if (typingView?.animation != null)
            typingView?.clearAnimation()
    }

    private var emptyWriter = false

    fun makeEmpty() {
        this.emptyWriter = true
    }

    /**
     * run() executes on the Timer thread, so the SparseArray change and the label update are
     * posted back to the main looper.
     */
    private inner class TypingTask(val user: ChatUser) : TimerTask() {
        private var enableAction = true

        fun disable() {
            enableAction = false
        }

        override fun run() {
            if (enableAction) {
                Handler(Looper.getMainLooper()).post {
                    // Checked again on the main thread because disable() may run after the post
                    // but before the block executes.
                    if (enableAction) {
                        typingUser.remove(user.id)
                        updateTextLabel()
                    }
                }
            }
        }
    }
}
