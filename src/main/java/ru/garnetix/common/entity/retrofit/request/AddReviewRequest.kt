/*
 * Builds the string form map for posting a review, with the company id, the text and the rating
 * sent as stars.
 */
package ru.garnetix.common.entity.retrofit.request

import androidx.annotation.Keep
import ru.garnetix.common.entity.ServerImage

@Keep
class AddReviewRequest(company: Int, text: String, rating: Float, attachments: ArrayList<ServerImage>) : HashMap<String, String>() {

    init {
        put("company", company.toString())
        put("text", text)
        put("stars", rating.toString())
        // Each attachment is sent as only its image id under files[0], files[1] and so on, and an
        // empty list adds no file keys.
        for ((index, image) in attachments.withIndex()) {
            put("files[$index]", image.id.toString())
        }
    }
}
