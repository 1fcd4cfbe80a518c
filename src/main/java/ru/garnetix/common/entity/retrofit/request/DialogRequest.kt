/*
 * Builds parameters for a single dialog, encoding the three flags as 1 or 0 and adding user and
 * company only when nonzero.
 */
package ru.garnetix.common.entity.retrofit.request

import java.util.HashMap

class DialogRequest(dialogId: Int = 0, users: Boolean, messages: Boolean, msg: Boolean, userId: Int = 0, company: Int = 0) : HashMap<String, String?>() {
    init {
        // dialogId defaults to 0 and is still sent.
        put("dialog", dialogId.toString())
        put("role", "user")
        put("v", "3")
        put("messages", if (messages) "1" else "0")
        put("users", if (users) "1" else "0")
        put("msg", if (msg) "1" else "0")
        if (userId != 0) put("user", userId.toString())
        if (company != 0) put("company", company.toString())
        put("concept", DialogCreateRequest.SUPPORT)
    }
}
