/*
 * Declares a string-to-string map type with no constructor parameters and no preset entries.
 */
package ru.garnetix.common.entity.retrofit.request

class GroupServiceRequest : HashMap<String, String>()
