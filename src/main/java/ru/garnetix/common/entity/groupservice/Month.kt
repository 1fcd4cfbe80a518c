/*
 * Holds a month's date and name as optional strings that default to null.
 */
package ru.garnetix.common.entity.groupservice

class Month(
        val date: String? = null,
        val name: String? = null)
