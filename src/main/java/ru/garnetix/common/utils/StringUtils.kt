/*
 * Counts the non-overlapping occurrences of one string inside another.
 */
package ru.garnetix.common.utils

class StringUtils {
    companion object {
        fun countOccurrences(str: String, searchStr: String): Int {
            var count = 0
            var n = 0
            while (n < str.length) {
                val i = str.indexOf(searchStr, n)
                if (i >= 0) {
                    // The search resumes after the end of each match, so matches never overlap:
                    // "aaaa" with "aa" gives 2, not 3.
                    count++
                    n = i + searchStr.length
                } else break
            }
            return count
        }
    }
}
