/*
 * Builds a string parameter map carrying a dialog id and last message id.
 */
package ru.garnetix.common.entity.retrofit.request

class MessagesRequest(dialogId: Int,
                      lastMessage: Int) : HashMap<String, String?>() {
    init {
        put("v", "2")
        put("dialog", dialogId.toString())
        put("last", lastMessage.toString())
    }
}
