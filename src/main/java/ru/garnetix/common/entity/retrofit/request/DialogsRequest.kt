/*
 * Builds dialog-list parameters with fixed interface, msg and app values, the given time, and
 * fresh=1 only when fresh is true.
 */
package ru.garnetix.common.entity.retrofit.request

import java.util.HashMap

class DialogsRequest(val time: Long, val fresh: Boolean) : HashMap<String, String?>() {
    init {
        put("interface", "user")
        put("msg", "1")
        put("app", "garnetix.flamingo")
        put("time", time.toString())
        if (fresh)
            put("fresh", "1")
    }
}
