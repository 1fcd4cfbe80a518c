/*
 * Tells the server that the local user is writing in a dialog while text changes in a bound
 * EditText, at most once per 5000 ms window. The first change sends the request, and a successful
 * reply schedules a task that marks the window complete after 5000 ms. send() cancels the window
 * so that the next change sends at once.
 */
package ru.garnetix.module.navigation.more.chat

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import java.util.Timer
import java.util.TimerTask
import ru.garnetix.common.base.BlankViewModel

class TypingToManager(val viewModel: BlankViewModel) {

    private var started: Boolean = false

    private var task: TypingTask = TypingTask()
    private var dialogID: Int = 0

    fun bindView(textView: View?, dialogID: Int) {
        if (textView == null) return
        this.dialogID = dialogID
        (textView as EditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Once started, this skips empty text and any change made before the window
                // completes; after a failed request no new task is made, so the check still looks
                // at the previous task.
                if (started && (s.isEmpty() || !task.isComplete)) return
                started = true
                executeQuery()
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    fun send() {
        task.cancel()
        started = false
    }

    private fun executeQuery() {
        with(viewModel) {
            executeQuery(repository.apiChatWriting(dialogID), {
                if (!it.isError) {
                    task = TypingTask()
                    val t = Timer()
                    t.schedule(task, 5000L)
                }
            }, { })
        }
    }

    private inner class TypingTask : TimerTask() {
        var isComplete = false

        override fun run() {
            isComplete = true
        }
    }

}
