/*
 * Assembles parameters for creating a dialog from a message, taking the session token and locale
 * language from the repository and adding fixed project, access and concept values, optional text
 * and file ids, and participant keys.
 */
package ru.garnetix.common.entity.retrofit.request

import kotlin.jvm.JvmStatic
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.entity.ChatUser
import ru.garnetix.common.entity.Dialog
import ru.garnetix.common.entity.Message

class DialogCreateRequest : HashMap<String, String?>() {
    companion object {
        /**
         * Concept values; SUPPORT is the one sent here and by DialogRequest.
         */
        const val GARNETIX = "garnetix"
        const val GROUP = "group"
        const val PERSONAL = "personal"
        const val SUPPORT = "support"

        @JvmStatic
        fun createFromMessage(company: Int, message: Message, dialog: Dialog, users: ArrayList<ChatUser>): DialogCreateRequest {
            val request = DialogCreateRequest()
            request["project"] = "beauty"
            request["token"] = RepositoryImpl.getInstance().token
            request["lang"] = RepositoryImpl.getInstance().appLocale.language
            // Null or empty text leaves out the text key instead of sending an empty value.
            if (message.text?.isNotEmpty() == true) {
                request["text"] = message.text ?: ""
            }
            request["access"] = "user"
            request["company"] = company.toString()
            request["concept"] = SUPPORT
            message.files?.let { files ->
                for ((i, image) in files.withIndex()) {
                    request["files[$i]"] = image.id.toString()
                }
            }
            // Participants are added only when the dialog is not a client dialog, each as a users
            // key for its id with the value user.
            if (!dialog.isClient)
                for (user in users) {
                    request["users[${user.id}]"] = "user"
                }
            return request
        }
    }
}
