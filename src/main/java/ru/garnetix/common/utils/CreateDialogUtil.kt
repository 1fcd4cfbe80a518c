/*
 * Requests a chat dialog between a company and a user from the repository and hands the result to
 * a listener as a Bundle of launch arguments. createDialog sets a busy flag, and createPersonal
 * runs the request through the view model. The attempt then ends in openChat on success, or on a
 * not-found error with a locally built dialog, or in the view model's error handler. Both endings
 * clear the flag, so a second createDialog call is ignored only while a request is in flight.
 */
package ru.garnetix.common.utils

import android.os.Bundle
import io.reactivex.functions.Consumer
import ru.garnetix.common.core.BaseView
import ru.garnetix.common.core.BaseViewModel
import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.ChatUser
import ru.garnetix.common.entity.Company
import ru.garnetix.common.entity.Dialog
import ru.garnetix.common.entity.Message
import ru.garnetix.common.entity.retrofit.request.DialogRequest

class CreateDialogUtil(private val company: Company) {

    /**
     * Guards against overlapping requests: createDialog sets it, and openChat and proccessError
     * clear it.
     */
    private var opening = false

    private var listener: DialogCreateListener? = null

    fun createDialog(viewModel: BaseViewModel<out BaseView>) {
        if (opening) {
            return
        }
        opening = true
        // Starts the request with a no-argument ChatUser, so the user id and name sent and used
        // later are that type's defaults.
        createPersonal(ChatUser(), viewModel)
    }

    private fun createPersonal(user: ChatUser, viewModel: BaseViewModel<out BaseView>) {
        val createDialog = viewModel.repository.apiLoadDialog(
            DialogRequest(
                0,
                true,
                true,
                true,
                user.id,
                company.id
            )
        )
        viewModel.executeQuery(
            createDialog,
            Consumer { dialogCreateResponse ->
                if (!dialogCreateResponse.isError) {
                    val dialog = dialogCreateResponse.data.dialog
                    val usersList = dialogCreateResponse.data.usersList
                    val messagesList = dialogCreateResponse.data.messages

                    // A response without a message list opens the chat with an empty list rather
                    // than null.
                    val messages = messagesList?.list ?: ArrayList()
                    openChat(dialog, usersList, messages)
                } else {
                    proccessError(dialogCreateResponse.error, user, viewModel)
                }
            },
            Consumer { throwable -> proccessError(viewModel.getApiError(throwable), user, viewModel) }
        )
    }

    private fun proccessError(error: ApiError, user: ChatUser, viewModel: BaseViewModel<out BaseView>) {
        // Only DIALOG_NOT_FOUND still opens a chat, using a locally built dialog, the user plus a
        // new ChatUser, and empty history. Any other error code goes to the view model.
        if (error.code == "DIALOG_NOT_FOUND") {
            val usersArray = ArrayList<ChatUser>()
            usersArray.add(user)
            val dialog = Dialog(user.name, user.online)
            val client = ChatUser()
            usersArray.add(client)
            openChat(dialog, usersArray, ArrayList())
        } else {
            viewModel.onError(error)
        }
        opening = false
    }

    private fun openChat(
        dialogInstance: Dialog,
        usersArray: ArrayList<ChatUser>,
        messages: ArrayList<Message>
    ) {
        val args = Bundle()
        args.putInt("mode", 323)
        args.putInt("dialog_id", dialogInstance.id)
        args.putInt("bsID", company.id)
        args.putString("title", company.name)
        args.putParcelable("dialog", dialogInstance)
        args.putParcelableArrayList("users", usersArray)
        args.putParcelableArrayList("messages", messages)

        // With no listener set, the Bundle is built and dropped, but the flag is still cleared so
        // later calls can run.
        listener?.onDialogCreated(args)
        opening = false
    }

    fun setDialogListener(callback: DialogCreateListener?) {
        this.listener = callback
    }

    interface DialogCreateListener {
        fun onDialogCreated(args: Bundle)
    }
}
