/*
 * Builds parameters holding the repository's current token, the dialog id and each given message
 * id as msg[0], msg[1], and so on.
 */
package ru.garnetix.common.entity.retrofit.request

import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.entity.Message

class ReadMessagesRequest(
    messages: ArrayList<Message>,
    dialogId: Int
) : HashMap<String, String?>() {

    init {
        put("token", RepositoryImpl.getInstance().token)
        put("dialog", dialogId.toString())
        for ((index, item) in messages.withIndex()) {
            put("msg[$index]", item.id.toString())
        }
    }
}
