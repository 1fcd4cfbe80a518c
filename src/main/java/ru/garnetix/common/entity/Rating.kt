/*
 * Keeps a running average rating with its review count, and updates the mean in place as single
 * ratings are added or removed.
 */
package ru.garnetix.common.entity

import java.text.DecimalFormat

class Rating(var value: Float, private var reviewsCount: Int) {

    val formatRating: String
        get() = DecimalFormat("##.#").format(value)

    fun addRating(ratingValue: Float) {
        // The sum uses the old count before the prefix increment: value 4, count 2, adding 5 gives
        // 13 / 3 ≈ 4.33.
        value = (value * reviewsCount + ratingValue) / ++reviewsCount
    }

    fun removeRating(ratingValue: Float) {
        reviewsCount--
        if (reviewsCount == 0)
            value = 0f
        else
            value = (value * (reviewsCount + 1) - ratingValue) / (reviewsCount)
    }

    var count: Int
        get() = reviewsCount
        set(count) {
            reviewsCount = count
        }
}
