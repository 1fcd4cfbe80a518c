/*
 * Pairs a label with a fragmentID taken from the constants below. toString gives only the id, so a
 * time-with-worker step prints as "46".
 */
package ru.garnetix.module.multientry.sequence

class Step(
    val label: String,
    val fragmentID: Int
) {
    override fun toString(): String {
        return "" + fragmentID
    }

    companion object {
        const val CHOOSE_WORKER = 32
        const val CHOOSE_WORKERS = 33
        const val WORKERS_MULTIPLE = 34
        const val SERVICES_MULTIPLE = 35
        const val WORKERS_SINGLE = 36
        const val CHOOSE_SERVICES = 37
        const val TIME_MULTIPLE = 38
        const val TIME_WORKER = 46
    }

}
