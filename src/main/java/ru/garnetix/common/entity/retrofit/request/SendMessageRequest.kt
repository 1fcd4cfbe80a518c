/*
 * Builds form fields for sending a message: the stored token, the dialog id, the text and indexed
 * ids of attached images.
 */
package ru.garnetix.common.entity.retrofit.request

import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.entity.Message
import ru.garnetix.common.entity.ServerImage

class SendMessageRequest(message: Message, dialogId: Int) : HashMap<String, String?>() {
    init {
        put("token", RepositoryImpl.instance.token)
        put("dialog", dialogId.toString())
        val text = message.text
        // Null or empty text omits the key, so a message with only files sends no text field.
        if (text?.isNotEmpty() == true) put("text", text)
        message.files?.forEachIndexed { i, image: ServerImage -> put("files[$i]", image.id.toString()) }
    }
}
