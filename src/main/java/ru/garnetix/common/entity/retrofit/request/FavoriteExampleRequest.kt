/*
 * Builds a two-entry map naming an example by id, with isFreelancer sent as 1 or 0.
 */
package ru.garnetix.common.entity.retrofit.request

import ru.garnetix.common.entity.Example

class FavoriteExampleRequest(example: Example) : HashMap<String, String>() {
    init {
        put("id", example.id.toString())
        put("is_master", if (example.isFreelancer) "1" else "0")
    }
}
