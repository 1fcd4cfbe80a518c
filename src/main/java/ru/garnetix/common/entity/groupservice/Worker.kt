/*
 * Holds a worker's id, name and image, with id defaulting to 0 and the others to null.
 */
package ru.garnetix.common.entity.groupservice

class Worker(
        val id: Int = 0,
        val name: String? = null,
        val image: String? = null)
