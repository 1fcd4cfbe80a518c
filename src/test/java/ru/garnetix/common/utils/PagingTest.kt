/*
 * Drives Paging through load, updateState, remove and reset, and records each limit and offset
 * handed to its callback.
 */
package ru.garnetix.common.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class PagingTest {

    private val asked = ArrayList<Pair<Int, Int>>()
    private val paging = Paging { limit, offset -> asked.add(limit to offset) }

    @Test
    fun eachPageStartsAfterTheItemsLoadedSoFar() {
        paging.load()
        paging.updateState(20)
        paging.load()
        paging.updateState(7)
        paging.load()
        // Offsets add up the counts loaded: 0, then 20, then 20 + 7 = 27. The limit stays at its
        // default of 20.
        assertEquals(listOf(20 to 0, 20 to 20, 20 to 27), asked)
    }

    @Test
    fun aRemovedItemMovesTheNextPageBackAndResetStartsOver() {
        paging.setLimit(10)
        paging.load()
        paging.updateState(10)
        paging.remove()
        paging.load()
        paging.reset()
        paging.load()
        // After 10 are loaded, remove takes one off, so the next offset is 9. reset goes back to
        // 0.
        assertEquals(listOf(10 to 0, 10 to 9, 10 to 0), asked)
    }
}
